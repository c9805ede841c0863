package vas.app.mizekar.models;

/**
 * Reply of custom/ConfirmFinishProject. The fields are named like the reply's JSON keys.
 */
public class confirm_finish_project {

    boolean Result;
    String Error;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }
}
