/*
 * Holds one project from the freelancer side: title, date, employer name and id, project status,
 * and details of the freelancer's offer, including time and unit, price, approval and status. It
 * also holds a list of the project's skills. It implements Parcelable, with twelve strings
 * followed by the Skills list. The Parcel constructor and writeToParcel use the same order, Id
 * first and Skills last. GetUserProjects keeps a list of these, and each skill is parceled through
 * GetUserProjectsFreelancerProjectsSkills.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetUserProjectsFreelancerProjects implements Parcelable {
    String Id;
    String Title;
    String Date;
    String EmployeeName;
    String EmployeeId;
    String ProjectStatus;
    String OfferTime;
    String OfferTimeUnit;
    String OfferApproved;
    String OfferPrice;
    String OfferApproveDate;
    String OfferStatus;

    /**
     * The no-argument constructor leaves this null, and it stays null after unparceling if a null
     * list was written.
     */
    ArrayList<GetUserProjectsFreelancerProjectsSkills> Skills;

    public GetUserProjectsFreelancerProjects() {
    }

    /**
     * The reads follow writeToParcel one for one. Inserting a new field in only one of the two
     * methods makes every later string land in the wrong field.
     */
    public GetUserProjectsFreelancerProjects(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        Date = in.readString();
        EmployeeName = in.readString();
        EmployeeId = in.readString();
        ProjectStatus = in.readString();
        OfferTime = in.readString();
        OfferTimeUnit = in.readString();
        OfferApproved = in.readString();
        OfferPrice = in.readString();
        OfferApproveDate = in.readString();
        OfferStatus = in.readString();
        // The list is read after all twelve strings because it is written after them. The element
        // class loader lets Parcel call that element type's CREATOR.
        Skills = in.readArrayList(GetUserProjectsFreelancerProjectsSkills.class.getClassLoader());
    }

    /**
     * Android reads the static field CREATOR to rebuild instances, so its name and modifiers must
     * stay as they are.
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

    /**
     * 0 means no file descriptors are carried.
     */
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

    /**
     * The flags argument is not used, and the output depends only on the field values.
     */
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
        // A null Skills list is written as a size of -1 and comes back as null. An empty list
        // comes back as an empty list.
        parcel.writeList(Skills);
    }

    /**
     * The no-argument constructor leaves Skills null until setSkills is called. Returns the stored
     * list itself.
     */
    public ArrayList<GetUserProjectsFreelancerProjectsSkills> getSkills() {
        return Skills;
    }

    public void setSkills(ArrayList<GetUserProjectsFreelancerProjectsSkills> skills) {
        Skills = skills;
    }
}
