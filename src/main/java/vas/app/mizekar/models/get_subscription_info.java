package vas.app.mizekar.models;

/**
 * Reply of custom/GetSubscriptionInfo. The fields are named like the reply's JSON keys.
 */
public class get_subscription_info {

    boolean Result;
    String Error;
    GetSubscriptionInfo Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public GetSubscriptionInfo getData() {
        return Data;
    }
}
