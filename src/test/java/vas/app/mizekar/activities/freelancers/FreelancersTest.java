/*
 * Exercises the freelancer screens against the test server through list, search, favourite,
 * profile and invitation flows. Each test registers the employer as me, seeds freelancers with
 * skills, and sometimes adds projects, a rating or a photo. It then signs in and walks the
 * screens, checking both what they show and what the server stored. The helpers register
 * freelancers, open the list and wait for an exact row count, and build profile screens directly
 * with Robolectric's ActivityController. The list keeps its paging and search mode in static
 * fields, so they are reset before each test.
 */
package vas.app.mizekar.activities.freelancers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.add_project.AddProjectNameAndDescActivity;
import vas.app.mizekar.activities.add_project.AddProjectSelectCategoryActivity;
import vas.app.mizekar.activities.add_project.AddProjectSelectSubCategoryActivity;
import vas.app.mizekar.activities.add_project.AddProjectSkillsActivity;
import vas.app.mizekar.activities.add_project.AddProjectTimeBudgetLocationActivity;
import vas.app.mizekar.dialogs.FreelancersSearchFilter;
import vas.app.mizekar.dialogs.ShowFullImageDialog;
import vas.app.mizekar.dialogs.SuggestProjectToFreelancerDialog;

/**
 * Freelancer jobs from the splash with a signed-in employer: browse and search freelancers,
 * favourite one from a row, open a profile, invite to a project.
 */
public class FreelancersTest extends AppTest {

    static final String ME = "09121110000", PASSWORD = "secret1";
    String me;

    @Before
    public void employer() {
        me = server.registerUser(ME, PASSWORD, "Ali", "Karimi");
        // the list's paging state is static and only reset when the screen is destroyed
        ListOfFreelancersWithSkillsActivity.PageIndex = "0";
        ListOfFreelancersWithSkillsActivity.endOfContent = false;
        ListOfFreelancersWithSkillsActivity.setSearchType(1);
    }

    /** A registered user with these skills (ids from the data file), as a freelancer. */
    private String freelancer(String mobile, String first, String last, String... skills) {
        // Registers the freelancer first, then adds each skill id in the given order; with no
        // skills, the user is still registered and returned.
        String id = server.registerUser(mobile, "secret2", first, last);
        for (String s : skills)
            server.addSkill(id, s);
        return id;
    }

