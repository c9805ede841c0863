package vas.app.mizekar.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void freshInstallGoesFromSplashToTheIntro() {
        // nothing listens there: the intro request fails and the route does not wait for it
        System.setProperty("server.address", "http://127.0.0.1:9/");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // the splash re-posts itself every second, so the clock is moved on, not run out
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstTimeHelpActivity.class.getName(), next.getComponent().getClassName());
    }
}
