/*
 * Carries one proposal shown on a project's details page as eleven String fields and lets it cross
 * Android component boundaries through Parcelable. writeToParcel writes the fields in one fixed
 * order, and the Parcel constructor reads them back in that same order. The two lists must stay
 * aligned field for field, because a field added to only one side shifts every later value. Null
 * fields survive the round trip because Parcel.writeString and readString carry null. Getters and
 * setters pass values through unchanged, with no parsing or checks.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsProposals implements Parcelable {

    /**
     * Every value is kept as text, including Price, Time and Approved, so any numeric or boolean
     * reading is left to the caller.
     */
    String Id;
    String Approved;
    String OfferDate;
    String Description;
    String Price;
    String Time;
    String TimeUnit;
    String UserId;
    String UserFullName;
    String ProfilePhoto;
    String Status;

    /**
     * Leaves every field null until the setters or code in the same package fill it.
     */
    public GetProjectDetailsProposals(){}

    /**
     * Reads in the exact sequence writeToParcel writes, with Id first and Status last.
     */
    public GetProjectDetailsProposals(Parcel in) {
        Id = in.readString();
        Approved = in.readString();
        OfferDate = in.readString();
        Description = in.readString();
        Price = in.readString();
        Time = in.readString();
        TimeUnit = in.readString();
        UserId = in.readString();
        UserFullName = in.readString();
        ProfilePhoto = in.readString();
        Status = in.readString();
    }

    /**
     * Parcel looks up this public static CREATOR to rebuild instances, and newArray backs
     * typed-array reads.
     */
    public static final Creator<GetProjectDetailsProposals> CREATOR = new Creator<GetProjectDetailsProposals>() {
        @Override
        public GetProjectDetailsProposals createFromParcel(Parcel in) {
            return new GetProjectDetailsProposals(in);
        }

        @Override
        public GetProjectDetailsProposals[] newArray(int size) {
            return new GetProjectDetailsProposals[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Approved);
        parcel.writeString(OfferDate);
        parcel.writeString(Description);
        parcel.writeString(Price);
        parcel.writeString(Time);
        parcel.writeString(TimeUnit);
        parcel.writeString(UserId);
        parcel.writeString(UserFullName);
        parcel.writeString(ProfilePhoto);
        parcel.writeString(Status);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getApproved() {
        return Approved;
    }

    public void setApproved(String approved) {
        this.Approved = approved;
    }

    public String getOfferDate() {
        return OfferDate;
    }

    public void setOfferDate(String offerDate) {
        this.OfferDate = offerDate;
    }

    public String getStatus() {return Status;}

    public void setStatus(String status) {this.Status = status;}

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public String getTimeUnit() {
        return TimeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.TimeUnit = timeUnit;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public void setUserFullName(String userFullName) {
        this.UserFullName = userFullName;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.ProfilePhoto = profilePhoto;
    }

}
