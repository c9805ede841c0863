package vas.app.mizekar.models;

/**
 * Reply of account/GetAccessToken; Data is the security token. The fields are named like the
 * reply's JSON keys.
 */
public class get_security_token {

    String Data;

    public String getData() {
        return Data;
    }
}
