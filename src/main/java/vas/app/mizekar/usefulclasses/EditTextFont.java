package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextFont extends EditText {

    static Typeface typeface;

    public EditTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/main_font.ttc");
        setTypeface(typeface);
    }
}
