package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of basedata/GetAttVals for the finish-work reasons. The fields are named like the reply's
 * JSON keys.
 */
public class get_finish_work_reason {

    boolean Result;
    String Error;
    ArrayList<GetFinishWorkReason> Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public ArrayList<GetFinishWorkReason> getData() {
        return Data;
    }
}
