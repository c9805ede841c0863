package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewFont extends TextView {

    /**
     * Loaded once from the app's assets and shared by every instance, since each list row holds
     * several of these views.
     */
    static Typeface typeface;

    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/main_font.ttc");
        setTypeface(typeface);
    }
}
