/*
 * Walks the registration paths: from the intro with an SMS code and a new password, a number that
 * is already registered, a number whose flow ends in an error, and a forgotten password reset from
 * the login screen. The screens are chained as intro, mobile, code, password and home, with next()
 * taking each started activity in turn. Outcomes are then checked on the stub server through its
 * own endpoints, such as LoginUser and ResetPassword, besides the toasts and settings. The last
 * three tests check the snackbars each screen shows for bad input and that none of them moves on.
 */
package vas.app.mizekar.activities.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;
import vas.app.mizekar.dialogs.AlertDialog;

/** Registration by mobile number and SMS code, by operator billing, and a forgotten password. */
public class RegistrationTest extends AppTest {

    /**
     * Not registered beforehand except where a test calls registerUser, so the intro flow treats
     * it as new.
     */
    static final String MOBILE = "09121112233";

    @Test
    public void registersWithTheSmsCodeAndAPassword() {
        // The stub server makes up the code it would have sent by SMS, and activationCode reads it
        // back for typing.
        InsertActivationCodeActivity code = registerFromIntro(MOBILE);
        type(code, R.id.ActivationCode, server.activationCode(MOBILE));
        click(code, R.id.Confirm);
        MainActivity home = setPassword("secret1");

        assertEquals("ثبت نام با موفقیت انجام شد", toast());
        String id = home.getIntent().getStringExtra("id");
        assertEquals(id, setting("UserID"));
        assertEquals(id, server.tokenUser(setting("Token")));
        // Logging in through the server itself proves the password set in the app is the one the
        // account now holds.
        assertEquals(true, server.call("account/LoginUser", "username", MOBILE, "password", "secret1").get("Result"));
    }

