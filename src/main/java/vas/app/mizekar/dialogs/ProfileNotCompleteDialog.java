/*
 * Shows a non-cancelable, title-less dialog that marks five profile fields as filled or missing,
 * and offers a button that opens the profile editor. onCreateView inflates the layout, sets up the
 * window, parses five numeric flags from the arguments, binds the views, then colors the icons.
 * The order matters: setIcons writes to icon fields that DefineViews fills in. The arguments
 * bundle must carry all five numeric strings, because Integer.valueOf throws NumberFormatException
 * on a missing or non-numeric value.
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
import vas.app.mizekar.activities.profile.EditProfileHomeActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class ProfileNotCompleteDialog extends DialogFragment {

    TextViewFont GoToProfile;
    TextViewIcon NameIcon, SkillIcon,DescIcon,picIcon,MailIcon;
    String WhichPage;
    View view;
    /**
     * Flags parsed from the arguments: 0 marks the matching field as not filled, and any other
     * number marks it as filled.
     */
    int Name,Skills,UserDescription,PhotoUrl,Email;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.profile_not_complete_dialog, container, false);
        // requestFeature in setWindowSetting is only accepted before the dialog window gets its
        // content, and onCreateView runs before that happens.
        setWindowSetting();
        WhichPage = getArguments().getString("WhichPage");
        // Each flag arrives as a string, so "1" becomes 1, while an empty string or an absent key
        // throws and stops the dialog from building.
        Name= Integer.valueOf(getArguments().getString("Name"));
        Skills=Integer.valueOf(getArguments().getString("Skills"));
        UserDescription=Integer.valueOf(getArguments().getString("UserDescription"));
        PhotoUrl=Integer.valueOf(getArguments().getString("PhotoUrl"));
        Email=Integer.valueOf(getArguments().getString("Email"));
        // Views have to be bound before setIcons runs, or the icon fields would still be null.
        DefineViews();
        setIcons();
        return view;
    }


    /**
     * Looks up the five status icons and the button from the inflated view, and wires the button
     * to open the profile editor.
     */
    public void DefineViews() {
        NameIcon = (TextViewIcon) view.findViewById(R.id.NameIcon);
        SkillIcon = (TextViewIcon) view.findViewById(R.id.SkillIcon);
        picIcon =  (TextViewIcon) view.findViewById(R.id.picIcon);
        DescIcon =  (TextViewIcon) view.findViewById(R.id.DescIcon);
        MailIcon =  (TextViewIcon) view.findViewById(R.id.MailIcon);

        GoToProfile = (TextViewFont) view.findViewById(R.id.GoToProfile);
        //ripple background on supported android versions
        if (UsableFunctions.checkAndroidVersion(19)) {
            GoToProfile.setBackgroundResource(R.drawable.ripple);
        }
        // The click closes this dialog, then starts EditProfileHomeActivity with a fade
        // transition.
        GoToProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent myIntent = new Intent(getActivity(), EditProfileHomeActivity.class);
                // The source page is always passed as "MainActivity", whichever screen actually
                // showed this dialog.
                myIntent.putExtra("SourcePage", "MainActivity");
                getActivity().startActivity(myIntent);
                ((AppCompatActivity) getActivity()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    //setting for dialog window
    public void setWindowSetting() {
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }


    /**
     * Each of the five flags picks both text and color for its icon: 0 selects the
     * value_not_insert string and color, and any other value selects value_insert. For example,
     * Skills=0 and Email=3 give a not-inserted skill icon and an inserted mail icon.
     */
    public void setIcons(){
        if (Name==0){
            NameIcon.setText(getActivity().getResources().getString(R.string.value_not_insert));
            NameIcon.setTextColor(getActivity().getResources().getColor(R.color.value_not_insert));
        }
        else {
            NameIcon.setText(getActivity().getResources().getString(R.string.value_insert));
            NameIcon.setTextColor(getActivity().getResources().getColor(R.color.value_insert));
        }

        if (Skills==0){
            SkillIcon.setText(getActivity().getResources().getString(R.string.value_not_insert));
            SkillIcon.setTextColor(getActivity().getResources().getColor(R.color.value_not_insert));
        }
        else {
            SkillIcon.setText(getActivity().getResources().getString(R.string.value_insert));
            SkillIcon.setTextColor(getActivity().getResources().getColor(R.color.value_insert));
        }

        if (UserDescription==0){
            DescIcon.setText(getActivity().getResources().getString(R.string.value_not_insert));
            DescIcon.setTextColor(getActivity().getResources().getColor(R.color.value_not_insert));
        }
        else {
            DescIcon.setText(getActivity().getResources().getString(R.string.value_insert));
            DescIcon.setTextColor(getActivity().getResources().getColor(R.color.value_insert));
        }

        if (PhotoUrl==0){
            picIcon.setText(getActivity().getResources().getString(R.string.value_not_insert));
            picIcon.setTextColor(getActivity().getResources().getColor(R.color.value_not_insert));
        }
        else {
            picIcon.setText(getActivity().getResources().getString(R.string.value_insert));
            picIcon.setTextColor(getActivity().getResources().getColor(R.color.value_insert));
        }

        if (Email==0){
            MailIcon.setText(getActivity().getResources().getString(R.string.value_not_insert));
            MailIcon.setTextColor(getActivity().getResources().getColor(R.color.value_not_insert));
        }
        else {
            MailIcon.setText(getActivity().getResources().getString(R.string.value_insert));
            MailIcon.setTextColor(getActivity().getResources().getColor(R.color.value_insert));
        }
    }
}
