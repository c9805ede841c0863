/*
 * Describes a single notification entry with ten strings: its id, an Unclick value, text, the
 * source user's cover and id, a target object type and id, a date, and post and service ids. It is
 * Parcelable, so entries can travel inside GetUserNotifications lists. writeToParcel writes the
 * ten strings in declaration order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. ServiceId's accessors sit apart from the others in the source, but
 * ServiceId is still parcelled last, after PostId.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserNotificationsNotifies implements Parcelable {

    String  Id;
    /**
     * Unclick is stored as a String and passed through untouched; this class gives it no meaning.
     */
    String Unclick;
    String Text;
    String SourceUserCover;
    String SourceUserId;
    /**
     * ObjectType and ObjectId are kept as a pair of plain strings; nothing here checks that one is
     * set when the other is.
     */
    String ObjectType;
    String ObjectId;
    String Date;
    String PostId;
    String ServiceId;

    public GetUserNotificationsNotifies() {}

    /**
     * Reads in the same order as writeToParcel. Adding a field means adding a read and a write at
     * matching positions, or every later field shifts by one.
     */
    public GetUserNotificationsNotifies(Parcel in) {
        Id = in.readString();
        Unclick = in.readString();
        Text = in.readString();
        SourceUserCover = in.readString();
        SourceUserId = in.readString();
        ObjectType = in.readString();
        ObjectId = in.readString();
        Date = in.readString();
        PostId = in.readString();
        ServiceId = in.readString();
    }

    /**
     * Parcel uses createFromParcel to rebuild each list element that readArrayList finds in the
     * parent GetUserNotifications.
     */
    public static final Creator<GetUserNotificationsNotifies> CREATOR = new Creator<GetUserNotificationsNotifies>() {
        @Override
        public GetUserNotificationsNotifies createFromParcel(Parcel in) {
            return new GetUserNotificationsNotifies(in);
        }

        @Override
        public GetUserNotificationsNotifies[] newArray(int size) {
            return new GetUserNotificationsNotifies[size];
        }
    };

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Unclick);
        parcel.writeString(Text);
        parcel.writeString(SourceUserCover);
        parcel.writeString(SourceUserId);
        parcel.writeString(ObjectType);
        parcel.writeString(ObjectId);
        parcel.writeString(Date);
        parcel.writeString(PostId);
        // Written last and read last; keep it there unless both ends move together.
        parcel.writeString(ServiceId);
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

    public String getUnclick() {
        return Unclick;
    }

    public void setUnclick(String unclick) {
        Unclick = unclick;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getSourceUserCover() {
        return SourceUserCover;
    }

    public void setSourceUserCover(String sourceUserCover) {
        SourceUserCover = sourceUserCover;
    }

    public String getSourceUserId() {
        return SourceUserId;
    }

    public void setSourceUserId(String sourceUserId) {
        SourceUserId = sourceUserId;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public void setObjectType(String objectType) {
        ObjectType = objectType;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }
}
