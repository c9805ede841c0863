/*
 * Holds one notification entry as ten plain strings and lets Android carry it inside a Bundle or
 * Intent by implementing Parcelable. Values are either filled through the setters or rebuilt from
 * a Parcel by CREATOR, which calls the Parcel constructor. The constructor reads fields in exactly
 * the order writeToParcel writes them, Id first and ServiceId last, so those two methods form one
 * format. Every field is a String, so no parsing or checking happens on the way in or out.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserNotificationsNotifies implements Parcelable {
    /**
     * Fields have package access, so classes in this package can set them without going through
     * the setters.
     */
    String Id;
    String Unclick;
    String Text;
    String SourceUserCover;
    String SourceUserId;
    String ObjectType;
    String ObjectId;
    String Date;
    String PostId;
    String ServiceId;

    public GetUserNotificationsNotifies() {}


    /**
     * Each readString consumes the next string slot, so the order here must match writeToParcel.
     * If one read is added, dropped or moved, every later field gets its neighbour's value. A null
     * written by writeString comes back as null.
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
     * Android looks up this static field by name when it unparcels the type, so it must stay
     * public, static and called CREATOR.
     */
    public static final Creator<GetUserNotificationsNotifies> CREATOR = new Creator<GetUserNotificationsNotifies>() {
        @Override
        public GetUserNotificationsNotifies createFromParcel(Parcel in) {
            return new GetUserNotificationsNotifies(in);
        }

        @Override
        public GetUserNotificationsNotifies[] newArray(int size) {
            // The returned array holds only nulls; Parcel fills it when it reads a typed array.
            return new GetUserNotificationsNotifies[size];
        }
    };

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    /**
     * Returns 0 because the contents are only strings, with no file descriptors.
     */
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

    /**
     * The flags argument is ignored, so the output is the same for every call context.
     */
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
        parcel.writeString(ServiceId);
    }
}
