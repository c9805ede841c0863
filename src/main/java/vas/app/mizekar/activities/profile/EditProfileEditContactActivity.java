/*
 * Lets the user edit the contact settings of their profile: whether the main mobile number is
 * shown, and otherwise a second phone number. onCreate reads the starting values from the
 * launching intent and settings, then wires the views. The done button validates and then sends
 * the whole profile to the server, taking the other fields from EditProfileHomeActivity's static
 * getters. On success it writes the new values back through that class's setters, refreshes its
 * views and closes this screen.
 */
package vas.app.mizekar.activities.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.models.update_user_profile;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EditProfileEditContactActivity extends AppCompatActivity {

    /**
     * Static, so the values read in getDataFromLast stay shared with the switch listener and any
     * other instance; ShowMobile holds the strings "true" or "false" once the switch changes.
     */
    static String Mobile,SecondPhoneNumber,ShowMobile;
    EditTextFont SecondPhoneNumberEditText;
    Switch ShowMobileSwitch;
    TextViewFontBold toolbarHeader;
    TextViewIcon BackBTN,doneBTN;
    String WhichPage="EditProfileEditContactActivity";
    LinearLayout SecondMobileLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_edit_contact_activity_mobile);
        // Must run before DefineViews, which fills the edit text from SecondPhoneNumber and sets
        // the switch from ShowMobile.
        getDataFromLast();
        DefineViews();
        // Comes after DefineViews because toolbarHeader is only looked up there.
        toolbarHeader.setText("ویرایش اطلاعات تماس");

    }

    public void getDataFromLast() {
        ShowMobile=getIntent().getStringExtra("ShowMobile");
        SecondPhoneNumber=getIntent().getStringExtra("SecondPhoneNumber");
        Mobile = UsableFunctions.getSettingVariable(this, "MobileNumber");
    }

    public void DefineViews() {
        SecondPhoneNumberEditText=(EditTextFont) findViewById(R.id.SecondPhoneNumberEditText);
        SecondPhoneNumberEditText.setText(SecondPhoneNumber);

        ShowMobileSwitch=(Switch) findViewById(R.id.ShowMobileSwitch);
        // Checked means the main mobile is shown, so the second-number row is hidden; unchecked
        // shows the row so a second number can be typed in.
        ShowMobileSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (ShowMobileSwitch.isChecked()) {
                    SecondMobileLinear.setVisibility(View.GONE);
                    ShowMobile="true";
                } else {
                    SecondMobileLinear.setVisibility(View.VISIBLE);
                    ShowMobile="false";
                }
            }
        });

        // Assigned after the listener is registered, but before the setChecked calls below, which
        // are the first calls that can fire it.
        SecondMobileLinear=(LinearLayout) findViewById(R.id.SecondMobileLinear);

        toolbarHeader=(TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN=(TextViewIcon) findViewById(R.id.BackBTN);
        doneBTN=(TextViewIcon) findViewById(R.id.doneBTN);
        // Ripple backgrounds are applied only when checkAndroidVersion(19) passes.
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
            doneBTN.setBackgroundResource(R.drawable.ripple);
        }
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    onBackPressed();
            }
        });
        doneBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckFields()) {
                    SaveUserProfile();
                }
            }
        });


        // ShowMobile is dereferenced here, so the intent must carry it; "true", "True" and "1"
        // count as shown. The listener runs only on a real state change, so setChecked(false) on a
        // switch that is already off leaves the row at its layout visibility and ShowMobile at its
        // intent value.
        if(ShowMobile.equals("true") || ShowMobile.equals("True")  || ShowMobile.equals("1")){
            ShowMobileSwitch.setChecked(true);
        }else{
            ShowMobileSwitch.setChecked(false);
        }


    }


    /**
     * A second number is required only when the switch is off; with the switch on, an empty field
     * passes.
     */
    public boolean CheckFields(){
        boolean Result = true;
        if(!ShowMobileSwitch.isChecked()) {
            if (SecondPhoneNumberEditText.getText().toString().length() == 0) {
                Result = false;
                UsableFunctions.showSnack(this, "لطفا شماره تماس را وارد کنید");
            }
        }
        return Result;
    }

    public void SaveUserProfile(){
        String ShowMob, Mob;
        if (ShowMobileSwitch.isChecked()) {
            ShowMob = "true";
            // With the mobile shown, the typed text is ignored and the second number already
            // stored in EditProfileHomeActivity is sent unchanged.
            Mob = EditProfileHomeActivity.getSecondPhoneNumber();
        } else {
            ShowMob = "false";
            Mob = SecondPhoneNumberEditText.getText().toString();
        }

        // Not cancelable, so the user cannot act on the screen until one of the callbacks
        // dismisses it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();


        final String showMobFinal = ShowMob;
        final String mobFinal = Mob;
        String UserId=UsableFunctions.getSettingVariable(this,"UserID");
        String SecurityCode= UsableFunctions.getSecurityCode(this);
        // A field that is null or only whitespace stays null in the request. Otherwise it is
        // trimmed and each double quote becomes two single quotes, so ` a"b ` is sent as `a''b`.
        String email=null,description=null, Fname=null,LName=null;
        if(EditProfileHomeActivity.getEmail() != null && !EditProfileHomeActivity.getEmail().trim().equalsIgnoreCase("")) {
            email = EditProfileHomeActivity.getEmail().trim().replaceAll("\"","''");
        }
        if(EditProfileHomeActivity.getUserDescription() != null && !EditProfileHomeActivity.getUserDescription().trim().equalsIgnoreCase("")) {
            description = EditProfileHomeActivity.getUserDescription().trim().replaceAll("\"","''");
        }

        if(EditProfileHomeActivity.getFirstName() != null && !EditProfileHomeActivity.getFirstName().trim().equalsIgnoreCase("")) {
            Fname = EditProfileHomeActivity.getFirstName().trim().replaceAll("\"","''");
        }
        if(EditProfileHomeActivity.getLastName() != null && !EditProfileHomeActivity.getLastName().trim().equalsIgnoreCase("")) {
            LName = EditProfileHomeActivity.getLastName().trim().replaceAll("\"","''");
        }
        // Sent as a fixed value in the same argument slot by all three edit screens.
        String xString = "102,103,104";
        NetworkHandler.getInstanceV2(EditProfileEditContactActivity.this).UpdateUserProfile(
                SecurityCode,
                UserId,
                Fname,
                LName,
                email,
                xString,
                ShowMob,
                Mob,
                description).enqueue(new Callback<update_user_profile>() {
            @Override
            public void onResponse(Call<update_user_profile> call, Response<update_user_profile> response) {
                // A null body covers an empty response and an unsuccessful HTTP status, and gets
                // the generic connection message.
                update_user_profile updateResult = response.body();
                progress.dismiss();
                if (updateResult == null) {
                    UsableFunctions.showSnack(EditProfileEditContactActivity.this, "ارتباط با مشکل روبرو شد");
                } else if (updateResult.isResult()) {
                    // The shared values are updated only after the server accepts the change, and
                    // setDataToViews then redraws the home screen before this one closes.
                    EditProfileHomeActivity.setShowMobile(showMobFinal);
                    EditProfileHomeActivity.setSecondPhoneNumber(mobFinal);
                    EditProfileHomeActivity.setDataToViews();
                    onBackPressed();
                } else {
                    UsableFunctions.showSnack(EditProfileEditContactActivity.this, updateResult.getError());
                }
            }

            @Override
            public void onFailure(Call<update_user_profile> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(EditProfileEditContactActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-right exit after the default back handling finishes the activity.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
