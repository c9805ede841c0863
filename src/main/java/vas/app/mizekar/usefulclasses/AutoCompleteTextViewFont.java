/*
 * An AutoCompleteTextView drawn in the app font, the one typeface TextViewFont.getAppFont loads
 * once and shares.
 */
package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewFont extends AutoCompleteTextView {

    public AutoCompleteTextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextViewFont.getAppFont(context));
    }
}
