/*
 * Bundles a notification feed: an unseen count, a label for that count, and a list of
 * GetUserNotificationsNotifies entries. As a Parcelable it writes the two strings and then the
 * list, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 * The setters and getters expose each part directly with no checks.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetUserNotifications implements Parcelable {

    /**
     * UnseenCount is a String, not a number; nothing here keeps it in step with the size of
     * Notifies.
     */
    String UnseenCount;
    String UnseenCountLabel;
    ArrayList<GetUserNotificationsNotifies> Notifies;

    public GetUserNotifications() {}

    public GetUserNotifications(Parcel in) {
        UnseenCount = in.readString();
        UnseenCountLabel = in.readString();
        // readArrayList needs a class loader to resolve the element classes that writeList
        // recorded alongside each entry. A null list written by writeList is read back as null.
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UnseenCount);
        parcel.writeString(UnseenCountLabel);
        // Must stay after the two strings, since the constructor reads the list last.
        parcel.writeList(Notifies);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getUnseenCount() {
        return UnseenCount;
    }

    public void setUnseenCount(String unseenCount) {
        UnseenCount = unseenCount;
    }

    public String getUnseenCountLabel() {
        return UnseenCountLabel;
    }

    public void setUnseenCountLabel(String unseenCountLabel) {
        UnseenCountLabel = unseenCountLabel;
    }

    public ArrayList<GetUserNotificationsNotifies> getNotifies() {
        return Notifies;
    }

    public void setNotifies(ArrayList<GetUserNotificationsNotifies> notifies) {
        Notifies = notifies;
    }
}
