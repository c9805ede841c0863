/*
 * Holds a single compile-time flag, DEBUG, currently set to true.
 */
package vas.app.mizekar;

public class AppConfig {
    public static final boolean DEBUG = true;
}
