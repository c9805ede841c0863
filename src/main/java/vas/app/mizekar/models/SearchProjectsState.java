/*
 * A parcelable Id and Name pair used as the element type of the State list in SearchProjects. The
 * Parcel constructor reads Id and then Name, matching the order writeToParcel uses, so any new
 * field must be added to both at the same position.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchProjectsState implements Parcelable {
    String Id, Name;

    public SearchProjectsState() {
    }

    public SearchProjectsState(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    public static final Creator<SearchProjectsState> CREATOR = new Creator<SearchProjectsState>() {
        @Override
        public SearchProjectsState createFromParcel(Parcel in) {
            return new SearchProjectsState(in);
        }

        @Override
        public SearchProjectsState[] newArray(int size) {
            return new SearchProjectsState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null strings survive the round trip as null.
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
