/*
 * Holds one chat message with getters only. The Parcel constructor reads back the four Strings in
 * the order writeToParcel writes them, so a parcelled message comes back field for field.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat message: who wrote it, its text and when. Every field is a String, read and written in
 * the order listed.
 */
public class GetChatMessages implements Parcelable {

    /**
     * Date is kept as the raw String from the source; nothing in this class parses or checks it.
     */
    String Id, UserId, Text, Date;

    public GetChatMessages() {
    }

    /**
     * The reads must stay in step with writeToParcel, because a Parcel is read by position only.
     */
    public GetChatMessages(Parcel in) {
        Id = in.readString();
        UserId = in.readString();
        Text = in.readString();
        Date = in.readString();
    }

    /**
     * Android rebuilds messages through CREATOR, each one through the Parcel constructor.
     */
    public static final Creator<GetChatMessages> CREATOR = new Creator<GetChatMessages>() {
        @Override
        public GetChatMessages createFromParcel(Parcel in) {
            return new GetChatMessages(in);
        }

        @Override
        public GetChatMessages[] newArray(int size) {
            return new GetChatMessages[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null Strings are allowed by writeString and come back as null.
        parcel.writeString(Id);
        parcel.writeString(UserId);
        parcel.writeString(Text);
        parcel.writeString(Date);
    }

    public String getId() {
        return Id;
    }

    public String getUserId() {
        return UserId;
    }

    public String getText() {
        return Text;
    }

    public String getDate() {
        return Date;
    }
}
