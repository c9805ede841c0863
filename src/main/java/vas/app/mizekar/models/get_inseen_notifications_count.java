package vas.app.mizekar.models;

/**
 * Reply of notifies/GetUnseenCountNew; Data is the unseen count. The fields are named like the
 * reply's JSON keys.
 */
public class get_inseen_notifications_count {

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
