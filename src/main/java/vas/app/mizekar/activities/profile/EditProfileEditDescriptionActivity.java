/*
 * Lets the user edit the free-text description of their profile. onCreate loads the current text
 * from the launching intent into the edit field. The done button requires a non-empty value and
 * then sends the full profile, with every other field read from EditProfileHomeActivity's static
 * getters. On success the new description is stored back there, the home screen is refreshed and
 * this screen closes.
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

public class EditProfileEditDescriptionActivity extends AppCompatActivity {

    /**
     * Static, so it is shared across instances; it is filled from the intent's "Description" extra
     * before DefineViews copies it into the edit field.
     */
    static String Description;
    EditTextFont DescriptionEditText;
    TextViewFontBold toolbarHeader;
    TextViewIcon BackBTN,doneBTN;
    String WhichPage="EditProfileEditDescriptionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_edit_description_activity_mobile);
        getDataFromLast();
        DefineViews();
        // Set after DefineViews because toolbarHeader is only looked up there.
        toolbarHeader.setText("ویرایش توضیحات");

    }

    public void getDataFromLast() {
        Description=getIntent().getStringExtra("Description");

    }

    public void DefineViews() {
        DescriptionEditText=(EditTextFont) findViewById(R.id.DescriptionEditText);
        DescriptionEditText.setText(Description);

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
     * Only an empty field fails. Whitespace-only text passes and is sent as typed.
     */
    public boolean CheckFields(){
        boolean Result = true;
            if (DescriptionEditText.getText().toString().length() == 0) {
                Result = false;
                UsableFunctions.showSnack(this, "لطفا توضیحات را وارد کنید");
            }
        return Result;
    }



    public void SaveUserProfile(){

        // Not cancelable, so it blocks the screen until onResponse or onFailure dismisses it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();


        String UserId=UsableFunctions.getSettingVariable(this,"UserID");
        String SecurityCode= UsableFunctions.getSecurityCode(this);


        // Fixed value, sent in the same argument slot as on the contact and email screens.
        String xString = "102,103,104";
        // The first name, last name and email getters are dereferenced directly, so they must be
        // non-null here. Each text value has every double quote replaced by two single quotes, so
        // `x"y` goes out as `x''y`. The show-mobile flag and second number are sent unchanged.
        NetworkHandler.getInstanceV2(EditProfileEditDescriptionActivity.this).UpdateUserProfile(
                SecurityCode,
                UserId,
                EditProfileHomeActivity.getFirstName().replaceAll("\"", "''"),
                EditProfileHomeActivity.getLastName().replaceAll("\"", "''"),
                EditProfileHomeActivity.getEmail().replaceAll("\"", "''"),
                xString,
                EditProfileHomeActivity.getShowMobile(),
                EditProfileHomeActivity.getSecondPhoneNumber(),
                DescriptionEditText.getText().toString().replaceAll("\"", "''")).enqueue(new Callback<update_user_profile>() {
            @Override
            public void onResponse(Call<update_user_profile> call, Response<update_user_profile> response) {
                // A null body means an empty or unsuccessful HTTP response. It returns early with
                // the generic connection message, and the dialog has already been dismissed.
                update_user_profile updateResult = response.body();
                progress.dismiss();
                if (updateResult == null) {
                    UsableFunctions.showSnack(EditProfileEditDescriptionActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (updateResult.isResult()) {
                    // Stores the raw typed text, without the quote replacement that was sent, then
                    // redraws the home screen before closing.
                    EditProfileHomeActivity.setUserDescription(DescriptionEditText.getText().toString());
                    EditProfileHomeActivity.setDataToViews();
                    onBackPressed();
                } else {
                    UsableFunctions.showSnack(EditProfileEditDescriptionActivity.this, updateResult.getError());
                }
            }

            @Override
            public void onFailure(Call<update_user_profile> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(EditProfileEditDescriptionActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Adds a slide-right transition to the normal back handling, which also runs after a
     * successful save.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
