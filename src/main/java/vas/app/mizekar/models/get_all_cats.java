package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of basedata/GetAllCats: the categories with their children. The fields are named like the
 * reply's JSON keys.
 */
public class get_all_cats {

    boolean Result;
    String Error;
    ArrayList<GetAllCats> Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public ArrayList<GetAllCats> getData() {
        return Data;
    }
}
