/*
 * A parcelable Id and Name pair that forms the elements of the ProjectStatus list in
 * SearchProjects. writeToParcel puts Id before Name, and the Parcel constructor reads them
 * positionally in that order, so the two methods must stay in step.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchProjectsStatus implements Parcelable {
    String Id, Name;

    public SearchProjectsStatus() {
    }

    public SearchProjectsStatus(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    public static final Creator<SearchProjectsStatus> CREATOR = new Creator<SearchProjectsStatus>() {
        @Override
        public SearchProjectsStatus createFromParcel(Parcel in) {
            return new SearchProjectsStatus(in);
        }

        @Override
        public SearchProjectsStatus[] newArray(int size) {
            return new SearchProjectsStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Either value may be null; it comes back as null after unparcelling.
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
