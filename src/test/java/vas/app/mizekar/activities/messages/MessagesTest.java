/*
 * Tests chat between an employer, Ali, and a freelancer, Sara, who both exist on the stub server.
 * Before each test Ali has posted a project and Sara has proposed on it. Some steps are taken in
 * the app and others through server endpoints, such as accepting the proposal, opening the
 * conversation and Ali's messages. Push notifications are simulated with OneSignal's test hook so
 * that the app opens the chat or project a push names. Results are read from the chat screen's
 * list and from the server's own view of the conversation.
 */
package vas.app.mizekar.activities.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import com.onesignal.OSNotificationAction;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectProposalDetailsActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;

/**
 * Conversations and chat from the splash with a signed-in user: the list of conversations, a
 * push's conversation, sending a message the other side then reads, and starting a chat from a
 * proposal (employer) and from a project's management tab (freelancer).
 */
public class MessagesTest extends AppTest {

    /**
     * Both users share one password so that signIn can use either mobile.
     */
    static final String BOSS = "09121110000", SARA = "09123334444", PASSWORD = "secret1";
    /**
     * Server ids set by proposal(): the two users, the posted project and Sara's offer on it.
     */
    String boss, sara, post, offer;

    /** Ali posts a project and Sara proposes to it. */
    @Before
    public void proposal() {
        boss = server.registerUser(BOSS, PASSWORD, "Ali", "Karimi");
        sara = server.registerUser(SARA, PASSWORD, "Sara", "Ahmadi");
        // The arguments are passed through to the stub server as they stand; only the title is
        // read back by these tests.
        post = server.postProject(boss, "2212", "Shop app", "An app for a shop", 100000, 200000, 10, "1", "5003", "", "");
        // data() returns the new offer's id as an object; String.valueOf turns it into the id used
        // for AcceptProposal.
        offer = String.valueOf(server.data("custom/AddProjectOffer", "userId", sara, "postId", post, "price", "150000", "time", "8", "timeUnit", "1"));
    }

    /** The chat Ali opens with Sara through the server (unlocked once her proposal is accepted); its id. */
    private String chat() {
        // Dashes are taken out of the returned id before it is used as chatId in addMessage,
        // pushes and getMessages.
        return String.valueOf(server.data("Chat/addConversation", "userId", boss, "articleId", post, "eUserId", sara)).replace("-", "");
    }

    private void push(String... keyValues) {
        try {
            JSONObject data = new JSONObject();
            // Arguments are read as key, value pairs; an odd last key has no value and is dropped,
            // so push("a", "1", "b") sends only a=1.
            for (int i = 0; i + 1 < keyValues.length; i += 2)
                data.put(keyValues[i], keyValues[i + 1]);
            OneSignal.openNotificationForTest(OSNotificationAction.ActionType.Opened, data);
        } catch (JSONException e) {
            // A bad key or value fails the test rather than sending a partial push.
            throw new AssertionError(e);
        }
    }

    /** The texts of the chat's messages, oldest first, once there are this many. */
    private static String messages(ChatActivity chat, int count) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Waits for an exact count, so a list that grows past it keeps waiting until waitFor gives
        // up.
        waitFor(count + " messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++)
            s.append(i == 0 ? "" : "|").append(text(row(list, i), R.id.chatText));
        return s.toString();
    }

    /** The texts of the conversation's messages as the server gives them to this user. */
    private String serverMessages(String user, String chatId) {
        StringBuilder s = new StringBuilder();
        // Uses the server's order of messages, with no waiting, since the server answers directly.
        for (Object m : (List<?>) server.data("Chat/getMessages", "userId", user, "chatId", chatId))
            s.append(s.length() == 0 ? "" : "|").append(((Map<?, ?>) m).get("Text"));
        return s.toString();
    }

