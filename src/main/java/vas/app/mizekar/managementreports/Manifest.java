/*
 * Exposes one permission name as a constant in a nested class.
 */
package vas.app.mizekar.managementreports;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "vas.app.mizekar.permission.C2D_MESSAGE";
    }
}