    /** Signs in and opens the freelancers list from the drawer (entry 10); waits for its first rows. */
    private ListOfFreelancersWithSkillsActivity freelancers(int rows) {
        // Drawer entry 10 opens the list through MainLayer. The wait needs an exact row count, so
        // it also times out if more rows than expected arrive.
        click(drawer(signIn(ME, PASSWORD), 10), R.id.MainLayer);
        ListOfFreelancersWithSkillsActivity list = next(ListOfFreelancersWithSkillsActivity.class);
        waitFor("the freelancers", () -> rows(list).getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Every list screen used here keeps its rows in R.id.recyclerView, so one lookup serves the
     * list, search results and add-project screens.
     */
    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void browseAndSearchFreelancers() {
        // Ten freelancers get mobiles numbered 1 to 10 through the %04d format. With the one added
        // after them, that makes eleven: a full first page of ten and one more.
        for (int i = 1; i <= 10; i++)
            freelancer(String.format("0912200%04d", i), "Coder" + i, "Php", "5001");
        freelancer("09123334444", "Sara", "Ahmadi", "5002", "5003");
        ListOfFreelancersWithSkillsActivity list = freelancers(10);
        // The last freelancer registered is expected at the top of the list.
        assertEquals("Sara Ahmadi", text(row(rows(list), 0), R.id.NameView));
        assertEquals("Java | Android", text(row(rows(list), 0), R.id.skillsTextView));

        // the next page comes when the list is scrolled to its end
        rows(list).scrollBy(0, 10000);
        waitFor("the second page", () -> rows(list).getAdapter().getItemCount() == 11);

        // Searching with an empty box must show this toast and stay on the list.
        click(list, R.id.search_btn_search);
        assertEquals("لطفا عبارت مورد نظر خود را وارد کنید", toast());

        // the search box suggests skill names until the filter switches it to freelancer names
        AutoCompleteTextView search = list.findViewById(R.id.search_editText);
        // The suggestions are filled asynchronously, so the test waits for at least one before it
        // switches modes.
        waitFor("the skill names", () -> search.getAdapter() != null && search.getAdapter().getCount() > 0);
        click(list, R.id.filtersBtn);
        View filter = ((FreelancersSearchFilter) dialog(list)).getView();
        // Choosing search by freelancer and confirming changes the box's hint and empties its
        // suggestions, which the next two assertions check.
        click(filter, R.id.SearchByFreelancerBtn);
        click(filter, R.id.ConfirmBTN);
        assertEquals("جستجوی بر اساس فریلنسر", search.getHint().toString());
        assertEquals(0, search.getAdapter().getCount());
        type(list, R.id.search_editText, "sara");
        click(list, R.id.search_btn_search);
        // A search with text opens a separate results screen and does not filter the list in
        // place.
        SearchFreelancersWithSkillsActivity found = next(SearchFreelancersWithSkillsActivity.class);
        waitFor("the search result", () -> rows(found).getAdapter().getItemCount() == 1);
        assertEquals("Sara Ahmadi", text(row(rows(found), 0), R.id.NameView));
    }

    @Test
    public void favouriteAFreelancer() {
        String sara = freelancer("09123334444", "Sara", "Ahmadi", "5002");
        ListOfFreelancersWithSkillsActivity list = freelancers(1);
        // The star is checked by its text colour: after the click it must reach fav_is.
        TextView star = row(rows(list), 0).findViewById(R.id.favView);
        click(row(rows(list), 0), R.id.favView);
        int starred = list.getResources().getColor(R.color.fav_is);
        waitFor("the star", () -> star.getCurrentTextColor() == starred);
        // Only one freelancer exists, so the first favourite the server lists must be that
        // freelancer.
        List<?> favs = (List<?>) server.data("custom/GetFreelancers", "currentUserId", me, "fav", "true");
        assertEquals(sara, ((Map<?, ?>) favs.get(0)).get("UserId"));
    }

    @Test
    public void freelancerProfile() {
        String sara = freelancer("09123334444", "Sara", "Ahmadi", "5002", "5003", "5005");
        // A photo, a description saved under att_104 and one rating give every checked section of
        // the profile something to show.
        server.setPhoto(sara);
        server.data("account/SaveProfile", "userId", sara, "att_104", "Android developer");
        rated(sara, "4", "Good work");
        ListOfFreelancersWithSkillsActivity list = freelancers(1);
        click(row(rows(list), 0), R.id.main);
        ViewFreelancerProfileActivity profile = next(ViewFreelancerProfileActivity.class);
        TextView title = profile.findViewById(R.id.toolbarHeader);
        waitFor("the profile", () -> title.getText().toString().equals("Sara Ahmadi"));
        assertEquals("Android developer", text(profile, R.id.UserDesriptionView));

        // skills fill each row of two from the right
        RecyclerView skills = profile.findViewById(R.id.skillsRecyclerView);
        // Three skills were added, so there are three skill rows; the getLeft comparison checks
        // that row 0 sits to the right of row 1.
        assertEquals(3, skills.getAdapter().getItemCount());
        assertEquals("Java", text(row(skills, 0), R.id.NameView));
        assertTrue(row(skills, 0).getLeft() > row(skills, 1).getLeft());

        RecyclerView rates = profile.findViewById(R.id.ratesRecyclerView);
        assertEquals(1, rates.getAdapter().getItemCount());
        assertTrue(texts(row(rates, 0)).contains("Good work"));
        // A rating of 4 should colour rate4 with rate_is_color and leave rate5 in another colour.
        int lit = profile.getResources().getColor(R.color.rate_is_color);
        assertEquals(lit, ((TextView) profile.findViewById(R.id.rate4)).getCurrentTextColor());
        assertTrue(lit != ((TextView) profile.findViewById(R.id.rate5)).getCurrentTextColor());

        // Clicking the photo opens the full-image dialog.
        click(profile, R.id.ProfilePicImg);
        assertTrue(dialog(profile) instanceof ShowFullImageDialog);
    }

    /** Another employer's finished project, in which he rated the freelancer. */
    private void rated(String freelancer, String rate, String text) {
        // A second employer posts, accepts the freelancer's offer and finishes with the given rate
        // and text. The freelancer makes no finish confirmation here.
        String boss = server.registerUser("09125556666", "secret3", "Reza", "Nouri");
        String post = server.postProject(boss, "2212", "Shop app", "An app for a shop", 100000, 200000, 10, "1", "5003", "", "");
        String offer = String.valueOf(server.data("custom/AddProjectOffer", "userId", freelancer, "postId", post, "price", "150000", "time", "8", "timeUnit", "1"));
        server.data("custom/AcceptProposal", "proposalId", offer, "userId", boss);
        server.data("custom/ConfirmProposal", "proposalId", offer, "userId", freelancer);
        server.data("custom/FinishProject", "postId", post, "userId", boss, "rate", rate, "rateText", text);
    }

    @Test
    public void inviteAFreelancer() {
        String sara = freelancer("09123334444", "Sara", "Ahmadi", "5002");
        // One open project of mine, so the spinner should hold a first entry at 0 and this project
        // at 1.
        server.postProject(me, "2212", "Shop app", "An app for a shop", 100000, 200000, 10, "1", "5003", "", "");
        ListOfFreelancersWithSkillsActivity list = freelancers(1);
        click(row(rows(list), 0), R.id.main);
        ViewFreelancerProfileActivity profile = next(ViewFreelancerProfileActivity.class);
        click(profile, R.id.SendProposalBtn);
        View invite = ((SuggestProjectToFreelancerDialog) dialog(profile)).getView();
        Spinner projects = invite.findViewById(R.id.projectsSpinner);
        waitFor("my open projects", () -> projects.getVisibility() == View.VISIBLE);
        // The count of 2 is that one project plus the first entry; Confirm rejects the first entry
        // with a toast.
        assertEquals(2, projects.getCount());
        assertEquals("Shop app", projects.getItemAtPosition(1));

        click(invite, R.id.Confirm);
        assertEquals("ابتدا پروژه را انتخاب کنید.", toast());
        // Position 1 picks the project, so the next Confirm succeeds and the server lists it among
        // the freelancer's invited projects.
        select(invite, R.id.projectsSpinner, 1);
        click(invite, R.id.Confirm);
        waitFor("the invitation", () -> "پیشنهاد با موفقیت ارسال شد".equals(toast()));
        List<?> invited = (List<?>) server.data("custom/Karishe_GetInvitedProjects", "userId", sara);
        assertEquals("Shop app", ((Map<?, ?>) invited.get(0)).get("Title"));
    }

    @Test
    public void backOnTheFirstProfileItShowsAndInvitesItsOwnFreelancer() {
        String sara = freelancer("09123334444", "Sara", "Ahmadi", "5002");
        String omid = freelancer("09125557777", "Omid", "Rahimi", "5002");
        String photo = server.setPhoto(sara);
        server.postProject(me, "2212", "Shop app", "An app for a shop", 100000, 200000, 10, "1", "5003", "", "");
        signIn(ME, PASSWORD);
        // Sara's profile, another one opened over it, then back to Sara's
        ActivityController<ViewFreelancerProfileActivity> first = profile(sara).pause();
        ActivityController<ViewFreelancerProfileActivity> second = profile(omid).pause();
        first.resume();
        second.stop().destroy();
        ViewFreelancerProfileActivity profile = first.get();
        click(profile, R.id.ProfilePicImg);
        // The PhotoUrl argument must be the URL set for the first freelancer, who is the only one
        // given a photo.
        assertEquals(photo, dialog(profile).getArguments().getString("PhotoUrl"));
        // Dismissing and idling clears this dialog before the invite dialog is looked up, so
        // dialog() then returns the new one.
        dialog(profile).dismiss();
        idle();
        click(profile, R.id.SendProposalBtn);
        View invite = dialog(profile).getView();
        select(invite, R.id.projectsSpinner, 1);
        click(invite, R.id.Confirm);
        waitFor("the invitation", () -> "پیشنهاد با موفقیت ارسال شد".equals(toast()));
        // Exactly one invitation for the first freelancer; an invitation sent to the second would
        // leave this at 0.
        assertEquals(1, ((List<?>) server.data("custom/Karishe_GetInvitedProjects", "userId", sara)).size());
    }

    private ActivityController<ViewFreelancerProfileActivity> profile(String userId) {
        // setup() runs create, start and resume. Waiting for the loads fills the screen before the
        // caller pauses it.
        ActivityController<ViewFreelancerProfileActivity> c = Robolectric.buildActivity(ViewFreelancerProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewFreelancerProfileActivity.class).putExtra("UserId", userId)).setup();
        waitForLoads("the profile");
        return c;
    }

    @Test
    public void inviteToANewProject() {
        String sara = freelancer("09123334444", "Sara", "Ahmadi", "5002");
        ListOfFreelancersWithSkillsActivity list = freelancers(1);
        click(row(rows(list), 0), R.id.main);
        ViewFreelancerProfileActivity profile = next(ViewFreelancerProfileActivity.class);
        click(profile, R.id.SendProposalBtn);
        View invite = ((SuggestProjectToFreelancerDialog) dialog(profile)).getView();
        // With no projects the spinner is hidden. The wait treats that as the employer's projects
        // having loaded, and the new-project button leads on.
        waitFor("my projects (none yet)", () -> invite.findViewById(R.id.projectsSpinner).getVisibility() == View.GONE);
        click(invite, R.id.NewProjectBTN);

        // the add-project flow, driven briefly: category, sub-category, name, budget and time, skills
        AddProjectSelectCategoryActivity categories = next(AddProjectSelectCategoryActivity.class);
        // A dialog over the category screen is passed through with addproject_BTN before a
        // category is picked.
        click(dialog(categories).getView(), R.id.addproject_BTN);
        waitFor("the categories", () -> rows(categories).getAdapter().getItemCount() > 0);
        click(row(rows(categories), 0), R.id.main);
        AddProjectSelectSubCategoryActivity subs = next(AddProjectSelectSubCategoryActivity.class);
        // Row 1 of the sub-categories is chosen; budgetRenge index 1 later picks the entry after
        // position 0.
        click(row(rows(subs), 1), R.id.main);
        AddProjectNameAndDescActivity name = next(AddProjectNameAndDescActivity.class);
        type(name, R.id.ProjectName, "Shop app for us");
        type(name, R.id.ProjectDescription, "An app for our shop");
        click(name, R.id.fab);
        AddProjectTimeBudgetLocationActivity budget = next(AddProjectTimeBudgetLocationActivity.class);
        select(budget, R.id.budgetRenge, 1);
        type(budget, R.id.timeCount, "10");
        click(budget, R.id.fab);
        AddProjectSkillsActivity skills = next(AddProjectSkillsActivity.class);
        waitFor("the primary skills", () -> rows(skills).getAdapter().getItemCount() > 0);
        // The skills are left as offered. Finishing the flow posts the project and sends the
        // invitation.
        click(skills, R.id.fab);

        // startsWith allows for more text after the success message, and the null check covers the
        // time before any toast is shown.
        waitFor("the invitation", () -> toast() != null && toast().startsWith("پیشنهاد با موفقیت ارسال شد"));
        List<?> invited = (List<?>) server.data("custom/Karishe_GetInvitedProjects", "userId", sara);
        // The new project's title must be what the server lists as the freelancer's invitation.
        assertEquals("Shop app for us", ((Map<?, ?>) invited.get(0)).get("Title"));
    }
}
