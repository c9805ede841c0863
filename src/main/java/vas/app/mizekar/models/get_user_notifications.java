package vas.app.mizekar.models;

/**
 * Reply of notifies/GetNotifies. The fields are named like the reply's JSON keys.
 */
public class get_user_notifications {

    boolean Result;
    String Error;
    GetUserNotifications Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public GetUserNotifications getData() {
        return Data;
    }
}
