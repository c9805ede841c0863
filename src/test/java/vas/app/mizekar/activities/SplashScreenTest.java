package vas.app.mizekar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;

/** Launch and route: the splash opens the intro for a guest and the home page for a signed-in user. */
public class SplashScreenTest extends AppTest {

    @Test
    public void freshInstallGoesToTheIntro() {
        assertTrue(launch() instanceof FirstTimeHelpActivity);
    }

    @Test
    public void signedInUserGoesHome() {
        String id = server.registerUser("09121234567", "secret1", "Sara", "Ahmadi");
        signIn("09121234567", "secret1");

        // the next start of the app skips the intro and hands the stored user to MainActivity
        MainActivity home = (MainActivity) launch();
        assertEquals(id, home.getIntent().getStringExtra("id"));
        assertEquals("Sara", home.getIntent().getStringExtra("FirstName"));
    }
}
