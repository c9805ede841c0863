package vas.app.mizekar.models;

/**
 * Reply of Finance/ConfirmPayment; Data is "true" when the payment is confirmed. The fields are
 * named like the reply's JSON keys.
 */
public class get_confirm_payment {

    boolean Result;
    String Error;
    String Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public String getData() {
        return Data;
    }
}
