package vas.app.mizekar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import vas.app.mizekar.activities.SplashScreen;

/**
 * The start command (README, "Start"): `mvn -B -q test -Dtest=StartApp`. Starts the stub server
 * and the launcher SplashScreen pointed at it, follows the screens the app opens by itself and
 * prints each one's class and the texts it shows while it is watched (a few seconds, so the
 * intro's own timer turns its slides). Not a test: surefire's default names leave it out.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("server: " + server.getBaseUrl());
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        print(screen);
        // the splash re-posts itself every second: move the clock on, never run the looper out
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)
            print(next(Activity.class));
    }

    static void print(Activity screen) {
        Set<String> seen = new LinkedHashSet<>();
        long end = System.currentTimeMillis() + 7000;
        waitFor("the watch to end", () -> {
            seen.addAll(texts(screen.getWindow().getDecorView()));
            return screen instanceof SplashScreen || System.currentTimeMillis() >= end;
        });
        System.out.println("== " + screen.getClass().getName());
        for (String t : seen)
            System.out.println("   " + t);
    }
}
