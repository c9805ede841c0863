/*
 * Checks the home page against a server seeded with two users, a skill, a project, a popup and a
 * newer version. After signIn(), the first test finds the update prompt and the popup among the
 * screen's fragments and dismisses the popup. It then checks each list and the subscription
 * counts, reloads the page with refresh(), and follows the rows to the screens they start. The
 * second test makes every request miss with serverAnswersNotFound() and expects the error snackbar
 * after a swipe. Both tests run in one JVM and share MainActivity's static fields.
 */
package vas.app.mizekar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.categories.CategoriesSelectCategoryActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.dialogs.PopupDialog;
import vas.app.mizekar.dialogs.UpdateDialog;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Home feed: the server's home page fills the screen (with its popup and a newer version's
 * prompt), a swipe reloads it, and its rows open their screens.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void homeFeedShowsTheServersPageAndOpensItsRows() {
        // Reza only owns projects, while Sara is the user signed in.
        String owner = server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        String me = server.registerUser("09122222222", "secret1", "Sara", "Ahmadi");
        // Sara gets skill 5002, the same skill id the project below carries, and the project is
        // then expected among the suggested projects.
        server.addSkill(me, "5002");
        server.postProject(owner, "2212", "Shop app for Android", "A shop app with a cart", 100000, 500000, 10, "روز", "5002", "", "");
        // The popup's id "7" is what checkPopup() looks up below.
        server.setPopup("7", "News", "Our new services", "1", "", "OK");
        server.setLastVersion("1.0.00", "Faster", "http://127.0.0.1/app.apk", false);
        MainActivity home = signIn("09122222222", "secret1");

        // the newer version's prompt and the popup; its hide box stores the popup's id
        PopupDialog popup = null;
        boolean update = false;
        // Scans every fragment: update becomes true if any is an UpdateDialog, and popup keeps the
        // last PopupDialog found.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            update |= f instanceof UpdateDialog;
            popup = f instanceof PopupDialog ? (PopupDialog) f : popup;
        }
        assertTrue(update);
        assertNotNull(popup);
        assertTrue(texts(popup.getView()).contains("Our new services"));
        // checkPopup() tells whether this popup id is stored as hidden: false before the box is
        // ticked, true after.
        assertFalse(UsableFunctions.checkPopup(home, "7"));
        click(popup.getView(), R.id.checkBox);
        assertTrue(UsableFunctions.checkPopup(home, "7"));
        click(popup.getView(), R.id.actionbtn);
        // The action button dismisses the popup, so it is no longer added to the activity.
        assertFalse(popup.isAdded());

        // posters, featured categories, featured and suggested projects, the subscription
        RecyclerView categories = home.findViewById(R.id.FeaturedCategoriesRecyclerView);
        RecyclerView featured = home.findViewById(R.id.FeaturedProjectsRecyclerView);
        // The stub server's home page brings two posters into the pager.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.posters_pager)).getAdapter().getCount());
        assertTrue(texts(categories).contains("برنامه نویسی و نرم افزار"));
        assertTrue(texts(featured).contains("Shop app for Android"));
        assertTrue(texts(home.findViewById(R.id.SuggestedProjectsRecyclerView)).contains("Shop app for Android"));
        // These counts are static fields that the home page fills, so they are read straight after
        // this sign-in loads it.
        assertEquals("2", MainActivity.UserSubscriptionProjectRemain);
        assertEquals("5", MainActivity.UserSubscriptionProposalsRemain);

        // a swipe reloads the page
        String logo = server.postProject(owner, "2211", "Logo for a bakery", "A round logo in two colours", 50000, 90000, 3, "روز", "5001", "", "");
        // The second project is posted after the first load, so it can only show once the page is
        // fetched again; finding it proves the swipe reloaded.
        refresh(home);
        // refresh() only calls the listener, and the answer comes back on the main looper, which
        // waitFor() idles until the row appears.
        waitFor("the reloaded page", () -> texts(featured).contains("Logo for a bakery"));

        // a category row opens its projects, a project row its details, "all" the categories
        click(categories, R.id.main);
        // findViewById from the list returns its first R.id.main, so the first category row is
        // clicked, and it carries id 2201.
        assertEquals("2201", started(ListOfProjectsWithCategoryActivity.class).getStringExtra("CategoryId"));
        click(featured, R.id.main);
        // After the reload, the first featured row is the logo project, whose id postProject
        // returned.
        assertEquals(logo, started(ProjectDetailsFromSearchListActivity.class).getStringExtra("projectId"));
        click(home, R.id.viewAllSpecialCategory);
        // started() checks the class of the intent without opening the screen.
        started(CategoriesSelectCategoryActivity.class);
    }

    @Test
    public void homePageErrorStatusShowsTheMessage() {
        server.registerUser("09122222222", "secret1", "Sara", "Ahmadi");
        MainActivity home = signIn("09122222222", "secret1");
        MainActivity.isUpdateChecked = false; // static: the other test needs its own first check
        // From here every request answers 404 with no body, so the swipe's reload fails.
        serverAnswersNotFound();
        refresh(home);
        // waitFor() is needed because the failed answer reaches the screen on the main looper.
        waitFor("the error message", () -> "ارتباط با مشکل روبرو شد".equals(snack(home)));
    }
}
