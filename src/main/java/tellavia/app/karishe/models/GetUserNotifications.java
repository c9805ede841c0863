/*
 * Holds a user's unseen-notification count and its label as Strings, plus a list of
 * GetUserNotificationsNotifies, and makes the whole set Parcelable. writeToParcel writes the two
 * Strings and then the list, and the Parcel constructor reads them in that order.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetUserNotifications implements Parcelable {

    String UnseenCount;
    String UnseenCountLabel;
    ArrayList<GetUserNotificationsNotifies> Notifies;

    public GetUserNotifications(){}

    public GetUserNotifications(Parcel in) {
        UnseenCount = in.readString();
        UnseenCountLabel = in.readString();
        // readArrayList needs a class loader that can find the element type, and a list written as
        // null comes back as null.
        Notifies = in.readArrayList(GetUserNotificationsNotifies.class.getClassLoader());
    }

    public static final Creator<GetUserNotifications> CREATOR = new Creator<GetUserNotifications>() {
        @Override
        public GetUserNotifications createFromParcel(Parcel in) {
            return new GetUserNotifications(in);
        }

        @Override
        public GetUserNotifications[] newArray(int size) {
            return new GetUserNotifications[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UnseenCount);
        parcel.writeString(UnseenCountLabel);
        // writeList writes each element with writeValue, so the elements must be types Parcel can
        // write, such as Parcelable.
        parcel.writeList(Notifies);
    }

    public String getUnseenCount() {
        return UnseenCount;
    }

    public void setUnseenCount(String UnseenCount) {
        this.UnseenCount = UnseenCount;
    }

    public String getUnseenCountLabel() {
        return UnseenCountLabel;
    }

    public void setUnseenCountLabel(String UnseenCountLabel) {
        this.UnseenCountLabel = UnseenCountLabel;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public ArrayList<GetUserNotificationsNotifies> getNotifies() {
        return Notifies;
    }

    public void setNotifies(ArrayList<GetUserNotificationsNotifies> notifies) {
        Notifies = notifies;
    }

}
