package vas.app.mizekar.classes;

import android.app.Application;

import com.onesignal.OneSignal;

/**
 * The application: keeps the exit flag that MainActivity sets on quit and the id of the last
 * popup shown, for as long as the process lives. It also registers OneSignalReceiver, which opens
 * the screen a tapped push notification points to.
 */
public class MyApplication extends Application {

    private String appExit;
    private String popups = "";

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this).setNotificationOpenedHandler(new OneSignalReceiver(this)).init();
    }

    public String appExit() {
        return appExit;
    }

    public void setAppExit(String appExit) {
        this.appExit = appExit;
    }

    public String getPopups() {
        return popups;
    }

    public void setPopups(String popups) {
        this.popups = popups;
    }
}
