/*
 * Tests the project details screen reached from a project list. Each test has the server hold one
 * posted project and keeps its owner and project ids in shared fields. It then signs in as another
 * user and opens that project, from either the home page's newest projects or the first category's
 * list, and waits on the screen's static loaded flag before reading anything. One test reads the
 * details and proposals tabs of a project whose first proposal was accepted and confirmed. One
 * walks the proposal form through its three validation errors to a sent proposal and reads that
 * proposal back from the server. One meets the skills prompt first, adds a skill there and then
 * reaches the form.
 */
package vas.app.mizekar.activities.search_projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.dialogs.FillProposalForProjectDialog;
import vas.app.mizekar.dialogs.YouHaveNotSEnoughSkillsDialog;

/** A project's details from a list, and sending a proposal on it. */
public class ProjectDetailsTest extends AppTest {

    /**
     * Both are set by postProject and stay null until it runs, so every test calls it before
     * anything that reads them.
     */
    String owner, project;

    /** Reza's mobile-app project: 500000 to 1000000 in 2 weeks, in person in Tehran, skills Android and Java. */
    private void postProject() {
        // The ids the server returns here are what later server.data calls pass as userId,
        // currentUserId and postId.
        owner = server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        project = server.postProject(owner, "2212", "Android shop app", "An app for a small shop", 500000, 1000000,
                2, "3", "5003,5002", "1", "101");
    }

    /** Signs a freelancer in and opens the project from the home page's newest projects. */
    private ProjectDetailsFromSearchListActivity openFromHome(String mobile) {
        // The password is fixed, so a caller must first register this mobile number with
        // "secret2", as both callers do.
        MainActivity home = signIn(mobile, "secret2");
        // Each test posts a single project, so row 0 of the newest projects is the one postProject
        // made.
        click(row(home.findViewById(R.id.FeaturedProjectsRecyclerView), 0), R.id.main);
        ProjectDetailsFromSearchListActivity details = next(ProjectDetailsFromSearchListActivity.class);
        // isDataGet is static, so it is read through the class rather than through the details
        // instance.
        waitFor("the details", () -> ProjectDetailsFromSearchListActivity.isDataGet);
        return details;
    }

    @Test
    public void detailsWithTheFreelancerAndTheOtherProposals() {
        postProject();
        String ali = server.registerUser("09123333333", "secret3", "Ali", "Rahimi");
        String mina = server.registerUser("09124444444", "secret4", "Mina", "Jafari");
        // Ali offers 800000 and Mina 600000, both for 10 of unit "1"; the price is picked by
        // comparing ids with ali's.
        for (String f : new String[]{ali, mina})
            server.data("custom/AddProjectOffer", "userId", f, "postId", project, "price", f.equals(ali) ? "800000" : "600000",
                    "time", "10", "timeUnit", "1", "description", "I can do it");
        // The cast chain expects GetPost to answer a map whose "Proposals" entry is a list of
        // maps, and it takes proposal 0.
        Map<?, ?> first = (Map<?, ?>) ((List<?>) ((Map<?, ?>) server.data("posts/GetPost", "postId", project, "currentUserId", owner)).get("Proposals")).get(0);
        // The owner accepts proposal 0 and Ali then confirms it; the later assertions expect Ali
        // to be the chosen freelancer, which puts the project in progress.
        server.data("custom/AcceptProposal", "proposalId", (String) first.get("Id"), "userId", owner, "statusAttId", "106", "statusValId", "582");
        server.data("custom/ConfirmProposal", "proposalId", (String) first.get("Id"), "userId", ali, "statusAttId", "106", "statusValId", "308");
        openFirstCategory();
        ListOfProjectsWithCategoryActivity list = next(ListOfProjectsWithCategoryActivity.class);
        click(row(list.findViewById(R.id.recyclerView), 0), R.id.main);
        ProjectDetailsFromSearchListActivity details = next(ProjectDetailsFromSearchListActivity.class);
        waitFor("the details", () -> ProjectDetailsFromSearchListActivity.isDataGet);

        // the details tab: what, whose, where, all the skills; a project in progress takes no proposal
        List<String> shown = texts(details.getWindow().getDecorView());
        for (String s : new String[]{"Android shop app", "کارفرما: Reza Karimi", "برنامه نویسی موبایل", "2 هفته", "تهران / تهران", "Android", "Java"})
            assertTrue(s + " in " + shown, shown.contains(s));
        // Because a freelancer is already working on the project, the whole send-proposal area is
        // hidden rather than just disabled.
        assertEquals(View.GONE, details.findViewById(R.id.sendProposalLinear).getVisibility());

        // the proposals tab: Ali is doing it, Mina's proposal is among the others
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(0);
        // Idling after switching to page 0 lets the pager build that page's lists before their
        // rows are read.
        idle();
        // The stored price 800000 appears with a thousands separator, as "800,000", followed by
        // the currency word.
        assertTrue(texts(row(details.findViewById(R.id.FreeLancersRecyclerView), 0)).containsAll(Arrays.asList("Ali Rahimi", "800,000 تومان")));
        assertTrue(texts(row(details.findViewById(R.id.ProposalsRecyclerView), 1)).containsAll(Arrays.asList("Mina Jafari", "600,000 تومان")));
    }

