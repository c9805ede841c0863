/*
 * Shows a non-cancelable dialog whose Register button is the only way out. Tapping it closes the
 * dialog, opens LoginRegisterHome with an empty "MobileNo" extra and a slide animation, and
 * finishes MainActivity through its static accessor.
 */
package vas.app.mizekar.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.login_register.LoginRegisterHome;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class GuestDialog extends DialogFragment {
    View view ;
    TextViewFont Register ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.guest_dialog, container, false);
        setWindowSetting();
        DefineViews();
        return view ;
    }

    public void DefineViews(){
        Register = (TextViewFont)view.findViewById(R.id.Register);
        if (UsableFunctions.checkAndroidVersion(19))
            Register.setBackgroundResource(R.drawable.ripple);
        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the next screen starts, and getActivity() is
                // still called afterwards to start it.
                dismiss();
                Intent myIntent = new Intent(getActivity(), LoginRegisterHome.class);
                // An empty string is passed as "MobileNo" so LoginRegisterHome receives the extra.
                myIntent.putExtra("MobileNo", "");
                getActivity().startActivity(myIntent);
                ((AppCompatActivity)getActivity()).overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                // Finishes MainActivity through its static accessor, so the back button does not
                // return to it from the login screen.
                MainActivity.getActivity().finish();
            }
        });
    }

    /**
     * setCancelable(false) blocks the back button and outside taps, so Register is the only way to
     * close the dialog.
     */
    public void setWindowSetting(){
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
