/*
 * Carries one rating entry as eight strings: the rated UserId, the rater's id, first and last name
 * and profile photo, and the rate value, text and date. Instances move between Android components
 * as a Parcelable. writeToParcel flattens the fields, and CREATOR rebuilds an object through the
 * Parcel constructor, which must read the strings back in exactly the order they were written,
 * since a Parcel holds values by position and not by name. The no-argument constructor and the
 * setters let callers fill an instance one field at a time.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsUserRates implements Parcelable {

    /**
     * Every field is a String, including the value and date. Nothing here parses or checks them,
     * and any may be null, which writeString and readString carry through unchanged.
     */
    String UserId;
    String RaterUserId;
    String RaterFirstName;
    String RaterLastName;
    String RateValue;
    String RateText;
    String RateDate;
    String ProfilePhoto;

    public GetProjectDetailsUserRates(){}

    /**
     * Reads positionally: reordering a line here without the same change in writeToParcel would
     * silently put, for example, RateText into RateValue with no error raised.
     */
    public GetProjectDetailsUserRates(Parcel in) {
        UserId = in.readString();
        RaterUserId = in.readString();
        RaterFirstName = in.readString();
        RaterLastName = in.readString();
        RateValue = in.readString();
        RateText = in.readString();
        RateDate = in.readString();
        ProfilePhoto = in.readString();
    }

    public static final Creator<GetProjectDetailsUserRates> CREATOR = new Creator<GetProjectDetailsUserRates>() {
        @Override
        public GetProjectDetailsUserRates createFromParcel(Parcel in) {
            return new GetProjectDetailsUserRates(in);
        }

        @Override
        public GetProjectDetailsUserRates[] newArray(int size) {
            return new GetProjectDetailsUserRates[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UserId);
        parcel.writeString(RaterUserId);
        parcel.writeString(RaterFirstName);
        parcel.writeString(RaterLastName);
        parcel.writeString(RateValue);
        parcel.writeString(RateText);
        parcel.writeString(RateDate);
        parcel.writeString(ProfilePhoto);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the flattened form holds no file descriptors, which is true because
        // only strings are written.
        return 0;
    }

    public String getUserId() {
        return UserId;
    }

    public String getRaterUserId() {
        return RaterUserId;
    }

    public String getRaterFirstName() {
        return RaterFirstName;
    }

    public String getRaterLastName() {
        return RaterLastName;
    }

    public String getRateValue() {
        return RateValue;
    }

    public String getRateText() {
        return RateText;
    }

    public String getRateDate() {
        return RateDate;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setRaterUserId(String raterUserId) {
        RaterUserId = raterUserId;
    }

    public void setRaterFirstName(String raterFirstName) {
        RaterFirstName = raterFirstName;
    }

    public void setRaterLastName(String raterLastName) {
        RaterLastName = raterLastName;
    }

    public void setRateValue(String rateValue) {
        RateValue = rateValue;
    }

    public void setRateText(String rateText) {
        RateText = rateText;
    }

    public void setRateDate(String rateDate) {
        RateDate = rateDate;
    }

    public void setProfilePhoto(String profilePhoto) {
        ProfilePhoto = profilePhoto;
    }
}
