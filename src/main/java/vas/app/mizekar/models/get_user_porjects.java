package vas.app.mizekar.models;

/**
 * Reply of custom/Karishe_GetUserProjects. The fields are named like the reply's JSON keys.
 */
public class get_user_porjects {

    boolean Result;
    String Error;
    GetUserProjects Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public GetUserProjects getData() {
        return Data;
    }
}
