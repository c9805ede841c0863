package vas.app.mizekar.models;

/**
 * Reply of account/RemoveAttValue. The fields are named like the reply's JSON keys.
 */
public class delete_skill {

    boolean Result;
    String Error;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }
}
