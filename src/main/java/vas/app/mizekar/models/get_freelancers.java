package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of custom/GetFreelancers and custom/Karishe_GetInvitedFreelancers. The fields are named
 * like the reply's JSON keys.
 */
public class get_freelancers {

    boolean Result;
    String Error;
    ArrayList<GetFreelancers> Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public ArrayList<GetFreelancers> getData() {
        return Data;
    }
}
