/*
 * Wraps a package-private list of GetHomePageSubscription entries behind a getter. There is no
 * setter, so only code in the same package can assign Subscription. CREATOR builds instances
 * through the Parcel constructor.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetSubscriptionInfo implements Parcelable {

    ArrayList<GetHomePageSubscription> Subscription;

    public GetSubscriptionInfo() {}

    public GetSubscriptionInfo(Parcel in) {}

    public static final Creator<GetSubscriptionInfo> CREATOR = new Creator<GetSubscriptionInfo>() {
        @Override
        public GetSubscriptionInfo createFromParcel(Parcel in) {
            return new GetSubscriptionInfo(in);
        }

        @Override
        public GetSubscriptionInfo[] newArray(int size) {
            return new GetSubscriptionInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes affect this object. The
     * result is null until something in the package assigns it.
     */
    public ArrayList<GetHomePageSubscription> getSubscription() {
        return Subscription;
    }

}
