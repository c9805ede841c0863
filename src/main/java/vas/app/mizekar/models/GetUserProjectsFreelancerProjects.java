/*
 * Describes one project from the freelancer side: Id, Title, Date, EmployeeName and EmployeeId,
 * OfferTime and its unit, OfferApproved and OfferApproveDate, OfferPrice, OfferStatus,
 * ProjectStatus, and a list of GetUserProjectsFreelancerProjectsSkills. It travels as a
 * Parcelable. The Parcel constructor and writeToParcel agree on a slot order that differs from
 * declaration order: ProjectStatus comes sixth, straight after EmployeeId, and Skills comes last.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetUserProjectsFreelancerProjects implements Parcelable {

    String Id;
    String Title;
    String Date;
    String EmployeeName;
    String EmployeeId;
    String OfferTime;
    String OfferTimeUnit;
    String OfferApproved;
    String OfferPrice;
    String OfferApproveDate;
    String OfferStatus;
    String ProjectStatus;
    ArrayList<GetUserProjectsFreelancerProjectsSkills> Skills;


    /**
     * Every field, Skills included, stays null until a setter runs. writeToParcel tolerates that,
     * because null strings and null lists are both written as markers.
     */
    public GetUserProjectsFreelancerProjects() {

    }


    /**
     * Makes thirteen reads in writeToParcel's order, so a new field must go at the same position
     * in both methods. Otherwise every later read picks up its neighbour's value; an extra write
     * before OfferTime, for example, would land in OfferTime.
     */
    public GetUserProjectsFreelancerProjects(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        Date = in.readString();
        EmployeeName = in.readString();
        EmployeeId = in.readString();
        // ProjectStatus sits at slot six in both directions, not at its declared position near the
        // end.
        ProjectStatus = in.readString();
        OfferTime = in.readString();
        OfferTimeUnit = in.readString();
        OfferApproved = in.readString();
        OfferPrice = in.readString();
        OfferApproveDate = in.readString();
        OfferStatus = in.readString();
        // Elements are rebuilt through GetUserProjectsFreelancerProjectsSkills.CREATOR, which is
        // found with that class's loader. A list that writeList wrote as null reads back as null.
        Skills = in.readArrayList(GetUserProjectsFreelancerProjectsSkills.class.getClassLoader());
    }

    /**
     * Android uses this entry point for single instances and for newArray's null-filled arrays.
     */
    public static final Creator<GetUserProjectsFreelancerProjects> CREATOR = new Creator<GetUserProjectsFreelancerProjects>() {
        @Override
        public GetUserProjectsFreelancerProjects createFromParcel(Parcel in) {
            return new GetUserProjectsFreelancerProjects(in);
        }

        @Override
        public GetUserProjectsFreelancerProjects[] newArray(int size) {
            return new GetUserProjectsFreelancerProjects[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(Date);
        parcel.writeString(EmployeeName);
        parcel.writeString(EmployeeId);
        parcel.writeString(ProjectStatus);
        parcel.writeString(OfferTime);
        parcel.writeString(OfferTimeUnit);
        parcel.writeString(OfferApproved);
        parcel.writeString(OfferPrice);
        parcel.writeString(OfferApproveDate);
        parcel.writeString(OfferStatus);
        // Skills is written last to match the final readArrayList in the constructor.
        parcel.writeList(Skills);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getOfferTime() {
        return OfferTime;
    }

    public void setOfferTime(String offerTime) {
        OfferTime = offerTime;
    }

    public String getOfferTimeUnit() {
        return OfferTimeUnit;
    }

    public void setOfferTimeUnit(String offerTimeUnit) {
        OfferTimeUnit = offerTimeUnit;
    }

    public String getOfferApproved() {
        return OfferApproved;
    }

    public void setOfferApproved(String offerApproved) {
        OfferApproved = offerApproved;
    }

    public String getOfferPrice() {
        return OfferPrice;
    }

    public void setOfferPrice(String offerPrice) {
        OfferPrice = offerPrice;
    }

    public String getOfferApproveDate() {
        return OfferApproveDate;
    }

    public void setOfferApproveDate(String offerApproveDate) {
        OfferApproveDate = offerApproveDate;
    }

    public String getOfferStatus() {
        return OfferStatus;
    }

    public void setOfferStatus(String offerStatus) {
        OfferStatus = offerStatus;
    }

    public String getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        ProjectStatus = projectStatus;
    }

    public ArrayList<GetUserProjectsFreelancerProjectsSkills> getSkills() {
        return Skills;
    }

    public void setSkills(ArrayList<GetUserProjectsFreelancerProjectsSkills> skills) {
        Skills = skills;
    }
}
