/*
 * Lets a user set a new password, then logs them in and opens the main screen. A tap on Confirm
 * runs CheckFields, then RegisterPassword, JosbFinished, LoginNow, GetToken and GoToMainActivity
 * in that order. Each network step is asynchronous, and the next step starts only from the
 * previous step's success callback. The intent must carry the "UserId", "MobileNo" and "Type"
 * extras. RegisterPassword stores a hash of the password in the "Password" setting, and GetToken
 * reads that setting back.
 */
package vas.app.mizekar.activities.login_register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.models.get_security_token;
import vas.app.mizekar.models.login_user;
import vas.app.mizekar.models.reset_password;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class SetPasswordActivity extends AppCompatActivity {

    /**
     * RegisterPassword and LoginNow both read these fields again, so their text must stay the same
     * while the requests run.
     */
    EditTextFont Password, RepeatPassword;
    TextViewFont Confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_activity_mobile);
        DefineViews();
    }

    /**
     * Must run after setContentView, or findViewById has no layout to search and returns null.
     */
    public void DefineViews()
    {
        Password = (EditTextFont) findViewById(R.id.Password);
        RepeatPassword = (EditTextFont) findViewById(R.id.RepeatPassword);
        Confirm = (TextViewFont) findViewById(R.id.Confirm);



        // The ripple background is set only when UsableFunctions.checkAndroidVersion(19) returns
        // true. Otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19)) {
            Confirm.setBackgroundResource(R.drawable.ripple);
        }
        Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent when validation fails, because CheckFields has already shown the
                // reason.
                if (CheckFields())
                    RegisterPassword();
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message is shown:
     * empty password, empty repeat, password too short, mismatch. For example, "abc" with an empty
     * repeat reports the missing repeat, not the length. The method returns true only when every
     * check passes.
     */
    public boolean CheckFields()
    {
        boolean result = true;

        if (Password.getText().length()==0)
        {
            result=false;
            UsableFunctions.showSnack(SetPasswordActivity.this,"لطفا رمز عبور را وارد کنید");
        } else if (RepeatPassword.getText().length()==0)
        {
            result=false;
            UsableFunctions.showSnack(SetPasswordActivity.this,"لطفا تکرار رمز عبور را وارد کنید");
        }
        else
            if (Password.getText().length()<6)
        {
            result=false;
            UsableFunctions.showSnack(SetPasswordActivity.this,"رمز عبور باید حداقل 6 کاراکتر باشد");
        }
        else
        if (!Password.getText().toString().equals(RepeatPassword.getText().toString()))
        {
            result=false;
            UsableFunctions.showSnack(SetPasswordActivity.this,"رمز عبور و تکرار آن برابر نیستند!");
        }
        return result;
    }

    public void RegisterPassword()
    {
        // The dialog cannot be cancelled and blocks input until a callback dismisses it, so the
        // request cannot be sent twice while it is pending.
        final ProgressDialog progress = new ProgressDialog(SetPasswordActivity.this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(SetPasswordActivity.this);


        // Each double quote is replaced by two single quotes before sending, so ab"c is sent as
        // ab''c. LoginNow applies the same replacement, so the login uses the same text that was
        // set here.
        Call<reset_password> call = NetworkHandler.getInstanceV2(this).ResetPassword(SecurityCode, getIntent().getStringExtra("UserId"), Password.getText().toString().replaceAll("\"", "''"));
        call.enqueue(new Callback<reset_password>() {
            @Override
            public void onResponse(Call<reset_password> call, Response<reset_password> response) {

                progress.dismiss();
                reset_password resetResult=response.body();

                // Retrofit gives a null body for unsuccessful HTTP responses, and that case gets
                // the generic connection message.
                if (resetResult == null) {
                    UsableFunctions.showSnack(SetPasswordActivity.this,"ارتباط با مشکل روبرو شد");
                } else if (resetResult.isResult()) {
                    // The MD5 is taken from the raw field text, without the quote replacement.
                    // GetToken later sends this stored hash as the password.
                    UsableFunctions.setSettingVariable(SetPasswordActivity.this, "Password", UsableFunctions.md5(Password.getText().toString()));

                    // Insert the setting row if updating did not store it
                    String checkPassDb = UsableFunctions.getSettingVariable(SetPasswordActivity.this, "Password");
                    if (checkPassDb == null) {
                        // The DbOrders handle is opened only for this one insert and closed right
                        // after it.
                        DbOrders dbO = new DbOrders(SetPasswordActivity.this);
                        dbO.open();
                        dbO.insertNewSettingVariable("Password", UsableFunctions.md5(Password.getText().toString()));
                        dbO.close();
                    }
                    // Only reached on success. On a server error the user stays on this screen and
                    // can retry.
                    JosbFinished();
                } else {
                    UsableFunctions.showSnack(SetPasswordActivity.this, resetResult.getError());
                }
            }

            @Override
            public void onFailure(Call<reset_password> call, Throwable t) {
                UsableFunctions.showSnack(SetPasswordActivity.this,"ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    /**
     * The "Type" extra chooses the message and the first-login flag. "1" is registration and calls
     * LoginNow(true). "2" is a password change and calls LoginNow(false). Any other value shows
     * nothing and ends the flow here.
     */
    public void JosbFinished()
    {

        if (getIntent().getStringExtra("Type").equals("1"))
        {
            UsableFunctions.showToast(SetPasswordActivity.this,"ثبت نام با موفقیت انجام شد");
        }
        else {
            if (getIntent().getStringExtra("Type").equals("2")) {
                UsableFunctions.showToast(SetPasswordActivity.this,"رمز عبور با موفقیت تغییر کرد");
            }
        }




        if (getIntent().getStringExtra("Type").equals("1"))
        {
            LoginNow(true);
        }
        else {
            if (getIntent().getStringExtra("Type").equals("2")) {
                LoginNow(false);
            }
        }

    }

    /**
     * Logs in with the "MobileNo" extra and the new password. isFirstTIme is passed through
     * unchanged until it becomes an extra for MainActivity.
     */
    public void LoginNow(final boolean isFirstTIme)
    {
        final ProgressDialog progress = new ProgressDialog(SetPasswordActivity.this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(SetPasswordActivity.this);

        Call<login_user> call = NetworkHandler.getInstanceV2(this).LoginUser(SecurityCode, getIntent().getStringExtra("MobileNo"), Password.getText().toString().replaceAll("\"", "''"));
        call.enqueue(new Callback<login_user>() {
            @Override
            public void onResponse(Call<login_user> call, Response<login_user> response) {

                // The dialog is dismissed before the body is checked, so it closes on every
                // response, whether success or error.
                progress.dismiss();
                login_user loginResult = response.body();

                if (loginResult == null) {
                    UsableFunctions.showSnack(SetPasswordActivity.this,"ارتباط با مشکل روبرو شد");
                } else if (loginResult.isResult()) {

                    // Only the first entry of getData() is used, and its profile fields are handed
                    // to GetToken.
                    GetToken(loginResult.getData().get(0).getUserId(), loginResult.getData().get(0).getPhoneNumber(), loginResult.getData().get(0).getFirstName(), loginResult.getData().get(0).getLastName(), loginResult.getData().get(0).getUsername(), loginResult.getData().get(0).getEmailAddress(), loginResult.getData().get(0).getProfilePhoto(), isFirstTIme);


                } else {
                    UsableFunctions.showSnack(SetPasswordActivity.this, loginResult.getError());
                }
            }

            @Override
            public void onFailure(Call<login_user> call, Throwable t) {
                UsableFunctions.showSnack(SetPasswordActivity.this,"ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    /**
     * The profile parameters are not used here and are passed on unchanged to GoToMainActivity
     * once a token arrives.
     */
    public void GetToken(final String UserId, final String MobileNumber, final String FirstName, final String LastName, final String Username, final String EmailAddress, final String ProfilePhoto, final Boolean isFirstTIme)
    {
        // This is the MD5 hash stored by RegisterPassword, not the typed password.
        String password = UsableFunctions.getSettingVariable(this, "Password");

        final SetPasswordActivity activity=SetPasswordActivity.this;

        // No progress dialog is shown for this request. A failure only shows a message and leaves
        // the user on this screen.
        Call<get_security_token> call = NetworkHandler.getInstanceV2(this).GetSecurityToken(UserId, password, false);
        call.enqueue(new Callback<get_security_token>() {
            @Override
            public void onResponse(Call<get_security_token> call, Response<get_security_token> response) {



                get_security_token tokenResult = response.body();
                if (tokenResult == null) {
                    UsableFunctions.showSnack(activity,"ارتباط با مشکل روبرو شد");
                    return;
                }
                final String SecurityKey = tokenResult.getData();

                // The token is saved before navigation, so it is stored by the time MainActivity
                // starts.
                UsableFunctions.setSettingVariable(activity, "Token", SecurityKey);

                GoToMainActivity(UserId, MobileNumber, FirstName, LastName, Username, EmailAddress, ProfilePhoto, isFirstTIme);


            }

            @Override
            public void onFailure(Call<get_security_token> call, Throwable t) {
                UsableFunctions.showSnack(activity,"ارتباط با مشکل روبرو شد");
            }
        });


    }

    /**
     * Saves the profile to the settings table, closes the login/register home screen, then
     * replaces this screen with MainActivity.
     */
    public void GoToMainActivity(String UserId, String MobileNumber, String FirstName, String LastName, String Username, String EmailAddress, String ProfilePhoto, boolean isFirstTIme)
    {
        DbOrders sync = new DbOrders(SetPasswordActivity.this);
        sync.open();
        sync.setSettingVariable("UserID", UserId);
        sync.setSettingVariable("MobileNumber", MobileNumber);
        sync.setSettingVariable("FirstName", FirstName);
        sync.setSettingVariable("LastName", LastName);
        sync.setSettingVariable("Username", Username);
        sync.setSettingVariable("EmailAddress", EmailAddress);
        sync.setSettingVariable("ProfilePhoto", ProfilePhoto);
        // The handle is closed before the next screen starts, so no database connection stays open
        // from this activity.
        sync.close();


        MainActivity.oneSignalSendTags(this);

        // getActivity() can return null when that screen no longer exists. Finishing it when
        // present keeps back navigation from returning into the login flow.
        if (LoginRegisterHome.getActivity() != null) {
            LoginRegisterHome.getActivity().finish();
        }
        Intent myIntent = new Intent(this, MainActivity.class);
        myIntent.putExtra("Type", "1");
        myIntent.putExtra("id", UserId);
        // The flag travels as the string "true" or "false", like the other extras here.
        myIntent.putExtra("isFirstTime", String.valueOf(isFirstTIme));
        myIntent.putExtra("MobileNumber", MobileNumber);
        myIntent.putExtra("FirstName", FirstName);
        myIntent.putExtra("LastName", LastName);
        myIntent.putExtra("Username", Username);
        myIntent.putExtra("EmailAddress", EmailAddress);
        myIntent.putExtra("ProfilePhoto", ProfilePhoto);
        // If MainActivity is already in the task, the activities above it are cleared. The
        // finish() call below also removes this screen.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The slide animation is applied after super.onBackPressed() has started closing this
        // activity.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
