/*
 * Holds the signed-in user's seven profile Strings with getters only. The Parcel constructor and
 * writeToParcel move them in one fixed order, from UserId through ProfilePhoto, so the user can be
 * passed between screens and rebuilt field for field.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user in the reply of account/LoginUser. Every field is a String, read and written
 * in the order listed.
 */
public class LoginUser implements Parcelable {

    /**
     * Every value, UserId and PhoneNumber included, is kept as a String exactly as received;
     * nothing here converts or checks it.
     */
    String UserId, PhoneNumber, FirstName, LastName, Username, EmailAddress, ProfilePhoto;

    public LoginUser() {
    }

    /**
     * With seven Strings in a row, any change to this read order must be copied into
     * writeToParcel. Otherwise, for example, FirstName and LastName would come back swapped with
     * no error.
     */
    public LoginUser(Parcel in) {
        UserId = in.readString();
        PhoneNumber = in.readString();
        FirstName = in.readString();
        LastName = in.readString();
        Username = in.readString();
        EmailAddress = in.readString();
        ProfilePhoto = in.readString();
    }

    /**
     * Android rebuilds users through CREATOR, each one through the Parcel constructor.
     */
    public static final Creator<LoginUser> CREATOR = new Creator<LoginUser>() {
        @Override
        public LoginUser createFromParcel(Parcel in) {
            return new LoginUser(in);
        }

        @Override
        public LoginUser[] newArray(int size) {
            return new LoginUser[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null, so a field the server left out comes back as null, not as an
        // empty string.
        parcel.writeString(UserId);
        parcel.writeString(PhoneNumber);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeString(Username);
        parcel.writeString(EmailAddress);
        parcel.writeString(ProfilePhoto);
    }

    public String getUserId() {
        return UserId;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getUsername() {
        return Username;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }
}
