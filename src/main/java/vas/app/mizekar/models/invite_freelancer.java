package vas.app.mizekar.models;

/**
 * Reply of custom/Karishe_InviteFreelancer(New). The fields are named like the reply's JSON keys.
 */
public class invite_freelancer {

    boolean Result;
    String Error;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }
}
