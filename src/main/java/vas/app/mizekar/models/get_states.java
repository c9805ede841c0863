package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of basedata/GetStates and basedata/GetCities. The fields are named like the reply's JSON
 * keys.
 */
public class get_states {

    boolean Result;
    String Error;
    ArrayList<GetStates> Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public ArrayList<GetStates> getData() {
        return Data;
    }
}
