/*
 * Describes one rating left for a user: who was rated, who rated, the rater's name and photo, and
 * the rating's value, text and date, all as Strings. Parcelable support writes the eight fields in
 * declaration order and reads them back in that same order. A new field must therefore be added at
 * the same position on both sides. The accessors copy values in and out with no conversion.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsUserRates implements Parcelable {

    String UserId;
    String RaterUserId;
    String RaterFirstName;
    String RaterLastName;
    /**
     * RateValue and RateDate stay as text, and turning them into a number or a date is up to the
     * caller.
     */
    String RateValue;
    String RateText;
    String RateDate;
    String ProfilePhoto;

    public GetProjectDetailsUserRates() {
    }

    /**
     * Reads UserId first and ProfilePhoto last, matching writeToParcel one to one.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This is the same eight-field sequence the Parcel constructor expects, and the flags
        // argument is unused.
        parcel.writeString(UserId);
        parcel.writeString(RaterUserId);
        parcel.writeString(RaterFirstName);
        parcel.writeString(RaterLastName);
        parcel.writeString(RateValue);
        parcel.writeString(RateText);
        parcel.writeString(RateDate);
        parcel.writeString(ProfilePhoto);
    }

    /**
     * This public CREATOR is what Parcel calls to rebuild a rating or to allocate an array of
     * them.
     */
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


    /**
     * The getters and setters below are plain pass-throughs and accept null.
     */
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
