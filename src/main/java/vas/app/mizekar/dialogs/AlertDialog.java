/*
 * Shows a non-cancelable message whose text, button label and image come from the fragment
 * arguments. The single button either closes the dialog or, when the Action argument is Exit,
 * signs the user out and restarts at the help screen.
 */
package vas.app.mizekar.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;
import vas.app.mizekar.classes.ExitAccount;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class AlertDialog extends DialogFragment {
    View view;
    TextViewFont Desc;
    TextViewFont ButtonDialogText;
    LinearLayout OKBTN;
    TextViewFont HeaderText;

    LinearLayout GetNewVersionBTN;


    String Description;
    String ButtonText;
    String HeaderTitle;
    String ImageType;
    ImageView dialogimage;
    String CurrentVersion;
    String Action;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alert_dialog, container, false);


        ButtonText = getArguments().getString("ButtonText");
        Description = getArguments().getString("Description");
        HeaderTitle = getArguments().getString("Title");
        ImageType = getArguments().getString("Image");
        // Action is optional; a missing key gives null, and then the button only closes the
        // dialog.
        Action = getArguments().getString("Action");

        DefineViews();

        setWindowSetting();
        return view;
    }


    public void DefineViews() {
        Desc = (TextViewFont) view.findViewById(R.id.descriptionText);
        Desc.setText(Description);

        ButtonDialogText = (TextViewFont) view.findViewById(R.id.OK_BTN_TXT);
        ButtonDialogText.setText(ButtonText);

        dialogimage = (ImageView) view.findViewById(R.id.dialog_image);

        // Only "error" and "ok" change the image; any other or absent value keeps the layout's own
        // image.
        if ("error".equals(ImageType)) {
            dialogimage.setImageResource(R.drawable.under_cons_icon);
        }
        if ("ok".equals(ImageType)) {
            dialogimage.setImageResource(R.drawable.proposal_accepted_pic);
        }


        OKBTN = (LinearLayout) view.findViewById(R.id.OK_BTN);
        OKBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Action != null) {
                    if (Action.equals("Exit")) {
                        // The order matters. Account data is cleared and the notification service
                        // stopped before MainActivity finishes, then the help screen starts and
                        // the host finishes, so neither the main screen nor the host remains.
                        ExitAccount exitAccount = new ExitAccount(getContext());
                        exitAccount.exit();
                        MainActivity.NotificationsCountHanler.StopService();
                        MainActivity.getActivity().finish();
                        Intent myIntent = new Intent(getContext(), FirstTimeHelpActivity.class);
                        // getContext is cast to AppCompatActivity below, so this branch needs the
                        // dialog to be hosted by one.
                        myIntent.putExtra("Caller-Activity", getContext().getClass().getName())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getContext().startActivity(myIntent);
                        ((AppCompatActivity) getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) getContext()).finish();
                    }
                }else {
                    // The dialog is non-cancelable, so this button is the user's way to close it.
                    getDialog().cancel();
                }
            }
        });
    }

    public void setWindowSetting() {
        setCancelable(false);
    }

}
