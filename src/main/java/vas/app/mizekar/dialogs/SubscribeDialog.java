/*
 * Shows a message, passed in the arguments under "Message", in a dialog with two buttons. One
 * button only closes the dialog. The other reads the app's version name and then either shows a
 * toast and closes, or opens OffersHomeActivity and closes. onCreateView binds the views before
 * applying the window settings, and sets the text last.
 */
package vas.app.mizekar.dialogs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.offers.OffersHomeActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class SubscribeDialog extends DialogFragment
{
    View view;
    String Message;
    TextViewFont MessageView;
    LinearLayout NotYetBTN;
    LinearLayout GetOffer;
    String versionName;


    public SubscribeDialog()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.subscription_dialog, container, false);
        // The caller must attach an arguments Bundle before showing the dialog, since
        // getArguments() is dereferenced directly here.
        Message=getArguments().getString("Message");
        // Must run before setWindowSetting, which makes NotYetBTN visible and would fail if it
        // were still unassigned.
        DefineViews();
        setWindowSetting();
        MessageView.setText(Message);
        return view;
    }

    public void DefineViews()
    {
        MessageView=(TextViewFont)view.findViewById(R.id.message);
        NotYetBTN=(LinearLayout)view.findViewById(R.id.NotYetBTN);
        NotYetBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        GetOffer=(LinearLayout)view.findViewById(R.id.GetNewVersionBTN);
        GetOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The version name is looked up from the package manager on every click rather
                    // than cached at creation.
                    PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    versionName = pInfo.versionName;
                }
                catch (Exception e){

                }
                // Example: a version name "3.0-mz" takes the toast branch and no offers screen
                // opens, while "3.0" opens OffersHomeActivity.
                if (versionName.endsWith("-mc") || versionName.endsWith("-mz"))
                {
                    Toast.makeText(getContext(), "در حال حاضر این امکان فعال نیست", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                else
                {
                    Intent myIntent = new Intent(getActivity(), OffersHomeActivity.class);
                    getActivity().startActivity(myIntent);
                    dismiss();
                }
            }
        });
    }
    public void setWindowSetting() {
        NotYetBTN.setVisibility(View.VISIBLE);
        // With cancelling off, neither the back key nor an outside touch closes the dialog, so its
        // two buttons are the only way out.
        this.setCancelable(false);
        // Requesting no title works here because onCreateView runs before the dialog is given its
        // content view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
