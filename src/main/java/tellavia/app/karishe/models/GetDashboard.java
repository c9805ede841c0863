/*
 * Holds a list of report summaries but writes nothing to a Parcel and reads nothing back, so a
 * copy made through CREATOR always has a null ReportsInfo. Values only travel when the same
 * instance is shared.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetDashboard implements Parcelable {
    /**
     * Stays null until setReportsInfo is called, including on instances rebuilt from a Parcel.
     */
    ArrayList<GetDashboardReportsInfo> ReportsInfo;

    public GetDashboard() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    public GetDashboard(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {


    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<GetDashboardReportsInfo> getReportsInfo() {
        return ReportsInfo;
    }

    public void setReportsInfo(ArrayList<GetDashboardReportsInfo> reportsInfo) {
        ReportsInfo = reportsInfo;
    }

    /**
     * Factory Android looks up by the name CREATOR; its output carries no report list.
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


}
