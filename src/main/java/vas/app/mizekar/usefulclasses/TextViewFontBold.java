package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewFontBold extends TextView {

    /**
     * The bold face of the app font, loaded once and shared by every instance.
     */
    static Typeface typeface;

    /**
     * attrs may be null, as when HomePagePostersAdapter builds its poster captions in code.
     */
    public TextViewFontBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/main_font_bold.ttf");
        setTypeface(typeface);
    }
}
