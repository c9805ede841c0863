/*
 * Entry screen for signing in, continuing as a guest, or starting registration or password
 * recovery. Each of the four buttons first checks READ_PHONE_STATE and, if it is missing, only
 * requests it, so the user must tap again after granting. Login runs CheckFields, then LoginNow,
 * which stores username, mobile and password hash and calls the login service, then GetToken,
 * which fetches a security token with the stored hash, then GoToMainActivity, which saves the
 * profile fields and opens MainActivity. The activity and both input fields live in static fields,
 * and the static helpers setMobileNo and getActivity work on them. UserID is reset to "0" on every
 * create and resume.
 */
package vas.app.mizekar.activities.login_register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.models.get_security_token;
import vas.app.mizekar.models.login_user;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class LoginRegisterHome extends AppCompatActivity {


    /**
     * GoToMainActivity copies this into the "isFirstTime" extra as text; it stays false unless
     * setIsFirstTIme is called.
     */
    static boolean isFirstTIme = false;
    /**
     * Set to the current instance in onCreate and replaced by setActivity; getActivity hands it to
     * permission requests, and the settings calls use it as their context.
     */
    static AppCompatActivity Activity;
    String MobileNumberFromIntent = "";
    /**
     * Static so setMobileNo can reach them; they refer to the views of the most recently created
     * instance.
     */
    static EditTextFont MobileNo, Password;
    TextViewFont Login, Guest, ForgetPassword, Register;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity = this;
        setContentView(R.layout.login_register_home_mobile);
        // Sets the stored UserID to "0" on creation, and onResume repeats it whenever the screen
        // returns to the foreground, such as after Back from InsertMobileActivity.
        UsableFunctions.setSettingVariable(Activity,"UserID","0");
        DefineViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UsableFunctions.setSettingVariable(Activity,"UserID","0");
    }

    /**
     * An empty override swallows Back, so the Back key cannot close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    public void DefineViews() {
        MobileNo = (EditTextFont) findViewById(R.id.MobileNo);
        MobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forces a leading zero: typing "9" becomes "09". setText fires this watcher
                // again, but the new text already starts with "0", so it stops after one pass.
                // setSelection is needed because setText moves the cursor to the start.
                if (MobileNo.getText().toString().length() > 0 && !MobileNo.getText().toString().startsWith("0")) {
                    MobileNo.setText("0" + MobileNo.getText().toString());
                    MobileNo.setSelection(MobileNo.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        Password = (EditTextFont) findViewById(R.id.Password);

        Login = (TextViewFont) findViewById(R.id.Login);
        Guest = (TextViewFont) findViewById(R.id.Guest);
        ForgetPassword = (TextViewFont) findViewById(R.id.ForgetPassword);
        Register = (TextViewFont) findViewById(R.id.Register);

        // Login, Guest and ForgetPassword get the light ripple and Register the dark one, only
        // when checkAndroidVersion(19) is true.
        if (UsableFunctions.checkAndroidVersion(19)) {
            Login.setBackgroundResource(R.drawable.ripple);
            Guest.setBackgroundResource(R.drawable.ripple);
            ForgetPassword.setBackgroundResource(R.drawable.ripple);
            Register.setBackgroundResource(R.drawable.ripple_dark);
        }

        Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing the click only shows the system request; nothing here
                // retries the action, so the user taps Login again after granting.
                int PERMISSION_ALL = 1;
                String[] PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE};
                if (!hasPermissions(getActivity(), PERMISSIONS)) {
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
                } else if (CheckFields())
                    LoginNow();
            }
        });

        Guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int PERMISSION_ALL = 1;
                String[] PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE};
                if (!hasPermissions(LoginRegisterHome.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(LoginRegisterHome.this, PERMISSIONS, PERMISSION_ALL);
                } else {

                    // Guest mode overwrites every stored profile setting with "0" and then opens
                    // MainActivity with Type "0" and id "0", finishing this screen.
                    DbOrders dbOrders = new DbOrders(LoginRegisterHome.this);
                    dbOrders.open();
                    dbOrders.setSettingVariable("UserID", "0");
                    dbOrders.setSettingVariable("MobileNumber", "0");
                    dbOrders.setSettingVariable("FirstName", "0");
                    dbOrders.setSettingVariable("LastName", "0");
                    dbOrders.setSettingVariable("Username", "0");
                    dbOrders.setSettingVariable("EmailAddress", "0");
                    dbOrders.setSettingVariable("ProfilePhoto", "0");
                    dbOrders.close();
                    Intent myIntent = new Intent(LoginRegisterHome.this, MainActivity.class);
                    myIntent.putExtra("Type", "0");
                    myIntent.putExtra("id", "0");
                    myIntent.putExtra("isFirstTime", "false");
                    startActivity(myIntent);
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    finish();
                }
            }
        });

        ForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int PERMISSION_ALL = 1;
                String[] PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE};
                if (!hasPermissions(getActivity(), PERMISSIONS)) {
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
                } else {
                    // ForgetPassword and Register both open InsertMobileActivity and differ only
                    // in the Type extra: "2" here, "1" for Register. This screen is not finished,
                    // so Back returns to it.
                    Intent myIntent = new Intent(LoginRegisterHome.this, InsertMobileActivity.class);
                    myIntent.putExtra("Type", "2");
                    startActivity(myIntent);
                    overridePendingTransition(android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                }

            }
        });

        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int PERMISSION_ALL = 1;
                String[] PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE};
                if (!hasPermissions(getActivity(), PERMISSIONS)) {
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
                } else {
                    Intent myIntent = new Intent(LoginRegisterHome.this, InsertMobileActivity.class);
                    myIntent.putExtra("Type", "1");
                    startActivity(myIntent);
                    overridePendingTransition(android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, showing one snackbar: empty mobile,
     * mobile under 11 characters (for example "0912345678" has 10 and fails), then empty password.
     * Anything 11 characters or longer passes the length check.
     */
    public boolean CheckFields() {
        boolean result = true;

        if (MobileNo.getText().length() == 0) {
            result = false;
            UsableFunctions.showSnack(this, "لطفا شماره موبایل را وارد کنید");
        } else if (MobileNo.getText().length() < 11) {
            result = false;
            UsableFunctions.showSnack(this, "لطفا شماره موبایل را به درستی وارد کنید");
        } else if (Password.getText().length() == 0) {
            result = false;
            UsableFunctions.showSnack(this, "لطفا رمز عبور را وارد کنید");
        }

        return result;
    }

    /**
     * Returns true without checking below API 23 (M), where runtime permissions do not apply, and
     * also when context or permissions is null; otherwise returns false at the first permission
     * not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void LoginNow() {
        // Dismissed in both login callbacks; GetToken shows no dialog of its own.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        // Username, mobile and password hash are stored before the server replies, so they remain
        // even when the login fails.
        UsableFunctions.setSettingVariable(Activity, "Username", MobileNo.getText().toString());
        UsableFunctions.setSettingVariable(Activity, "MobileNumber", MobileNo.getText().toString());
        DbOrders dbOrders = new DbOrders(this);
        dbOrders.open();
        // The md5 hash goes both into DbOrders and into settings, and Token is set to empty until
        // GetToken stores a new one.
        dbOrders.insertNewSettingVariable("Password", UsableFunctions.md5(Password.getText().toString()));
        dbOrders.insertNewSettingVariable("Token", "");
        dbOrders.close();
        UsableFunctions.setSettingVariable(Activity, "Password", UsableFunctions.md5(Password.getText().toString()));
        String SecurityCode = "";
        // The password goes out as typed, not hashed, with each double quote replaced by two
        // single quotes, so ab"c is sent as ab''c.
        Call<login_user> loginsrv = NetworkHandler.getInstanceV2(this).LoginUser(SecurityCode, MobileNo.getText().toString(), Password.getText().toString().replaceAll("\"", "''"));
        loginsrv.enqueue(new Callback<login_user>() {
            @Override
            public void onResponse(Call<login_user> call, Response<login_user> response) {
                progress.dismiss();
                // A null body is reported as a connection problem; a false result shows the
                // server's error text.
                login_user loginUser = response.body();
                if (loginUser == null) {
                    UsableFunctions.showSnack(LoginRegisterHome.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (!loginUser.isResult()) {
                    UsableFunctions.showSnack(LoginRegisterHome.this, loginUser.getError());
                } else {
                    // Uses only the first entry of data, so a true result needs at least one entry
                    // or get(0) throws.
                    GetToken(loginUser.getData().get(0).getUserId(),
                            loginUser.getData().get(0).getPhoneNumber(),
                            loginUser.getData().get(0).getFirstName(),
                            loginUser.getData().get(0).getLastName(),
                            loginUser.getData().get(0).getUsername(),
                            loginUser.getData().get(0).getEmailAddress(),
                            loginUser.getData().get(0).getProfilePhoto());
                }
            }

            @Override
            public void onFailure(Call<login_user> call, Throwable t) {
                UsableFunctions.showSnack(LoginRegisterHome.this, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    public void GetToken(final String UserId, final String MobileNumber, final String FirstName,
                         final String LastName, final String Username, final String EmailAddress,
                         final String ProfilePhoto) {
        // Reads the md5 hash that LoginNow saved under "Password", so this must run after
        // LoginNow.
        String password = UsableFunctions.getSettingVariable(Activity, "Password");
        Call<get_security_token> SecurityTokenSrv = NetworkHandler.getInstanceV2(Activity).GetSecurityToken(UserId, password, false);
        SecurityTokenSrv.enqueue(new Callback<get_security_token>() {
            @Override
            public void onResponse(Call<get_security_token> call, Response<get_security_token> response) {
                get_security_token tokenResponse = response.body();
                if (tokenResponse == null) {
                    UsableFunctions.showSnack(LoginRegisterHome.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                // On success the token is stored and navigation follows. On failure or a null body
                // only a snackbar appears, and the user stays on this screen with the entered
                // fields.
                String SecurityKey = tokenResponse.getData();
                UsableFunctions.setSettingVariable(Activity, "Token", SecurityKey);
                GoToMainActivity(UserId, MobileNumber, FirstName, LastName, Username, EmailAddress, ProfilePhoto);
            }

            @Override
            public void onFailure(Call<get_security_token> call, Throwable t) {
                UsableFunctions.showSnack(LoginRegisterHome.this, "ارتباط با مشکل روبرو شد");
            }
        });

    }

    public void GoToMainActivity(String UserId, String MobileNumber, String FirstName,
                                 String LastName, String Username, String EmailAddress,
                                 String ProfilePhoto) {
        // The profile fields are saved to DbOrders before oneSignalSendTags runs and before
        // MainActivity starts.
        DbOrders dbOrders = new DbOrders(this);
        dbOrders.open();
        dbOrders.setSettingVariable("UserID", UserId);
        dbOrders.setSettingVariable("MobileNumber", MobileNumber);
        dbOrders.setSettingVariable("FirstName", FirstName);
        dbOrders.setSettingVariable("LastName", LastName);
        dbOrders.setSettingVariable("Username", Username);
        dbOrders.setSettingVariable("EmailAddress", EmailAddress);
        dbOrders.setSettingVariable("ProfilePhoto", ProfilePhoto);
        dbOrders.close();
        MainActivity.oneSignalSendTags(this);
        Intent myIntent = new Intent(this, MainActivity.class);
        myIntent.putExtra("Type", "1");
        myIntent.putExtra("id", UserId);
        // The flag is sent as the text "true" or "false", matching the Guest path's "false".
        myIntent.putExtra("isFirstTime", String.valueOf(isFirstTIme));
        myIntent.putExtra("MobileNumber", MobileNumber);
        myIntent.putExtra("FirstName", FirstName);
        myIntent.putExtra("LastName", LastName);
        myIntent.putExtra("Username", Username);
        myIntent.putExtra("EmailAddress", EmailAddress);
        myIntent.putExtra("ProfilePhoto", ProfilePhoto);
        startActivity(myIntent);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        // Finishing removes the login screen, so Back from MainActivity does not return here.
        finish();
    }

    /**
     * Fills the mobile field and clears the password. It throws NullPointerException if no
     * instance has been created. A number without a leading zero gets one from the text watcher.
     */
    public static void setMobileNo(String MobileNumber) {
        MobileNo.setText(MobileNumber);
        Password.setText("");
    }

    /**
     * Sets the value that the next GoToMainActivity call sends as "isFirstTime".
     */
    public static void setIsFirstTIme(boolean isFirstTIme) {
        LoginRegisterHome.isFirstTIme = isFirstTIme;
    }

    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

}
