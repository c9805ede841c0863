package vas.app.mizekar.models;

/**
 * Reply of notifies/clearUnseens and notifies/Notified. The fields are named like the reply's JSON
 * keys.
 */
public class clear_notifications {

    boolean Result;
    String Error;
    String Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public String getData() {
        return Data;
    }
}
