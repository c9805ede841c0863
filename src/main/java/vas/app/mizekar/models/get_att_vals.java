package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of basedata/GetAttVals. The fields are named like the reply's JSON keys.
 */
public class get_att_vals {

    boolean Result;
    String Error;
    ArrayList<GetAttVals> Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public ArrayList<GetAttVals> getData() {
        return Data;
    }
}
