package vas.app.mizekar.models;

/**
 * Reply of posts/GetPost. The fields are named like the reply's JSON keys.
 */
public class get_project_details {

    boolean Result;
    String Error;
    GetProjectDetails Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public GetProjectDetails getData() {
        return Data;
    }
}
