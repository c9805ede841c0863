package vas.app.mizekar.models;

/**
 * Reply of custom/AcceptProposal. The fields are named like the reply's JSON keys.
 */
public class accept_project {

    boolean Result;
    String Error;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }
}
