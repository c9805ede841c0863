package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import vas.app.mizekar.R;

public class NumberPickerFont extends NumberPicker {

    Typeface typeface;

    public NumberPickerFont(Context context, AttributeSet attrs) {
        // The theme wrapper supplies the picker's colours; addView loads the font from the app's
        // assets.
        super(new ContextThemeWrapper(context, R.style.NumberPickerColorStyle), attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Styles each child as NumberPicker adds it: every addView form ends here, and the
        // children come during super(), so the typeface is loaded with the first one. An EditText
        // is also a TextView, so both branches run for it with the same values.
        super.addView(child, index, params);
        if (typeface == null)
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/main_font.ttc");
        if (child instanceof EditText) {
            ((EditText) child).setTextSize(20);
            ((EditText) child).setTypeface(typeface);
        }
        if (child instanceof TextView) {
            ((TextView) child).setTextSize(20);
            ((TextView) child).setTypeface(typeface);
        }

    }
}
