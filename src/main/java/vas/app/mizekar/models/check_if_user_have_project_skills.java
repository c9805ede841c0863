package vas.app.mizekar.models;

/**
 * Reply of posts/UserHasPostAttVals; Data is "true" or "false". The fields are named like the
 * reply's JSON keys.
 */
public class check_if_user_have_project_skills {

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
