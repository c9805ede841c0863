/*
 * Lets the user edit their first and last name: the fields are prefilled from intent extras,
 * checked, then sent to the server together with the email, description, show-mobile value and
 * second phone number read from EditProfileHomeActivity's static getters. On success the new names
 * are pushed back into EditProfileHomeActivity, stored as settings, and MainActivity's adapter is
 * refreshed before returning to the calling activity. The caller is named by the "Caller-Activity"
 * extra, and getDataFromLast must run before DefineViews, which copies the static name fields into
 * the inputs.
 */
package vas.app.mizekar.activities.profile;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.models.update_user_profile;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EditProfileEditNameActivity extends AppCompatActivity {

    String WhichPage = "EditProfileEditNameActivity";

    EditTextFont FirstNameEditText, LastNameEditText;
    TextViewFontBold toolbarHeader;
    TextViewIcon BackBTN, doneBTN;
    /**
     * Fully qualified class name of the activity to relaunch on back; set once in onCreate.
     */
    String prevouseActivity;

    /**
     * Static, so the values are shared by every instance and overwritten each time onCreate reads
     * the extras.
     */
    static String FirstName,LastName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_edit_name_activity_mobile);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // Falls back to MainActivity when the extra is absent, so onBackPressed always has a
        // component to start.
        prevouseActivity = prevouseActivity == null ? MainActivity.class.getName() : prevouseActivity;
        getDataFromLast();
        DefineViews();
        // toolbarHeader is only assigned inside DefineViews, so this line has to come after it.
        toolbarHeader.setText("ویرایش نام و نام خانوادگی");
    }

    public void getDataFromLast(){
        FirstName = getIntent().getStringExtra("FirstName") ;
        LastName = getIntent().getStringExtra("LastName") ;
    }

    public void DefineViews(){
        FirstNameEditText = (EditTextFont) findViewById(R.id.FirstNameEditText) ;
        LastNameEditText = (EditTextFont) findViewById(R.id.LastNameEditText) ;

        FirstNameEditText.setText(FirstName);
        LastNameEditText.setText(LastName);

        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        doneBTN = (TextViewIcon) findViewById(R.id.doneBTN);
        // Ripple backgrounds are applied only when checkAndroidVersion(19) returns true; otherwise
        // the buttons keep their layout backgrounds.
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
            doneBTN.setBackgroundResource(R.drawable.ripple);
        }

        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        doneBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckFields()) {
                    SaveUserProfile();
                }
            }
        });
    }

    /**
     * Tests run in order (empty first name, empty last name, first name under 3 chars, last name
     * under 3 chars) and stop at the first failure, so only one message is shown; e.g. "Al" and
     * "Smith" fail the third test.
     */
    public boolean CheckFields(){
        boolean result = true;
        if (FirstNameEditText.getText().toString().length() == 0) {
            result = false;
            UsableFunctions.showSnack(this, "لطفا نام را وارد کنید.");
        } else if (LastNameEditText.getText().toString().length() == 0) {
            result = false;
            UsableFunctions.showSnack(this, "لطفا نام خانوادگی را وارد کنید.");
        } else if (FirstNameEditText.getText().toString().length() < 3) {
            result = false;
            UsableFunctions.showSnack(this, "نام حداقل باید سه کاراکتر باشد");
        } else if (LastNameEditText.getText().toString().length() < 3) {
            result = false;
            UsableFunctions.showSnack(this, "نام خانوادگی حداقل باید سه کاراکتر باشد");
        }
        return result;
    }

    public void SaveUserProfile(){
        // Not cancelable, so input is blocked until onResponse or onFailure dismisses it; both
        // callbacks do.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String UserId = UsableFunctions.getSettingVariable(EditProfileEditNameActivity.this, "UserID");
        String SecurityCode = UsableFunctions.getSecurityCode(EditProfileEditNameActivity.this);

        // Optional fields stay null when missing or blank; otherwise they are trimmed and each
        // double quote becomes two single quotes, e.g. ` a"b ` becomes `a''b`.
        String email = null, description = null, showMobile = null, secondPhoneNumber = null;
        if ((EditProfileHomeActivity.getEmail() != null) && (!EditProfileHomeActivity.getEmail().trim().equals(""))) {
            email = EditProfileHomeActivity.getEmail().trim().replaceAll("\"" , "''");
        }
        if ((EditProfileHomeActivity.getUserDescription() != null) && (!EditProfileHomeActivity.getUserDescription().trim().equals(""))) {
            description = EditProfileHomeActivity.getUserDescription().trim().replaceAll("\"" , "''");
        }
        if ((EditProfileHomeActivity.getSecondPhoneNumber() != null) && (!EditProfileHomeActivity.getSecondPhoneNumber().trim().equals(""))) {
            secondPhoneNumber = EditProfileHomeActivity.getSecondPhoneNumber().trim().replaceAll("\"" , "''");
        }
        if ((EditProfileHomeActivity.getShowMobile() != null) && (!EditProfileHomeActivity.getShowMobile().trim().equals(""))) {
            showMobile = EditProfileHomeActivity.getShowMobile().trim().replaceAll("\"" , "''");
        }
        // The names get the same quote replacement but are not trimmed; the request is
        // asynchronous and its result arrives in the callback below.
        NetworkHandler.getInstanceV2(EditProfileEditNameActivity.this).UpdateUserProfile(SecurityCode, UserId, FirstNameEditText.getText().toString().replaceAll("\"" , "''"), LastNameEditText.getText().toString().replaceAll("\"" , "''"),
                email, "102,103,104", showMobile, secondPhoneNumber, description).enqueue(new Callback<update_user_profile>() {
            @Override
            public void onResponse(Call<update_user_profile> call, Response<update_user_profile> response) {
                update_user_profile userProfile = response.body();
                progress.dismiss();
                // An unsuccessful HTTP response has no body
                if (userProfile == null) {
                    UsableFunctions.showSnack(EditProfileEditNameActivity.this, "ارتباط با مشکل روبرو شد");
                } else if (userProfile.isResult()) {
                    // The raw edit-text values, without quote replacement, are what get cached
                    // locally and in settings.
                    EditProfileHomeActivity.setFirstName(FirstNameEditText.getText().toString());
                    EditProfileHomeActivity.setLastName(LastNameEditText.getText().toString());
                    EditProfileHomeActivity.setDataToViews();
                    UsableFunctions.setSettingVariable(EditProfileEditNameActivity.this, "FirstName", FirstNameEditText.getText().toString());
                    UsableFunctions.setSettingVariable(EditProfileEditNameActivity.this, "LastName", LastNameEditText.getText().toString());
                    // Refreshes the main list so it reflects the new name.
                    MainActivity.getAdapter().refreshAdapter();

                    // Leaves through onBackPressed, which relaunches the caller rather than just
                    // popping this screen.
                    onBackPressed();
                } else {
                    // Shows the error text supplied by the server when the result flag is false.
                    UsableFunctions.showSnack(EditProfileEditNameActivity.this, userProfile.getError());
                }
            }

            @Override
            public void onFailure(Call<update_user_profile> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(EditProfileEditNameActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent nextPage = new Intent();
        nextPage.setComponent(new ComponentName(getPackageName(), prevouseActivity != null ? prevouseActivity : MainActivity.class.getName()));
        startActivity(nextPage);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
