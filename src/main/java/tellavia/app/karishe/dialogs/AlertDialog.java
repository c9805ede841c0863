/*
 * Shows a dialog fragment that cannot be dismissed by back or outside touch, filled from its
 * arguments. onCreateView inflates the layout, reads the "ButtonText", "Description", "Title" and
 * "Image" arguments, then calls DefineViews() to bind them and setWindowSetting() to disable
 * cancelling. The Title value is stored in HeaderTitle but is not put on any view. Tapping the OK
 * layout is the way the dialog closes.
 */
package tellavia.app.karishe.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tellavia.app.karishe.usefulclasses.TextViewFont;

import vas.app.mizekar.R;

public class AlertDialog extends DialogFragment{
    TextViewFont HeaderText,ButtonDialogText,Desc;
    ImageView dialogimage;
    LinearLayout OKBTN,GetNewVersionBTN;
    View view;
    String HeaderTitle,CurrentVersion,Description,ButtonText,ImageType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alert_dialog, container, false);
        ButtonText = getArguments().getString("ButtonText");
        Description = getArguments().getString("Description");
        HeaderTitle = getArguments().getString("Title");
        ImageType = getArguments().getString("Image");
        DefineViews();
        setWindowSetting();
        return view;
    }
    /**
     * Needs view and the argument fields set first, as onCreateView does. An Image value of
     * "error" or "ok" picks one of two drawables; any other value, including null, keeps the
     * layout's own image.
     */
    public void DefineViews(){
        Desc = (TextViewFont)view.findViewById(R.id.OK_BTN_TXT);
        Desc.setText(Description);
        ButtonDialogText = (TextViewFont)view.findViewById(R.id.projects_BTN_TXT);
        ButtonDialogText.setText(ButtonText);
        dialogimage = (ImageView)view.findViewById(R.id.addproject_BTN);
        if("error".equals(ImageType)){
            dialogimage.setImageResource(tellavia.app.karishe.managementreports.R.drawable.under_cons_icon);
        }
        if("ok".equals(ImageType)){
            dialogimage.setImageResource(tellavia.app.karishe.managementreports.R.drawable.proposal_accepted_pic);
        }
        OKBTN = (LinearLayout)view.findViewById(R.id.registerBtn);

        OKBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because setCancelable(false) is applied, this click handler is what dismisses
                // the dialog.
                getDialog().cancel();
            }
        });

    }


    /**
     * Turns off cancelling by back press or outside touch.
     */
    public void setWindowSetting(){

        setCancelable(false);

    }

}