    @Test
    public void aRegisteredNumberIsOfferedPasswordRecoveryOrLogin() {
        server.registerUser(MOBILE, "secret1", "Sara", "Ahmadi");
        FirstTimeHelpActivity intro = (FirstTimeHelpActivity) launch();
        type(intro, R.id.MobileNo, MOBILE);
        // The number already exists, so the mobile screen answers with a choice instead of a code
        // screen.
        click(intro, R.id.registerBtn);
        next(InsertMobileActivity.class);
        // This is the support library's AlertDialog, unlike the app's own AlertDialog class
        // imported above; the check is asynchronous, so it is awaited.
        waitFor("the number-exists choice", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button reads as login, and confirm() takes the other button, which opens
        // InsertMobileActivity again with the Type extra "2".
        assertEquals("ورود", choice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm();
        InsertMobileActivity recover = next(InsertMobileActivity.class);
        assertEquals("2", recover.getIntent().getStringExtra("Type"));
    }

    @Test
    public void operatorRegistrationUnpaidShowsTheErrorAndNoPasswordScreen() {
        FirstTimeHelpActivity intro = (FirstTimeHelpActivity) launch();
        // Not registered first, and not MOBILE: this number's flow ends on the mobile screen with
        // the app's AlertDialog and no code screen.
        type(intro, R.id.MobileNo, "09351112233");
        click(intro, R.id.registerBtn);
        InsertMobileActivity mobile = next(InsertMobileActivity.class);
        waitFor("the payment's error", () -> dialog(mobile) instanceof AlertDialog);

        // Nothing further was started, so in particular no password screen opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The saved OperatorType is "0" after this flow.
        assertEquals("0", setting("OperatorType"));
        // The user exists on the server even though registration failed; CheckUserIsActice gives
        // its UserID.
        String id = String.valueOf(((Map<?, ?>) server.data("account/CheckUserIsActice", "mobile", "09351112233")).get("UserID"));
        // The server refuses to set a password for this user, so the failed payment left no way
        // in.
        assertEquals(false, server.call("account/ResetPassword", "userId", id, "password", "secret1").get("Result"));
    }

    @Test
    public void resetsAForgottenPassword() {
        server.registerUser(MOBILE, "oldpass1", "Sara", "Ahmadi");
        // Unlike the intro, the mobile screen opened here does not send the number by itself: the
        // test types it and taps GetActivationCode.
        click(loginScreen(), R.id.ForgetPassword);
        InsertMobileActivity mobile = next(InsertMobileActivity.class);
        type(mobile, R.id.MobileNo, MOBILE);
        click(mobile, R.id.GetActivationCode);
        InsertActivationCodeActivity code = next(InsertActivationCodeActivity.class);
        type(code, R.id.ActivationCode, server.activationCode(MOBILE));
        click(code, R.id.Confirm);
        setPassword("newpass1");

        assertEquals("رمز عبور با موفقیت تغییر کرد", toast());
        // After the reset the old password is refused and the new one accepted, both checked on
        // the server.
        assertEquals(false, server.call("account/LoginUser", "username", MOBILE, "password", "oldpass1").get("Result"));
        assertEquals(true, server.call("account/LoginUser", "username", MOBILE, "password", "newpass1").get("Result"));
    }

    @Test
    public void introChecksTheNumber() {
        FirstTimeHelpActivity intro = (FirstTimeHelpActivity) launch();
        // An empty field and then a seven-digit number give the two different snackbars.
        click(intro, R.id.registerBtn);
        assertEquals("شماره موبایل را وارد کنید", snack(intro));
        type(intro, R.id.MobileNo, "0912111");
        click(intro, R.id.registerBtn);
        assertEquals("شماره موبایل را به درستی وارد کنید", snack(intro));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void mobileScreenChecksTheNumber() {
        click(loginScreen(), R.id.Register);
        InsertMobileActivity mobile = next(InsertMobileActivity.class);
        click(mobile, R.id.GetActivationCode);
        assertEquals("شماره موبایل را وارد کنید", snack(mobile));
        // Six digits without the leading zero are rejected as malformed, not as missing.
        type(mobile, R.id.MobileNo, "912111");
        click(mobile, R.id.GetActivationCode);
        assertEquals("شماره موبایل را به درستی وارد کنید", snack(mobile));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void codeAndPasswordScreensCheckTheirInput() {
        InsertActivationCodeActivity code = registerFromIntro(MOBILE);
        // An empty code is caught locally and synchronously; the wrong code "1" is judged by the
        // server, so its error is awaited.
        click(code, R.id.Confirm);
        assertEquals("کد تایید را وارد کنید", snack(code));
        type(code, R.id.ActivationCode, "1");
        click(code, R.id.Confirm);
        waitFor("the wrong code's error", () -> "کد وارد شده صحیح نیست".equals(snack(code)));

        // The same code screen still accepts the right code after an error.
        type(code, R.id.ActivationCode, server.activationCode(MOBILE));
        click(code, R.id.Confirm);
        SetPasswordActivity pass = next(SetPasswordActivity.class);
        // Rows are password, repeat and expected snackbar: both empty, repeat missing, three
        // characters, then two six-character passwords that differ.
        String[][] mistakes = {{"", "", "لطفا رمز عبور را وارد کنید"}, {"secret1", "", "لطفا تکرار رمز عبور را وارد کنید"},
                {"abc", "abc", "رمز عبور باید حداقل 6 کاراکتر باشد"}, {"secret1", "secret2", "رمز عبور و تکرار آن برابر نیستند!"}};
        for (String[] m : mistakes) {
            type(pass, R.id.Password, m[0]);
            type(pass, R.id.RepeatPassword, m[1]);
            click(pass, R.id.Confirm);
            assertEquals(m[2], snack(pass));
        }
        // No row moved on, so no activity was started from the password screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** Intro → register box → the mobile screen (which sends the number itself) → the code screen. */
    private InsertActivationCodeActivity registerFromIntro(String mobile) {
        FirstTimeHelpActivity intro = (FirstTimeHelpActivity) launch();
        type(intro, R.id.MobileNo, mobile);
        click(intro, R.id.registerBtn);
        // The mobile screen is taken off the queue before the code screen, since it is started
        // first.
        next(InsertMobileActivity.class);
        return next(InsertActivationCodeActivity.class);
    }

    /** Types the password twice on the password screen and confirms; returns the home screen. */
    private MainActivity setPassword(String password) {
        // This must follow a confirmed code; the password screen is then the next one started.
        SetPasswordActivity pass = next(SetPasswordActivity.class);
        type(pass, R.id.Password, password);
        type(pass, R.id.RepeatPassword, password);
        click(pass, R.id.Confirm);
        // The toast checked by callers is the one shown as home opens.
        return next(MainActivity.class);
    }
}
