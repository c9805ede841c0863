/*
 * Holds one subscription summary as ten strings: an Id and Title, RemainDays, paired total and
 * remaining counts for projects, proposals and skills, and SubscribeStartDate. writeToParcel
 * flattens it into a Parcel, and the Parcel constructor rebuilds it through CREATOR; both walk the
 * fields in declaration order. The counts stay as text, so any arithmetic on them, such as taking
 * ProjectsRemain from ProjectsTotal, needs the caller to parse them first, and a null string would
 * make that parse fail.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response class for Home page api
 */
public class GetHomePageSubscription implements Parcelable {
    /**
     * The fields are package-private, so other classes in this package can read them without going
     * through the getters.
     */
    String Id, Title, RemainDays, ProjectsTotal, ProjectsRemain, ProposalsTotal, ProposalsRemain, SkillsTotal, SkillsRemain, SubscribeStartDate;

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

    public GetHomePageSubscription() {

    }

    /**
     * Ten reads in the write order. A new field must be added at the same position in both
     * methods, or every later field shifts by one; for example, SkillsRemain would receive
     * SubscribeStartDate's value.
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
     * A null field is written as a null marker and read back as null, not as an empty string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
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

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * The getters are not in field order, which has no effect on the Parcel layout.
     */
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
