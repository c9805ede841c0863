package vas.app.mizekar.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OSNotificationAction;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowLooper;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.activities.notification_activities.NotificationsActivity;

/**
 * Notifications: the list and the unseen badge, an opened push routed to its screen, and the
 * background service posting new notifications. Each notification is made on the server by what
 * causes it (a project posted and approved, a proposal sent, a project's life steps).
 */
public class NotificationsTest extends AppTest {

    String employer, freelancer, project;

    /** The employer posts a project (approved at once) and the freelancer sends a proposal for it. */
    private void projectWithProposal() {
        employer = server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        freelancer = server.registerUser("09122222222", "secret1", "Sara", "Ahmadi");
        project = server.postProject(employer, "2212", "Shop app for Android", "A shop app with a cart", 100000, 500000, 10, "روز", "5002", "", "");
        server.data("custom/AddProjectOffer", "userId", freelancer, "postId", project, "price", "300000", "time", "10",
                "timeUnit", "روز", "description", "I have built three shops");
    }

    @Test
    public void listShowsTheUsersNotificationsMarksThemSeenAndOpensTheirProject() {
        projectWithProposal();
        MainActivity home = signIn("09121111111", "secret1");
        TextView badge = home.findViewById(R.id.NotifCountOnMenu);
        waitFor("the unseen badge", () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));

        // the drawer header's icon opens the list, newest first; the server then counts them seen
        click(drawer(home, 0), R.id.NotificationsLinear);
        NotificationsActivity list = next(NotificationsActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the list", () -> rows.getAdapter().getItemCount() == 2);
        List<String> shown = texts(rows);
        assertTrue(shown.contains("Sara Ahmadi برای پروژه «Shop app for Android» پیشنهاد ارسال کرد"));
        assertTrue(shown.contains("پروژه «Shop app for Android» تایید شد"));
        waitFor("the seen mark", () -> "0".equals(server.data("notifies/GetUnseenCountNew", "userId", employer)));

        // the poll keeps the badge: cleared now
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        waitFor("the cleared badge", () -> badge.getVisibility() == View.GONE);

        // the proposal's row opens the employer's project
        click(row(rows, 0), R.id.main);
        assertEquals(project, started(EmployeeProjectDetailActivity.class).getStringExtra("projectId"));

        // signing out stops the poll
        GetNotificationsCountClass poll = MainActivity.getNotificationsCountHanler();
        assertTrue(poll.handler.hasCallbacks(poll.runnable));
        signOut(list);
        assertFalse(poll.handler.hasCallbacks(poll.runnable));
    }

    @Test
    public void openedPushGoesToItsScreen() throws Exception {
        // the project's whole life: each step notifies the other side
        projectWithProposal();
        String proposal = (String) notifications(employer).get(0).get("ObjectId");
        server.data("custom/AcceptProposal", "userId", employer, "proposalId", proposal);
        server.data("custom/ConfirmProposal", "userId", freelancer, "proposalId", proposal);
        server.data("custom/FinishProject", "userId", employer, "postId", project, "rate", "5", "rateText", "Good work");
        server.data("custom/ConfirmFinishProject", "userId", freelancer, "postId", project, "rate", "5", "rateText", "Fair employer");
        signIn("09121111111", "secret1");

        // the employer's pushes open the project as its employer, the approval the list
        Map<String, String> screens = new HashMap<>();
        screens.put("Post_Approved", NotificationsActivity.class.getName());
        screens.put("Proposals_Add", EmployeeProjectDetailActivity.class.getName());
        screens.put("Proposals_Confirm", EmployeeProjectDetailActivity.class.getName());
        screens.put("Proposals_FinishConfirmByFrl", EmployeeProjectDetailActivity.class.getName());
        for (Map<?, ?> n : notifications(employer)) {
            Intent opened = push(new JSONObject().put("objectType", n.get("ObjectType")).put("projectId", n.get("PostId")));
            assertEquals((String) n.get("ObjectType"), screens.get(n.get("ObjectType")), opened.getComponent().getClassName());
            if (!n.get("ObjectType").equals("Post_Approved"))
                assertEquals(project, opened.getStringExtra("projectId"));
        }
        // the freelancer's: as its freelancer
        for (Map<?, ?> n : notifications(freelancer)) {
            Intent opened = push(new JSONObject().put("objectType", n.get("ObjectType")).put("projectId", n.get("PostId")));
            assertEquals((String) n.get("ObjectType"), FreeLancerProjectDetailsActivity.class.getName(), opened.getComponent().getClassName());
        }
        // a push without data opens nothing of its own
        OneSignal.openNotificationForTest(OSNotificationAction.ActionType.Opened, null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // nor one whose data names no type
        OneSignal.openNotificationForTest(OSNotificationAction.ActionType.Opened, new JSONObject().put("projectId", project));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backgroundServicePostsNewNotificationsThatOpenTheirScreens() {
        projectWithProposal();
        signIn("09121111111", "secret1");
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        // a restart clears the alarms; the boot broadcast sets the service's alarm again
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarms.peekNextScheduledAlarm().operation);
        assertNull(alarms.peekNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        // the alarm fetches the notifications not yet pushed and hands them to the service; its
        // broadcast, and the wake lock with it, lasts until the answer is handled
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowBroadcastReceiver receiver = shadowOf(shadowApp.getRegisteredReceivers().stream().map(ShadowApplication.Wrapper::getBroadcastReceiver)
                .filter(r -> r instanceof NotificationEventReceiver).findFirst().get());
        waitFor("the service", () -> shadowApp.peekNextStartedService() != null);
        assertTrue(receiver.wentAsync());
        waitFor("the broadcast's end", () -> shadowOf(receiver.getOriginalPendingResult()).getFuture().isDone());
        Robolectric.buildIntentService(NotificationIntentService.class, shadowApp.getNextStartedService()).create().handleIntent();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        Map<String, Notification> byText = new HashMap<>();
        for (Notification n : posted)
            byText.put(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), n);
        assertTaps(byText.get("Sara Ahmadi برای پروژه «Shop app for Android» پیشنهاد ارسال کرد"), EmployeeProjectDetailActivity.class);
        assertTaps(byText.get("پروژه «Shop app for Android» تایید شد"), ProjectsHomeActivity.class);

        // the server is told they were pushed, so the next alarm does not post them again
        waitFor("the pushed mark", () -> ((List<?>) ((Map<?, ?>) server.data("notifies/GetUnseenNotifies", "userId", employer)).get("Notifies")).isEmpty());
    }

    /** Taps the posted notification and checks the screen it starts. */
    private static void assertTaps(Notification n, Class<? extends Activity> screen) {
        try {
            n.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        started(screen);
    }

    @SuppressWarnings("unchecked")
    private List<Map<?, ?>> notifications(String userId) {
        return (List<Map<?, ?>>) ((Map<?, ?>) server.data("notifies/GetNotifies", "userId", userId, "PageSize", "20", "PageIndex", "0")).get("Notifies");
    }

    /**
     * Opens a push with this payload and returns the screen it leads to: straight, or through a
     * new MainActivity that routes it once its home page has arrived.
     */
    private static Intent push(JSONObject payload) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        OneSignal.openNotificationForTest(OSNotificationAction.ActionType.Opened, payload);
        Intent intent = app.getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(MainActivity.class.getName()))
            return intent;
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor("the routed screen", () -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }
}
