/*
 * Holds one skill as an Id and Name pair and makes it Parcelable. writeToParcel writes Id then
 * Name, and the Parcel constructor reads them back in the same order, so the two must stay
 * matched.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsSkills implements Parcelable {

    String Id;
    String Name;

    /**
     * Reads Id before Name, mirroring writeToParcel, and a null written there comes back as null.
     */
    public GetProjectDetailsSkills(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    public GetProjectDetailsSkills() {}

    /**
     * This public CREATOR is required, and Parcel uses it to rebuild skills.
     */
    public static final Creator<GetProjectDetailsSkills> CREATOR = new Creator<GetProjectDetailsSkills>() {
        @Override
        public GetProjectDetailsSkills createFromParcel(Parcel in) {
            return new GetProjectDetailsSkills(in);
        }

        @Override
        public GetProjectDetailsSkills[] newArray(int size) {
            return new GetProjectDetailsSkills[size];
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
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

}
