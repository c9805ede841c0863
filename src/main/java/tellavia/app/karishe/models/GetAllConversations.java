/*
 * Holds one conversation's ten values as strings and carries them across Parcel boundaries.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: Id,
 * RoomNumber, Name, UserId, Description, ImageUrl, LastMessageDate, Unlocked, LastMessage,
 * UnreadCount. CREATOR rebuilds instances from that stream. Counts, flags and dates stay as text,
 * so readers parse them as needed.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAllConversations implements Parcelable {
    /**
     * Every field is a String and may be null; Parcel string writes and reads keep nulls.
     */
    String Id, Name, UserId, Description, ImageUrl, LastMessage, UnreadCount;
    String Unlocked,RoomNumber,LastMessageDate;

    public GetAllConversations() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field in only one of the
     * two shifts every later value into the wrong field.
     */
    public GetAllConversations(Parcel in) {
        Id = in.readString();
        RoomNumber = in.readString();
        Name = in.readString();
        UserId = in.readString();
        Description = in.readString();
        ImageUrl = in.readString();
        LastMessageDate = in.readString();
        Unlocked = in.readString();
        LastMessage = in.readString();
        UnreadCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(RoomNumber);
        parcel.writeString(Name);
        parcel.writeString(UserId);
        parcel.writeString(Description);
        parcel.writeString(ImageUrl);
        parcel.writeString(LastMessageDate);
        parcel.writeString(Unlocked);
        parcel.writeString(LastMessage);
        parcel.writeString(UnreadCount);


    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Despite the parameter name userid, this assigns Name, not UserId.
     */
    public void setName(String userid) {
        Name = userid;
    }



    public String getRoomNumber() {
        return RoomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        RoomNumber = roomNumber;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getLastMessage() {
        return LastMessage;
    }

    public void setLastMessage(String lastMessage) {
        LastMessage = lastMessage;
    }

    public String getUnreadCount() {
        return UnreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        UnreadCount = unreadCount;
    }

    public String getLastMessageDate() {
        return LastMessageDate;
    }

    public void setLastMessageDate(String lastMessageDate) {
        LastMessageDate = lastMessageDate;
    }

    public String getUnlocked() {
        return Unlocked;
    }

    public void setUnlocked(String unlocked) {
        Unlocked = unlocked;
    }

    /**
     * Android finds this factory by the field name CREATOR; newArray lets it build typed arrays of
     * this class.
     */
    public static final Creator<GetAllConversations> CREATOR = new Creator<GetAllConversations>() {
        @Override
        public GetAllConversations createFromParcel(Parcel in) {
            return new GetAllConversations(in);
        }

        @Override
        public GetAllConversations[] newArray(int size) {
            return new GetAllConversations[size];
        }
    };


}
