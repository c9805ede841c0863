/*
 * Holds one skill as Id and Name strings and parcels them, so a list of them can sit in
 * SearchProjects.Skills.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchProjectsSkills implements Parcelable {

    String Id;
    String Name;
    public SearchProjectsSkills(){

    }


    /**
     * Reads the two strings in writeToParcel's order. Adding a field means putting a read here and
     * a write there at the same position.
     */
    public SearchProjectsSkills(Parcel in) {
        Id=in.readString();
        Name=in.readString();
    }

    /**
     * Used when SearchProjects reads its Skills list, through this class's loader.
     */
    public static final Creator<SearchProjectsSkills> CREATOR = new Creator<SearchProjectsSkills>() {
        @Override
        public SearchProjectsSkills createFromParcel(Parcel in) {
            return new SearchProjectsSkills(in);
        }

        @Override
        public SearchProjectsSkills[] newArray(int size) {
            return new SearchProjectsSkills[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Name);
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

    public void setName(String name) {
        Name = name;
    }
}
