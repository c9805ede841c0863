/*
 * Tests the ways of reaching a project list: through categories and subcategories, by keyword
 * search, from the drawer's "my skills" entry, and by starring a row. Projects come from
 * twoProjects, which posts one app project and one logo project under different subcategories, so
 * each list is expected to hold exactly one title. The titles helper waits on the list screen's
 * static state before copying the adapter's titles, and the filter tests use it as well. Several
 * tests read static flags such as isItLoading or clear static fields, because that state outlives
 * a single screen.
 */
package vas.app.mizekar.activities.search_projects;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectCategoryActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectSubCategoryActivity;
import vas.app.mizekar.activities.profile.EditProfileSkillsActivity;
import vas.app.mizekar.adapters.project_list.ProjectInListAdapter;

/** Finding projects: by category, by keyword, by my skills, and starring one from a list. */
public class ProjectListTest extends AppTest {

    /** An employer with an app project (mobile, skill Android) and a logo project (skill Photoshop); returns their ids. */
    private String[] twoProjects() {
        // The array keeps the posting order, so index 0 is the app project and index 1 is the logo
        // project, which starAProjectFromTheList uses.
        String owner = server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        return new String[]{
                server.postProject(owner, "2212", "Android shop app", "An app for a small shop", 500000, 1000000, 2, "3", "5003", "", ""),
                server.postProject(owner, "2221", "Logo for a bakery", "A simple logo please", 50000, 250000, 5, "1", "5011", "", "")};
    }

