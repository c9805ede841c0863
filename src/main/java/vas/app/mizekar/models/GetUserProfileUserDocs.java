/*
 * Holds one profile document with getters only. The Parcel constructor reads back Id, Title,
 * Description and FileUrl in the order writeToParcel writes them, so a new field has to go at the
 * same position in both.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One document on a user profile. Every field is a String, read and written in the order listed.
 */
public class GetUserProfileUserDocs implements Parcelable {

    String Id, Title, Description, FileUrl;

    public GetUserProfileUserDocs() {
    }

    /**
     * The read order has to mirror writeToParcel, because a Parcel is read by position and a
     * mismatch goes unnoticed.
     */
    public GetUserProfileUserDocs(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        Description = in.readString();
        FileUrl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild documents, each through the Parcel constructor.
     */
    public static final Creator<GetUserProfileUserDocs> CREATOR = new Creator<GetUserProfileUserDocs>() {
        @Override
        public GetUserProfileUserDocs createFromParcel(Parcel in) {
            return new GetUserProfileUserDocs(in);
        }

        @Override
        public GetUserProfileUserDocs[] newArray(int size) {
            return new GetUserProfileUserDocs[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null String is written as null and read back as null.
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(Description);
        parcel.writeString(FileUrl);
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getFileUrl() {
        return FileUrl;
    }
}
