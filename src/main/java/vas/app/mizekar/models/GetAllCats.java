/*
 * Holds one category with getters only. The Parcel constructor restores the four Strings in the
 * same order writeToParcel writes them, but Childs is left out of that round trip.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One category of the category tree with its sub-categories in Childs. The Strings are read and
 * written in the order listed; Childs is not written to the Parcel.
 */
public class GetAllCats implements Parcelable {

    String Id, Name, Description, ImageUrl;
    ArrayList<GetAllCatsChilds> Childs;

    public GetAllCats() {
    }

    /**
     * The reads must follow the write order in writeToParcel. Childs is not read, so a copy
     * rebuilt from a Parcel returns null from getChilds.
     */
    public GetAllCats(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        Description = in.readString();
        ImageUrl = in.readString();
    }

    /**
     * Android rebuilds parcelled categories through CREATOR, one at a time through the Parcel
     * constructor.
     */
    public static final Creator<GetAllCats> CREATOR = new Creator<GetAllCats>() {
        @Override
        public GetAllCats createFromParcel(Parcel in) {
            return new GetAllCats(in);
        }

        @Override
        public GetAllCats[] newArray(int size) {
            return new GetAllCats[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the four Strings are written, so any sub-categories are lost when the object
        // crosses a Parcel.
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

    /**
     * The field itself is returned, not a copy, so changes to this list change the category.
     */
    public ArrayList<GetAllCatsChilds> getChilds() {
        return Childs;
    }
}
