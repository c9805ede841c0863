/*
 * Groups a user's projects into two lists, one of GetUserProjectsEmployeeProjects and one of
 * GetUserProjectsFreelancerProjects, reached through getters and setters. The class declares
 * Parcelable with the usual CREATOR, describeContents and writeToParcel members.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetUserProjects implements Parcelable {

    ArrayList<GetUserProjectsEmployeeProjects> EmployeeProjects;
    ArrayList<GetUserProjectsFreelancerProjects> FreelancerProjects;




    /**
     * Both lists start null until the setters assign them, so callers of getEmployeeProjects or
     * getFreelancerProjects should expect null before that.
     */
    public GetUserProjects() {

    }


    public GetUserProjects(Parcel in) {

    }


    /**
     * This is the static factory Android looks up to build instances, or typed arrays of them,
     * from a Parcel.
     */
    public static final Creator<GetUserProjects> CREATOR = new Creator<GetUserProjects>() {
        @Override
        public GetUserProjects createFromParcel(Parcel in) {
            return new GetUserProjects(in);
        }

        @Override
        public GetUserProjects[] newArray(int size) {
            return new GetUserProjects[size];
        }
    };

    /**
     * Zero means no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }


    public ArrayList<GetUserProjectsEmployeeProjects> getEmployeeProjects() {
        return EmployeeProjects;
    }

    public void setEmployeeProjects(ArrayList<GetUserProjectsEmployeeProjects> employeeProjects) {
        EmployeeProjects = employeeProjects;
    }

    public ArrayList<GetUserProjectsFreelancerProjects> getFreelancerProjects() {
        return FreelancerProjects;
    }

    public void setFreelancerProjects(ArrayList<GetUserProjectsFreelancerProjects> freelancerProjects) {
        FreelancerProjects = freelancerProjects;
    }
}
