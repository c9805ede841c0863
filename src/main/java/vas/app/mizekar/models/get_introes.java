package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of the intro slides. The fields are named like the reply's JSON keys.
 */
public class get_introes {

    boolean Result;
    ArrayList<GetIntroes> Data;

    public boolean isResult() {
        return Result;
    }

    public ArrayList<GetIntroes> getData() {
        return Data;
    }
}
