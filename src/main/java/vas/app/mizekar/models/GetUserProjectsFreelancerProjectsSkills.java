/*
 * Holds a skill of a freelancer-side project as Id and Name strings, parcelled so it can be an
 * element of GetUserProjectsFreelancerProjects.Skills. It has the same two-string layout as the
 * employee-side skill class, Id then Name. It is still a separate type, so the two projects'
 * Skills lists cannot hold each other's elements.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserProjectsFreelancerProjectsSkills implements Parcelable {


    String Id;
    String Name;
    public GetUserProjectsFreelancerProjectsSkills(){

    }


    /**
     * Reads Id then Name, the order in which writeToParcel writes them.
     */
    public GetUserProjectsFreelancerProjectsSkills(Parcel in) {
        Id=in.readString();
        Name=in.readString();
    }

    /**
     * readArrayList reaches this factory through this class's loader when the enclosing project is
     * unparcelled.
     */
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