    @Test
    public void sendAProposal() {
        postProject();
        String me = server.registerUser("09122222222", "secret2", "Sara", "Ahmadi");
        // Having a skill the project asks for lets the send button open the form directly; the
        // third test leaves it out and gets the skills prompt instead.
        server.addSkill(me, "5003");
        ProjectDetailsFromSearchListActivity details = openFromHome("09122222222");

        click(details, R.id.SendProposalBtn);
        waitFor("the proposal form", () -> dialog(details) instanceof FillProposalForProjectDialog);
        View form = dialog(details).getView();
        // Submitting the empty form reports only the time error, so the checks run one at a time
        // in the order time, budget, description.
        click(form, R.id.sendProposal);
        assertEquals("لطفا زمان را وارد کنید", ((EditText) form.findViewById(R.id.timeCount)).getError().toString());
        type(form, R.id.timeCount, "10");
        // 9000 is below the form's floor of 10000, so the next click fails on the budget even
        // though a time is now filled in.
        type(form, R.id.budget, "9000");
        click(form, R.id.sendProposal);
        assertEquals("قیمت نمیتواند کمتر از 10000 باشد", ((EditText) form.findViewById(R.id.budget)).getError().toString());
        type(form, R.id.budget, "700000");
        // "abc" is too short for the description check, while 700000 now passes the budget check.
        type(form, R.id.description, "abc");
        click(form, R.id.sendProposal);
        assertEquals("توضیحات وارد شده کافی نیست", ((EditText) form.findViewById(R.id.description)).getError().toString());
        type(form, R.id.description, "I built three shop apps");
        click(form, R.id.sendProposal);
        waitFor("the answer", () -> snack(details) != null);
        assertEquals("پیشنهاد شما با موفقیت ارسال شد.", snack(details));
        // After a successful send the screen reloads the project, and the reload hides the send
        // area.
        waitFor("the reload", () -> details.findViewById(R.id.sendProposalLinear).getVisibility() == View.GONE);
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(0);
        idle();
        // No freelancer has been chosen yet, so the proposals page shows only its placeholder
        // message.
        assertEquals(Arrays.asList("هنوز فریلنسری برای این پروژه انتخاب نشده است"), texts(details.findViewById(R.id.NoSuggestion)));

        // the owner sees it on the project
        Map<?, ?> seen = (Map<?, ?>) ((List<?>) ((Map<?, ?>) server.data("posts/GetPost", "postId", project, "currentUserId", owner)).get("Proposals")).get(0);
        // No unit is picked in the form, so the expected "3" is the value the form sends as it
        // stands; price and time come back as strings.
        assertEquals(Arrays.asList(me, "700000", "10", "3", "I built three shop apps"),
                Arrays.asList(seen.get("UserId"), seen.get("Price"), seen.get("Time"), seen.get("TimeUnit"), seen.get("Description")));
    }

    @Test
    public void withoutTheSkillsAddOneThenGoOn() {
        postProject();
        String me = server.registerUser("09122222222", "secret2", "Sara", "Ahmadi");
        // Sara has no skills here, which is what sends the button to the skills prompt below.
        ProjectDetailsFromSearchListActivity details = openFromHome("09122222222");

        click(details, R.id.SendProposalBtn);
        waitFor("the skills prompt", () -> dialog(details) instanceof YouHaveNotSEnoughSkillsDialog);
        View prompt = dialog(details).getView();
        click(prompt, R.id.Register);
        // Registering with nothing added is refused with a toast, and the prompt stays open.
        assertEquals("حداقل یک مهارت را اضافه کنید.", toast());
        View android = row(prompt.findViewById(R.id.recyclerView), 0);
        assertTrue(texts(android).contains("Android"));
        click(android, R.id.Add);
        // The Add button hides itself once the server has stored the skill, so waiting on it
        // orders the server check after the add.
        waitFor("the skill", () -> android.findViewById(R.id.Add).getVisibility() == View.GONE);
        assertEquals("true", server.data("posts/UserHasPostAttVals", "userId", me, "postId", project, "attId", "94"));
        click(prompt, R.id.Register);
        waitFor("the proposal form", () -> dialog(details) instanceof FillProposalForProjectDialog);
        // A null snackbar shows that moving from the prompt to the form reported no error.
        assertNull(snack(details));
    }
}
