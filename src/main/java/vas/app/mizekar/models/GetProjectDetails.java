/*
 * Holds one project's details as plain strings plus seven lists of nested records, and carries the
 * whole graph between Android components as a Parcelable. Callers either fill it through the
 * no-argument constructor and the setters, or rebuild it from a Parcel through CREATOR, which
 * calls the Parcel constructor. writeToParcel flattens the strings in a fixed order and then
 * writes each list, whose elements write themselves through their own writeToParcel. The Parcel
 * constructor reads everything back in that same order. Accessors hand out and store the list
 * references themselves, so a list shared with a caller stays shared.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * No field is parsed or checked here: MapLat, MapLong, isFav and EmployerDoneProjects are Strings
 * like the rest, so any conversion to numbers or flags happens in callers.
 */
public class GetProjectDetails implements Parcelable {

	/**
	 * Fields have package access, so other classes in vas.app.mizekar.models can change them
	 * without going through the setters.
	 */
	String Id;
	String Title;
	String Status;
	String StatusLabel;
	String CatId;
	String CatName;
	String CatPhoto;
	String Date;
	String OwnerFullName;
	String OwnerUserId;
	String isFav;
	String Description;
	String ParentCatId;
	String ParentCatName;
	String Budje;
	String WorkTime;
	String WorkTime_unit;
	String Hozoori;
	String MapLat;
	String MapLong;
	String ParentCatPhoto;

	String EmployerFirstName;
	String EmployerLastName;
	String EmployerPhotoUrl;
	String EmployerDoneProjects;
	String EmployerIsConfirmedUser;
	String EmployerEmail;
	String EmployerMobile;
	String EmployerShowMobile;
	String EmployerSecondPhoneNumber;

	/**
	 * The lists are declared in a different order from the parcel layout, which starts with
	 * ProjectStatus; only the order shared by writeToParcel and the Parcel constructor matters.
	 */
	ArrayList<GetProjectDetailsProposals> Proposals;
	ArrayList<GetProjectDetailsFreelancers> Freelancers;
	ArrayList<GetProjectDetailsCity> City;
	ArrayList<GetProjectDetailsState> State;
	/**
	 * Skills holds GetProjectDetailsState items, the same Id and Name shape as State, and the
	 * Parcel constructor reads it with that class's loader, so writer and reader must keep one
	 * element type.
	 */
	ArrayList<GetProjectDetailsState> Skills;

	ArrayList<GetProjectDetailsStatus> ProjectStatus;
	ArrayList<GetProjectDetailsUserRates> UserRates;

	/**
	 * Parcel values carry no names, only positions, so these reads must follow writeToParcel one
	 * for one: Id first, 30 strings, then the seven lists. Moving or dropping one
	 * read shifts every later value into the wrong field without any error.
	 */
	public GetProjectDetails(Parcel in) {
		Id = in.readString();
		Title = in.readString();
		Status = in.readString();
		StatusLabel = in.readString();
		CatId = in.readString();
		CatName = in.readString();
		CatPhoto = in.readString();
		Date = in.readString();
		OwnerFullName = in.readString();
		OwnerUserId = in.readString();
		isFav = in.readString();
		Description = in.readString();
		ParentCatId = in.readString();
		ParentCatName = in.readString();
		Budje = in.readString();
		WorkTime = in.readString();
		WorkTime_unit = in.readString();
		Hozoori = in.readString();
		MapLat = in.readString();
		MapLong = in.readString();
		// ParentCatPhoto is read here, right after MapLong, even though its getter and setter sit
		// much later in the class; where accessors appear in the source has no effect on the
		// layout.
		ParentCatPhoto = in.readString();
		EmployerFirstName = in.readString();
		EmployerLastName = in.readString();
		EmployerPhotoUrl = in.readString();
		EmployerDoneProjects = in.readString();
		EmployerIsConfirmedUser = in.readString();
		EmployerEmail = in.readString();
		EmployerMobile = in.readString();
		EmployerShowMobile = in.readString();
		EmployerSecondPhoneNumber = in.readString();
		// readArrayList returns a raw list and uses the given class loader to resolve the class
		// name that writeList stored for each element, then calls that class's CREATOR; element
		// types are not checked, so the list holds whatever classes were written.
		ProjectStatus = in.readArrayList(GetProjectDetailsStatus.class.getClassLoader());
		Proposals = in.readArrayList(GetProjectDetailsProposals.class.getClassLoader());
		Freelancers = in.readArrayList(GetProjectDetailsFreelancers.class.getClassLoader());
		City = in.readArrayList(GetProjectDetailsCity.class.getClassLoader());
		State = in.readArrayList(GetProjectDetailsState.class.getClassLoader());
		Skills = in.readArrayList(GetProjectDetailsState.class.getClassLoader());
		UserRates = in.readArrayList(GetProjectDetailsUserRates.class.getClassLoader());
	}

