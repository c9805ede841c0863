package vas.app.mizekar.models;

/**
 * Reply of custom/Karishe_Dashboard. The fields are named like the reply's JSON keys.
 */
public class get_dashboard {

    boolean Result;
    String Error;
    GetDashboard Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public GetDashboard getData() {
        return Data;
    }
}
