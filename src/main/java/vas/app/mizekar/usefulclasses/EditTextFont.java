/*
 * An EditText drawn in the app font, the shared typeface from TextViewFont.getAppFont.
 */
package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextFont extends EditText {

    public EditTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextViewFont.getAppFont(context));
    }
}
