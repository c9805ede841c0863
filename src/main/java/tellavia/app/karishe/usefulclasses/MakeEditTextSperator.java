/*
 * Turns an EditText into a grouped number field. Keys are limited to digits, commas and periods.
 * After each edit the text is cut to digits, parsed into a long that getMeghdareTextView returns,
 * regrouped with commas and wrapped in the before and after text. The constructor attaches the
 * watcher at once.
 */
package tellavia.app.karishe.usefulclasses;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class MakeEditTextSperator {
    String textBefore;
    String textAfter;
    Context context;
    EditText editText;
    /**
     * Last parsed number; 0 when the field is empty or holds no digits.
     */
    Long MeghdareTextView=0L;

    public Long getMeghdareTextView() {
        return MeghdareTextView;
    }

    public MakeEditTextSperator(EditText editText,String textBefore,String textAfter) {
        this.textBefore=textBefore;
        this.textAfter=textAfter;
        this.editText =editText;
        MakeEditTextSperator();
    }

    public void MakeEditTextSperator(){
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789,."));
        editText.addTextChangedListener(new TextWatcher() {
            // s.replace and setText below fire this watcher again; the flag makes those nested
            // calls do nothing, so each user edit is formatted once.
            boolean isEdiging;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(!isEdiging){
                    isEdiging=true;
                    if(!editText.getText().toString().equals("")){
                        // Keeps digits only, so separators and the before and after text are
                        // dropped before parsing. More than 19 digits overflows long, so the
                        // previous value is kept.
                        String userInput= ""+s.toString().replaceAll("[^\\d]", "");
                        // only separators typed, no digits to parse
                        if(userInput.isEmpty()){
                            MeghdareTextView = 0L;
                        }else {
                            try {
                                MeghdareTextView= Long.parseLong(userInput);
                            } catch (NumberFormatException e) {
                                // too many digits for a long; keep the previous value
                            }
                            // Locale.ENGLISH makes the separator a comma whatever the device
                            // locale; for example 1234567 becomes 1,234,567.
                            NumberFormat nf2 = NumberFormat.getInstance(Locale.ENGLISH);
                            ((DecimalFormat)nf2).applyPattern("###,###,###");
                            s.replace(0, s.length(), nf2.format(MeghdareTextView));
                        }
                    }else {
                        MeghdareTextView = 0L;
                    }
                    // Runs after regrouping and also for an empty field, which then shows only the
                    // before and after text.
                    editText.setText(textBefore+editText.getText().toString()+textAfter);
                    // setText moves the cursor, so it is put back at the end for further typing.
                    editText.setSelection(editText.getText().length());
                    isEdiging=false;
                }
            }
        });
    }
}
