/*
 * Holds one sub-category with getters only. The Parcel constructor and writeToParcel move the four
 * Strings in one fixed order, so adding a field means adding it at the same position in both.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sub-category inside GetAllCats.Childs. Every field is a String, read and written in the
 * order listed.
 */
public class GetAllCatsChilds implements Parcelable {

    String Id, Name, Description, ImageUrl;

    public GetAllCatsChilds() {
    }

    /**
     * The read order must match writeToParcel exactly, because Parcel fields carry no names and a
     * swap would silently mix up values.
     */
    public GetAllCatsChilds(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        Description = in.readString();
        ImageUrl = in.readString();
    }

    /**
     * CREATOR is how Android rebuilds parcelled sub-categories, each through the Parcel
     * constructor.
     */
    public static final Creator<GetAllCatsChilds> CREATOR = new Creator<GetAllCatsChilds>() {
        @Override
        public GetAllCatsChilds createFromParcel(Parcel in) {
            return new GetAllCatsChilds(in);
        }

        @Override
        public GetAllCatsChilds[] newArray(int size) {
            return new GetAllCatsChilds[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts null, so a missing field comes back as null after the round
        // trip.
        parcel.writeString(Id);
        parcel.writeString(Name);
        parcel.writeString(Description);
        parcel.writeString(ImageUrl);
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }
}
