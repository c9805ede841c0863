/*
 * A two-string record, Id then Name, that writeToParcel emits in that order and the Parcel
 * constructor reads back in the same order; CREATOR rebuilds single instances and sizes arrays for
 * Parcel readers.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsSkills implements Parcelable {

	String Id;
	String Name;

	/**
	 * Reads Id before Name to match writeToParcel; swapping them would silently exchange the two
	 * values.
	 */
	public GetProjectDetailsSkills(Parcel in) {
		Id = in.readString();
		Name = in.readString();
	}

	public GetProjectDetailsSkills() {
	}

	public static final Creator<GetProjectDetailsSkills> CREATOR = new Creator<GetProjectDetailsSkills>() {
		@Override
		public GetProjectDetailsSkills createFromParcel(Parcel in) {
			return new GetProjectDetailsSkills(in);
		}

		@Override
		public GetProjectDetailsSkills[] newArray(int size) {
			return new GetProjectDetailsSkills[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(Id);
		parcel.writeString(Name);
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

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
