/*
 * Drives a signed-in user's session through the app's own screens against the stub server. Each
 * test registers a user, signs in with signIn(), and then signs out, quits or fills in a missing
 * name. It then checks the stored settings, the server's data or the screen that opens.
 * assertSignedOut() checks both sign-out paths the same way: settings cleared, and a relaunch
 * routed to the intro. openNotificationsWithoutName() brings up the name dialog for users
 * registered with empty names. The quit test installs a SecurityManager so that System.exit
 * becomes an exception it can catch, and it puts the previous manager back afterwards.
 */
package vas.app.mizekar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import java.security.Permission;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;
import vas.app.mizekar.activities.login_register.LoginRegisterHome;
import vas.app.mizekar.activities.notification_activities.NotificationsActivity;
import vas.app.mizekar.activities.profile.EditProfileHomeActivity;
import vas.app.mizekar.classes.MyApplication;
import vas.app.mizekar.dialogs.InsertNameDialog;

/** A signed-in user's session: log out (drawer and profile), quit, and entering a missing name. */
public class AccountSessionTest extends AppTest {

    /**
     * One number serves every test, because each test gets a new StubServer in startServer(), so
     * registering it again never meets an earlier user.
     */
    static final String MOBILE = "09121234567";

    @Test
    public void drawerExitSignsOutAndTheNextStartShowsTheIntro() {
        server.registerUser(MOBILE, "secret1", "Sara", "Ahmadi");
        // signOut() taps drawer row 15, confirms and opens the intro, so the launch() inside
        // assertSignedOut() begins from the state the logout left.
        signOut(signIn(MOBILE, "secret1"));
        assertSignedOut();
    }

    @Test
    public void profileLogoutSignsOutAndTheNextStartShowsTheIntro() {
        server.registerUser(MOBILE, "secret1", "Sara", "Ahmadi");
        MainActivity home = signIn(MOBILE, "secret1");
        // Drawer position 0 is the header, and its R.id.header view opens the profile screen.
        click(drawer(home, 0), R.id.header);
        EditProfileHomeActivity profile = next(EditProfileHomeActivity.class);
        click(profile, R.id.LogOutLinear);
        // confirm() presses the positive button of the latest AlertDialog, which here is the
        // profile screen's logout question.
        confirm();

        // This path ends on the login screen rather than the intro, and it also finishes the home
        // screen it came from.
        next(LoginRegisterHome.class);
        assertTrue(home.isFinishing());
        assertSignedOut();
    }

    @Test
    public void backConfirmedQuitsThroughTheExitFlag() {
        server.registerUser(MOBILE, "secret1", "Sara", "Ahmadi");
        MainActivity home = signIn(MOBILE, "secret1");
        // Back on the home page asks whether to quit, and confirm() answers yes to that question.
        home.onBackPressed();
        confirm();

        // The yes does not exit by itself: it starts an activity whose intent carries Exit=true,
        // taken here without being opened.
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(exit.getBooleanExtra("Exit", false));
        // the relaunched MainActivity sets the flag, kills the process and calls System.exit
        SecurityManager none = System.getSecurityManager();
        // checkPermission allows everything so that installing this manager and running the
        // activity go on as before; checkExit throws, so System.exit hands control back with its
        // status in the message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Creating the activity with the Exit intent runs its quit path, so reaching fail()
            // means System.exit was never called.
            Robolectric.buildActivity(MainActivity.class, exit).create();
            fail("the app did not exit");
        } catch (RuntimeException e) {
            // The SecurityException may arrive wrapped by the activity lifecycle call, so the
            // cause chain is walked down to it; "exit 0" shows the status passed was 0.
            Throwable cause = e;
            while (!(cause instanceof SecurityException) && cause.getCause() != null)
                cause = cause.getCause();
            assertEquals("exit 0", cause.getMessage());
        } finally {
            // The old manager is restored in finally, so the rest of this JVM runs without the
            // exit-throwing one even when the checks above fail.
            System.setSecurityManager(none);
        }
        // The flag value and the killed pid are the other two effects the quit path must leave
        // behind.
        assertEquals("exit", ((MyApplication) RuntimeEnvironment.getApplication()).appExit());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void missingNameIsAskedForThenTheScreenOpens() {
        // Empty first and last names make the app show InsertNameDialog in front of screens that
        // need a name.
        String id = server.registerUser(MOBILE, "secret1", "", "");
        MainActivity home = signIn(MOBILE, "secret1");
        InsertNameDialog name = openNotificationsWithoutName(home);
        type(name.getView(), R.id.FirstNameEditText, "Sara");
        type(name.getView(), R.id.LastNameEditText, "Ahmadi");
        click(name.getView(), R.id.Register);

        // With valid names the dialog gives way and the screen that was asked for opens; the name
        // is stored in the settings and on the server.
        next(NotificationsActivity.class);
        assertEquals("Sara", setting("FirstName"));
        // The profile is read back from the server by user id, where the first name sits under the
        // key "FistName".
        Map<?, ?> profile = (Map<?, ?>) server.data("account/getprofile", "userId", id);
        assertEquals("Sara", profile.get("FistName"));
        assertEquals("Ahmadi", profile.get("LastName"));
    }

    @Test
    public void nameDialogChecksTheNames() {
        server.registerUser(MOBILE, "secret1", "", "");
        MainActivity home = signIn(MOBILE, "secret1");
        InsertNameDialog name = openNotificationsWithoutName(home);
        // Each row holds a first name, a last name and the snackbar text expected: empty first,
        // empty last, a two-letter first, a two-letter last.
        String[][] mistakes = {{"", "Ahmadi", "لطفا نام را وارد کنید."}, {"Sara", "", "لطفا نام خانوادگی را وارد کنید."},
                {"Sa", "Ahmadi", "نام حداقل باید سه کاراکتر باشد"}, {"Sara", "Ah", "نام خانوادگی حداقل باید سه کاراکتر باشد"}};
        for (String[] m : mistakes) {
            type(name.getView(), R.id.FirstNameEditText, m[0]);
            type(name.getView(), R.id.LastNameEditText, m[1]);
            click(name.getView(), R.id.Register);
            // snack() keeps the last snackbar text view under the decor view, so each mistake's
            // message must be the one showing now.
            assertEquals(m[2], snack(home));
        }
        // After all four mistakes the same dialog is still the one showing, so no wrong entry
        // dismissed it.
        assertEquals(name, dialog(home));
    }

    /** The drawer's notifications entry (adapter position 2) meets the name gate. */
    private InsertNameDialog openNotificationsWithoutName(MainActivity home) {
        // Drawer entries take their clicks on R.id.MainLayer.
        click(drawer(home, 2), R.id.MainLayer);
        assertTrue(dialog(home) instanceof InsertNameDialog);
        return (InsertNameDialog) dialog(home);
    }

    /** The settings hold no user, and the next start of the app routes to the intro. */
    private void assertSignedOut() {
        // "0" is the value both settings hold once no user is signed in.
        assertEquals("0", setting("UserID"));
        assertEquals("0", setting("Token"));
        assertTrue(launch() instanceof FirstTimeHelpActivity);
    }
}
