/*
 * Drives the dashboard through the app's screens against the test server. Each test first builds
 * history with server calls: users, projects, and proposals that are accepted, confirmed and
 * sometimes finished. It then signs in, opens the dashboard from the drawer, and checks what the
 * statistics, the completeness dialog and the two invitation lists show. The two users registered
 * before each test take the owner, employer and freelancer roles in the helpers project and work.
 */
package vas.app.mizekar.activities.dashoard;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.freelancers.ViewFreelancerProfileActivity;
import vas.app.mizekar.activities.profile.EditProfileHomeActivity;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.dialogs.ProfileNotCompleteDialog;

/**
 * Dashboard jobs from the splash with a signed-in user: the statistics rings and the profile
 * completeness (ProfileNotCompleteDialog leads to the profile), projects I was invited to and
 * freelancers I invited.
 */
public class DashboardTest extends AppTest {

    /**
     * dashboard() signs in with these, so they must match what users() registers for the signed-in
     * user.
     */
    static final String ME = "09121110000", PASSWORD = "secret1";
    String me, reza;

    /**
     * Runs before every test, so each test starts with both users registered and their ids in me
     * and reza.
     */
    @Before
    public void users() {
        me = server.registerUser(ME, PASSWORD, "Ali", "Karimi");
        reza = server.registerUser("09125556666", "secret3", "Reza", "Nouri");
    }

    /** Signs in and opens the dashboard from the drawer (adapter position 4). */
    private DashboardHome dashboard() {
        // next() takes the activity that this click starts, so the click must come first.
        click(drawer(signIn(ME, PASSWORD), 4), R.id.MainLayer);
        DashboardHome dashboard = next(DashboardHome.class);
        // The statistics load asynchronously; a non-empty ProjeDarMahFrom label is taken as the
        // sign that they have arrived.
        waitFor("the statistics", () -> !text(dashboard, R.id.ProjeDarMahFrom).isEmpty());
        return dashboard;
    }

    /**
     * Only owner and title vary; category, budget range 100000 to 200000 and the other fields are
     * fixed. The returned post id feeds work() or an invitation.
     */
    private String project(String owner, String title) {
        return server.postProject(owner, "2212", title, "An app for a shop", 100000, 200000, 10, "1", "5003", "", "");
    }

    /** freelancer's proposal on post, accepted and confirmed; finished too when done. */
    private void work(String post, String employer, String freelancer, boolean done) {
        // The offer call returns the new proposal's id as an object; String.valueOf turns it into
        // the string that the accept and confirm calls need.
        String offer = String.valueOf(server.data("custom/AddProjectOffer", "userId", freelancer, "postId", post,
                "price", "150000", "time", "8", "timeUnit", "1"));
        // The employer accepts, then the freelancer confirms; with done false the project stops
        // here and counts as work in progress.
        server.data("custom/AcceptProposal", "proposalId", offer, "userId", employer);
        server.data("custom/ConfirmProposal", "proposalId", offer, "userId", freelancer);
        if (done) {
            // Finishing takes both sides: the employer finishes with rate 5, then the freelancer
            // confirms the finish.
            server.data("custom/FinishProject", "postId", post, "userId", employer, "rate", "5", "rateText", "ok");
            server.data("custom/ConfirmFinishProject", "postId", post, "userId", freelancer, "rate", "5", "rateText", "ok");
        }
    }

    @Test
    public void statisticsAndProfileCompleteness() {
        // Worked numbers for the assertion: my two posts give this month's 2, and the blog
        // finished by reza gives done 1 with none in progress. My one offer on reza's game gives
        // proposals 1 and work in progress 1, with none done.
        project(me, "Shop app for us");
        work(project(me, "Blog site for us"), me, reza, true);
        work(project(reza, "Game for kids"), reza, me, false);
        // One skill fills the skills item, and the name is filled at registration, while photo,
        // description and email stay empty.
        server.addSkill(me, "5002");
        DashboardHome dashboard = dashboard();
        // this month's projects of the package's 2, in progress, done; then proposals of 5
        assertEquals(Arrays.asList("2", "از 2", "0", "1", "1", "از 5", "1", "0"), Arrays.asList(
                text(dashboard, R.id.ProjeDarMah), text(dashboard, R.id.ProjeDarMahFrom), text(dashboard, R.id.ProjectDarHaleAnjam),
                text(dashboard, R.id.ProjectAnjamShode), text(dashboard, R.id.PishnahadDarMah), text(dashboard, R.id.PishnahadDarMahFrom),
                text(dashboard, R.id.KarDarHaleAnjam), text(dashboard, R.id.KarAnjamShode)));

        // name and skills filled, photo, description and email not: 40 %, so the dialog tells which
        click(dashboard, R.id.viewProfileFab);
        // The dialog's view is kept, so that both the icon texts and the GoToProfile click use it.
        View missing = ((ProfileNotCompleteDialog) dialog(dashboard)).getView();
        List<Integer> icons = Arrays.asList(R.id.NameIcon, R.id.SkillIcon, R.id.picIcon, R.id.DescIcon, R.id.MailIcon);
        StringBuilder marks = new StringBuilder();
        // Joining the icon texts in the fixed order of icons turns five checks into one string, so
        // a single assertion shows which item differs.
        for (int icon : icons)
            marks.append(text(missing, icon));
        assertEquals("✔✔✖✖✖", marks.toString());
        click(missing, R.id.GoToProfile);
        // next() fails unless GoToProfile started the profile editor.
        next(EditProfileHomeActivity.class);
    }

    @Test
    public void invitedProjectsAndInvitedFreelancers() {
        String game = project(reza, "Game for kids");
        server.data("custom/Karishe_InviteFreelancerNew", "postId", game, "freelancerId", me, "userId", reza);
        String sara = server.registerUser("09123334444", "secret2", "Sara", "Ahmadi");
        server.data("custom/Karishe_InviteFreelancerNew", "postId", project(me, "Shop app for us"), "freelancerId", sara, "userId", me);

        DashboardHome dashboard = dashboard();
        click(dashboard, R.id.IvitedProjectsBTN);
        ProjectsIOthersInvitedMeActivity invitedMe = next(ProjectsIOthersInvitedMeActivity.class);
        RecyclerView projects = invitedMe.findViewById(R.id.recyclerView);
        // Exactly one row is expected, because only one invitation names me as the freelancer.
        waitFor("the projects I am invited to", () -> projects.getAdapter().getItemCount() == 1);
        View row = row(projects, 0);
        assertEquals("Game for kids", text(row, R.id.ProjectNameView));
        click(row, R.id.main);
        // The row passes the project id under the projectId extra; matching it to the server's id
        // shows that the right project opened.
        assertEquals(game, next(ProjectDetailsFromSearchListActivity.class).getIntent().getStringExtra("projectId"));

        // Back returns to the dashboard, which next() picks up again before the second button is
        // clicked.
        invitedMe.onBackPressed();
        click(next(DashboardHome.class), R.id.InvitedFreelancersBTN);
        FreelancersInvitedActivity invited = next(FreelancersInvitedActivity.class);
        RecyclerView freelancers = invited.findViewById(R.id.recyclerView);
        waitFor("the freelancers I invited", () -> freelancers.getAdapter().getItemCount() == 1);
        row = row(freelancers, 0);
        assertEquals("Sara Ahmadi", text(row, R.id.NameView));
        assertEquals("Shop app for us", text(row, R.id.ProjectNameView));
        click(row, R.id.main);
        // The freelancer row hands over the user id under UserId, not projectId.
        assertEquals(sara, next(ViewFreelancerProfileActivity.class).getIntent().getStringExtra("UserId"));
    }
}
