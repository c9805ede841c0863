package vas.app.mizekar.models;

/**
 * Reply of custom/AddProjectOffer. The fields are named like the reply's JSON keys.
 */
public class send_project_proposal {

    boolean Result;
    String Error;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }
}
