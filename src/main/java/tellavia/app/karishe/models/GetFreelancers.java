/*
 * Holds one freelancer entry as ten strings plus a list of skill entries, and flattens it into an
 * Android Parcel and back so it can pass between components. writeToParcel and the Parcel
 * constructor walk the strings in one fixed order and put the Skills list last. Android rebuilds
 * instances through CREATOR. The getters and setters only read or replace fields, with no checks
 * or conversions.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetFreelancers implements Parcelable {
    String UserId;
    String FirstName;
    String LastName;
    String DoneProjects;
    String ProfilePhoto;
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves.
     */
    String isFav;
    ArrayList<GetFreelancersSkills> Skills;
    /**
     * Rate, like DoneProjects, is held as text; any numeric use needs parsing by the caller.
     */
    String Rate;
    String PostTitle;
    String PostId;
    String InviteDate;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value into the wrong field. Skills comes last.
     */
    public GetFreelancers(Parcel in) {
        UserId = in.readString();
        FirstName = in.readString();
        LastName = in.readString();
        DoneProjects = in.readString();
        ProfilePhoto = in.readString();
        isFav = in.readString();
        Rate = in.readString();
        PostTitle = in.readString();
        PostId = in.readString();
        InviteDate = in.readString();
        // The class loader lets the list reader find the CREATOR of GetFreelancersSkills for each
        // element that writeList stored; a list written as null reads back as null.
        Skills = in.readArrayList(GetFreelancersSkills.class.getClassLoader());


    }

    /**
     * Leaves every field null, Skills included, until setters fill them.
     */
    public GetFreelancers() {

    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels the type, so the name
     * and the public static final modifiers must stay.
     */
    public static final Creator<GetFreelancers> CREATOR = new Creator<GetFreelancers>() {
        @Override
        public GetFreelancers createFromParcel(Parcel in) {
            return new GetFreelancers(in);
        }

        @Override
        public GetFreelancers[] newArray(int size) {
            return new GetFreelancers[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        parcel.writeString(UserId);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeString(DoneProjects);
        parcel.writeString(ProfilePhoto);
        parcel.writeString(isFav);
        parcel.writeString(Rate);
        parcel.writeString(PostTitle);
        parcel.writeString(PostId);
        parcel.writeString(InviteDate);
        // writeList stores each skill together with its class name, which is why the matching read
        // needs a loader that can see GetFreelancersSkills.
        parcel.writeList(Skills);

    }

    @Override
    public int describeContents() {
        // Zero says the flattened data carries no file descriptors.
        return 0;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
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

    public String getDoneProjects() {
        return DoneProjects;
    }

    public void setDoneProjects(String doneProjects) {
        DoneProjects = doneProjects;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        ProfilePhoto = profilePhoto;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
     */
    public ArrayList<GetFreelancersSkills> getSkills() {
        return Skills;
    }

    public String getRate() {
        return Rate;
    }

    public String getPostTitle() {
        return PostTitle;
    }

    public void setPostTitle(String postTitle) {
        PostTitle = postTitle;
    }

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }

    public String getInviteDate() {
        return InviteDate;
    }

    public void setInviteDate(String inviteDate) {
        InviteDate = inviteDate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public void setSkills(ArrayList<GetFreelancersSkills> skills) {
        Skills = skills;
    }

}
