package vas.app.mizekar.models;

/**
 * Reply of Finance/MakePayment(Register); Data is the numeric payment id. The fields are named
 * like the reply's JSON keys.
 */
public class get_make_payment {

    boolean Result;
    String Data;

    public boolean isResult() {
        return Result;
    }

    public String getData() {
        return Data;
    }
}
