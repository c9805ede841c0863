/*
 * Holds one project from the employee side: title, date, freelancer, budget, work time with its
 * unit, status fields, and a list of required skills. It implements Parcelable, and writeToParcel
 * and the Parcel constructor share one field order that differs from the order of the field
 * declarations. GetUserProjects holds a list of these, and each item's skills are parceled through
 * GetUserProjectsEmpoyeeProjectsSkills.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetUserProjectsEmployeeProjects implements Parcelable {
    String Id;
    String Title;
    String Date;
    String FreelancerName;
    String Budje;
    String WorkTime;
    String WorkTime_unit;
    String Hozoori;
    String ProjectStatus;
    String Status;
    String StatusLabel;

    /**
     * The no-argument constructor leaves this null. The Parcel constructor sets it to whatever
     * readArrayList returns, which is null if a null list was written.
     */
    ArrayList<GetUserProjectsEmpoyeeProjectsSkills> Skills;

    public GetUserProjectsEmployeeProjects() {
    }

    /**
     * Reading starts with Status, StatusLabel and Date, not Id. The sequence that must be matched
     * is the one in writeToParcel, not the field list. A change to one method without the other
     * shifts every later value.
     */
    public GetUserProjectsEmployeeProjects(Parcel in) {
        Status = in.readString();
        StatusLabel = in.readString();
        Date = in.readString();
        Id = in.readString();
        Title = in.readString();
        Date = in.readString();
        FreelancerName = in.readString();
        Budje = in.readString();
        WorkTime = in.readString();
        WorkTime_unit = in.readString();
        Hozoori = in.readString();
        ProjectStatus = in.readString();
        // The Skills list must be read last because writeToParcel writes it last. The class loader
        // lets Parcel resolve the element type and call its CREATOR.
        Skills = in.readArrayList(GetUserProjectsEmpoyeeProjectsSkills.class.getClassLoader());
    }

    /**
     * Android finds this by the field name CREATOR when it unparcels the type.
     */
    public static final Creator<GetUserProjectsEmployeeProjects> CREATOR = new Creator<GetUserProjectsEmployeeProjects>() {
        @Override
        public GetUserProjectsEmployeeProjects createFromParcel(Parcel in) {
            return new GetUserProjectsEmployeeProjects(in);
        }

        @Override
        public GetUserProjectsEmployeeProjects[] newArray(int size) {
            return new GetUserProjectsEmployeeProjects[size];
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

    public String getFreelancerName() {
        return FreelancerName;
    }
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusLabel() {
        return StatusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        StatusLabel = statusLabel;
    }

    public void setFreelancerName(String freelancerName) {
        FreelancerName = freelancerName;
    }

    public String getBudje() {
        return Budje;
    }

    public void setBudje(String budje) {
        Budje = budje;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    public String getWorkTime_unit() {
        return WorkTime_unit;
    }

    public void setWorkTime_unit(String workTime_unit) {
        WorkTime_unit = workTime_unit;
    }

    public String getHozoori() {
        return Hozoori;
    }

    public void setHozoori(String hozoori) {
        Hozoori = hozoori;
    }

    public String getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        ProjectStatus = projectStatus;
    }

    /**
     * Each writeString has a matching readString in the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Status);
        parcel.writeString(StatusLabel);
        parcel.writeString(Date);
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(Date);
        parcel.writeString(FreelancerName);
        parcel.writeString(Budje);
        parcel.writeString(WorkTime);
        parcel.writeString(WorkTime_unit);
        parcel.writeString(Hozoori);
        parcel.writeString(ProjectStatus);
        // writeList writes -1 for a null list, so a missing Skills list is read back as null.
        parcel.writeList(Skills);
    }

    /**
     * The no-argument constructor leaves Skills null until setSkills is called.
     * Returns the stored list, not a copy.
     */
    public ArrayList<GetUserProjectsEmpoyeeProjectsSkills> getSkills() {
        return Skills;
    }

    public void setSkills(ArrayList<GetUserProjectsEmpoyeeProjectsSkills> skills) {
        Skills = skills;
    }
}
