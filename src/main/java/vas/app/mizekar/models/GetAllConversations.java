package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Conversation row with every field held as a String, counts and flags included, so callers parse
 * numbers and flags themselves.
 */
public class GetAllConversations implements Parcelable{
    String Id , UserId , Name,RoomNumber ,Description,ImageUrl ,LastMessage,UnreadCount, LastMessageDate, Unlocked;

    public GetAllConversations() {
    }

    /**
     * Reads in the exact order writeToParcel writes (Id, RoomNumber, Name, UserId, Description,
     * ImageUrl, LastMessageDate, Unlocked, LastMessage, UnreadCount), not the declaration order.
     * Reordering one side shifts every later field.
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
        // Zero because only strings are written and no file descriptors.
        return 0;
    }

    /**
     * Parcel looks this field up by name, so it must stay public static final and be called
     * CREATOR.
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


}
