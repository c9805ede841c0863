/*
 * Exercises the login screen against the stub server through AppTest's helpers. One test signs in
 * and checks that the saved settings agree with the server's user and token, and one enters as a
 * guest and is sent back to login by a guarded action. The rest check the local input checks and
 * the two server failures, a refused password and an HTTP error. Each check happens through the
 * UI, and results are read from the started activities, the snackbar and the stored settings.
 */
package vas.app.mizekar.activities.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/** The login screen: log in, guest mode, and its input checks. */
public class LoginRegisterHomeTest extends AppTest {

    /**
     * Eleven digits with a leading zero, the shape the input checks accept; the seven-digit number
     * used below is rejected.
     */
    static final String MOBILE = "09121234567";

    @Test
    public void logsInAndKeepsTheServersToken() {
        String id = server.registerUser(MOBILE, "secret1", "Sara", "Ahmadi");
        // signIn returns the home screen it reached, so the checks below read both its intent and
        // the settings it saved.
        MainActivity home = signIn(MOBILE, "secret1");

        assertEquals(id, home.getIntent().getStringExtra("id"));
        assertEquals(id, setting("UserID"));
        assertEquals("Sara", setting("FirstName"));
        // The password is not saved as typed but as UsableFunctions.md5 of it.
        assertEquals(UsableFunctions.md5("secret1"), setting("Password"));
        // the token the server gave for the password's md5 is the one kept
        assertEquals(id, server.tokenUser(setting("Token")));
    }

    @Test
    public void guestReachesHomeAndAGuardedActionLeadsBackToLogin() {
        click(loginScreen(), R.id.Guest);
        MainActivity home = next(MainActivity.class);
        // A guest is marked by the id "0", both in the intent that opens home and in the saved
        // settings.
        assertEquals("0", home.getIntent().getStringExtra("id"));
        assertEquals("0", setting("UserID"));

        // The fab is an action a guest may not take, so instead of acting it shows a GuestDialog.
        click(home, R.id.fab);
        assertTrue(dialog(home) instanceof GuestDialog);
        click(dialog(home).getView(), R.id.Register);
        next(LoginRegisterHome.class);
        // The guest's home finishes as the login screen opens, so it is not left under it.
        assertTrue(home.isFinishing());
    }

    @Test
    public void checksTheNumberAndPassword() {
        server.registerUser(MOBILE, "secret1", "Sara", "Ahmadi");
        LoginRegisterHome login = loginScreen();
        // Each row holds a mobile, a password and the snackbar text expected. Both fields are
        // retyped for every row, so one row's input never carries into the next.
        String[][] mistakes = {{"", "secret1", "لطفا شماره موبایل را وارد کنید"},
                {"0912123", "secret1", "لطفا شماره موبایل را به درستی وارد کنید"}, {MOBILE, "", "لطفا رمز عبور را وارد کنید"}};
        for (String[] m : mistakes) {
            type(login, R.id.MobileNo, m[0]);
            type(login, R.id.Password, m[1]);
            click(login, R.id.Login);
            assertEquals(m[2], snack(login));
        }
        // The mobile is still MOBILE from the last row, so only the password is wrong and the
        // check reaches the server.
        type(login, R.id.Password, "wrong12");
        click(login, R.id.Login);
        // The refusal comes from the server and arrives asynchronously, hence waitFor rather than
        // a direct assertEquals.
        waitFor("the server's refusal", () -> "نام کاربری یا رمز عبور اشتباه است".equals(snack(login)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void anHttpErrorFromTheServerShowsTheConnectionError() {
        server.registerUser(MOBILE, "secret1", "Sara", "Ahmadi");
        LoginRegisterHome login = loginScreen();
        type(login, R.id.MobileNo, MOBILE);
        type(login, R.id.Password, "secret1");
        // Set only after typing and just before the click, so the login request is the one that
        // gets the not-found answer.
        serverAnswersNotFound();
        click(login, R.id.Login);
        waitFor("the connection error", () -> "ارتباط با مشکل روبرو شد".equals(snack(login)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
