/*
 * Holds ten strings describing a subscription, including remaining days, total and remaining
 * counts for projects, proposals and skills, and a start date, and copies them to and from a
 * Parcel. The write and the read both follow the declaration order, so adding a field means one
 * new write and one new read at the same position. Every count and date stays as text, so any
 * arithmetic, such as total minus remaining, has to parse them first.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageSubscription implements Parcelable {
    String Id;
    String Title;
    /**
     * RemainDays and each Total and Remain pair are unparsed text; nothing here keeps a Remain
     * value at or below its Total.
     */
    String RemainDays;
    String ProjectsTotal;
    String ProjectsRemain;
    String ProposalsTotal;
    String ProposalsRemain;
    String SkillsTotal;
    String SkillsRemain;
    /**
     * Kept as a String; any date handling is left to the caller.
     */
    String SubscribeStartDate;

    /**
     * Ten reads in declaration order, matching the ten writes; a value written as null reads back
     * as null.
     */
    public GetHomePageSubscription(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        RemainDays = in.readString();
        ProjectsTotal = in.readString();
        ProjectsRemain = in.readString();
        ProposalsTotal = in.readString();
        ProposalsRemain = in.readString();
        SkillsTotal = in.readString();
        SkillsRemain = in.readString();
        SubscribeStartDate = in.readString();
    }

    /**
     * Leaves all ten fields null until setters run.
     */
    public GetHomePageSubscription() {

    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels the type.
     */
    public static final Creator<GetHomePageSubscription> CREATOR = new Creator<GetHomePageSubscription>() {
        @Override
        public GetHomePageSubscription createFromParcel(Parcel in) {
            return new GetHomePageSubscription(in);
        }

        @Override
        public GetHomePageSubscription[] newArray(int size) {
            return new GetHomePageSubscription[size];
        }
    };

    /**
     * Writes all ten fields in declaration order, the same sequence the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(RemainDays);
        parcel.writeString(ProjectsTotal);
        parcel.writeString(ProjectsRemain);
        parcel.writeString(ProposalsTotal);
        parcel.writeString(ProposalsRemain);
        parcel.writeString(SkillsTotal);
        parcel.writeString(SkillsRemain);
        parcel.writeString(SubscribeStartDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The parameter is called name, but it is stored in Title.
     */
    public void setTitle(String name) {
        Title = name;
    }

    public String getProjectsTotal() {
        return ProjectsTotal;
    }

    public void setProjectsTotal(String projectsTotal) {
        ProjectsTotal = projectsTotal;
    }

    public String getRemainDays() {
        return RemainDays;
    }

    public void setRemainDays(String remainDays) {
        RemainDays = remainDays;
    }

    public String getProjectsRemain() {
        return ProjectsRemain;
    }

    public void setProjectsRemain(String projectsRemain) {
        ProjectsRemain = projectsRemain;
    }

    public String getProposalsTotal() {
        return ProposalsTotal;
    }

    public void setProposalsTotal(String proposalsTotal) {
        ProposalsTotal = proposalsTotal;
    }

    public String getProposalsRemain() {
        return ProposalsRemain;
    }

    public void setProposalsRemain(String proposalsRemain) {
        ProposalsRemain = proposalsRemain;
    }

    public String getSkillsTotal() {
        return SkillsTotal;
    }

    public void setSkillsTotal(String skillsTotal) {
        SkillsTotal = skillsTotal;
    }

    public String getSkillsRemain() {
        return SkillsRemain;
    }

    public void setSkillsRemain(String skillsRemain) {
        SkillsRemain = skillsRemain;
    }

    public String getSubscribeStartDate() {
        return SubscribeStartDate;
    }

    public void setSubscribeStartDate(String subscribeStartDate) {
        SubscribeStartDate = subscribeStartDate;
    }


}
