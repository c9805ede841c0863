package vas.app.mizekar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.SplashScreen;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;
import vas.app.mizekar.activities.login_register.LoginRegisterHome;
import vas.app.mizekar.stubserver.StubServer;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Base of the job tests: each test gets a fresh app (Robolectric: new database and files) and a
 * fresh StubServer on 127.0.0.1 that the app's server.address points at; the permissions the
 * screens ask for are granted. Screens are driven as a user does: launch(), click(), type(), and
 * next() opens the screen the app started. Server answers come back on the main looper, so
 * anything after a request waits with waitFor() (or next(), which waits by itself).
 * <p>
 * Static state: the app keeps much state in static fields (MainActivity.Activity, the
 * subscription values, filters, ...), and Robolectric keeps one class loader per JVM. The pom
 * runs each test class in its own JVM (surefire reuseForks false), so test classes never see each
 * other's statics; tests in one class share them and must not rely on a static's first value.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** How long waitFor() and next() wait for the app before failing. */
    static final long TIMEOUT_MS = 30000;

    /** How long the main looper must stay empty after a test before its server stops. */
    static final long QUIET_MS = 200;

    /** This test's server; seed it with server.registerUser(...), server.postProject(...), ... */
    protected StubServer server;

    /** Starts the server, points the app at it and grants the permissions the screens ask for. */
    @Before
    public void startServer() {
        server = new StubServer().start();
        System.setProperty("server.address", server.getBaseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** From here on the app asks at a path the server does not serve, so every request is answered 404 with no body. */
    protected void serverAnswersNotFound() {
        System.setProperty("server.address", server.getBaseUrl() + "down/");
    }

    /**
     * Runs the app's answers still on their way (server replies, images) until the main looper has
     * stayed empty for QUIET_MS, so that none is left queued into the next test's start-up, then
     * stops the server and does the same for the requests that stopping it ended.
     */
    @After
    public void stopServer() throws InterruptedException {
        waitForQuiet();
        server.stop();
        // a request still open when the server stopped fails now: run its answer here too
        waitForQuiet();
    }

    private void waitForQuiet() throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < QUIET_MS && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
    }

    /** Starts SplashScreen as the launcher does, lets its ~2 s timer run, returns the screen it opened. */
    protected Activity launch() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // the splash re-posts itself every second: move the clock on, never run the looper out
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return next(Activity.class);
    }

    /** Waits for the app to start an activity, checks it is a {@code screen} and opens it (create to resume). */
    protected <T extends Activity> T next(Class<T> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor("a screen to start", () -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!screen.isAssignableFrom(cls))
                assertEquals("started screen", screen.getName(), cls.getName());
            T opened = screen.cast(Robolectric.buildActivity(cls, intent).setup().get());
            idle();
            return opened;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper (posted server answers, fragment commits), without moving the clock. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until {@code done} holds; fails naming {@code what} after TIMEOUT_MS. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            idle();
            if (done.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view with this id on the screen, then idles the main looper. */
    protected static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    /** Clicks the view with this id under root (e.g. a dialog's getView()), then idles the main looper. */
    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle();
    }

    /** Replaces the text of the EditText with this id, as typing does (its watchers run). */
    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Replaces the text of the EditText with this id under root (e.g. a dialog's getView()). */
    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Picks the item at this position of the Spinner with this id on the screen, once it holds it. */
    protected static void select(Activity screen, int id, int position) {
        select(screen.getWindow().getDecorView(), id, position);
    }

    /**
     * Picks the item at this position of the Spinner with this id under root once it holds it (the server may fill it),
     * then waits out the loads the pick starts (their progress dialogs), as a user does before the next tap.
     */
    protected static void select(View root, int id, int position) {
        Spinner s = root.findViewById(id);
        waitFor("item " + position + " of " + root.getResources().getResourceEntryName(id), () -> s.getCount() > position);
        s.setSelection(position);
        waitForLoads("the loads after picking " + root.getResources().getResourceEntryName(id));
    }

    /** Idles the main looper until no progress dialog shows (the loads the app started have answered); fails naming {@code what}. */
    protected static void waitForLoads(String what) {
        waitFor(what, () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Opens the box's drop-down and picks the suggestion at this position, as a tap on it does. */
    protected static void complete(AutoCompleteTextView box, int position) {
        box.showDropDown();
        idle();
        box.setListSelection(position);
        box.performCompletion();
        idle();
    }

    /** The row at this adapter position of the list, once the list holds it, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drawer's row at this position on a screen that has the drawer: 0 the header (R.id.header), 1-15 the entries (R.id.MainLayer; 15 Exit). */
    protected static View drawer(Activity screen, int position) {
        return row(screen.findViewById(R.id.left_drawer), position);
    }

    /** Runs the refresh listener of the screen's SwipeRefreshLayout, as pulling it down does. */
    protected static void refresh(Activity screen) {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefreshLayout);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the screen's fragment of this class (e.g. a pager's tab); fails if there is none. */
    protected static View tab(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f))
                return f.getView();
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The intent of the screen the app started last, checked to be {@code screen}; unlike next() it is not opened. */
    protected static Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Answers yes to the AlertDialog the app shows last, then idles the main looper. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The DialogFragment the screen shows last, or null. */
    protected static DialogFragment dialog(FragmentActivity screen) {
        DialogFragment shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                shown = (DialogFragment) f;
        return shown;
    }

    /** The text of the latest Toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the Snackbar the screen shows last, or null. */
    protected static String snack(Activity screen) {
        String text = null;
        for (TextView t : textViews(screen.getWindow().getDecorView()))
            if (t.getId() == android.support.design.R.id.snackbar_text)
                text = t.getText().toString();
        return text;
    }

    /** The non-empty texts of the visible TextViews (and EditTexts) under this view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> l = new ArrayList<>();
        for (TextView t : textViews(root))
            if (t.isShown() && t.getText().length() > 0)
                l.add(t.getText().toString());
        return l;
    }

    /** The text of the TextView (or EditText) with this id on the screen. */
    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the TextView (or EditText) with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<TextView> textViews(View v) {
        List<TextView> l = new ArrayList<>();
        if (v instanceof TextView)
            l.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                l.addAll(textViews(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    /** Launches the app and opens the login screen from the intro's login link. */
    protected LoginRegisterHome loginScreen() {
        FirstTimeHelpActivity intro = (FirstTimeHelpActivity) launch();
        click(intro, R.id.loginLinkText);
        return next(LoginRegisterHome.class);
    }

    /**
     * Signs a user in through the app's own screens (splash, intro, login) and returns the
     * MainActivity it opens once its home page has arrived; make the user first with
     * server.registerUser(mobile, password, firstName, lastName).
     */
    protected MainActivity signIn(String mobile, String password) {
        LoginRegisterHome login = loginScreen();
        type(login, R.id.MobileNo, mobile);
        type(login, R.id.Password, password);
        click(login, R.id.Login);
        MainActivity home = next(MainActivity.class);
        RecyclerView categories = home.findViewById(R.id.FeaturedCategoriesRecyclerView);
        waitFor("the home page", () -> categories.getAdapter() != null);
        return home;
    }

    /** Signs a freelancer in and taps the home page's first category, which starts its project list. */
    protected void openFirstCategory() {
        server.registerUser("09122222222", "secret2", "Sara", "Ahmadi");
        MainActivity home = signIn("09122222222", "secret2");
        click(row(home.findViewById(R.id.FeaturedCategoriesRecyclerView), 0), R.id.main);
    }

    /** Signs out through the drawer's Exit on this screen, confirmed, and opens the intro the app then starts. */
    protected void signOut(Activity screen) {
        click(drawer(screen, 15), R.id.MainLayer);
        confirm();
        next(FirstTimeHelpActivity.class);
    }

    /** The app's stored setting of this name (UserID, Token, FirstName, ...). */
    protected static String setting(String name) {
        return UsableFunctions.getSettingVariable(RuntimeEnvironment.getApplication(), name);
    }
}
