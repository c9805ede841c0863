/*
 * Holds twelve dashboard counters as strings in two groups of six, one for proposals and one for
 * projects. Each group has the same six stages: New, Allow, InProg, InProgTotal, Done and
 * DoneTotal. writeToParcel and the Parcel constructor both handle the proposal group before the
 * project group, stage by stage, and CREATOR rebuilds instances from that stream.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetDashboardReportsInfo implements Parcelable {
    /**
     * Proposal counters as text; callers parse them, and any of them may be null.
     */
    String ProposalsNew,ProposalsAllow,ProposalsInProg,ProposalsInProgTotal,ProposalsDone,ProposalsDoneTotal;
    /**
     * Project counters, mirroring the proposal fields one for one.
     */
    String ProjectsNew,ProjectsAllow,ProjectsInProg,ProjectsInProgTotal,ProjectsDone,ProjectsDoneTotal;

    public GetDashboardReportsInfo() {
    }

    /**
     * Reads the six proposal values and then the six project values. The order must match
     * writeToParcel exactly, or every later counter shifts into the wrong field.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Proposal accessors, New through DoneTotal, plainly get and set the stored text.
     */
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

    /**
     * Project accessors, the same pattern as the proposal accessors above.
     */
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

    /**
     * Factory Android looks up by the name CREATOR; it delegates to the Parcel constructor.
     */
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


}
