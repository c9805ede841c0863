/*
 * Passes every broadcast it receives to NotificationEventReceiver.setupAlarm and ignores the
 * intent's action and extras.
 */
package vas.app.mizekar.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationServiceStarterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationEventReceiver.setupAlarm(context);

    }
}
