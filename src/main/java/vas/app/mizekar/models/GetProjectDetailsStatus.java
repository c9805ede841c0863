/*
 * One entry of the ProjectStatus list in GetProjectDetails, an Id and a Name carried as strings.
 * writeToParcel emits Id then Name, the Parcel constructor reads them in that order, and
 * readArrayList finds CREATOR to rebuild each element.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsStatus implements Parcelable {

	String Id;
	String Name;

	public GetProjectDetailsStatus(Parcel in) {
		Id = in.readString();
		Name = in.readString();
	}

	public GetProjectDetailsStatus() {
	}

	public static final Creator<GetProjectDetailsStatus> CREATOR = new Creator<GetProjectDetailsStatus>() {
		@Override
		public GetProjectDetailsStatus createFromParcel(Parcel in) {
			return new GetProjectDetailsStatus(in);
		}

		@Override
		public GetProjectDetailsStatus[] newArray(int size) {
			return new GetProjectDetailsStatus[size];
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
