package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewFont extends TextView {

    static Typeface typeface;

    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getAppFont(context));
    }

    /**
     * The app font, loaded once from the app's assets and shared by every view that shows it
     * (TextViewIcon, EditTextFont and AutoCompleteTextViewFont too), since each list row holds
     * several of these views.
     */
    static Typeface getAppFont(Context context) {
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/main_font.ttc");
        return typeface;
    }
}
