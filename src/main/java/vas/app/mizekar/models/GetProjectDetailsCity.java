/*
 * Carries one city record as an Id and a Name string; GetProjectDetails keeps a list of these and
 * rebuilds each element from a Parcel through CREATOR.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsCity implements Parcelable {

	String Id;
	String Name;

	public GetProjectDetailsCity(Parcel in) {
		Id = in.readString();
		Name = in.readString();
	}

	public GetProjectDetailsCity() {
	}

	public static final Creator<GetProjectDetailsCity> CREATOR = new Creator<GetProjectDetailsCity>() {
		@Override
		public GetProjectDetailsCity createFromParcel(Parcel in) {
			return new GetProjectDetailsCity(in);
		}

		@Override
		public GetProjectDetailsCity[] newArray(int size) {
			return new GetProjectDetailsCity[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Id must be written before Name because the Parcel constructor reads them in that order;
		// a field added later needs the same position on both sides.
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
