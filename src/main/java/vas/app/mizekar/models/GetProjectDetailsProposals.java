/*
 * Holds one proposal entry of GetProjectDetails as eleven strings that writeToParcel emits in
 * declaration order and the Parcel constructor reads back in that same order, since Parcel values
 * are matched by position only. CREATOR lets readArrayList in GetProjectDetails rebuild each
 * element of the Proposals list.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsProposals implements Parcelable {

	/**
	 * All values, including Price, Time and Approved, are Strings; nothing here parses them, so
	 * conversion is up to callers.
	 */
	String Id;
	String Approved;
	String OfferDate;
	String Description;
	String Price;
	String Time;
	String TimeUnit;
	String UserId;
	String UserFullName;
	String ProfilePhoto;
	String Status;

	/**
	 * Reading one value out of order shifts every later value into the wrong field without any
	 * error; these eleven reads mirror writeToParcel exactly.
	 */
	public GetProjectDetailsProposals(Parcel in) {

		Id = in.readString();
		Approved = in.readString();
		OfferDate = in.readString();
		Description = in.readString();
		Price = in.readString();
		Time = in.readString();
		TimeUnit = in.readString();
		UserId = in.readString();
		UserFullName = in.readString();
		ProfilePhoto = in.readString();
		Status = in.readString();

	}

	/**
	 * Leaves all eleven fields null until setters are called.
	 */
	public GetProjectDetailsProposals() {
	}

	public static final Creator<GetProjectDetailsProposals> CREATOR = new Creator<GetProjectDetailsProposals>() {
		@Override
		public GetProjectDetailsProposals createFromParcel(Parcel in) {
			return new GetProjectDetailsProposals(in);
		}

		@Override
		public GetProjectDetailsProposals[] newArray(int size) {
			return new GetProjectDetailsProposals[size];
		}
	};

	/**
	 * Every field goes through writeString, which accepts null, so a partly filled instance still
	 * parcels; the flags argument is not consulted.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(Id);
		parcel.writeString(Approved);
		parcel.writeString(OfferDate);
		parcel.writeString(Description);
		parcel.writeString(Price);
		parcel.writeString(Time);
		parcel.writeString(TimeUnit);
		parcel.writeString(UserId);
		parcel.writeString(UserFullName);
		parcel.writeString(ProfilePhoto);
		parcel.writeString(Status);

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

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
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

}
