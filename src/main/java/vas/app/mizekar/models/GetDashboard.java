/*
 * Wraps a list of dashboard report records behind a getter and setter and implements Parcelable,
 * with describeContents returning 0 and CREATOR building instances through the Parcel constructor.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetDashboard implements Parcelable{
    ArrayList<GetDashboardReportsInfo> ReportsInfo;

    public GetDashboard() {
    }

    public GetDashboard(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel readers rebuild GetDashboard objects and allocate typed arrays of a given size.
     */
    public static final Creator<GetDashboard> CREATOR = new Creator<GetDashboard>() {
        @Override
        public GetDashboard createFromParcel(Parcel in) {
            return new GetDashboard(in);
        }

        @Override
        public GetDashboard[] newArray(int size) {
            return new GetDashboard[size];
        }
    };

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public ArrayList<GetDashboardReportsInfo> getReportsInfo() {
        return ReportsInfo;
    }

    public void setReportsInfo(ArrayList<GetDashboardReportsInfo> reportsInfo) {
        ReportsInfo = reportsInfo;
    }

}
