/*
 * Gathers a user profile: eleven strings for identity, contact and rating, plus three lists of
 * skills, documents and received rates. It is Parcelable. writeToParcel writes the strings and
 * then the three lists with writeList, and the Parcel constructor, reached through CREATOR, reads
 * them back in that order. Each list element is rebuilt from the class recorded with it, which is
 * why the constructor passes a class loader for every list. Getters and setters expose every field
 * directly.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetUserProfile implements Parcelable {

    String UserId;
    String Username;
    /**
     * The first-name field is spelled FistName, and getFistName and setFistName follow the same
     * spelling.
     */
    String FistName;
    String LastName;
    String Email;
    String PhotoUrl;
    /**
     * ShowMobile and IsConfirmedUser look like flags but are Strings; this class neither parses
     * nor normalises them.
     */
    String ShowMobile;
    String SecondPhoneNumber;
    String UserDescription;
    String IsConfirmedUser;
    /**
     * Rate is a single String; nothing here derives it from the entries in UserRates.
     */
    String Rate;
    /**
     * These lists may be null when never set. writeList writes a null list as a marker, and
     * readArrayList turns that marker back into null rather than an empty list.
     */
    ArrayList<GetUserProfileSkills> Skills;
    ArrayList<GetUserProfileUserDocs> UserDocs;
    ArrayList<GetUserProfileUserRates> UserRates;

    public GetUserProfile() {}

    /**
     * The eleven strings, from UserId through Rate, and the three lists are read in the order
     * writeToParcel writes them.
     */
    public GetUserProfile(Parcel in) {
        UserId = in.readString();
        Username = in.readString();
        FistName = in.readString();
        LastName = in.readString();
        Email = in.readString();
        PhotoUrl = in.readString();
        ShowMobile = in.readString();
        SecondPhoneNumber = in.readString();
        UserDescription = in.readString();
        IsConfirmedUser = in.readString();
        Rate = in.readString();
        // Each list needs a class loader so readArrayList can find the element classes that
        // writeList named when it wrote each entry.
        Skills = in.readArrayList(GetUserProfileSkills.class.getClassLoader());
        UserDocs = in.readArrayList(GetUserProfileUserDocs.class.getClassLoader());
        UserRates = in.readArrayList(GetUserProfileUserRates.class.getClassLoader());
    }

    public static final Creator<GetUserProfile> CREATOR = new Creator<GetUserProfile>() {
        @Override
        public GetUserProfile createFromParcel(Parcel in) {
            return new GetUserProfile(in);
        }

        @Override
        public GetUserProfile[] newArray(int size) {
            return new GetUserProfile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UserId);
        parcel.writeString(Username);
        parcel.writeString(FistName);
        parcel.writeString(LastName);
        parcel.writeString(Email);
        parcel.writeString(PhotoUrl);
        parcel.writeString(ShowMobile);
        parcel.writeString(SecondPhoneNumber);
        parcel.writeString(UserDescription);
        parcel.writeString(IsConfirmedUser);
        parcel.writeString(Rate);
        // The lists follow the eleven strings in this order, which the constructor must mirror.
        parcel.writeList(Skills);
        parcel.writeList(UserDocs);
        parcel.writeList(UserRates);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    /**
     * Returns the stored list itself, so changes made through it appear in this profile and in any
     * later writeToParcel.
     */
    public ArrayList<GetUserProfileUserRates> getUserRates() {
        return UserRates;
    }

    public void setUserRates(ArrayList<GetUserProfileUserRates> userRates) {
        UserRates = userRates;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getFistName() {
        return FistName;
    }

    public void setFistName(String fistName) {
        FistName = fistName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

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

    public String getUserDescription() {
        return UserDescription;
    }

    public void setUserDescription(String userDescription) {
        UserDescription = userDescription;
    }

    /**
     * Same sharing applies here: the caller gets the live list, not a copy.
     */
    public ArrayList<GetUserProfileSkills> getSkills() {
        return Skills;
    }

    public void setSkills(ArrayList<GetUserProfileSkills> skills) {
        Skills = skills;
    }

    public ArrayList<GetUserProfileUserDocs> getUserDocs() {
        return UserDocs;
    }

    public void setUserDocs(ArrayList<GetUserProfileUserDocs> userDocs) {
        UserDocs = userDocs;
    }

    public String getIsConfirmedUser() {
        return IsConfirmedUser;
    }

    public void setIsConfirmedUser(String isConfirmedUser) {
        IsConfirmedUser = isConfirmedUser;
    }
}
