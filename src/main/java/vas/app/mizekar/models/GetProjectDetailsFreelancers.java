/*
 * Holds one freelancer entry of GetProjectDetails as sixteen strings and parcels them in
 * declaration order, which the Parcel constructor reads back one for one. Its leading fields
 * resemble GetProjectDetailsProposals, but ApproveDate sits third and four more strings follow
 * Status. A parcel written by one of the two types therefore cannot be read by the other's
 * CREATOR. Accessors only store and return values, with no parsing or checks.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsFreelancers implements Parcelable {

	/**
	 * All values, including Price, Approved and ShowMobile, are Strings; package access lets other
	 * classes in this package set them without the setters.
	 */
	String Id;
	String Approved;
	String ApproveDate;
	String OfferDate;
	String Description;
	String Price;
	String Time;
	String TimeUnit;
	String UserId;
	String UserFullName;
	String ProfilePhoto;
	String Status;
	String FreelancerPhoneNumber;
	String FreelancerEmailAddress;
	String ShowMobile;
	String SecondPhoneNumber;

	/**
	 * Parcel values carry no names, so these sixteen reads must keep writeToParcel's order;
	 * ApproveDate is read third, between Approved and OfferDate, and moving it would shift every
	 * later field.
	 */
	public GetProjectDetailsFreelancers(Parcel in) {

		Id = in.readString();
		Approved = in.readString();
		ApproveDate = in.readString();
		OfferDate = in.readString();
		Description = in.readString();
		Price = in.readString();
		Time = in.readString();
		TimeUnit = in.readString();
		UserId = in.readString();
		UserFullName = in.readString();
		ProfilePhoto = in.readString();
		Status = in.readString();
		FreelancerPhoneNumber = in.readString();
		FreelancerEmailAddress = in.readString();
		ShowMobile = in.readString();
		SecondPhoneNumber = in.readString();
 	}

	/**
	 * Leaves all sixteen fields null until they are set.
	 */
	public GetProjectDetailsFreelancers() {
	}

	/**
	 * Parcel readers find this CREATOR by name; readArrayList in GetProjectDetails uses it to
	 * rebuild each Freelancers element.
	 */
	public static final Creator<GetProjectDetailsFreelancers> CREATOR = new Creator<GetProjectDetailsFreelancers>() {
		@Override
		public GetProjectDetailsFreelancers createFromParcel(Parcel in) {
			return new GetProjectDetailsFreelancers(in);
		}

		@Override
		public GetProjectDetailsFreelancers[] newArray(int size) {
			return new GetProjectDetailsFreelancers[size];
		}
	};

	/**
	 * Writes each of the sixteen strings, null included, in the order the Parcel constructor
	 * expects; a new field needs the same position in both methods. The flags argument is not
	 * consulted.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(Id);
		parcel.writeString(Approved);
		parcel.writeString(ApproveDate);
		parcel.writeString(OfferDate);
		parcel.writeString(Description);
		parcel.writeString(Price);
		parcel.writeString(Time);
		parcel.writeString(TimeUnit);
		parcel.writeString(UserId);
		parcel.writeString(UserFullName);
		parcel.writeString(ProfilePhoto);
		parcel.writeString(Status);
		parcel.writeString(FreelancerPhoneNumber);
		parcel.writeString(FreelancerEmailAddress);
		parcel.writeString(ShowMobile);
		parcel.writeString(SecondPhoneNumber);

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

	public String getApproved() {
		return Approved;
	}

	public void setApproved(String approved) {
		Approved = approved;
	}

	public String getOfferDate() {
		return OfferDate;
	}

	public void setOfferDate(String offerDate) {
		OfferDate = offerDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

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

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserFullName() {
		return UserFullName;
	}

	public void setUserFullName(String userFullName) {
		UserFullName = userFullName;
	}

	public String getProfilePhoto() {
		return ProfilePhoto;
	}

	public void setProfilePhoto(String profilePhoto) {
		ProfilePhoto = profilePhoto;
	}

	public String getApproveDate() {
		return ApproveDate;
	}



	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getFreelancerPhoneNumber() {
		return FreelancerPhoneNumber;
	}

	public void setFreelancerPhoneNumber(String freelancerPhoneNumber) {
		FreelancerPhoneNumber = freelancerPhoneNumber;
	}

	public String getFreelancerEmailAddress() {
		return FreelancerEmailAddress;
	}

	public void setFreelancerEmailAddress(String freelancerEmailAddress) {
		FreelancerEmailAddress = freelancerEmailAddress;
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

	/**
	 * Stores the value as given; ApproveDate is the third value in the parcel layout even though
	 * its setter sits last.
	 */
	public void setApproveDate(String approveDate) {
		ApproveDate = approveDate;
	}

}
