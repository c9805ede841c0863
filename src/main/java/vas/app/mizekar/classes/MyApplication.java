package vas.app.mizekar.classes;

import android.app.Application;

/**
 * The application: keeps the exit flag that MainActivity sets on quit and the id of the last
 * popup shown, for as long as the process lives.
 */
public class MyApplication extends Application {

    private String appExit;
    private String popups = "";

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
