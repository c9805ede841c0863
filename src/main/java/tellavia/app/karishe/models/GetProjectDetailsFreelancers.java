/*
 * Carries one freelancer's offer on a project: approval state and dates, description, price, time
 * and time unit, the freelancer's identity and photo, status and contact details, all parceled as
 * sixteen strings. writeToParcel and the Parcel constructor use the same sequence from Id through
 * SecondPhoneNumber, and CREATOR rebuilds instances when GetProjectDetails reads its Freelancers
 * list. Every value, including Price, Time and the Approved and ShowMobile flags, stays text; the
 * accessors do no parsing or checks, so callers convert values and handle null themselves.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsFreelancers implements Parcelable
{
    /**
     * All sixteen fields are package-private, so classes in this package can read or assign them
     * without going through the accessors.
     */
    String Id;
    String Approved;
    String ApproveDate;
    String OfferDate;
    String Description;
    String Price;
    String Time;
    String TimeUnit;
    String UserId;
    String UserFullName;
    String ProfilePhoto;
    String Status;
    String FreelancerPhoneNumber;
    String FreelancerEmailAddress;
    String ShowMobile;
    String SecondPhoneNumber;


    public GetProjectDetailsFreelancers()
    {

    }

    /**
     * Reads the sixteen strings in the order writeToParcel writes them; adding a field on one side
     * only shifts every later value, so a new string written after Price but not read here would
     * land in Time, with TimeUnit then receiving the old Time.
     */
    public GetProjectDetailsFreelancers(Parcel in)
    {
        this.Id = in.readString();
        this.Approved = in.readString();
        this.ApproveDate = in.readString();
        this.OfferDate = in.readString();
        this.Description = in.readString();
        this.Price = in.readString();
        this.Time = in.readString();
        this.TimeUnit = in.readString();
        this.UserId = in.readString();
        this.UserFullName = in.readString();
        this.ProfilePhoto = in.readString();
        this.Status = in.readString();
        this.FreelancerPhoneNumber = in.readString();
        this.FreelancerEmailAddress = in.readString();
        this.ShowMobile = in.readString();
        this.SecondPhoneNumber = in.readString();
    }
    /**
     * Must stay public static final and named CREATOR so GetProjectDetails can rebuild Freelancers
     * list elements through its class loader.
     */
    public static final Creator<GetProjectDetailsFreelancers> CREATOR = new Creator<GetProjectDetailsFreelancers>()
    {
        @Override
        public GetProjectDetailsFreelancers createFromParcel(Parcel in) {
            return new GetProjectDetailsFreelancers(in);
        }

        @Override
        public GetProjectDetailsFreelancers[] newArray(int size) {
            return new GetProjectDetailsFreelancers[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * The flags argument is ignored; a null field is written as null and restored as null by
     * readString.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.Id);
        parcel.writeString(this.Approved);
        parcel.writeString(this.ApproveDate);
        parcel.writeString(this.OfferDate);
        parcel.writeString(this.Description);
        parcel.writeString(this.Price);
        parcel.writeString(this.Time);
        parcel.writeString(this.TimeUnit);
        parcel.writeString(this.UserId);
        parcel.writeString(this.UserFullName);
        parcel.writeString(this.ProfilePhoto);
        parcel.writeString(this.Status);
        parcel.writeString(this.FreelancerPhoneNumber);
        parcel.writeString(this.FreelancerEmailAddress);
        parcel.writeString(this.ShowMobile);
        parcel.writeString(this.SecondPhoneNumber);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Approved is text, not a boolean; this class attaches no meaning to its value and returns it
     * as stored.
     */
    public String getApproved() {
        return Approved;
    }

    public void setApproved(String approved) {
        Approved = approved;
    }

    public String getOfferDate() {
        return OfferDate;
    }

    public void setOfferDate(String offerDate) {
        OfferDate = offerDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getTimeUnit() {
        return TimeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        TimeUnit = timeUnit;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public void setUserFullName(String userFullName) {
        UserFullName = userFullName;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        ProfilePhoto = profilePhoto;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Contact fields are returned exactly as stored, including null when they were never set or
     * were parceled as null.
     */
    public String getFreelancerPhoneNumber() {
        return FreelancerPhoneNumber;
    }

    public void setFreelancerPhoneNumber(String freelancerPhoneNumber) {
        FreelancerPhoneNumber = freelancerPhoneNumber;
    }

    public String getFreelancerEmailAddress() {
        return FreelancerEmailAddress;
    }

    public void setFreelancerEmailAddress(String freelancerEmailAddress) {
        FreelancerEmailAddress = freelancerEmailAddress;
    }

    /**
     * Stored as a string rather than a boolean; any showing or hiding based on it happens outside
     * this class.
     */
    public String getShowMobile() {
        return ShowMobile;
    }

    public void setShowMobile(String showMobile) {
        ShowMobile = showMobile;
    }

    public String getSecondPhoneNumber() {
        return SecondPhoneNumber;
    }

    public void setSecondPhoneNumber(String secondPhoneNumber) {
        SecondPhoneNumber = secondPhoneNumber;
    }

    /**
     * This setter sits apart from getApproveDate but writes the same field, which the parcel
     * carries third, after Approved.
     */
    public void setApproveDate(String approveDate) {
        ApproveDate = approveDate;
    }
}
