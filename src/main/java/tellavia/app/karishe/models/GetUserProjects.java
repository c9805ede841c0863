/*
 * Groups a user's projects into two lists, one of GetUserProjectsEmployeeProjects and one of
 * GetUserProjectsFreelancerProjects. Both lists are read and replaced through plain accessors. The
 * class is declared Parcelable, with CREATOR routing to the Parcel constructor.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetUserProjects implements Parcelable {
    ArrayList<GetUserProjectsEmployeeProjects> EmployeeProjects;
    ArrayList<GetUserProjectsFreelancerProjects> FreelancerProjects;

    public GetUserProjects() {
    }

    public GetUserProjects(Parcel in) {

    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Returns the stored list, not a copy, and it is null until setEmployeeProjects assigns it.
     */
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
