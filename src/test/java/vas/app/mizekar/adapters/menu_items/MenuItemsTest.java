/*
 * Tests the main screen's drawer by clicking its rows by position and recording which screen each
 * one starts. For a signed-in user the open helper clears the next started activity and returns
 * its class name, or null when a row shows a dialog or acts in place. Guests and users without a
 * name hit gate dialogs, which are checked and then dismissed so the next row starts clean. A
 * subscription with no projects left leads to a package dialog, and a build whose version name
 * ends in "-ch" shifts the last rows up. The settings switch is checked through the push tags, and
 * the support screen through the email and FAQ screens it starts.
 */
package vas.app.mizekar.adapters.menu_items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.SettingsActivity;
import vas.app.mizekar.activities.add_project.AddProjectSelectCategoryActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectCategoryActivity;
import vas.app.mizekar.activities.dashoard.DashboardHome;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;
import vas.app.mizekar.activities.freelancers.ListOfFreelancersWithSkillsActivity;
import vas.app.mizekar.activities.messages.MessagesHomeActivity;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.notification_activities.NotificationsActivity;
import vas.app.mizekar.activities.offers.OffersHomeActivityMCI;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategorySuggestedActivity;
import vas.app.mizekar.activities.support.FAQActivity;
import vas.app.mizekar.activities.support.SupportActivity;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.dialogs.InsertNameDialog;
import vas.app.mizekar.dialogs.SubscribeDialog;

/**
 * The drawer: the header and fifteen entries (two of them dividers), each opening its screen
 * behind the guest, name and subscription gates the code applies; and the two screens only the
 * drawer opens, settings (the push switch) and support (email, FAQ).
 */
public class MenuItemsTest extends AppTest {

    @Test
    public void eachEntryOpensItsScreen() {
        String me = server.registerUser("09121234567", "secret1", "Sara", "Ahmadi");
        MainActivity home = signIn("09121234567", "secret1");
        RecyclerView menu = home.findViewById(R.id.left_drawer);
        // Sixteen adapter items are the header plus fifteen entries; positions 6 and 11 are left
        // out of the table below.
        assertEquals(16, menu.getAdapter().getItemCount());

        // The home row starts no screen, so open returns null.
        assertNull(open(home, 1)); // home: the drawer closes over it
        Object[][] entries = {{2, NotificationsActivity.class}, {3, MessagesHomeActivity.class}, {4, DashboardHome.class},
                {5, ProjectsHomeActivity.class}, {7, CategoriesSelectCategoryActivity.class},
                {8, ListOfProjectsWithCategorySuggestedActivity.class}, {9, AddProjectSelectCategoryActivity.class},
                {10, ListOfFreelancersWithSkillsActivity.class}, {12, OffersHomeActivityMCI.class},
                {13, SupportActivity.class}, {14, SettingsActivity.class}};
        // Each expected class is compared by name, because open returns the started component's
        // class name.
        for (Object[] e : entries)
            assertEquals("entry " + e[0], ((Class<?>) e[1]).getName(), open(home, (Integer) e[0]));

        // with the package's projects used up (known after a reload), a new project asks for a package
        server.postProject(me, "2211", "Logo for a bakery", "A round logo in two colours", 50000, 90000, 3, "روز", "5001", "", "");
        // Two posted projects bring the remaining count to "0", but the home page learns this only
        // after the refresh below.
        server.postProject(me, "2211", "Menu for a bakery", "A printed menu of two pages", 50000, 90000, 3, "روز", "5001", "", "");
        refresh(home);
        waitFor("the reloaded page", () -> "0".equals(MainActivity.UserSubscriptionProjectRemain));
        // With nothing remaining, the add-project entry offers a package instead of starting the
        // category screen.
        assertNull(open(home, 9));
        waitFor("the package offer", () -> dialog(home) instanceof SubscribeDialog);

        // exit asks, then signs out to the intro
        assertNull(open(home, 15));
        confirm();
        next(FirstTimeHelpActivity.class);
        // Signing out stores "0" as the user id setting.
        assertEquals("0", setting("UserID"));
    }

