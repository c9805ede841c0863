package vas.app.mizekar.models;

/**
 * Reply of account/CheckResetPassCode; Data is the user's OperatorType. The fields are named like
 * the reply's JSON keys.
 */
public class check_reset_passcode {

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
