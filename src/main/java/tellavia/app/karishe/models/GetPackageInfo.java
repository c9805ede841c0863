/*
 * Wraps a list of GetOfferInfo entries exposed through a single accessor and declares itself
 * Parcelable with a CREATOR. The field is package-private with no setter, so only code in this
 * package assigns it, and it stays null until then.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetPackageInfo implements Parcelable
{
    ArrayList<GetOfferInfo> PackageInfo;

    public GetPackageInfo()
    {

    }
    public GetPackageInfo(Parcel in)
    {
    }
    public static final Creator<GetPackageInfo> CREATOR = new Creator<GetPackageInfo>()
    {
        @Override
        public GetPackageInfo createFromParcel(Parcel in) {
            return new GetPackageInfo(in);
        }

        @Override
        public GetPackageInfo[] newArray(int size) {
            return new GetPackageInfo[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
    }

    /**
     * Named like the class but with a return type, so it is an ordinary method and not a
     * constructor; it returns the stored list itself, so changes the caller makes show up in this
     * object.
     */
    public ArrayList<GetOfferInfo> GetPackageInfo() {
        return PackageInfo;
    }

}
