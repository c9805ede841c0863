package vas.app.mizekar.models;

/**
 * Reply of posts/SavePost; Data is the saved post's id. The fields are named like the reply's JSON
 * keys.
 */
public class save_post_for_project {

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