    @Test
    public void conversationsAndChat() {
        // The proposal is accepted first; the chat stays locked until then.
        server.data("custom/AcceptProposal", "proposalId", offer, "userId", boss);
        MainActivity home = signIn(SARA, PASSWORD);
        click(drawer(home, 0), R.id.MessagesLinear);
        next(MessagesHomeActivity.class);
        // Sara has no conversation yet, so the list shows only a toast.
        waitFor("the empty list's toast", () -> "شما هیچ پیام جدیدی ندارید".equals(toast()));

        // Ali writes; the push of his message opens its chat
        String chatId = chat();
        server.data("Chat/addMessage", "userId", boss, "chatId", chatId, "text", "Hello Sara");
        // The push opens the messages list first and the chat above it, hence the two next()
        // calls.
        push("objectType", "Messages_NewMessage", "chatId", chatId);
        next(MessagesHomeActivity.class);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("Ali Karimi", text(chat, R.id.toolbarHeader));
        assertEquals("Hello Sara", messages(chat, 1));

        // back: the list, with the conversation's row
        click(chat, R.id.BackBTN);
        MessagesHomeActivity list = next(MessagesHomeActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so its single row is awaited before it is read.
        waitFor("the conversation", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(rows, 0)).contains("Hello Sara"));
        click(row(rows, 0), R.id.main);
        chat = next(ChatActivity.class);
        // The one existing message is awaited before typing, so the reply is appended after it.
        messages(chat, 1);
        type(chat, R.id.MessageText, "Hi Ali");
        click(chat, R.id.SendBTN);
        assertEquals("Hello Sara|Hi Ali", messages(chat, 2));
        // Sending empties the text field.
        assertEquals("", text(chat, R.id.MessageText));
        // Read from Ali's side, the server holds both messages in the same order as the chat shows
        // them.
        assertEquals("Hello Sara|Hi Ali", serverMessages(boss, chatId));
    }

    @Test
    public void employerStartsChatFromAProposal() {
        // The proposal is not accepted in this test, unlike the other two.
        signIn(BOSS, PASSWORD);
        // the push of Sara's proposal opens the project
        push("objectType", "Proposals_Add", "projectId", post);
        next(MainActivity.class);
        EmployeeProjectDetailActivity project = next(EmployeeProjectDetailActivity.class);
        ViewPager pager = project.findViewById(R.id.pager);
        // Page 1 holds the proposals; idle() lets the page's fragment build before its list is
        // looked up.
        pager.setCurrentItem(1);
        idle();
        RecyclerView proposals = project.findViewById(R.id.ProposalsRecyclerView);
        waitFor("the proposal", () -> proposals.getAdapter() != null && proposals.getAdapter().getItemCount() == 1);
        click(row(proposals, 0), R.id.main);
        EmployeeProjectProposalDetailsActivity details = next(EmployeeProjectProposalDetailsActivity.class);
        click(details, R.id.startChatBTN);

        // not accepted yet: the chat is locked until Ali unlocks it
        ChatActivity chat = next(ChatActivity.class);
        // For an unaccepted proposal the chat opens with the unlock button shown and the send box
        // hidden.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.UnlockBTN).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.SendBox).getVisibility());
        click(chat, R.id.UnlockBTN);
        waitFor("the open chat", () -> chat.findViewById(R.id.SendBox).getVisibility() == View.VISIBLE);
        type(chat, R.id.MessageText, "Can you start today?");
        click(chat, R.id.SendBTN);
        assertEquals("Can you start today?", messages(chat, 1));
        List<?> saras = (List<?>) server.data("Chat/getConversationList", "userId", sara);
        // Sara's conversation list shows the message as its last one, so the chat Ali opened
        // reached her.
        assertEquals("Can you start today?", ((Map<?, ?>) saras.get(0)).get("LastMessage"));
    }

    @Test
    public void freelancerStartsChatFromTheManagementTab() {
        // Accepted first, so the project's management tab shows the employer.
        server.data("custom/AcceptProposal", "proposalId", offer, "userId", boss);
        signIn(SARA, PASSWORD);
        // the push of the acceptance opens the project with its management tab
        push("objectType", "Proposals_Accept", "projectId", post);
        FreeLancerProjectDetailsActivity project = next(FreeLancerProjectDetailsActivity.class);
        // Waits until the project has loaded into the pager before switching to page 0.
        waitFor("the project", () -> texts(project.findViewById(R.id.pager)).contains("Shop app"));
        ((ViewPager) project.findViewById(R.id.pager)).setCurrentItem(0);
        idle();
        assertTrue(texts(project.findViewById(R.id.pager)).contains("Ali Karimi"));

        // Ali has not opened a conversation yet
        click(project, R.id.startChatBTN);
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("در حال حاضر اجازه ی گفتگو با کارفرما را ندارید", ((TextView) answer.findViewById(android.R.id.message)).getText().toString());

        String chatId = chat();
        server.data("Chat/addMessage", "userId", boss, "chatId", chatId, "text", "Welcome");
        // Once Ali has opened a conversation and written, the same button opens the chat with his
        // message.
        click(project, R.id.startChatBTN);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("Welcome", messages(chat, 1));
    }
}
