/*
 * Holds twelve dashboard counters as strings, six for proposals and six for projects, each group
 * covering New, Allow, InProg, InProgTotal, Done and DoneTotal. The Parcel constructor and
 * writeToParcel move all twelve in the same fixed order, proposals first, and CREATOR rebuilds
 * instances through that constructor. Getters and setters read and replace single fields with no
 * parsing or checks, so any text, including null, is stored as given.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetDashboardReportsInfo implements Parcelable{
    /**
     * The counter fields are kept as strings, not numbers, so a caller that needs arithmetic must
     * parse them itself.
     */
    String ProposalsNew, ProposalsAllow ,ProposalsInProg,ProposalsInProgTotal,ProposalsDone;
    String ProposalsDoneTotal , ProjectsNew ,ProjectsAllow ,ProjectsInProg ,ProjectsInProgTotal,ProjectsDone,ProjectsDoneTotal;

    public GetDashboardReportsInfo() {
    }

    /**
     * Reads the twelve strings in the exact order writeToParcel writes them: the six proposal
     * fields, then the six project fields. A Parcel is a flat stream without names, so a new field
     * needs its read and write at the same position in both methods, or every later field shifts
     * by one. For example, dropping the ProposalsDone read would leave ProposalsDoneTotal holding
     * the ProposalsDone value.
     */
    public GetDashboardReportsInfo(Parcel in) {
        ProposalsNew = in.readString();
        ProposalsAllow = in.readString();
        ProposalsInProg = in.readString();
        ProposalsInProgTotal = in.readString();
        ProposalsDone = in.readString();
        ProposalsDoneTotal = in.readString();
        ProjectsNew = in.readString();
        ProjectsAllow = in.readString();
        ProjectsInProg = in.readString();
        ProjectsInProgTotal = in.readString();
        ProjectsDone = in.readString();
        ProjectsDoneTotal = in.readString();

    }

    /**
     * Writes proposals before projects, and the order must mirror the Parcel constructor. The
     * flags argument is not used, since every field is a plain string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ProposalsNew);
        parcel.writeString(ProposalsAllow);
        parcel.writeString(ProposalsInProg);
        parcel.writeString(ProposalsInProgTotal);
        parcel.writeString(ProposalsDone);
        parcel.writeString(ProposalsDoneTotal);
        parcel.writeString(ProjectsNew);
        parcel.writeString(ProjectsAllow);
        parcel.writeString(ProjectsInProg);
        parcel.writeString(ProjectsInProgTotal);
        parcel.writeString(ProjectsDone);
        parcel.writeString(ProjectsDoneTotal);

    }

    /**
     * Returns 0 because the object holds no file descriptors or other special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetDashboardReportsInfo> CREATOR = new Creator<GetDashboardReportsInfo>() {
        @Override
        public GetDashboardReportsInfo createFromParcel(Parcel in) {
            return new GetDashboardReportsInfo(in);
        }

        @Override
        public GetDashboardReportsInfo[] newArray(int size) {
            return new GetDashboardReportsInfo[size];
        }
    };

    public String getProposalsNew() {
        return ProposalsNew;
    }

    public void setProposalsNew(String proposalsNew) {
        ProposalsNew = proposalsNew;
    }

    public String getProposalsAllow() {
        return ProposalsAllow;
    }

    public void setProposalsAllow(String proposalsAllow) {
        ProposalsAllow = proposalsAllow;
    }

    public String getProposalsInProg() {
        return ProposalsInProg;
    }

    public void setProposalsInProg(String proposalsInProg) {
        ProposalsInProg = proposalsInProg;
    }

    public String getProposalsInProgTotal() {
        return ProposalsInProgTotal;
    }

    public void setProposalsInProgTotal(String proposalsInProgTotal) {
        ProposalsInProgTotal = proposalsInProgTotal;
    }

    public String getProposalsDone() {
        return ProposalsDone;
    }

    public void setProposalsDone(String proposalsDone) {
        ProposalsDone = proposalsDone;
    }

    public String getProposalsDoneTotal() {
        return ProposalsDoneTotal;
    }

    public void setProposalsDoneTotal(String proposalsDoneTotal) {
        ProposalsDoneTotal = proposalsDoneTotal;
    }

    public String getProjectsNew() {
        return ProjectsNew;
    }

    public void setProjectsNew(String projectsNew) {
        ProjectsNew = projectsNew;
    }

    public String getProjectsAllow() {
        return ProjectsAllow;
    }

    public void setProjectsAllow(String projectsAllow) {
        ProjectsAllow = projectsAllow;
    }

    public String getProjectsInProg() {
        return ProjectsInProg;
    }

    public void setProjectsInProg(String projectsInProg) {
        ProjectsInProg = projectsInProg;
    }

    public String getProjectsInProgTotal() {
        return ProjectsInProgTotal;
    }

    public void setProjectsInProgTotal(String projectsInProgTotal) {
        ProjectsInProgTotal = projectsInProgTotal;
    }

    public String getProjectsDone() {
        return ProjectsDone;
    }

    public void setProjectsDone(String projectsDone) {
        ProjectsDone = projectsDone;
    }

    public String getProjectsDoneTotal() {
        return ProjectsDoneTotal;
    }

    public void setProjectsDoneTotal(String projectsDoneTotal) {
        ProjectsDoneTotal = projectsDoneTotal;
    }
}
