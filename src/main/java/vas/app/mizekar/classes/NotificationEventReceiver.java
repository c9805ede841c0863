/*
 * setupAlarm schedules the repeating wake-up alarm, and getStartPendingIntent builds the broadcast
 * that alarm sends back to this same receiver. Each alarm runs onReceive, which drops other
 * actions and guest users and then asks the server for unseen notifications. A non-empty list is
 * handed over through the static NotificationIntentService.notifObject, which is filled before the
 * service is started wakefully. Notified is then sent to the server. goAsync keeps the broadcast
 * open across the network call until either callback calls finish.
 */
package vas.app.mizekar.classes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vas.app.mizekar.models.clear_notifications;
import vas.app.mizekar.models.get_user_notifications;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Wakes up on a repeating alarm, fetches the notifications not yet pushed to this device and
 * hands them to NotificationIntentService, which posts them; the server is then told they were
 * pushed. setupAlarm is called on boot and time changes by NotificationServiceStarterReceiver.
 */
public class NotificationEventReceiver extends WakefulBroadcastReceiver {

    /**
     * getStartPendingIntent sets this action and onReceive checks for it, so the two must stay
     * equal or every alarm is ignored.
     */
    private static final String ACTION_START_NOTIFICATION_SERVICE = "ACTION_START_NOTIFICATION_SERVICE";

    public static void setupAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm fires one interval after the call and then every fifteen minutes.
        // getStartPendingIntent returns an equal PendingIntent each time, so a later call replaces
        // this alarm instead of adding a second one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, getStartPendingIntent(context));
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A broadcast with no action or a different action returns before any network work.
        if (!ACTION_START_NOTIFICATION_SERVICE.equals(intent.getAction()))
            return;

        // Both values are read here, before the asynchronous call, so the callbacks can use them
        // as final locals.
        final String SecurityCode = UsableFunctions.getSecurityCode(context);
        final String userId = UsableFunctions.getSettingVariable(context, "UserID");
        // nothing is pushed to a guest or after logout
        if (userId == null || userId.equals("0"))
            return;

        // the broadcast, and the alarm's wake lock with it, is kept until the answer is handled
        final PendingResult pending = goAsync();
        NetworkHandler.getInstanceV2(context).GetUnseenNotifies(userId).enqueue(new Callback<get_user_notifications>() {
            @Override
            public void onResponse(Call<get_user_notifications> call, Response<get_user_notifications> response) {
                get_user_notifications notifications = response.body();
                // A missing body, a false Result, or a null or empty list skips both the posting
                // and the Notified call, so nothing is marked as pushed.
                if (notifications != null && notifications.isResult() && notifications.getData() != null
                        && notifications.getData().getNotifies() != null && notifications.getData().getNotifies().size() > 0) {
                    // The list is stored before the service starts, which is the only hand-off
                    // shown between the two.
                    NotificationIntentService.notifObject = notifications.getData().getNotifies();
                    // startWakefulService takes a wake lock that is held while the service works,
                    // past the end of this broadcast.
                    startWakefulService(context, NotificationIntentService.createIntentStartNotificationService(context));
                    // Notified is sent right after the service is started, without waiting for the
                    // posting, and its reply is ignored whether it succeeds or fails.
                    NetworkHandler.getInstanceV2(context).Notified(SecurityCode, userId).enqueue(new Callback<clear_notifications>() {
                        @Override
                        public void onResponse(Call<clear_notifications> call, Response<clear_notifications> response) {
                        }

                        @Override
                        public void onFailure(Call<clear_notifications> call, Throwable t) {
                        }
                    });
                }
                // This is reached on both the posting path and the skip path, so the broadcast
                // always ends once the reply is handled.
                pending.finish();
            }

            @Override
            public void onFailure(Call<get_user_notifications> call, Throwable t) {
                // A failed request only ends the broadcast; nothing is retried until the next
                // alarm.
                pending.finish();
            }
        });
    }

    private static PendingIntent getStartPendingIntent(Context context) {
        Intent intent = new Intent(context, NotificationEventReceiver.class);
        intent.setAction(ACTION_START_NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call,
        // which is what lets setupAlarm replace the old alarm.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
