/*
 * Turns an EditText into a comma-grouped number field. The constructor stores a prefix and a
 * suffix, then attaches a key listener and a TextWatcher to the view. On each edit the watcher
 * strips every non-digit, parses the digits into MeghdareTextView, and rewrites them with
 * grouping. It then wraps the result in textBefore and textAfter and moves the cursor to the end.
 * getMeghdareTextView returns the last parsed value, which is 0 for empty or digit-free text.
 */
package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class MakeEditTextSperator {

    Context context;
    /**
     * Static and shared by all instances; each watcher keeps its own reference to the EditText it
     * was bound to.
     */
    static EditText editText;
    Long MeghdareTextView = 0l;
    String textBefore, textAfter;

    public MakeEditTextSperator(EditText editText, String dorosteTextBefore, String dorosteTextAfter) {
        this.textBefore = dorosteTextBefore;
        this.textAfter = dorosteTextAfter;
        // Must be assigned before the call below, which reads the view from this static.
        MakeEditTextSperator.editText = editText;
        MakeEditTextSperator();
    }

    public Long getMeghdareTextView() {
        return MeghdareTextView;
    }

    public void MakeEditTextSperator() {
        final EditText editText = MakeEditTextSperator.editText;

        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789,."));
        editText.addTextChangedListener(new TextWatcher() {
            boolean isEdiging;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guard against re-entry caused by the setText/replace calls below
                if (isEdiging) return;
                isEdiging = true;
                if (editText.getText().toString().equals("")) {
                    MeghdareTextView = 0l;
                } else {
                    // Example: "1,234" with a typed 5 becomes "1,2345", which strips to "12345"
                    // and parses to 12345.
                    String str = s.toString().replaceAll("[^\\d]", "");

                    if (str.equals("")) {
                        MeghdareTextView = 0l;
                    } else {
                        try {
                            MeghdareTextView = Long.parseLong(str);
                        } catch (NumberFormatException e) {
                            // Too many digits for a Long: keep the previous value.
                        }

                        NumberFormat nf2 = NumberFormat.getInstance(Locale.ENGLISH);
                        ((DecimalFormat) nf2).applyPattern("###,###,###");
                        // The pattern groups digits by threes, so 12345 becomes "12,345"; when
                        // parsing fails, the previous value is shown instead.
                        s.replace(0, s.length(), nf2.format(MeghdareTextView));
                    }
                }
                // Runs on every edit, including the empty case, where the field becomes just the
                // prefix and suffix; setText and replace retrigger the watcher, which the flag
                // turns away.
                editText.setText(textBefore + editText.getText().toString() + textAfter);
                editText.setSelection(editText.getText().length());


                isEdiging = false;
            }
        });
    }
}
