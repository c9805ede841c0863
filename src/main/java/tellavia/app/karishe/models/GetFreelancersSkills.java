/*
 * Holds one skill as two strings, Id and Name, and copies them to and from a Parcel.
 * GetFreelancers relies on this to carry its Skills list.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetFreelancersSkills implements Parcelable {
    String Id;
    String Name;

    /**
     * The parcel stores the values without labels, so reading Name before Id would swap them; this
     * order must match writeToParcel.
     */
    public GetFreelancersSkills(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public GetFreelancersSkills() {

    }

    public static final Creator<GetFreelancersSkills> CREATOR = new Creator<GetFreelancersSkills>() {
        @Override
        public GetFreelancersSkills createFromParcel(Parcel in) {
            return new GetFreelancersSkills(in);
        }

        @Override
        public GetFreelancersSkills[] newArray(int size) {
            return new GetFreelancersSkills[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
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
