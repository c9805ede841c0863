package vas.app.mizekar.usefulclasses;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The TextView twin of MakeEditTextSperator: every text later set on the view is shown with its
 * digits grouped in threes and wrapped in the given prefix and suffix. Callers create it before
 * their setText. The view is kept per instance, since list adapters make one per row.
 */
public class MakeTextViewSeperator {

    TextView textView;
    String textBefore, textAfter;

    public MakeTextViewSeperator(TextView textView, String dorosteTextBefore, String dorosteTextAfter) {
        this.textBefore = dorosteTextBefore;
        this.textAfter = dorosteTextAfter;
        this.textView = textView;
        MakeTextViewSeperator();
    }

    public void MakeTextViewSeperator() {
        textView.addTextChangedListener(new TextWatcher() {
            boolean isEdiging;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guard against re-entry caused by the setText below
                if (isEdiging) return;
                isEdiging = true;
                // Keeps digits only, e.g. "1234567" is shown as "1,234,567". A text with no
                // digits, such as "-", is kept as it is.
                String str = s.toString().replaceAll("[^\\d]", "");
                String shown = s.toString();
                if (!str.equals("")) {
                    NumberFormat nf2 = NumberFormat.getInstance(Locale.ENGLISH);
                    ((DecimalFormat) nf2).applyPattern("###,###,###");
                    shown = nf2.format(Long.parseLong(str));
                }
                textView.setText(textBefore + shown + textAfter);

                isEdiging = false;
            }
        });
    }
}
