package vas.app.mizekar.models;

/**
 * Reply of account/ResetPassword. The fields are named like the reply's JSON keys.
 */
public class reset_password {

    boolean Result;
    String Error;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }
}
