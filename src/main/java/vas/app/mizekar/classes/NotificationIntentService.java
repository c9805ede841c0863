/*
 * Posts one system notification for each entry of the shared static list notifObject when a start
 * intent arrives, and wires each one to open the screen that matches the entry's object type.
 * Callers build start or delete intents with the two static factories. They must fill notifObject
 * before the start intent is handled, because onHandleIntent reads that list and not the intent's
 * extras. IntentService handles intents one at a time on its worker thread, and each one ends by
 * releasing any wake lock that WakefulBroadcastReceiver took for it.
 */
package vas.app.mizekar.classes;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.activities.notification_activities.NotificationsActivity;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.models.GetUserNotificationsNotifies;

public class NotificationIntentService extends IntentService {

    private static final String ACTION_START = "ACTION_START";
    private static final String ACTION_DELETE = "ACTION_DELETE";
    /**
     * Overwritten with each entry's parsed id just before posting, so it ends up holding the id of
     * the last notification posted; a notification posted under an id already shown replaces the
     * one in the tray.
     */
    private static int NOTIFICATION_ID = 1;

    /**
     * Filled by other code before a start intent arrives; onHandleIntent reads it but never clears
     * it, so a second start intent posts the same entries again.
     */
    public static ArrayList<GetUserNotificationsNotifies> notifObject = null;


    public NotificationIntentService() {
        // The name given to IntentService is used for its worker thread.
        super(NotificationIntentService.class.getSimpleName());
    }

    /**
     * The intent carries only the action and no notification data, so the entries to post must
     * already be in notifObject.
     */
    public static Intent createIntentStartNotificationService(Context context) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(ACTION_START);
        return intent;
    }

    /**
     * The action set here routes the intent to processDeleteNotification in onHandleIntent.
     */
    public static Intent createIntentDeleteNotification(Context context) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(ACTION_DELETE);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(getClass().getSimpleName(), "onHandleIntent, started handling a notification event");
        try {
            String action = intent.getAction();
            if (ACTION_START.equals(action)) {

                // Entries are posted in list order; each call replaces NOTIFICATION_ID and any
                // earlier notification with the same id.
                for(int i=0;i<notifObject.size();i++)
                {
                    processStartNotification(notifObject.get(i));
                }

            }
            if (ACTION_DELETE.equals(action)) {
                processDeleteNotification(intent);
            }
        } finally {
            // Runs on every path, including an exception thrown while parsing an entry, so a wake
            // lock taken through WakefulBroadcastReceiver.startWakefulService is released; an
            // intent not started that way holds no wake lock to release.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    private void processDeleteNotification(Intent intent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void processStartNotification(GetUserNotificationsNotifies notifObject) {

        // The id must parse as a decimal int; for example "42" posts under id 42, while a
        // non-numeric id throws NumberFormatException before anything is posted.
        NOTIFICATION_ID =Integer.parseInt(notifObject.getId());

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // Auto-cancel removes the notification from the tray once it is tapped.
        builder.setContentTitle("میزکار")
                .setAutoCancel(true)
                .setColor(getResources().getColor(R.color.fab_next))
                .setContentText(notifObject.getText())
                .setTicker("پیام جدید از میزکار رسید")
                .setVibrate(new long[]{1000})
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setSmallIcon(R.drawable.ic_stat_onesignal_default);

        Intent intent = null;
        // The first matching objectType wins. Employer-side proposal events open
        // EmployeeProjectDetailActivity with only projectId. Freelancer-side events (accept,
        // finish request by employer, finish confirm by employer) open
        // FreeLancerProjectDetailsActivity with OfferStatus set to ProposalStatuses.DarHaleAnjam,
        // "2".
        if (notifObject.getObjectType().equals(NotificationStatuses.Proposals_Add)) {
            intent = new Intent(this, EmployeeProjectDetailActivity.class);

            intent.putExtra("projectId", notifObject.getPostId());
        } else if (notifObject.getObjectType().equals(NotificationStatuses.Proposals_Accept)) {
            intent = new Intent(this, FreeLancerProjectDetailsActivity.class);
            intent.putExtra("projectId", notifObject.getPostId());
            intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
        } else if (notifObject.getObjectType().equals(NotificationStatuses.Proposals_Confirm)) {

            intent = new Intent(this, EmployeeProjectDetailActivity.class);
            intent.putExtra("projectId", notifObject.getPostId());
        } else if (notifObject.getObjectType().equals(NotificationStatuses.Proposals_FinishReqByFrl)) {
            intent = new Intent(this, EmployeeProjectDetailActivity.class);
            intent.putExtra("projectId", notifObject.getPostId());
        } else if (notifObject.getObjectType().equals(NotificationStatuses.Proposals_FinishReqByEmp)) {
            intent = new Intent(this, FreeLancerProjectDetailsActivity.class);
            intent.putExtra("projectId", notifObject.getPostId());
            intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
        } else if (notifObject.getObjectType().equals(NotificationStatuses.Proposals_FinishConfirmByFrl)) {
            intent = new Intent(this, EmployeeProjectDetailActivity.class);
            intent.putExtra("projectId", notifObject.getPostId());
        } else if (notifObject.getObjectType().equals(NotificationStatuses.Proposals_FinishConfirmByEmp)) {
            intent = new Intent(this, FreeLancerProjectDetailsActivity.class);
            intent.putExtra("projectId", notifObject.getPostId());
            intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
        } else if (notifObject.getObjectType().equals(NotificationStatuses.Post_Approved)
                && notifObject.getServiceId().equals("1")) {
            intent = new Intent(this, ProjectsHomeActivity.class);
            intent.putExtra("KarfarmaOrFreelancer", "Karfarma");
        } else if (notifObject.getObjectType().equals(NotificationStatuses.Post_Rejected)
                && notifObject.getServiceId().equals("1")) {
            intent = new Intent(this, NotificationsActivity.class);
            intent.putExtra("projectId", notifObject.getPostId());

        } else if (notifObject.getObjectType().equals(NotificationStatuses.Post_Edit)
                && notifObject.getServiceId().equals("1")) {
            intent = new Intent(this, NotificationsActivity.class);
            intent.putExtra("projectId", notifObject.getPostId());

        } else if (notifObject.getObjectType().equals(NotificationStatuses.Proposals_InviteFreelancer)
                && notifObject.getServiceId().equals("1")) {

            intent = new Intent(this, ProjectDetailsFromSearchListActivity.class);
            intent.putExtra("projectId", notifObject.getPostId());
        }


        // Some entries leave intent null: types with no branch here, and post or invite events
        // whose serviceId is not "1". Such a notification is still posted, but tapping it only
        // dismisses it.
        if (intent != null) {
            // Using the entry id as request code keeps one PendingIntent per entry, so entries
            // "12" and "13" each keep their own projectId extra; FLAG_UPDATE_CURRENT makes a
            // repeat of "12" overwrite the stored extras instead of keeping stale ones.
            PendingIntent contentIntent = PendingIntent.getActivity(this, Integer.parseInt(notifObject.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting under an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(NOTIFICATION_ID, builder.build());


    }
}
