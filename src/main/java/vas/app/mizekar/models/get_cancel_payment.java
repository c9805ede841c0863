package vas.app.mizekar.models;

/**
 * Reply of Finance/CancelPayment; Data is "-1" when the subscription was bought in another market.
 * The fields are named like the reply's JSON keys.
 */
public class get_cancel_payment {

    String Data;

    public String getData() {
        return Data;
    }
}
