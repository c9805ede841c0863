package vas.app.mizekar.models;

/**
 * Reply of account/AddAttValue; Data is the id of the stored value. The fields are named like the
 * reply's JSON keys.
 */
public class update_skills {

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
