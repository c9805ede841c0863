package vas.app.mizekar.models;

/**
 * Reply of custom/GetPackageInfo. The fields are named like the reply's JSON keys.
 */
public class get_package_info {

    boolean Result;
    String Error;
    GetPackageInfo Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public GetPackageInfo getData() {
        return Data;
    }
}
