package vas.app.mizekar.models;

/**
 * Reply of posts/PostFavorite; Data is the new favourite state, "true" or "false". The fields are
 * named like the reply's JSON keys.
 */
public class favorite_post {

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
