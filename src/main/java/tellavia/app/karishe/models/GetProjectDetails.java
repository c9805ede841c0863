/*
 * Holds the full detail of one project, including category, owner, employer contact data, location
 * and nested lists of statuses, proposals, freelancers, cities, states, skills and user rates, and
 * ships it between Android components as a Parcelable. writeToParcel writes thirty strings and
 * then seven lists, and the Parcel constructor reads them back in that exact order, so the two
 * methods form one contract. CREATOR rebuilds instances for the platform. The remaining methods
 * are plain getters and setters with no validation, so coordinates, isFav and the employer flags
 * all stay as text.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetProjectDetails implements Parcelable
{
    String Id;
    String Title;
    String Status;
    String StatusLabel;
    String CatId;
    String CatName;
    String CatPhoto;
    String Date;
    String OwnerFullName;
    String OwnerUserId;
    /**
     * The nested lists are parceled after all strings whatever their place among these
     * declarations; declaration order has no effect on the parcel layout.
     */
    ArrayList<GetProjectDetailsStatus> ProjectStatus;
    ArrayList<GetProjectDetailsProposals> Proposals;
    ArrayList<GetProjectDetailsFreelancers> Freelancers;
    /**
     * Kept as a string rather than a boolean, so callers interpret its text themselves; it may be
     * null when unset or parceled as null.
     */
    String isFav;
    String Description;
    String ParentCatId;
    String ParentCatName;
    String Budje;
    String WorkTime;
    String WorkTime_unit;
    String Hozoori;
    /**
     * Coordinates are stored as strings; anything that plots them must parse them and handle null
     * or malformed text.
     */
    String MapLat;
    String MapLong;
    ArrayList<GetProjectDetailsCity> City;
    ArrayList<GetProjectDetailsState> State;
    /**
     * Holds GetProjectDetailsState elements, the same element class as State, and is read back
     * with that class's loader.
     */
    ArrayList<GetProjectDetailsState> Skills;
    String ParentCatPhoto;
    String EmployerFirstName;
    String EmployerLastName;
    String EmployerPhotoUrl;
    String EmployerDoneProjects;
    String EmployerIsConfirmedUser;
    String EmployerEmail;
    String EmployerMobile;
    String EmployerShowMobile;
    String EmployerSecondPhoneNumber;
    /**
     * Written last by writeToParcel and read last by the Parcel constructor.
     */
    ArrayList<GetProjectDetailsUserRates> UserRates;

    public ArrayList<GetProjectDetailsUserRates> getUserRates() {
        return UserRates;
    }

    public void setUserRates(ArrayList<GetProjectDetailsUserRates> userRates) {
        UserRates = userRates;
    }

    public GetProjectDetails()
    {

    }

    /**
     * Reads the strings, then the lists, in the same sequence writeToParcel writes them. A field
     * added to one method must go into the other at the same position, or every later value lands
     * in the wrong member.
     */
    public GetProjectDetails(Parcel in)
    {
        this.Id = in.readString();
        this.Title = in.readString();
        this.Status = in.readString();
        this.StatusLabel = in.readString();
        this.CatId = in.readString();
        this.CatName = in.readString();
        this.CatPhoto = in.readString();
        this.Date = in.readString();
        this.OwnerFullName = in.readString();
        this.OwnerUserId = in.readString();
        // isFav is read between OwnerUserId and Description, matching writeToParcel rather than
        // the field declarations; only agreement between the two methods matters.
        this.isFav = in.readString();
        this.Description = in.readString();
        this.ParentCatId = in.readString();
        this.ParentCatName = in.readString();
        this.Budje = in.readString();
        this.WorkTime = in.readString();
        this.WorkTime_unit = in.readString();
        this.Hozoori = in.readString();
        this.MapLat = in.readString();
        this.MapLong = in.readString();
        this.ParentCatPhoto = in.readString();
        this.EmployerFirstName = in.readString();
        this.EmployerLastName = in.readString();
        this.EmployerPhotoUrl = in.readString();
        this.EmployerDoneProjects = in.readString();
        this.EmployerIsConfirmedUser = in.readString();
        this.EmployerEmail = in.readString();
        this.EmployerMobile = in.readString();
        this.EmployerShowMobile = in.readString();
        this.EmployerSecondPhoneNumber = in.readString();
        // Each list is rebuilt with its element class's loader, which readArrayList uses to find
        // that class's CREATOR; a list written as null reads back as null.
        this.ProjectStatus = in.readArrayList(GetProjectDetailsStatus.class.getClassLoader());
        this.Proposals = in.readArrayList(GetProjectDetailsProposals.class.getClassLoader());
        this.Freelancers = in.readArrayList(GetProjectDetailsFreelancers.class.getClassLoader());
        this.City = in.readArrayList(GetProjectDetailsCity.class.getClassLoader());
        this.State = in.readArrayList(GetProjectDetailsState.class.getClassLoader());
        // Uses GetProjectDetailsState's loader because Skills is declared with that element type.
        this.Skills = in.readArrayList(GetProjectDetailsState.class.getClassLoader());
        this.UserRates = in.readArrayList(GetProjectDetailsUserRates.class.getClassLoader());
    }
    /**
     * Must stay public static final and named CREATOR for Parcel and Intent extras to rebuild this
     * class.
     */
    public static final Creator<GetProjectDetails> CREATOR = new Creator<GetProjectDetails>()
    {
        @Override
        public GetProjectDetails createFromParcel(Parcel in) {
            return new GetProjectDetails(in);
        }

        @Override
        public GetProjectDetails[] newArray(int size) {
            return new GetProjectDetails[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Strings go first in a fixed order, then lists through writeList, which stores each element
     * with its class name so readArrayList can rebuild it; the flags argument is ignored. For a
     * project with two proposals and no freelancer list set, Proposals is written with a count of
     * two and Freelancers is written as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.Id);
        parcel.writeString(this.Title);
        parcel.writeString(this.Status);
        parcel.writeString(this.StatusLabel);
        parcel.writeString(this.CatId);
        parcel.writeString(this.CatName);
        parcel.writeString(this.CatPhoto);
        parcel.writeString(this.Date);
        parcel.writeString(this.OwnerFullName);
        parcel.writeString(this.OwnerUserId);
        parcel.writeString(this.isFav);
        parcel.writeString(this.Description);
        parcel.writeString(this.ParentCatId);
        parcel.writeString(this.ParentCatName);
        parcel.writeString(this.Budje);
        parcel.writeString(this.WorkTime);
        parcel.writeString(this.WorkTime_unit);
        parcel.writeString(this.Hozoori);
        parcel.writeString(this.MapLat);
        parcel.writeString(this.MapLong);
        parcel.writeString(this.ParentCatPhoto);
        parcel.writeString(this.EmployerFirstName);
        parcel.writeString(this.EmployerLastName);
        parcel.writeString(this.EmployerPhotoUrl);
        parcel.writeString(this.EmployerDoneProjects);
        parcel.writeString(this.EmployerIsConfirmedUser);
        parcel.writeString(this.EmployerEmail);
        parcel.writeString(this.EmployerMobile);
        parcel.writeString(this.EmployerShowMobile);
        parcel.writeString(this.EmployerSecondPhoneNumber);
        // Lists begin only after the thirtieth string; the Parcel constructor relies on this split
        // between strings and lists.
        parcel.writeList(this.ProjectStatus);
        parcel.writeList(this.Proposals);
        parcel.writeList(this.Freelancers);
        parcel.writeList(this.City);
        parcel.writeList(this.State);
        parcel.writeList(this.Skills);
        parcel.writeList(this.UserRates);
    }

    public void setProjectStatus(ArrayList<GetProjectDetailsStatus> projectStatus) {
        ProjectStatus = projectStatus;
    }

    public ArrayList<GetProjectDetailsStatus> getProjectStatus() {
        return ProjectStatus;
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

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String catId) {
        CatId = catId;
    }

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String catName) {
        CatName = catName;
    }

    public String getCatPhoto() {
        return CatPhoto;
    }

    public void setCatPhoto(String catPhoto) {
        CatPhoto = catPhoto;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getOwnerFullName() {
        return OwnerFullName;
    }

    public void setOwnerFullName(String ownerFullName) {
        OwnerFullName = ownerFullName;
    }

    public String getOwnerUserId() {
        return OwnerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        OwnerUserId = ownerUserId;
    }

    /**
     * Assigns the same field as setOffers, so the two setters have identical effect.
     */
    public void setProposals(ArrayList<GetProjectDetailsProposals> proposals) {
        Proposals = proposals;
    }

    public String getEmployerFirstName() {
        return EmployerFirstName;
    }

    public void setEmployerFirstName(String employerFirstName) {
        EmployerFirstName = employerFirstName;
    }

    public String getEmployerLastName() {
        return EmployerLastName;
    }

    public void setEmployerLastName(String employerLastName) {
        EmployerLastName = employerLastName;
    }

    public String getEmployerPhotoUrl() {
        return EmployerPhotoUrl;
    }

    public void setEmployerPhotoUrl(String employerPhotoUrl) {
        EmployerPhotoUrl = employerPhotoUrl;
    }

    public String getEmployerDoneProjects() {
        return EmployerDoneProjects;
    }

    public void setEmployerDoneProjects(String employerDoneProjects) {
        EmployerDoneProjects = employerDoneProjects;
    }

    public String getEmployerIsConfirmedUser() {
        return EmployerIsConfirmedUser;
    }

    public void setEmployerIsConfirmedUser(String employerIsConfirmedUser) {
        EmployerIsConfirmedUser = employerIsConfirmedUser;
    }

    public String getEmployerEmail() {
        return EmployerEmail;
    }

    public void setEmployerEmail(String employerEmail) {
        EmployerEmail = employerEmail;
    }

    public String getEmployerMobile() {
        return EmployerMobile;
    }

    public void setEmployerMobile(String employerMobile) {
        EmployerMobile = employerMobile;
    }

    /**
     * A text value, not a boolean; this class gives its content no meaning and returns it
     * unchanged.
     */
    public String getEmployerShowMobile() {
        return EmployerShowMobile;
    }

    public void setEmployerShowMobile(String employerShowMobile) {
        EmployerShowMobile = employerShowMobile;
    }

    public String getEmployerSecondPhoneNumber() {
        return EmployerSecondPhoneNumber;
    }

    public void setEmployerSecondPhoneNumber(String employerSecondPhoneNumber) {
        EmployerSecondPhoneNumber = employerSecondPhoneNumber;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getParentCatId() {
        return ParentCatId;
    }

    public void setParentCatId(String parentCatId) {
        ParentCatId = parentCatId;
    }

    public String getParentCatName() {
        return ParentCatName;
    }

    public void setParentCatName(String parentCatName) {
        ParentCatName = parentCatName;
    }

    public String getBudje() {
        return Budje;
    }

    public void setBudje(String budje) {
        Budje = budje;
    }

    /**
     * WorkTime and WorkTime_unit are separate strings; combining them into a duration is left to
     * callers.
     */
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

    public String getMapLat() {
        return MapLat;
    }

    public void setMapLat(String mapLat) {
        MapLat = mapLat;
    }

    public String getMapLong() {
        return MapLong;
    }

    public void setMapLong(String mapLong) {
        MapLong = mapLong;
    }

    public ArrayList<GetProjectDetailsCity> getCity() {
        return City;
    }

    public void setCity(ArrayList<GetProjectDetailsCity> city) {
        City = city;
    }

    public ArrayList<GetProjectDetailsState> getState() {
        return State;
    }

    public void setState(ArrayList<GetProjectDetailsState> state) {
        State = state;
    }

    public ArrayList<GetProjectDetailsState> getSkills() {
        return Skills;
    }

    public void setSkills(ArrayList<GetProjectDetailsState> skills) {
        Skills = skills;
    }

    /**
     * Returns the stored list itself and not a copy, so a caller that edits it changes this
     * object's proposals.
     */
    public ArrayList<GetProjectDetailsProposals> getProposals() {
        return Proposals;
    }

    /**
     * Despite its name, this assigns the Proposals field, exactly as setProposals does.
     */
    public void setOffers(ArrayList<GetProjectDetailsProposals> Proposals) {
        this.Proposals = Proposals;
    }

    public String getParentCatPhoto() {
        return ParentCatPhoto;
    }

    public void setParentCatPhoto(String parentCatPhoto) {
        ParentCatPhoto = parentCatPhoto;
    }

    /**
     * Like the other list getters, this hands back the live list, which is null if nothing was set
     * or a null list was parceled.
     */
    public ArrayList<GetProjectDetailsFreelancers> getFreelancers() {
        return Freelancers;
    }

    public void setFreelancers(ArrayList<GetProjectDetailsFreelancers> freelancers) {
        Freelancers = freelancers;
    }
}
