/*
 * Holds one skill of a user profile as an id and a name, and can be parceled. writeToParcel writes
 * Id then Name, and the Parcel constructor reads them back in that order. GetUserProfile carries
 * these in its Skills list.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserProfileSkills implements Parcelable {
    String Id;
    String Name;

    public GetUserProfileSkills() {}

    /**
     * Reads Id and then Name. Swapping these two lines would swap the values after a round trip.
     */
    public GetUserProfileSkills(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    public static final Creator<GetUserProfileSkills> CREATOR = new Creator<GetUserProfileSkills>() {
        @Override
        public GetUserProfileSkills createFromParcel(Parcel in) {
            return new GetUserProfileSkills(in);
        }

        @Override
        public GetUserProfileSkills[] newArray(int size) {
            return new GetUserProfileSkills[size];
        }
    };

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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The order must stay Id, then Name, to match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Name);
    }

}
