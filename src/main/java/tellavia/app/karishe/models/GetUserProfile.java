/*
 * Holds a user's profile as eleven strings plus three lists: skills, documents and rates. It can
 * be passed between Android components as a Parcelable. writeToParcel puts the strings first and
 * then the lists. The Parcel constructor reads them back in the same order, and CREATOR is the
 * entry point Android uses to call it. The list elements are other Parcelable models in this
 * package, and each is written and rebuilt through its own CREATOR.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetUserProfile implements Parcelable {
    String UserId;
    String Username;
    String FistName;
    String LastName;
    String Email;
    String PhotoUrl;
    String ShowMobile;
    String SecondPhoneNumber;
    String UserDescription;
    String IsConfirmedUser;
    String Rate;

    /**
     * These three lists stay null after the no-argument constructor until a setter or the Parcel
     * constructor assigns them. Callers should check for null before iterating.
     */
    ArrayList<GetUserProfileSkills> Skills;
    ArrayList<GetUserProfileUserDocs> UserDocs;
    ArrayList<GetUserProfileUserRates> UserRates;

    public GetUserProfile() {
    }

    /**
     * Reads eleven strings, UserId first and Rate last, then the three lists, in the order
     * writeToParcel writes them. The two methods must change together, or later values land in
     * the wrong fields.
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
        // The class loader lets Parcel find the element class named in the stream and call its
        // CREATOR. For a list that was null when written, readArrayList returns null rather than
        // an empty list.
        Skills = in.readArrayList(GetUserProfileSkills.class.getClassLoader());
        UserDocs = in.readArrayList(GetUserProfileUserDocs.class.getClassLoader());
        UserRates = in.readArrayList(GetUserProfileUserRates.class.getClassLoader());
    }

    /**
     * Android finds this field by its exact name, CREATOR, so renaming it or making it non-static
     * breaks unparceling.
     */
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

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * profile.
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

    @Override
    public int describeContents() {
        // 0 means there are no file descriptors among the contents.
        return 0;
    }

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
        // writeList writes the list's size, or -1 for null, and then each element. The three lists
        // must stay in this order, Skills, UserDocs and UserRates, to match the reads.
        parcel.writeList(Skills);
        parcel.writeList(UserDocs);
        parcel.writeList(UserRates);
    }
}
