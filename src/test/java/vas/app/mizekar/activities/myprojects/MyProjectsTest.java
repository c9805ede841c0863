/*
 * Follows a project from posting to completion between an employer, Ali, and a freelancer, Sara,
 * both registered before each test. The offer helper advances a proposal on the server by a given
 * number of steps, so each test starts at the stage it checks and takes only the next step in the
 * app. Checks read the server's stored project and profile through stored and lastRate, and the
 * app's tabs and dialogs. signOut clears the queue of started activities between the two sides, so
 * each side's screens are reached fresh from the intro. The tab helpers, show and openFirst, rely
 * on idle() for fragments to be built before their views are found.
 */
package vas.app.mizekar.activities.myprojects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectProposalDetailsActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectMoshakhasatFragment;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectsManagementFragment;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmplyeeProjectProposalsFragment;
import vas.app.mizekar.activities.myprojects.fragments.MyProjectsFreelancerFragment;
import vas.app.mizekar.activities.myprojects.fragments.MyProjectsKarfarmaFragment;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreelancerProjectProposalDetailsActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment.FreelancerProjectMoshakhasatFragment;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment.FreelancerProjectProposalsFragment;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment.FreelancerProjectsManagementFragment;
import vas.app.mizekar.dialogs.MyProposalConfirmedDialog;
import vas.app.mizekar.dialogs.ProposalAcceptedDialog;

/**
 * The life of a project after it exists, between an employer (Ali) and a freelancer (Sara), each
 * signed in from the splash: my projects by status, editing a project sent back for edit,
 * accepting a proposal, confirming the assignment, finishing and rating from both sides. The
 * other side's earlier steps are seeded through the stub server's own endpoints.
 */
public class MyProjectsTest extends AppTest {

    /**
     * Both users share one password so that myProjects can sign either in.
     */
    static final String ALI = "09121110000", SARA = "09123334444", PASSWORD = "secret1";
    /**
     * Server user ids, set before each test.
     */
    String ali, sara;

    @Before
    public void users() {
        ali = server.registerUser(ALI, PASSWORD, "Ali", "Karimi");
        sara = server.registerUser(SARA, PASSWORD, "Sara", "Ahmadi");
    }

    private String project(String owner, String title) {
        // Every project is posted with the same fields except owner and title, so only the title
        // tells them apart in the lists.
        return server.postProject(owner, "2212", title, "An app for a shop", 100000, 200000, 10, "1", "5003", "", "");
    }

    /** freelancer's proposal on post, taken by the server up to step: 1 sent, 2 accepted, 3 confirmed, 4 finished. */
    private String offer(String post, String employer, String freelancer, int step) {
        // The offer is always sent by the freelancer; each later step runs only when step is above
        // it, so step 3 runs accept and confirm but neither finish call.
        String offer = String.valueOf(server.data("custom/AddProjectOffer", "userId", freelancer, "postId", post,
                "price", "150000", "time", "8", "timeUnit", "1", "description", "I can do it"));
        if (step > 1)
            server.data("custom/AcceptProposal", "proposalId", offer, "userId", employer);
        if (step > 2)
            server.data("custom/ConfirmProposal", "proposalId", offer, "userId", freelancer);
        if (step > 3) {
            // Step 4 needs both calls: the employer's finish and then the freelancer's
            // confirmation, each with a rate of 5.
            server.data("custom/FinishProject", "postId", post, "userId", employer, "rate", "5", "rateText", "ok");
            server.data("custom/ConfirmFinishProject", "postId", post, "userId", freelancer, "rate", "5", "rateText", "ok");
        }
        return offer;
    }

    /** The project as the server holds it: the status id, then the given fields. */
    private List<Object> stored(String post, String... fields) {
        // Always read as Ali, whatever the project's owner.
        Map<?, ?> p = (Map<?, ?>) server.data("posts/GetPost", "postId", post, "currentUserId", ali);
        List<Object> l = new ArrayList<>();
        // ProjectStatus is a list and only its first entry's Id is taken, so stored(post).get(0)
        // is that id.
        l.add(((Map<?, ?>) ((List<?>) p.get("ProjectStatus")).get(0)).get("Id"));
        for (String f : fields)
            l.add(p.get(f));
        return l;
    }

