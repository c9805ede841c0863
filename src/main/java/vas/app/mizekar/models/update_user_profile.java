package vas.app.mizekar.models;

/**
 * Reply of account/SaveProfile. The fields are named like the reply's JSON keys.
 */
public class update_user_profile {

    boolean Result;
    String Error;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }
}
