package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewIcon extends TextView {

    /**
     * The icons are the glyph strings R.string.menu_icon_*, filter_* and value_*, which are
     * symbols the app font holds, so this is the app font too.
     */
    static Typeface typeface;

    public TextViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/main_font.ttc");
        setTypeface(typeface);
    }
}