    /** The last rate the user's profile holds: value and text. */
    private List<Object> lastRate(String user) {
        List<?> rates = (List<?>) ((Map<?, ?>) server.data("account/getprofile", "userId", user)).get("UserRates");
        // Takes the profile's last rate; a profile with no rates would fail here.
        Map<?, ?> r = (Map<?, ?>) rates.get(rates.size() - 1);
        return Arrays.asList(r.get("RateValue"), r.get("RateText"));
    }

    /** Signs in and opens my projects from the drawer (adapter position 5), on tab 0 (employer) or 1 (freelancer). */
    private ProjectsHomeActivity myProjects(String mobile, int tab) {
        click(drawer(signIn(mobile, PASSWORD), 5), R.id.MainLayer);
        ProjectsHomeActivity projects = next(ProjectsHomeActivity.class);
        ((ViewPager) projects.findViewById(R.id.pager)).setCurrentItem(tab);
        idle();
        return projects;
    }

    /** Opens the first project of my projects' tab (0 employer, 1 freelancer) and waits for its details. */
    private <T extends Activity> T openFirst(String mobile, int tab, Class<T> screen) {
        ProjectsHomeActivity projects = myProjects(mobile, tab);
        // The tab index picks which fragment's list to read: tab 0 is the employer's list, any
        // other the freelancer's.
        RecyclerView list = tab(projects, tab == 0 ? MyProjectsKarfarmaFragment.class : MyProjectsFreelancerFragment.class)
                .findViewById(R.id.recyclerView);
        click(row(list, 0), R.id.main);
        T details = next(screen);
        // MainLinear turns visible once the details have loaded, so callers can read the tabs
        // right away.
        waitFor("the project's details", () -> details.findViewById(R.id.MainLinear).getVisibility() == View.VISIBLE);
        return details;
    }

    /** Shows the details screen's tab (0 management, 1 proposals, 2 details) and returns its view. */
    private static View show(FragmentActivity details, int page, Class<? extends Fragment> tab) {
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(page);
        idle();
        // The view returned is that fragment's, found after the page change has been settled by
        // idle().
        return tab(details, tab);
    }

    /** Clicks the filter button, then returns the project names the tab lists. */
    private static List<String> filter(View tab, int button) {
        click(tab, button);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // The adapter is read right after the click with no waiting.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(text(row(list, i), R.id.ProjectName));
        return names;
    }

