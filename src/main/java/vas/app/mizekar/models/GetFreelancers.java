/*
 * Holds ten string fields, such as UserId, FirstName, Rate, PostId and InviteDate, plus a list of
 * skill objects. writeToParcel and the Parcel constructor move the ten strings and then the skills
 * list in one shared order, and CREATOR rebuilds instances through that constructor. Getters and
 * setters store values as given and do not parse the numeric-looking strings.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetFreelancers implements Parcelable{
    /**
     * Every field here is a string, including DoneProjects and Rate, so callers parse them if they
     * need numbers.
     */
    String UserId,FirstName,LastName,DoneProjects,ProfilePhoto,isFav,Rate,PostTitle,PostId,InviteDate;
    ArrayList<GetFreelancersSkills> Skills;

    public GetFreelancers() {
    }

    /**
     * Reads ten strings, from UserId through InviteDate, and the skills in the order writeToParcel
     * writes them.
     * Keep both methods in the same order.
     */
    public GetFreelancers(Parcel in) {
        UserId=in.readString();
        FirstName=in.readString();
        LastName=in.readString();
        DoneProjects=in.readString();
        ProfilePhoto=in.readString();
        isFav=in.readString();
        Rate=in.readString();
        PostTitle=in.readString();
        PostId=in.readString();
        InviteDate=in.readString();
        // The skills list comes last, after all ten strings. readArrayList uses the given class
        // loader to resolve each element's class, which writeList recorded, so
        // GetFreelancersSkills must be loadable through it. The result is an untyped list that is
        // assigned to the typed field.
        Skills = in.readArrayList(GetFreelancersSkills.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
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
        // writeList writes each element together with its class name, which lets the constructor
        // rebuild GetFreelancersSkills objects. This call must stay after InviteDate to match the
        // read order.
        parcel.writeList(Skills);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
     * Returns the stored list itself, not a copy, so edits by the caller change this object's
     * skills.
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
