package vas.app.mizekar.models;

/**
 * Reply of custom/ConfirmProposal. The fields are named like the reply's JSON keys.
 */
public class confrim_proposal {

    boolean Result;
    String Error;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }
}
