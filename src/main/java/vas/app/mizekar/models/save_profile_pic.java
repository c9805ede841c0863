package vas.app.mizekar.models;

/**
 * Reply of account/SaveProfile with a picture; Data is the photo URL. The fields are named like
 * the reply's JSON keys.
 */
public class save_profile_pic {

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
