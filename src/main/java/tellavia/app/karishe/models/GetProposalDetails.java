/*
 * Gathers the data for a single proposal between an employer and a freelancer, all as Strings. It
 * holds the proposal's Approved value, date, description, price and time. It also holds each
 * side's id, names, email, mobile numbers, photo URL, done-projects value, ShowMobile value,
 * description and IsConfirmedUser value. writeToParcel and the Parcel constructor share one
 * hand-kept sequence that differs from the declaration order, starting with FreelancerDoneProjects
 * and EmployerPhotoUrl, so the two lists must change together. The getters and setters store and
 * return values as given, with no parsing, trimming or null checks.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProposalDetails implements Parcelable {

    /**
     * These are the proposal-level fields, and Price, Time and TimeUnit are kept as text and are
     * not combined or checked against each other here.
     */
    String Approved;
    String ProposalDate;
    String ProposalDescription;
    String Price;
    String Time;
    String TimeUnit;
    /**
     * These are the employer-side fields, and the freelancer block below holds the same eleven
     * kinds of value for the other party.
     */
    String EmployerUserId;
    String EmployerFirstName;
    String EmployerLastName;
    String EmployerEmail;
    String EmployerMobile;
    String EmployerPhotoUrl;
    String EmployerDoneProjects;
    /**
     * ShowMobile and SecondPhoneNumber sit beside Mobile, but nothing in this class hides a number
     * or chooses between the numbers.
     */
    String EmployerShowMobile;
    String EmployerSecondPhoneNumber;
    String EmployerUserDescription;
    /**
     * IsConfirmedUser is a String as well, so any yes/no reading of it happens outside this class.
     */
    String EmployerIsConfirmedUser;
    /**
     * Although declared here, FreelancerDoneProjects is the very first value on the Parcel.
     */
    String FreelancerDoneProjects;
    String FreelancerUserId;
    String FreelancerFistName;
    String FreelancerLastName;
    String FreelancerEmail;
    String FreelancerMobile;
    String FreelancerPhotoUrl;
    String FreelancerShowMobile;
    String FreelancerSecondPhoneNumber;
    String FreelancerUserDescription;
    String FreelancerIsConfirmedUser;

    /**
     * Leaves all 28 fields null until they are set.
     */
    public GetProposalDetails(){}

    /**
     * Reads in the parcel order, not the declaration order: FreelancerDoneProjects, then
     * EmployerPhotoUrl, then the proposal fields, the remaining employer fields and the remaining
     * freelancer fields. Each readString consumes the next value, so one slot out of step moves
     * every later field onto a neighbour's value. For example, if an extra read were added before
     * ProposalDescription, ProposalDescription would get Price's value and Price would get Time's.
     */
    public GetProposalDetails(Parcel in) {
        FreelancerDoneProjects = in.readString();
        EmployerPhotoUrl = in.readString();
        Approved = in.readString();
        ProposalDate = in.readString();
        ProposalDescription = in.readString();
        Price = in.readString();
        Time = in.readString();
        TimeUnit = in.readString();
        EmployerUserId = in.readString();
        EmployerFirstName = in.readString();
        EmployerLastName = in.readString();
        EmployerEmail = in.readString();
        EmployerMobile = in.readString();
        // EmployerPhotoUrl does not appear in this run because it was read second, so
        // EmployerDoneProjects follows EmployerMobile directly.
        EmployerDoneProjects = in.readString();
        EmployerShowMobile = in.readString();
        EmployerSecondPhoneNumber = in.readString();
        EmployerUserDescription = in.readString();
        EmployerIsConfirmedUser = in.readString();
        // The freelancer run likewise leaves out FreelancerDoneProjects, which was read first.
        FreelancerUserId = in.readString();
        FreelancerFistName = in.readString();
        FreelancerLastName = in.readString();
        FreelancerEmail = in.readString();
        FreelancerMobile = in.readString();
        FreelancerPhotoUrl = in.readString();
        FreelancerShowMobile = in.readString();
        FreelancerSecondPhoneNumber = in.readString();
        FreelancerUserDescription = in.readString();
        FreelancerIsConfirmedUser = in.readString();
    }

    /**
     * Parcel calls this CREATOR when unparcelling a GetProposalDetails, and newArray supplies
     * arrays of it.
     */
    public static final Creator<GetProposalDetails> CREATOR = new Creator<GetProposalDetails>() {
        @Override
        public GetProposalDetails createFromParcel(Parcel in) {
            return new GetProposalDetails(in);
        }

        @Override
        public GetProposalDetails[] newArray(int size) {
            return new GetProposalDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must match the Parcel constructor slot for slot, with FreelancerDoneProjects and
        // EmployerPhotoUrl going first here too.
        parcel.writeString(FreelancerDoneProjects);
        parcel.writeString(EmployerPhotoUrl);
        parcel.writeString(Approved);
        parcel.writeString(ProposalDate);
        parcel.writeString(ProposalDescription);
        parcel.writeString(Price);
        parcel.writeString(Time);
        parcel.writeString(TimeUnit);
        parcel.writeString(EmployerUserId);
        parcel.writeString(EmployerFirstName);
        parcel.writeString(EmployerLastName);
        parcel.writeString(EmployerEmail);
        parcel.writeString(EmployerMobile);
        parcel.writeString(EmployerDoneProjects);
        parcel.writeString(EmployerShowMobile);
        parcel.writeString(EmployerSecondPhoneNumber);
        parcel.writeString(EmployerUserDescription);
        parcel.writeString(EmployerIsConfirmedUser);
        parcel.writeString(FreelancerUserId);
        parcel.writeString(FreelancerFistName);
        parcel.writeString(FreelancerLastName);
        parcel.writeString(FreelancerEmail);
        parcel.writeString(FreelancerMobile);
        parcel.writeString(FreelancerPhotoUrl);
        parcel.writeString(FreelancerShowMobile);
        parcel.writeString(FreelancerSecondPhoneNumber);
        parcel.writeString(FreelancerUserDescription);
        // This is the last value written, and the constructor's final read takes it into
        // FreelancerIsConfirmedUser.
        parcel.writeString(FreelancerIsConfirmedUser);
    }

    /**
     * The accessors below are direct field reads and writes, and the setters store null or empty
     * text unchanged.
     */
    public String getApproved() {
        return Approved;
    }

    public void setApproved(String approved) {
        Approved = approved;
    }

    public String getProposalDate() {
        return ProposalDate;
    }

    public void setProposalDate(String proposalDate) {
        ProposalDate = proposalDate;
    }

    public String getProposalDescription() {
        return ProposalDescription;
    }

    public void setProposalDescription(String proposalDescription) {
        ProposalDescription = proposalDescription;
    }

    public String getFreelancerDoneProjects() {
        return FreelancerDoneProjects;
    }

    public void setFreelancerDoneProjects(String freelancerDoneProjects) {
        FreelancerDoneProjects = freelancerDoneProjects;
    }

    public String getEmployerPhotoUrl() {
        return EmployerPhotoUrl;
    }

    public void setEmployerPhotoUrl(String employerPhotoUrl) {
        EmployerPhotoUrl = employerPhotoUrl;
    }
    /**
     * Price, Time and TimeUnit are returned exactly as received, and no unit conversion happens
     * here.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getTimeUnit() {
        return TimeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        TimeUnit = timeUnit;
    }

    public String getEmployerUserId() {
        return EmployerUserId;
    }

    public void setEmployerUserId(String employerUserId) {
        EmployerUserId = employerUserId;
    }

    public String getEmployerFirstName() {
        return EmployerFirstName;
    }

    public void setEmployerFirstName(String employerFistName) {
        EmployerFirstName = employerFistName;
    }

    public String getEmployerLastName() {
        return EmployerLastName;
    }

    public void setEmployerLastName(String employerLastName) {
        EmployerLastName = employerLastName;
    }

    public String getEmployerEmail() {
        return EmployerEmail;
    }

    public void setEmployerEmail(String employerEmail) {
        EmployerEmail = employerEmail;
    }

    public String getEmployerMobile() {
        return EmployerMobile;
    }

    public void setEmployerMobile(String employerMobile) {
        EmployerMobile = employerMobile;
    }

    public String getEmployerDoneProjects() {
        return EmployerDoneProjects;
    }

    public void setEmployerDoneProjects(String employerDoneProjects) {
        EmployerDoneProjects = employerDoneProjects;
    }

    public String getEmployerShowMobile() {
        return EmployerShowMobile;
    }

    public void setEmployerShowMobile(String employerShowMobile) {
        EmployerShowMobile = employerShowMobile;
    }

    public String getEmployerSecondPhoneNumber() {
        return EmployerSecondPhoneNumber;
    }

    public void setEmployerSecondPhoneNumber(String employerSecondPhoneNumber) {
        EmployerSecondPhoneNumber = employerSecondPhoneNumber;
    }

    public String getEmployerUserDescription() {
        return EmployerUserDescription;
    }

    public void setEmployerUserDescription(String employerUserDescription) {
        EmployerUserDescription = employerUserDescription;
    }

    public String getEmployerIsConfirmedUser() {
        return EmployerIsConfirmedUser;
    }

    public void setEmployerIsConfirmedUser(String employerIsConfirmedUser) {
        EmployerIsConfirmedUser = employerIsConfirmedUser;
    }

    /**
     * The freelancer accessors mirror the employer ones above and keep no link between the two
     * parties' values.
     */
    public String getFreelancerUserId() {
        return FreelancerUserId;
    }

    public void setFreelancerUserId(String freelancerUserId) {
        FreelancerUserId = freelancerUserId;
    }

    public String getFreelancerFistName() {
        return FreelancerFistName;
    }

    public void setFreelancerFistName(String freelancerFistName) {
        FreelancerFistName = freelancerFistName;
    }

    public String getFreelancerLastName() {
        return FreelancerLastName;
    }

    public void setFreelancerLastName(String freelancerLastName) {
        FreelancerLastName = freelancerLastName;
    }

    public String getFreelancerEmail() {
        return FreelancerEmail;
    }

    public void setFreelancerEmail(String freelancerEmail) {
        FreelancerEmail = freelancerEmail;
    }

    public String getFreelancerMobile() {
        return FreelancerMobile;
    }

    public void setFreelancerMobile(String freelancerMobile) {
        FreelancerMobile = freelancerMobile;
    }

    public String getFreelancerPhotoUrl() {
        return FreelancerPhotoUrl;
    }

    public void setFreelancerPhotoUrl(String freelancerPhotoUrl) {
        FreelancerPhotoUrl = freelancerPhotoUrl;
    }

    public String getFreelancerShowMobile() {
        return FreelancerShowMobile;
    }

    public void setFreelancerShowMobile(String freelancerShowMobile) {
        FreelancerShowMobile = freelancerShowMobile;
    }

    public String getFreelancerSecondPhoneNumber() {
        return FreelancerSecondPhoneNumber;
    }

    public void setFreelancerSecondPhoneNumber(String freelancerSecondPhoneNumber) {
        FreelancerSecondPhoneNumber = freelancerSecondPhoneNumber;
    }

    public String getFreelancerUserDescription() {
        return FreelancerUserDescription;
    }

    public void setFreelancerUserDescription(String freelancerUserDescription) {
        FreelancerUserDescription = freelancerUserDescription;
    }

    public String getFreelancerIsConfirmedUser() {
        return FreelancerIsConfirmedUser;
    }

    public void setFreelancerIsConfirmedUser(String freelancerIsConfirmedUser) {
        FreelancerIsConfirmedUser = freelancerIsConfirmedUser;
    }
}
