/*
 * Holds one skill attached to a freelancer-side project, as an id and a name. It implements
 * Parcelable so GetUserProjectsFreelancerProjects can carry a list of these. writeToParcel writes
 * Id then Name, and the Parcel constructor reads them in that order. CREATOR is what Android calls
 * to rebuild an instance.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserProjectsFreelancerProjectsSkills implements Parcelable {
    String Id;
    String Name;

    public GetUserProjectsFreelancerProjectsSkills() { }

    /**
     * Reads Id and then Name, mirroring writeToParcel. Swapping the two reads would swap the
     * values.
     */
    public GetUserProjectsFreelancerProjectsSkills(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    public static final Creator<GetUserProjectsFreelancerProjectsSkills> CREATOR = new Creator<GetUserProjectsFreelancerProjectsSkills>() {
        @Override
        public GetUserProjectsFreelancerProjectsSkills createFromParcel(Parcel in) {
            return new GetUserProjectsFreelancerProjectsSkills(in);
        }

        @Override
        public GetUserProjectsFreelancerProjectsSkills[] newArray(int size) {
            return new GetUserProjectsFreelancerProjectsSkills[size];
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
     * The order Id, then Name, must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Name);

    }
}
