package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of account/LoginUser; Data holds the signed-in user first. The fields are named like the
 * reply's JSON keys.
 */
public class login_user {

    boolean Result;
    String Error;
    ArrayList<LoginUser> Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public ArrayList<LoginUser> getData() {
        return Data;
    }
}
