/*
 * Shows a server-described popup whose title, description, image and action button come from the
 * fragment arguments. onCreateView reads every argument before DefineViews binds the views.
 * DefineViews installs the button action chosen by ActionType and hides the parts that have no
 * content. The checkbox records, per popup ID, whether this popup is disabled through
 * UsableFunctions. Only the close icon or the action button dismisses it, because it is not
 * cancelable.
 */
package vas.app.mizekar.dialogs;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import vas.app.mizekar.R;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class PopupDialog extends DialogFragment {

    View view;

    TextViewFont TitleText,ButtonText,DescriptionText;
    LinearLayout ActionButton;
    ImageView Imagepic,closeBtn;
    CheckBox hide;
    String Title,Description,Image,ActionType, ActionBody,ID,ButtonTextString;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.popup_dialog, container, false);



        // All arguments must be read before DefineViews, which branches on ActionType and fills
        // the views from these fields.
        Title=getArguments().getString("Title");
        Description=getArguments().getString("Description");
        Image=getArguments().getString("Image");
        ActionType=getArguments().getString("ActionType");
        ActionBody=getArguments().getString("ActionBody");
        ID=getArguments().getString("ID");
        ButtonTextString=getArguments().getString("ButtonText");





        DefineViews();
        setWindowSetting();

        return view;
    }


    public void DefineViews(){
        TitleText=(TextViewFont)view.findViewById(R.id.Title);

        ActionButton=(LinearLayout)view.findViewById(R.id.actionbtn);
        ButtonText=(TextViewFont)view.findViewById(R.id.btnText);
        DescriptionText=(TextViewFont)view.findViewById(R.id.description);
        Imagepic=(ImageView)view.findViewById(R.id.image);

        hide=(CheckBox)view.findViewById(R.id.checkBox);



        closeBtn=(ImageView)view.findViewById(R.id.closeBTN);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // ActionType "1" only closes the popup, "2" opens ActionBody as a URI with ACTION_VIEW,
        // and "3" starts one of this app's activities by class name. Any other value leaves the
        // button without a click listener.
        if(ActionType.equals("1")){
            ActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        if(ActionType.equals("2")){
            ActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ActionBody)));


                }
            });
        }

        if(ActionType.equals("3")){
            ActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ActionBody: activity class name, then comma-separated "key-value" extras
                    ActionBody=ActionBody.replace("tellavia.app.karishe", "vas.app.mizekar");
                    // A fixed package prefix in the class name is first rewritten to this app's
                    // package. For example, "x.y.MainActivity,tab-2,mode-edit" starts
                    // x.y.MainActivity with extras tab="2" and mode="edit". A pair like "a-b-c"
                    // passes only "b", because only the first two dash-separated parts are used.
                    String[] actionBodies=ActionBody.split(",");
                    // The component uses this app's own package name, so only activities of this
                    // app are targeted.
                    Intent intent=new Intent().setComponent(new ComponentName(getContext().getPackageName(),actionBodies[0]));
                    for(int i=1;i<actionBodies.length;i++){
                        String[] s=actionBodies[i].split("-");
                        intent.putExtra(s[0],s[1]);
                    }

                    startActivity(intent);

                }
            });
        }




        // Checking the box disables this popup ID and unchecking it re-enables it. Each toggle is
        // written immediately, not when the dialog closes.
        hide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    UsableFunctions.setPopUpDisabled(getActivity(),ID);
                }else{
                    UsableFunctions.setPopUpEnabled(getActivity(),ID);
                }
            }
        });

        // Only addresses starting with "http", which includes https, are loaded with Picasso. A
        // null, empty or other value hides the image.
        if(Image!=null && !Image.equals("") && Image.startsWith("http")){
            Picasso.with(getActivity()).load(Image).into(Imagepic);
        }else{
            Imagepic.setVisibility(View.GONE);
        }

        // An empty title or description hides its view instead of leaving a blank row. The button
        // text is set in every case.
        if(Title!=null && !Title.equals("")){
            TitleText.setText(Title);
        }else{
            TitleText.setVisibility(View.GONE);
        }


        if(Description!=null && !Description.equals("")){
            DescriptionText.setText(Description);
        }else{
            DescriptionText.setVisibility(View.GONE);
        }
        ButtonText.setText(ButtonTextString);





    }

    public void setWindowSetting(){
        setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

}
