/*
 * Asks for the verification code for the mobile number passed in the launching intent, checks it
 * with the server, and on success opens the password-setting screen. onCreate inflates the layout
 * and wires the views. A Confirm tap runs CheckFields and then RegisterCode, whose asynchronous
 * callback saves the returned OperatorType setting and calls GoToSetOrChangePassword. The intent
 * extras "MobileNo", "UserId" and "Type" are read at several points and forwarded unchanged, so
 * the caller must supply them.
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
import vas.app.mizekar.models.check_reset_passcode;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class InsertActivationCodeActivity extends AppCompatActivity {

    EditTextFont ActivationCode;
    TextViewFont Confirm , activationCodeTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.insert_activation_code_mobile);

        DefineViews();
    }
    public void DefineViews(){
        ActivationCode = (EditTextFont)findViewById(R.id.ActivationCode);

        Confirm = (TextViewFont)findViewById(R.id.Confirm);

        activationCodeTitle = (TextViewFont)findViewById(R.id.activationCodeTitle);
        // The title embeds the "MobileNo" extra; if the caller omitted it, getStringExtra returns
        // null and the title shows the text "null".
        activationCodeTitle.setText("کد تایید پیامک شده به شماره "+getIntent().getStringExtra("MobileNo")+" را وارد کنید");

        // The ripple background is applied only when checkAndroidVersion(19) returns true;
        // otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19)) {
            Confirm.setBackgroundResource(R.drawable.ripple);
        }

        Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CheckFields())
                   RegisterCode();
            }
        });
    }
    /**
     * Fails, with a snackbar, only when the field is empty; any non-empty text, including spaces,
     * passes and is judged by the server.
     */
    public boolean CheckFields(){
        boolean result = true;
        if (ActivationCode.getText().length() == 0){
            result=false;
            UsableFunctions.showSnack(this,"کد تایید را وارد کنید");
        }

        return result;
    }
    public void RegisterCode() {
        // Non-cancelable so the user cannot tap Confirm again while the request runs; both
        // callbacks dismiss it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(this);
        Call<check_reset_passcode> codeSrv = NetworkHandler.getInstanceV2(this).CheckResetPassCode(SecurityCode,getIntent().getStringExtra("UserId"),ActivationCode.getText().toString());
        codeSrv.enqueue(new Callback<check_reset_passcode>() {
            @Override
            public void onResponse(Call<check_reset_passcode> call, Response<check_reset_passcode> response) {
                progress.dismiss();
                // Retrofit yields a null body for a non-success HTTP status or an empty reply, and
                // that case is reported as a connection problem.
                check_reset_passcode checkResult = response.body();
                if (checkResult == null) {
                    UsableFunctions.showSnack(InsertActivationCodeActivity.this,"ارتباط با مشکل روبرو شد");
                    return;
                }
                // OperatorType is stored before the result flag is checked, so it is written even
                // when the code is rejected.
                UsableFunctions.setSettingVariable(InsertActivationCodeActivity.this,"OperatorType",checkResult.getData());
                if(checkResult.isResult())
                   GoToSetOrChangePassword(getIntent().getStringExtra("UserId"));
                else
                    UsableFunctions.showSnack(InsertActivationCodeActivity.this,checkResult.getError());
            }

            @Override
            public void onFailure(Call<check_reset_passcode> call, Throwable t) {
                UsableFunctions.showSnack(InsertActivationCodeActivity.this,"ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });

        System.gc();
    }

    /**
     * Forwards UserId, MobileNo and Type to SetPasswordActivity and finishes this screen, so Back
     * from the password screen skips it.
     */
    public void GoToSetOrChangePassword(String UserId) {
        Intent myIntent = new Intent(InsertActivationCodeActivity.this, SetPasswordActivity.class);
        myIntent.putExtra("UserId",UserId);
        myIntent.putExtra("MobileNo",getIntent().getStringExtra("MobileNo"));
        myIntent.putExtra("Type",getIntent().getStringExtra("Type"));

        startActivity(myIntent);
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
}
