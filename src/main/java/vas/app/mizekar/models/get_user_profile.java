package vas.app.mizekar.models;

/**
 * Reply of account/getprofile. The fields are named like the reply's JSON keys.
 */
public class get_user_profile {

    boolean Result;
    String Error;
    GetUserProfile Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public GetUserProfile getData() {
        return Data;
    }
}
