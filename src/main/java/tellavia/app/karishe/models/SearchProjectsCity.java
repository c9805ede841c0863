/*
 * A parcelable pair of Id and Name strings, used as the element type of the City list in
 * SearchProjects. writeToParcel writes Id then Name, and the Parcel constructor reads them back in
 * that same order, so the two must always change together.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchProjectsCity implements Parcelable {
    String Id, Name;

    public SearchProjectsCity() {
    }

    public SearchProjectsCity(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    public static final Creator<SearchProjectsCity> CREATOR = new Creator<SearchProjectsCity>() {
        @Override
        public SearchProjectsCity createFromParcel(Parcel in) {
            return new SearchProjectsCity(in);
        }

        @Override
        public SearchProjectsCity[] newArray(int size) {
            return new SearchProjectsCity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Either string may be null; writeString and readString carry a null through unchanged.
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
