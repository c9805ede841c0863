package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewIcon extends TextView {

    /**
     * The icons are the glyph strings R.string.menu_icon_*, filter_* and value_*, which are
     * symbols the app font holds, so this is the app font too.
     */
    public TextViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextViewFont.getAppFont(context));
    }
}