    /** Leaves the signed-in user through the drawer's exit, so that the next signIn() starts from the intro. */
    private void signOut() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Empties the queue of started activities, so the next user's next() calls cannot match a
        // screen the previous user opened.
        while (app.getNextStartedActivity() != null)
            ; // the screens the last user's steps started
        // The activity launched here is the one whose drawer exit signs the user out.
        signOut(launch());
    }

    /**
     * Opens a finish dialog with the button, checks that a rating is required, then rates with
     * stars and sends the text; waits for the details screen's refresh.
     */
    private static void finish(FragmentActivity details, View button, int stars, String text) {
        button.performClick();
        idle();
        View finish = dialog(details).getView();
        // Sent once with no stars, the dialog refuses with a toast, proving a rating is required.
        click(finish, R.id.YesView);
        assertEquals("لطفا رای خود را وارد کنید.", toast());
        // Maps 1 to 5 stars onto rate1 to rate5, so 4 clicks rate4; any other number throws before
        // a click.
        click(finish, new int[]{R.id.rate1, R.id.rate2, R.id.rate3, R.id.rate4, R.id.rate5}[stars - 1]);
        type(finish, R.id.description, text);
        click(finish, R.id.YesView);
        // The dialog closes only after the server answered, so the stored status can be read next.
        waitFor("the dialog to close", () -> dialog(details) == null);
    }

    @Test
    public void myProjectsByStatus() {
        // Reza is a third user, so Ali can be employer on his own projects and freelancer on
        // Reza's.
        String reza = server.registerUser("09125556666", PASSWORD, "Reza", "Nouri");
        project(ali, "Shop app for us");
        // The blog project is taken by Reza through all four steps; the shop project gets no
        // proposal.
        offer(project(ali, "Blog site for us"), ali, reza, 4);
        offer(project(reza, "Game for kids"), reza, ali, 1);
        // Ali's proposal on the game stays sent (step 1), while the quiz is taken to step 3.
        offer(project(reza, "Quiz for kids"), reza, ali, 3);
        ProjectsHomeActivity projects = myProjects(ALI, 0);

        View employer = tab(projects, MyProjectsKarfarmaFragment.class);
        // Each filter button shows only the projects in its status: the shop project without a
        // proposal, none in progress, the finished blog.
        assertEquals(Arrays.asList("Shop app for us"), filter(employer, R.id.SabtShodeButton));
        assertEquals(Arrays.asList(), filter(employer, R.id.DarHaleAnjamButton));
        assertEquals(Arrays.asList("Blog site for us"), filter(employer, R.id.AnjamShodeButton));
        // Show all lists both, in the order the tab gives them, which the assertion fixes.
        assertEquals(Arrays.asList("Blog site for us", "Shop app for us"), filter(employer, R.id.ShowAllButton));

        View freelancer = tab(projects, MyProjectsFreelancerFragment.class);
        // On the freelancer side, the game with Ali's sent proposal lists under proposals and the
        // quiz under in progress.
        assertEquals(Arrays.asList("Game for kids"), filter(freelancer, R.id.PishnahadhaButton));
        assertEquals(Arrays.asList("Quiz for kids"), filter(freelancer, R.id.DarHaleAnjamButton));
        assertEquals(Arrays.asList(), filter(freelancer, R.id.AnjamShodeButton));
        assertEquals(Arrays.asList("Quiz for kids", "Game for kids"), filter(freelancer, R.id.ShowAllButton));
    }

    @Test
    public void employerEditsAProjectSentBackForEdit() {
        String post = project(ali, "Shop app for us");
        // The stub marks the project as sent back for edit, which is what shows the edit buttons.
        server.moderate(post, "Edit");
        EmployeeProjectDetailActivity details = openFirst(ALI, 0, EmployeeProjectDetailActivity.class);
        View tab = tab(details, EmployeeProjectMoshakhasatFragment.class);

        click(tab, R.id.EditNameBTN);
        type(dialog(details).getView(), R.id.ProjectName, "Shop app for our store");
        click(dialog(details).getView(), R.id.Save);
        click(tab, R.id.EditDescriptionBTN);
        type(dialog(details).getView(), R.id.ProjectDescription, "A new app for our store");
        click(dialog(details).getView(), R.id.Save);
        click(tab, R.id.EditBudgetBTN);
        // Index 2 of the budget range; the server stores it as "250000-500000".
        select(dialog(details).getView(), R.id.budgetRenge, 2);
        click(dialog(details).getView(), R.id.Save);
        click(tab, R.id.EditTimeBTN);
        type(dialog(details).getView(), R.id.timeCount, "3");
        ((NumberPicker) dialog(details).getView().findViewById(R.id.timePicker)).setValue(1);
        click(dialog(details).getView(), R.id.Save);
        click(tab, R.id.EditLocationBTN);
        View location = dialog(details).getView();
        ((Switch) location.findViewById(R.id.huzuriSwitch)).setChecked(true);
        select(location, R.id.stateSpinner, 2);
        select(location, R.id.citySpinner, 2);
        click(location, R.id.Save);
        click(tab, R.id.EditSkillsBTN);
        View skills = dialog(details).getView();
        // The first listed skill is deleted before Java is added in its place.
        click(row(skills.findViewById(R.id.recyclerView), 0), R.id.delete);
        AutoCompleteTextView search = skills.findViewById(R.id.searchSkillsAutoComplete);
        waitFor("the category's skills", () -> search.getAdapter() != null);
        int java = 0;
        // Searches the autocomplete's items for "Java"; if it is absent the loop runs past the end
        // and throws.
        while (!"Java".equals(((Map<?, ?>) search.getAdapter().getItem(java)).get("txt")))
            java++;
        complete(search, java);
        click(skills, R.id.fab);
        click(tab, R.id.EditCategoryBTN);
        RecyclerView categories = dialog(details).getView().findViewById(R.id.recyclerView);
        waitFor("the categories", () -> categories.getAdapter() != null);
        click(row(categories, 0), R.id.main);
        // The first click picks a category; the second looks up the dialog again and picks the
        // first entry of its new list, which together give CatId "2211".
        click(row(dialog(details).getView().findViewById(R.id.recyclerView), 0), R.id.main);

        // Nothing is sent before this: the editors only change the tab, and this one button
        // submits all of it.
        click(tab, R.id.confirmEditBtn);
        waitFor("the saved project", () -> "Approved".equals(stored(post, "Status").get(1)));
        // The stored status id is 307 next to Status "Approved". Work time is "3" and its unit
        // "3", after timeCount 3 and picker value 1.
        assertEquals(Arrays.asList("307", "Shop app for our store", "A new app for our store", "250000-500000", "3", "3", "true", "2211"),
                stored(post, "Title", "Description", "Budje", "WorkTime", "WorkTime_unit", "Hozoori", "CatId"));
        Map<?, ?> p = (Map<?, ?>) server.data("posts/GetPost", "postId", post, "currentUserId", ali);
        // City and Skills are compared as their maps' string forms, so key order and spacing
        // matter.
        assertEquals("[{Id=202, Name=کاشان}] [{Id=5002, Name=Java}]", p.get("City") + " " + p.get("Skills"));
        // Once approved the edit buttons hide, and the tab shows the new title.
        waitFor("the saved details", () -> tab.findViewById(R.id.EditNameBTN).getVisibility() == View.GONE);
        assertEquals("Shop app for our store", text(tab, R.id.ProjectTitle));
    }

    @Test
    public void projectEditorsCheckTheirInput() {
        server.moderate(project(ali, "Shop app for us"), "Edit");
        EmployeeProjectDetailActivity details = openFirst(ALI, 0, EmployeeProjectDetailActivity.class);
        View tab = tab(details, EmployeeProjectMoshakhasatFragment.class);
        // Rows are edit button, field, typed text and expected message. The budget rows rely on
        // the project's 100000–200000 range: 300000 is above its upper end and 200000 equals it.
        Object[][] checks = {
                {R.id.EditNameBTN, R.id.ProjectName, "", "لطفا نام پروژه را وارد کنید"},
                {R.id.EditNameBTN, R.id.ProjectName, "Shop app", "لطفا حداقل 10 کاراکتر برای عنوان پروژه وارد کنید"},
                {R.id.EditDescriptionBTN, R.id.ProjectDescription, "", "لطفا توضیحات پروژه را وارد کنید"},
                {R.id.EditDescriptionBTN, R.id.ProjectDescription, "An app", "لطفا حداقل 10 کاراکتر برای توضیحات پروژه وارد کنید"},
                {R.id.EditTimeBTN, R.id.timeCount, "", "لطفا زمان را وارد کنید"},
                {R.id.EditTimeBTN, R.id.timeCount, "0", "زمان نمیتواند 0 باشد"},
                {R.id.EditBudgetBTN, R.id.budgetFrom, "", "لطفا بازه قیمت را وارد کنید"},
                {R.id.EditBudgetBTN, R.id.budgetFrom, "300000", "مبلغ اول نمیتواند از دومی بزرگتر باشد"},
                {R.id.EditBudgetBTN, R.id.budgetFrom, "200000", "مبلغ اول نمیتواند با دومی برابر باشد"}};
        for (Object[] c : checks) {
            click(tab, (Integer) c[0]);
            View editor = dialog(details).getView();
            type(editor, (Integer) c[1], (String) c[2]);
            click(editor, R.id.Save);
            // Name and description errors come as toasts; time and budget errors come as snackbars
            // on the details screen.
            assertEquals(c[3], c[0].equals(R.id.EditNameBTN) || c[0].equals(R.id.EditDescriptionBTN) ? toast() : snack(details));
            // Back closes the editor, so the next row opens a fresh dialog.
            dialog(details).getDialog().onBackPressed();
            idle();
        }

        click(tab, R.id.EditLocationBTN);
        View location = dialog(details).getView();
        ((Switch) location.findViewById(R.id.huzuriSwitch)).setChecked(true);
        // With in-person on and nothing chosen, the state is asked for first; after a state is
        // chosen, the city.
        click(location, R.id.Save);
        assertEquals("لطفا استان را انتخاب کنید", toast());
        select(location, R.id.stateSpinner, 1);
        click(location, R.id.Save);
        assertEquals("لطفا شهر را انتخاب کنید", toast());
        dialog(details).getDialog().onBackPressed();
        idle();

        click(tab, R.id.EditSkillsBTN);
        View skills = dialog(details).getView();
        // With the first skill deleted and none added, saving is refused.
        click(row(skills.findViewById(R.id.recyclerView), 0), R.id.delete);
        click(skills, R.id.fab);
        assertEquals("حداقل یک مهارت اضافه کنید.", snack(details));
    }

    @Test
    public void employerAcceptsAProposal() {
        String post = project(ali, "Shop app for us");
        // Step 1: Sara's proposal is sent but not yet accepted.
        String proposal = offer(post, ali, sara, 1);
        EmployeeProjectDetailActivity details = openFirst(ALI, 0, EmployeeProjectDetailActivity.class);
        // Page 1 of the employer's details holds the proposals.
        View proposals = show(details, 1, EmplyeeProjectProposalsFragment.class);
        click(row(proposals.findViewById(R.id.ProposalsRecyclerView), 0), R.id.main);
        EmployeeProjectProposalDetailsActivity offer = next(EmployeeProjectProposalDetailsActivity.class);
        // The proposal's text loads asynchronously, so it is awaited before its author is read.
        waitFor("the proposal", () -> text(offer, R.id.ProposalDesriptionView).equals("I can do it"));
        assertEquals("Sara Ahmadi", text(offer, R.id.FreelancerUserNameView));

        click(offer, R.id.AcceptProposal);
        // Accepting asks for confirmation first.
        confirm();
        waitFor("the accepted dialog", () -> dialog(offer) instanceof ProposalAcceptedDialog);
        assertTrue(text(dialog(offer).getView(), R.id.FreelancerNameView).contains("Sara Ahmadi"));
        // After acceptance the project's status id is 582 and the proposal's own Status is "4".
        assertEquals(Arrays.asList("582", "4"), Arrays.asList(stored(post).get(0),
                ((Map<?, ?>) ((List<?>) ((Map<?, ?>) server.data("posts/GetPost", "postId", post, "currentUserId", ali)).get("Proposals")).get(0)).get("Status")));
        dialog(offer).getDialog().onBackPressed();
        idle();

        // the dialog opens the project's screen on its own: Back from there goes home
        assertTrue(offer.isFinishing());
        EmployeeProjectDetailActivity project = next(EmployeeProjectDetailActivity.class);
        // The project screen is opened for the same project.
        assertEquals(post, project.getIntent().getStringExtra("projectId"));
        waitFor("the project", () -> text(tab(project, EmployeeProjectMoshakhasatFragment.class), R.id.projectStatusView)
                .equals("در انتظار تایید فریلنسر"));
        project.onBackPressed();
        Intent home = started(MainActivity.class);
        // Back from that screen starts home with FLAG_ACTIVITY_CLEAR_TASK, dropping the screens
        // below it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void freelancerConfirmsTheAssignmentOnTheProjectsScreen() {
        String post = project(ali, "Shop app for us");
        // Step 2: accepted by Ali, waiting for Sara.
        offer(post, ali, sara, 2);
        FreeLancerProjectDetailsActivity details = openFirst(SARA, 1, FreeLancerProjectDetailsActivity.class);
        View proposals = show(details, 1, FreelancerProjectProposalsFragment.class);
        // The proposals tab itself shows the waiting status and a confirm button.
        assertEquals("منتظر تایید شما", text(proposals, R.id.Name));
        click(proposals, R.id.ConfirmBtn);
        confirm();
        waitFor("the confirmed dialog", () -> dialog(details) instanceof MyProposalConfirmedDialog);
        dialog(details).getDialog().onBackPressed();
        idle();

        // Confirming moves the stored status id to 308.
        assertEquals("308", stored(post).get(0));
        waitFor("the refreshed project", () -> text(tab(details, FreelancerProjectMoshakhasatFragment.class), R.id.projectStatusView)
                .equals("در حال انجام"));
        // The confirm button is hidden after confirming.
        assertEquals(View.GONE, proposals.findViewById(R.id.ConfirmBtn).getVisibility());
    }

    @Test
    public void freelancerConfirmsTheAssignmentOnTheProposalsScreen() {
        String post = project(ali, "Shop app for us");
        offer(post, ali, sara, 2);
        FreeLancerProjectDetailsActivity details = openFirst(SARA, 1, FreeLancerProjectDetailsActivity.class);
        // Here the proposal is opened on its own screen rather than confirmed on the tab.
        click(show(details, 1, FreelancerProjectProposalsFragment.class), R.id.main);
        FreelancerProjectProposalDetailsActivity offer = next(FreelancerProjectProposalDetailsActivity.class);
        waitFor("the proposal", () -> text(offer, R.id.EmployeeUserNameView).equals("Ali Karimi"));
        click(offer, R.id.ConfirmProposal);
        confirm();
        waitFor("the confirmed dialog", () -> dialog(offer) instanceof MyProposalConfirmedDialog);
        dialog(offer).getDialog().onBackPressed();
        idle();

        // That screen finishes after the dialog, returning to the project, which refreshes its
        // status.
        assertTrue(offer.isFinishing());
        assertEquals("308", stored(post).get(0));
        waitFor("the refreshed project", () -> text(tab(details, FreelancerProjectMoshakhasatFragment.class), R.id.projectStatusView)
                .equals("در حال انجام"));
    }

    @Test
    public void employerAsksToFinishAndTheFreelancerConfirms() {
        String post = project(ali, "Shop app for us");
        // Step 3: accepted and confirmed, so either side may ask to finish.
        offer(post, ali, sara, 3);
        EmployeeProjectDetailActivity employer = openFirst(ALI, 0, EmployeeProjectDetailActivity.class);
        View management = show(employer, 0, EmployeeProjectsManagementFragment.class);
        // The employer's finish request sits on the first row of the freelancers list and is rated
        // 4 stars.
        finish(employer, row(management.findViewById(R.id.FreeLancersRecyclerView), 0).findViewById(R.id.FinishWorkRequest), 4, "Good work");
        // After the employer's request the status id is 598; in the next test the freelancer's
        // request gives 599.
        assertEquals("598", stored(post).get(0));
        // The employer's rating lands on Sara's profile.
        assertEquals(Arrays.asList("4", "Good work"), lastRate(sara));

        // Sara must sign in from the intro, so Ali's screens are left first.
        signOut();
        FreeLancerProjectDetailsActivity freelancer = openFirst(SARA, 1, FreeLancerProjectDetailsActivity.class);
        View mine = show(freelancer, 0, FreelancerProjectsManagementFragment.class);
        finish(freelancer, mine.findViewById(R.id.ConfirmFinishWorkRequest), 5, "Fair employer");
        // Either side's confirmation brings the status id to 309, with the rating on the other
        // user's profile.
        assertEquals("309", stored(post).get(0));
        assertEquals(Arrays.asList("5", "Fair employer"), lastRate(ali));
        waitFor("the project done", () -> text(tab(freelancer, FreelancerProjectMoshakhasatFragment.class), R.id.projectStatusView)
                .equals("انجام شده"));
    }

    @Test
    public void freelancerAsksToFinishAndTheEmployerConfirms() {
        String post = project(ali, "Shop app for us");
        offer(post, ali, sara, 3);
        FreeLancerProjectDetailsActivity freelancer = openFirst(SARA, 1, FreeLancerProjectDetailsActivity.class);
        View mine = show(freelancer, 0, FreelancerProjectsManagementFragment.class);
        // The freelancer's own request is on her management tab, not on a list row, and is rated 3
        // stars.
        finish(freelancer, mine.findViewById(R.id.FinishWorkRequest), 3, "Clear brief");
        assertEquals("599", stored(post).get(0));
        assertEquals(Arrays.asList("3", "Clear brief"), lastRate(ali));

        signOut();
        EmployeeProjectDetailActivity employer = openFirst(ALI, 0, EmployeeProjectDetailActivity.class);
        View management = show(employer, 0, EmployeeProjectsManagementFragment.class);
        // The employer confirms from the freelancer's row in the management list.
        finish(employer, row(management.findViewById(R.id.FreeLancersRecyclerView), 0).findViewById(R.id.ConfirmFinishWorkRequest), 5, "Fast");
        assertEquals("309", stored(post).get(0));
        assertEquals(Arrays.asList("5", "Fast"), lastRate(sara));
        waitFor("the project done", () -> text(tab(employer, EmployeeProjectMoshakhasatFragment.class), R.id.projectStatusView)
                .equals("انجام شده"));
    }
}
