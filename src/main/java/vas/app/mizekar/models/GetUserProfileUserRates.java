/*
 * Holds one rating record as seven strings (UserId, FirstName, LastName, RateValue, RateText,
 * RateDate and ProfilePhoto) with getters and setters, and parcels it so an instance can move
 * between Android components. A Parcel carries no field names, so the Parcel constructor and
 * writeToParcel must handle the seven strings in the same order. CREATOR is the entry point
 * Android uses to reach that constructor.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserProfileUserRates implements Parcelable {


    String UserId;
    String FirstName;
    String LastName;
    String RateValue;
    String RateText;
    String RateDate;
    String ProfilePhoto;


    /**
     * The no-argument constructor leaves every field null until the setters fill it in.
     */
    public GetUserProfileUserRates(){

    }


    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. A read out of position
     * silently takes its neighbour's value; swapping the FirstName and LastName reads, for
     * example, would put the first name into LastName.
     */
    public GetUserProfileUserRates(Parcel in) {
        UserId=in.readString();
        FirstName=in.readString();
        LastName=in.readString();
        RateValue=in.readString();
        RateText=in.readString();
        RateDate=in.readString();
        ProfilePhoto=in.readString();
    }

    /**
     * Android looks this static field up by name to rebuild instances, and newArray returns an
     * array of nulls of the requested length.
     */
    public static final Creator<GetUserProfileUserRates> CREATOR = new Creator<GetUserProfileUserRates>() {
        @Override
        public GetUserProfileUserRates createFromParcel(Parcel in) {
            return new GetUserProfileUserRates(in);
        }

        @Override
        public GetUserProfileUserRates[] newArray(int size) {
            return new GetUserProfileUserRates[size];
        }
    };

    /**
     * Zero means the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null and the reader gets null back, so unset fields survive a round
        // trip as null.
        parcel.writeString(UserId);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeString(RateValue);
        parcel.writeString(RateText);
        parcel.writeString(RateDate);
        parcel.writeString(ProfilePhoto);
    }


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getRateValue() {
        return RateValue;
    }

    public void setRateValue(String rateValue) {
        RateValue = rateValue;
    }

    public String getRateText() {
        return RateText;
    }

    public void setRateText(String rateText) {
        RateText = rateText;
    }

    public String getRateDate() {
        return RateDate;
    }

    public void setRateDate(String rateDate) {
        RateDate = rateDate;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        ProfilePhoto = profilePhoto;
    }
}
