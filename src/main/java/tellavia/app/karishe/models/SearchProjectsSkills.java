/*
 * A parcelable Id and Name pair that serves as the element type of the Skills list in
 * SearchProjects. Id is written before Name, and the Parcel constructor relies on that order, so
 * editing one method without the other breaks unparcelling.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchProjectsSkills implements Parcelable {
    String Id, Name;

    public SearchProjectsSkills() {
    }

    public SearchProjectsSkills(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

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
        // A null Id or Name is written and read back as null.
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
