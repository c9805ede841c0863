/*
 * Wraps a list of GetOfferInfo rows and exposes it through the method GetPackageInfo(). It
 * declares itself Parcelable, with a CREATOR that calls the Parcel constructor.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetPackageInfo implements Parcelable {
    ArrayList<GetOfferInfo> PackageInfo;

    public static final Creator<GetPackageInfo> CREATOR = new Creator<GetPackageInfo>() {
        @Override
        public GetPackageInfo createFromParcel(Parcel in) {
            return new GetPackageInfo(in);
        }

        @Override
        public GetPackageInfo[] newArray(int size) {
            return new GetPackageInfo[size];
        }
    };

    public GetPackageInfo() {

    }

    public GetPackageInfo(Parcel in) {

    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns the list reference itself, so any change the caller makes is seen by this object;
     * the result is null until PackageInfo is assigned.
     */
    public ArrayList<GetOfferInfo> GetPackageInfo() {
        return PackageInfo;
    }


}
