/*
 * Shows the rules in a non-cancelable dialog whose buttons act according to the "WhichPage"
 * argument. For "InsertMobileActivity", accepting closes the dialog and calls the activity's
 * static accept hook, while rejecting calls the static reject hook and then closes. For "Intro",
 * the accept button is hidden and the reject button is relabeled, so the remaining button only
 * closes the dialog. WhichPage must be present, since equals is called on it.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.login_register.InsertMobileActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class RulesDialog extends DialogFragment {

    TextViewFont Accept,Reject;
    String WhichPage;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.rules_dialog, container, false);
        setWindowSetting();
        WhichPage = getArguments().getString("WhichPage");
        DefineViews();
        return view;
    }


    public void DefineViews() {
        Accept = (TextViewFont) view.findViewById(R.id.Accept);
        Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcceptIt();
            }
        });
        Reject = (TextViewFont) view.findViewById(R.id.Reject);
        Reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RejectIt();
            }
        });
        //ripple background on supported android versions
        if (UsableFunctions.checkAndroidVersion(19)) {
            Accept.setBackgroundResource(R.drawable.ripple);
            Reject.setBackgroundResource(R.drawable.ripple);
        }
        // In Intro mode only one button is left, and RejectIt then just dismisses because the page
        // is not InsertMobileActivity.
        if(WhichPage.equals("Intro")){
            Accept.setVisibility(View.GONE);
            Reject.setText("تایید");
        }
    }

    //setting for dialog window
    public void setWindowSetting() {
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * For any page other than InsertMobileActivity, accepting does nothing and the dialog stays
     * open.
     */
    public void AcceptIt() {
        if (WhichPage.equals("InsertMobileActivity")) {
            dismiss();
            InsertMobileActivity.AcceptRulesFromOutSide();
        }
    }

    /**
     * Rejecting always dismisses, but it notifies InsertMobileActivity only when that activity is
     * the caller.
     */
    public void RejectIt() {
        if (WhichPage.equals("InsertMobileActivity")) {
            InsertMobileActivity.RejectRulesFromOutSide();
        }
        dismiss();
    }
}