    @Test
    public void browseByCategoryRetriesTheCategoriesOnce() {
        // Only the projects are needed here; the returned ids are ignored.
        twoProjects();
        server.registerUser("09122222222", "secret2", "Sara", "Ahmadi");
        MainActivity home = signIn("09122222222", "secret2");

        // the first GetAllCats finds nothing listening; the screen tries again 300 ms later
        int port = Integer.parseInt(server.getBaseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        click(home, R.id.viewAllSpecialCategory);
        CategoriesSelectCategoryActivity cats = next(CategoriesSelectCategoryActivity.class);
        // Half a second of real time passes, so the first category request has already failed by
        // the time the server restarts.
        long failed = System.currentTimeMillis() + 500;
        waitFor("the first try to fail", () -> System.currentTimeMillis() > failed);
        server.start(port);
        RecyclerView rows = cats.findViewById(R.id.recyclerView);
        waitFor("the categories", () -> {
            // Each poll advances the main looper by 300 ms, so a retry posted with that delay
            // comes due while the test waits.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return rows.getAdapter().getItemCount() > 0;
        });

        click(row(rows, 0), R.id.main); // programming
        CategoriesSelectSubCategoryActivity subs = next(CategoriesSelectSubCategoryActivity.class);
        click(row(subs.findViewById(R.id.recyclerView), 1), R.id.main); // mobile
        ListOfProjectsWithCategoryActivity list = next(ListOfProjectsWithCategoryActivity.class);
        // Only the app project sits under mobile, so the logo project must not appear.
        assertEquals(Arrays.asList("Android shop app"), titles(list));
    }

    @Test
    public void keywordSearch() {
        twoProjects();
        openFirstCategory();
        ListOfProjectsWithCategoryActivity list = next(ListOfProjectsWithCategoryActivity.class);

        click(list, R.id.search_btn);
        // Searching with an empty box is refused with a toast and opens no screen.
        click(list, R.id.search_btn_search);
        assertEquals("لطفا عبارت مورد نظر خود را وارد کنید", toast());
        type(list, R.id.search_editText, "shop");
        click(list, R.id.search_btn_search);
        SearchProjectsActivity search = next(SearchProjectsActivity.class);
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        waitFor("the results", () -> rows.getAdapter().getItemCount() > 0);
        // The search screen shows its results in the same adapter type as the category list.
        assertEquals(Arrays.asList("Android shop app"), ((ProjectInListAdapter) rows.getAdapter()).getTitle());
    }

    @Test
    public void keywordResultsStayAfterARotation() {
        twoProjects();
        openFirstCategory();
        ListOfProjectsWithCategoryActivity list = next(ListOfProjectsWithCategoryActivity.class);
        click(list, R.id.search_btn);
        type(list, R.id.search_editText, "shop");
        click(list, R.id.search_btn_search);
        // The search screen is rebuilt from the intent the list started, so its lifecycle can be
        // driven directly, including the recreate below.
        ActivityController<SearchProjectsActivity> search = Robolectric.buildActivity(
                SearchProjectsActivity.class, started(SearchProjectsActivity.class)).setup();
        waitFor("the results", () -> !SearchProjectsActivity.isItLoading);

        // recreate stands in for a rotation, and the results must come back on the new instance
        // and not only on the old one.
        search.recreate();
        waitFor("the results again", () -> !SearchProjectsActivity.isItLoading);
        RecyclerView rows = search.get().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Android shop app"), ((ProjectInListAdapter) rows.getAdapter()).getTitle());
    }

    @Test
    public void projectsMatchingMySkillsFromTheDrawer() {
        twoProjects();
        String me = server.registerUser("09122222222", "secret2", "Sara", "Ahmadi");
        server.addSkill(me, "5003");
        MainActivity home = signIn("09122222222", "secret2");

        click(home, R.id.MenuBtn);
        // Drawer position 8 is the "projects with my skill" entry.
        click(drawer(home, 8), R.id.MainLayer);
        ListOfProjectsWithCategorySuggestedActivity list = next(ListOfProjectsWithCategorySuggestedActivity.class);
        assertEquals(Arrays.asList("Android shop app"), titles(list));
        assertEquals("پروژه با مهارت من", text(list, R.id.toolbarHeader));
    }

    @Test
    public void mySkillsBeforeTheHomeListedAnyProject() {
        // UserSkills is static and would otherwise still hold what an earlier test loaded, so
        // clearing it makes the drawer entry work without cached skills.
        MainActivity.UserSkills = null; // as in a new process
        String me = server.registerUser("09122222222", "secret2", "Sara", "Ahmadi");
        server.addSkill(me, "5003");
        MainActivity home = signIn("09122222222", "secret2");
        // The projects are posted only after signing in, so the home page has listed none of them
        // when the drawer entry is used.
        twoProjects();

        click(home, R.id.MenuBtn);
        click(drawer(home, 8), R.id.MainLayer);
        assertEquals(Arrays.asList("Android shop app"), titles(next(ListOfProjectsWithCategorySuggestedActivity.class)));
    }

    @Test
    public void withoutSkillsMoreSuggestedAsksForSkills() {
        twoProjects();
        server.registerUser("09122222222", "secret2", "Sara", "Ahmadi");
        MainActivity home = signIn("09122222222", "secret2");

        click(home, R.id.ViewMoreFeaturesProjects);
        ListOfProjectsWithCategorySuggestedActivity list = next(ListOfProjectsWithCategorySuggestedActivity.class);
        // With no skills the suggested list has nothing to ask for, so it shows an AlertDialog,
        // and the test waits until that dialog is both the latest one and showing.
        waitFor("the add-skills prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Collections.emptyList(), titles(list));
        confirm();
        // The extra tells the skills editor which page sent the user there.
        assertEquals("RecommendedProjects", next(EditProfileSkillsActivity.class).getIntent().getStringExtra("FromWhichPage"));
    }

    @Test
    public void starAProjectFromTheList() {
        String logo = twoProjects()[1];
        String me = server.registerUser("09122222222", "secret2", "Sara", "Ahmadi");
        MainActivity home = signIn("09122222222", "secret2");
        // Row 1 of the featured categories is design, where the logo project is listed.
        click(row(home.findViewById(R.id.FeaturedCategoriesRecyclerView), 1), R.id.main); // design
        ListOfProjectsWithCategoryActivity list = next(ListOfProjectsWithCategoryActivity.class);
        assertEquals(Arrays.asList("Logo for a bakery"), titles(list));

        TextView star = row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.favView);
        // The star's state shows only as a text colour, fav_not before the click and fav_is after
        // the server has accepted it.
        assertEquals(list.getResources().getColor(R.color.fav_not), star.getCurrentTextColor());
        star.performClick();
        waitFor("the star", () -> star.getCurrentTextColor() == list.getResources().getColor(R.color.fav_is));
        // Asking the server for this user's favourites confirms the star was stored and not just
        // recoloured.
        List<?> favs = (List<?>) server.data("posts/GetPosts", "currentUserId", me, "fav", "true");
        assertEquals(logo, ((Map<?, ?>) favs.get(0)).get("Id"));
    }

    /** The project titles the list holds once its pages have come in. */
    static List<String> titles(Activity list) {
        // An empty category id or a running load both mean the pages have not arrived yet, and
        // both are static on the list screen.
        waitFor("the list", () -> !ListOfProjectsWithCategoryActivity.getCategoryId().isEmpty()
                && !ListOfProjectsWithCategoryActivity.isItLoading());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The titles are copied, so later paging or refreshing does not change a list an assertion
        // already holds.
        return new ArrayList<>(((ProjectInListAdapter) rv.getAdapter()).getTitle());
    }
}
