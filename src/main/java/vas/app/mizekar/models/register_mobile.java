package vas.app.mizekar.models;

/**
 * Reply of account/RegisterMobileWithCheck. The fields are named like the reply's JSON keys.
 */
public class register_mobile {

    boolean Result;
    String Error;
    RegisterMobile Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public RegisterMobile getData() {
        return Data;
    }
}
