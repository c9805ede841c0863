package vas.app.mizekar.models;

/**
 * Reply of custom/Karishe_Home. The fields are named like the reply's JSON keys.
 */
public class get_home_page {

    boolean Result;
    String Error;
    GetHomePage Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public GetHomePage getData() {
        return Data;
    }
}
