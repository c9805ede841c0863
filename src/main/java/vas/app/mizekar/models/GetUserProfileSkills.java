/*
 * Holds one skill entry, an id and a name, as two strings. It is Parcelable so that it can be an
 * element of the Skills list in GetUserProfile. writeToParcel writes Id then Name, and the Parcel
 * constructor reads them back in that same order.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserProfileSkills implements Parcelable{
    String Id;
    String Name;

    public GetUserProfileSkills() {}

    /**
     * Called through CREATOR when readArrayList in GetUserProfile rebuilds each skill. The read
     * order must match writeToParcel, or the id and name swap.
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Name);
    }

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
}
