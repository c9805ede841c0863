/*
 * Lets the user change the email address on their profile. The current address arrives through the
 * launching intent. The done button requires a non-empty address that passes
 * UsableFunctions.isValidEmail and then sends the full profile, with the other fields taken from
 * EditProfileHomeActivity's static getters. On success the address is stored in that class and in
 * the "EmailAddress" setting, the home screen is refreshed and this screen closes.
 */
package vas.app.mizekar.activities.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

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

public class EditProfileEditEmailActivity extends AppCompatActivity {

    /**
     * Static holder for the intent's "Email" extra; DefineViews copies it into the edit field.
     */
    static String Email;
    EditTextFont EmailEditText;
    TextViewFontBold toolbarHeader;
    TextViewIcon BackBTN,doneBTN;
    String WhichPage="EditProfileEditEmailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_edit_email_activity_mobile);
        getDataFromLast();
        DefineViews();
        // Must follow DefineViews, where toolbarHeader is assigned.
        toolbarHeader.setText("ویرایش پست الکترونیکی");

    }

    public void getDataFromLast() {
        Email=getIntent().getStringExtra("Email");

    }

    public void DefineViews() {
        EmailEditText=(EditTextFont) findViewById(R.id.EmailEditText);
        EmailEditText.setText(Email);


        toolbarHeader=(TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN=(TextViewIcon) findViewById(R.id.BackBTN);
        doneBTN=(TextViewIcon) findViewById(R.id.doneBTN);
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


    }


    /**
     * The emptiness check comes first, so an empty field shows only the "please enter" message and
     * never reaches the format check.
     */
    public boolean CheckFields(){
        boolean Result = true;
            if (EmailEditText.getText().toString().length() == 0) {
                Result = false;
                UsableFunctions.showSnack(this, "لطفا پست الکترونیکی را وارد کنید.");
            }else if(!UsableFunctions.isValidEmail(EmailEditText.getText().toString())){
                Result = false;
                UsableFunctions.showSnack(this, "ایمیل به درستی وارد نشده است");
            }
        return Result;
    }



    public void SaveUserProfile(){

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();


        String UserId=UsableFunctions.getSettingVariable(this,"UserID");
        String SecurityCode= UsableFunctions.getSecurityCode(this);

        // Each value is null-checked before the quote replacement, so a null or empty name or
        // description is sent as it is rather than dereferenced.
        String Fname = EditProfileHomeActivity.getFirstName();
        String LName = EditProfileHomeActivity.getLastName();
        String description = EditProfileHomeActivity.getUserDescription();
        if(Fname!= null &&  !Fname.isEmpty()) {
            // Replaces each double quote with two single quotes, so `a"b` becomes `a''b`; the
            // other two fields are handled the same way below.
            Fname = EditProfileHomeActivity.getFirstName().replaceAll("\"","''");
        }
        if(LName!= null &&  !LName.isEmpty()) {
            LName = LName.replaceAll("\"","''");
        }
        if(description!= null &&  !description.isEmpty()) {
            description = description.replaceAll("\"","''");
        }
        // Fixed value, matching the one the other profile edit screens send.
        String xString = "102,103,104";
        // The show-mobile flag and second number come from EditProfileHomeActivity unchanged. Only
        // the email typed here is taken from this screen.
        NetworkHandler.getInstanceV2(EditProfileEditEmailActivity.this).UpdateUserProfile(
                SecurityCode,
                UserId,
                Fname,
                LName,
                EmailEditText.getText().toString().replaceAll("\"", "''"),
                xString,
                EditProfileHomeActivity.getShowMobile(),
                EditProfileHomeActivity.getSecondPhoneNumber(),
                description).enqueue(new Callback<update_user_profile>() {
            @Override
            public void onResponse(Call<update_user_profile> call, Response<update_user_profile> response) {
                // A null body means an empty or unsuccessful HTTP response; the handler returns
                // after showing the generic message, with the dialog already dismissed.
                update_user_profile updateResult = response.body();
                progress.dismiss();
                if (updateResult == null) {
                    UsableFunctions.showSnack(EditProfileEditEmailActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (updateResult.isResult()) {
                    // Stores the raw typed address, not the quote-replaced value that was sent.
                    EditProfileHomeActivity.setEmail(EmailEditText.getText().toString());
                    EditProfileHomeActivity.setDataToViews();
                    // Also persists the address to the "EmailAddress" setting, so it outlives the
                    // static fields of EditProfileHomeActivity.
                    UsableFunctions.setSettingVariable(EditProfileEditEmailActivity.this, "EmailAddress", EmailEditText.getText().toString());
                    onBackPressed();
                } else {
                    UsableFunctions.showSnack(EditProfileEditEmailActivity.this, updateResult.getError());
                }
            }

            @Override
            public void onFailure(Call<update_user_profile> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(EditProfileEditEmailActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }


    /**
     * Slide-right exit animation after the default back behavior; the success path also closes the
     * screen through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
