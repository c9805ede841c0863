package tellavia.app.karishe.usefulclasses;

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
        // The themed wrapper applies NumberPickerColorStyle to the picker's built-in child views.
        super(new ContextThemeWrapper(context,R.style.NumberPickerColorStyle), attrs);
    }

    /**
     * Children pass through here as they are added, so each one gets the size and font: every
     * addView form ends here, and the children come during super(), so the typeface is loaded
     * with the first one.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if(typeface==null)
            typeface=Typeface.createFromAsset(getContext().getAssets(),"fonts/main_font.ttc");
        if(child instanceof EditText){
            ((EditText) child).setTextSize(20);
            ((EditText) child).setTypeface(typeface);
        }
        // An EditText is also a TextView, so it passes both checks.
        if(child instanceof TextView){
            ((TextView) child).setTextSize(20);
            ((TextView) child).setTypeface(typeface);
        }
    }
}
