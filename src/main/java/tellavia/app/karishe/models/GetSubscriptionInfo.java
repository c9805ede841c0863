/*
 * Wraps a list of GetHomePageSubscription items behind a getter and declares the Parcelable
 * members, including CREATOR, for the type.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetSubscriptionInfo implements Parcelable {

    /**
     * The field is package-private and has no setter, so it is assigned from within this package
     * or left null, and getSubscription returns this same list reference.
     */
    ArrayList<GetHomePageSubscription> Subscription;

    public GetSubscriptionInfo() {}

    public GetSubscriptionInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {}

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

    public ArrayList<GetHomePageSubscription> getSubscription() {
        return Subscription;
    }

}