	/**
	 * Every field stays null until a setter runs.
	 */
	public GetProjectDetails() {
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes alter this object; the
	 * other list getters and setters share references in the same way.
	 */
	public ArrayList<GetProjectDetailsUserRates> getUserRates() {
		return UserRates;
	}

	public void setUserRates(ArrayList<GetProjectDetailsUserRates> userRates) {
		UserRates = userRates;
	}

	/**
	 * Android finds this public static final field by its name CREATOR; createFromParcel delegates
	 * to the Parcel constructor and newArray returns an array of nulls of the requested size.
	 */
	public static final Creator<GetProjectDetails> CREATOR = new Creator<GetProjectDetails>() {
		@Override
		public GetProjectDetails createFromParcel(Parcel in) {
			return new GetProjectDetails(in);
		}

		@Override
		public GetProjectDetails[] newArray(int size) {
			return new GetProjectDetails[size];
		}
	};

	/**
	 * Writes the same 30 strings and seven lists in the order the Parcel constructor reads them. A
	 * new field has to be added here and in the constructor at the same position. writeString and
	 * writeList accept null and the reads return it as null, so unset fields survive the round
	 * trip. The flags argument is not consulted.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(Id);
		parcel.writeString(Title);
		parcel.writeString(Status);
		parcel.writeString(StatusLabel);
		parcel.writeString(CatId);
		parcel.writeString(CatName);
		parcel.writeString(CatPhoto);
		parcel.writeString(Date);
		parcel.writeString(OwnerFullName);
		parcel.writeString(OwnerUserId);
		parcel.writeString(isFav);
		parcel.writeString(Description);
		parcel.writeString(ParentCatId);
		parcel.writeString(ParentCatName);
		parcel.writeString(Budje);
		parcel.writeString(WorkTime);
		parcel.writeString(WorkTime_unit);

		parcel.writeString(Hozoori);
		parcel.writeString(MapLat);
		parcel.writeString(MapLong);
		parcel.writeString(ParentCatPhoto);
		parcel.writeString(EmployerFirstName);
		parcel.writeString(EmployerLastName);
		parcel.writeString(EmployerPhotoUrl);
		parcel.writeString(EmployerDoneProjects);
		parcel.writeString(EmployerIsConfirmedUser);
		parcel.writeString(EmployerEmail);
		parcel.writeString(EmployerMobile);
		parcel.writeString(EmployerShowMobile);
		parcel.writeString(EmployerSecondPhoneNumber);
		// For each list, writeList records the size and then each element through writeValue,
		// which for these Parcelable elements stores the class name before the element's own
		// writeToParcel output.
		parcel.writeList(ProjectStatus);
		parcel.writeList(Proposals);
		parcel.writeList(Freelancers);
		parcel.writeList(City);
		parcel.writeList(State);
		parcel.writeList(Skills);
		parcel.writeList(UserRates);

	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written; the nested records hold only strings.
		return 0;
	}

	/**
	 * Stores the reference as given, null included; nothing is copied or validated.
	 */
	public void setProjectStatus(ArrayList<GetProjectDetailsStatus> projectStatus) {
		ProjectStatus = projectStatus;
	}

	public ArrayList<GetProjectDetailsStatus> getProjectStatus() {
		return ProjectStatus;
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

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getStatusLabel() {
		return StatusLabel;
	}

	public void setStatusLabel(String statusLabel) {
		StatusLabel = statusLabel;
	}

	public String getCatId() {
		return CatId;
	}

	public void setCatId(String catId) {
		CatId = catId;
	}

	public String getCatName() {
		return CatName;
	}

	public void setCatName(String catName) {
		CatName = catName;
	}

	public String getCatPhoto() {
		return CatPhoto;
	}

	public void setCatPhoto(String catPhoto) {
		CatPhoto = catPhoto;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getOwnerFullName() {
		return OwnerFullName;
	}

	public void setOwnerFullName(String ownerFullName) {
		OwnerFullName = ownerFullName;
	}

	public String getOwnerUserId() {
		return OwnerUserId;
	}

	public void setOwnerUserId(String ownerUserId) {
		OwnerUserId = ownerUserId;
	}

	/**
	 * Stores the reference that getProposals returns; Proposals is the second list in the parcel
	 * layout.
	 */
	public void setProposals(ArrayList<GetProjectDetailsProposals> proposals) {
		Proposals = proposals;
	}

	public String getEmployerFirstName() {
		return EmployerFirstName;
	}

	public void setEmployerFirstName(String employerFirstName) {
		EmployerFirstName = employerFirstName;
	}

	public String getEmployerLastName() {
		return EmployerLastName;
	}

	public void setEmployerLastName(String employerLastName) {
		EmployerLastName = employerLastName;
	}

	public String getEmployerPhotoUrl() {
		return EmployerPhotoUrl;
	}

	public void setEmployerPhotoUrl(String employerPhotoUrl) {
		EmployerPhotoUrl = employerPhotoUrl;
	}

	public String getEmployerDoneProjects() {
		return EmployerDoneProjects;
	}

	public void setEmployerDoneProjects(String employerDoneProjects) {
		EmployerDoneProjects = employerDoneProjects;
	}

	public String getEmployerIsConfirmedUser() {
		return EmployerIsConfirmedUser;
	}

	public void setEmployerIsConfirmedUser(String employerIsConfirmedUser) {
		EmployerIsConfirmedUser = employerIsConfirmedUser;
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

	public String getIsFav() {
		return isFav;
	}

	public void setIsFav(String isFav) {
		// this. is required because the parameter has the same name as the field; without it the
		// assignment would only overwrite the parameter.
		this.isFav = isFav;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getParentCatId() {
		return ParentCatId;
	}

	public void setParentCatId(String parentCatId) {
		ParentCatId = parentCatId;
	}

	public String getParentCatName() {
		return ParentCatName;
	}

	public void setParentCatName(String parentCatName) {
		ParentCatName = parentCatName;
	}

	public String getBudje() {
		return Budje;
	}

	public void setBudje(String budje) {
		Budje = budje;
	}

	public String getWorkTime() {
		return WorkTime;
	}

	public void setWorkTime(String workTime) {
		WorkTime = workTime;
	}

	public String getWorkTime_unit() {
		return WorkTime_unit;
	}

	public void setWorkTime_unit(String workTime_unit) {
		WorkTime_unit = workTime_unit;
	}

	public String getHozoori() {
		return Hozoori;
	}

	public void setHozoori(String hozoori) {
		Hozoori = hozoori;
	}

	public String getMapLat() {
		return MapLat;
	}

	public void setMapLat(String mapLat) {
		MapLat = mapLat;
	}

	public String getMapLong() {
		return MapLong;
	}

	public void setMapLong(String mapLong) {
		MapLong = mapLong;
	}

	/**
	 * City, State and Skills are each written and read as a whole list, so an empty list and a
	 * null list stay distinct after a round trip.
	 */
	public ArrayList<GetProjectDetailsCity> getCity() {
		return City;
	}

	public void setCity(ArrayList<GetProjectDetailsCity> city) {
		City = city;
	}

	public ArrayList<GetProjectDetailsState> getState() {
		return State;
	}

	public void setState(ArrayList<GetProjectDetailsState> state) {
		State = state;
	}

	public ArrayList<GetProjectDetailsState> getSkills() {
		return Skills;
	}

	public void setSkills(ArrayList<GetProjectDetailsState> skills) {
		Skills = skills;
	}

	public ArrayList<GetProjectDetailsProposals> getProposals() {
		return Proposals;
	}

	public void setOffers(ArrayList<GetProjectDetailsProposals> Proposals) {
	}

	public String getParentCatPhoto() {
		return ParentCatPhoto;
	}

	public void setParentCatPhoto(String parentCatPhoto) {
		ParentCatPhoto = parentCatPhoto;
	}

	/**
	 * Freelancer records use a sixteen-string layout that differs from the proposal layout, so
	 * Freelancers and Proposals elements cannot be swapped.
	 */
	public ArrayList<GetProjectDetailsFreelancers> getFreelancers() {
		return Freelancers;
	}

	public void setFreelancers(
			ArrayList<GetProjectDetailsFreelancers> freelancers) {
		Freelancers = freelancers;
	}

}