    @Test
    public void guestsAndNamelessUsersMeetTheirGates() {
        // a guest: personal entries ask to sign in, the others open
        click(loginScreen(), R.id.Guest);
        MainActivity home = next(MainActivity.class);
        // For a guest every personal entry returns null and shows a GuestDialog, which must be
        // dismissed before the next row is clicked.
        for (int position : new int[]{2, 3, 4, 5, 8, 9}) {
            assertNull("entry " + position, open(home, position));
            assertTrue("entry " + position, dismiss(home) instanceof GuestDialog);
        }
        assertEquals(CategoriesSelectCategoryActivity.class.getName(), open(home, 7));
        assertEquals(ListOfFreelancersWithSkillsActivity.class.getName(), open(home, 10));

        // a user without a name: entries that need one ask for it
        server.registerUser("09121234567", "secret1", "", "");
        home = signIn("09121234567", "secret1");
        for (int position : new int[]{2, 3, 4, 9}) {
            assertNull("entry " + position, open(home, position));
            assertTrue("entry " + position, dismiss(home) instanceof InsertNameDialog);
        }
        assertEquals(ProjectsHomeActivity.class.getName(), open(home, 5));
    }

    @Test
    public void charkhooneBuildShowsTheShiftedEntriesWithTheirOwnIcons() {
        // a "-ch" build drops the offers entry: support, settings and exit move up to rows 12-14
        Application app = RuntimeEnvironment.getApplication();
        // Changing only the version name's suffix is what switches the drawer to this build's
        // layout, since nothing else about the app changes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.99-ch";
        server.registerUser("09121234567", "secret1", "Sara", "Ahmadi");
        MainActivity home = signIn("09121234567", "secret1");
        int[] icons = {R.string.menu_icon_support, R.string.menu_icon_setting, R.string.menu_icon_exit};
        for (int i = 0; i < icons.length; i++) {
            // Each icon is compared with its string resource, because the drawer's icons are text.
            TextView icon = drawer(home, 12 + i).findViewById(R.id.pic);
            assertEquals("entry " + (12 + i), home.getString(icons[i]), icon.getText().toString());
        }
    }

    @Test
    public void settingsPushSwitchSetsTheTagAndStaysAsSet() {
        server.registerUser("09121234567", "secret1", "Sara", "Ahmadi");
        MainActivity home = signIn("09121234567", "secret1");
        click(drawer(home, 14), R.id.MainLayer);
        Switch push = next(SettingsActivity.class).findViewById(R.id.switch1);
        // The switch starts on, and turning it off must add the "unsubscribed" tag.
        assertTrue(push.isChecked());

        push.performClick();
        assertTrue(tags().has("unsubscribed"));
        // Relaunching reads the setting again, so the unchecked switch proves the choice was
        // stored and not only shown.
        home = (MainActivity) launch();
        click(drawer(home, 14), R.id.MainLayer);
        Switch again = next(SettingsActivity.class).findViewById(R.id.switch1);
        assertFalse(again.isChecked());

        again.performClick();
        // Turning the switch back on removes the tag again.
        assertFalse(tags().has("unsubscribed"));
    }

    @Test
    public void supportSendsAnEmailAndOpensTheFaq() {
        server.registerUser("09121234567", "secret1", "Sara", "Ahmadi");
        click(drawer(signIn("09121234567", "secret1"), 13), R.id.MainLayer);
        SupportActivity support = next(SupportActivity.class);

        click(support, R.id.Email);
        // The email button starts a chooser, and the real ACTION_SEND intent is wrapped inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // Exactly one address is expected in the email extra.
        assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        click(support, R.id.FAQ);
        next(FAQActivity.class);
    }

    /** The push tags as the OneSignal stand-in answers them. */
    private static JSONObject tags() {
        // A one-element array lets the callback store its result, since a lambda cannot assign a
        // local variable.
        JSONObject[] tags = new JSONObject[1];
        OneSignal.getTags(t -> tags[0] = t);
        // Idling lets the tag callback run; if it never runs, null is returned.
        idle();
        return tags[0];
    }

    /** Clicks the drawer row at this position; returns the class of the screen it started, or null. */
    private static String open(MainActivity home, int position) {
        click(drawer(home, position), R.id.MainLayer);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A row that starts no activity leaves nothing in the queue, so null here means a dialog
        // or an in-place action.
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Closes the dialog the screen shows and returns it. */
    private static DialogFragment dismiss(MainActivity screen) {
        DialogFragment shown = dialog(screen);
        shown.dismiss();
        // Idling lets the dismissal take effect before the next row is clicked.
        idle();
        return shown;
    }
}
