/*
 * Holds one proposal together with full contact details for both sides: the proposal's own fields,
 * then an employer block and a freelancer block, all kept as plain strings. The object crosses
 * Android component boundaries as a Parcelable. writeToParcel writes 28 strings in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads the same 28 back in the
 * same sequence. That sequence is the only link between a stored value and its field, so both
 * methods must change together. Otherwise the class is a getter and setter bag with no validation
 * or derived values.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProposalDetails implements Parcelable {
    /**
     * Proposal-level values: approval state, date, description, price and a time with its unit.
     * Numbers and flags stay as strings, and nothing here parses them.
     */
    String EmployerPhotoUrl;
    String Approved;
    String ProposalDate;
    String ProposalDescription;
    String Price;
    /**
     * Time and TimeUnit are separate strings; no code in this class combines them or converts
     * between units.
     */
    String Time;
    String TimeUnit;
    /**
     * Employer block. It mirrors the freelancer block below apart from field order and spelling,
     * and EmployerPhotoUrl sits at the top with the proposal fields instead.
     */
    String EmployerUserId;
    String EmployerFirstName;
    String EmployerLastName;
    String EmployerEmail;
    String EmployerMobile;
    String EmployerDoneProjects;
    String EmployerShowMobile;
    String EmployerSecondPhoneNumber;
    String EmployerUserDescription;
    String EmployerIsConfirmedUser;

    /**
     * Freelancer block. The first-name field is spelled FreelancerFistName, and its getter and
     * setter use the same spelling, so callers must use that name.
     */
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
     * Declared last but parcelled first. Declaration order plays no part in parcelling; only the
     * read and write sequences matter.
     */
    String FreelancerDoneProjects;

    public GetProposalDetails() {}

    /**
     * The read order begins with FreelancerDoneProjects, then EmployerPhotoUrl, and then follows
     * the rest in declaration order. writeToParcel uses that same order, so a round trip restores
     * every field. Inserting a new field means adding one read here and one write at the matching
     * position there.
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
        EmployerDoneProjects = in.readString();
        EmployerShowMobile = in.readString();
        EmployerSecondPhoneNumber = in.readString();
        EmployerUserDescription = in.readString();
        EmployerIsConfirmedUser = in.readString();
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
     * Android calls createFromParcel when unpacking an Intent extra or Bundle value of this type,
     * and newArray when it needs a typed array to hold several of them.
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
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the same 28 strings in the order the Parcel constructor reads them; null strings
        // are allowed and come back as null.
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
        parcel.writeString(FreelancerIsConfirmedUser);
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are embedded, which holds because every written
        // value is a String.
        return 0;
    }

    /**
     * Approved is returned exactly as stored; callers decide how to interpret its text.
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
     * Price is a String, so comparing or summing prices needs parsing by the caller.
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

    /**
     * The parameter is spelled employerFistName but fills EmployerFirstName; the getter above
     * reads the same field.
     */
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
