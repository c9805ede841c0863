package tellavia.app.karishe.managementreports;

/**
 * Wrapper class for the AndroidManifest.xml permissions.
 */
public final class Manifest {
    public static final class permission {

        /**
         * Permission name string. Its value must match the entry declared in the manifest.
         */
        public static final String C2D_MESSAGE = "tellavia.app.karishe.permission.C2D_MESSAGE";
    }
}
