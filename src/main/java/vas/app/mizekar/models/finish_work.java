package vas.app.mizekar.models;

/**
 * Reply of custom/FinishProject. The fields are named like the reply's JSON keys.
 */
public class finish_work {

    boolean Result;
    String Error;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }
}
