/*
 * Keeps one token in a static field; it is null until set.
 */
package vas.app.mizekar.classes;

public final class Secutity {

    static String Token;
    public static String getToken() {
        return Token;
    }
    public static void setToken(String token) {
        Token = token;
    }

}
