/*
 * A two-string Id and Name record that GetProjectDetails keeps in both its State and Skills lists.
 * It writes Id then Name, and its Parcel constructor reads them back in that order, so adding a
 * field means changing both at the same position.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsState implements Parcelable {

	String Id;
	String Name;

	public GetProjectDetailsState(Parcel in) {
		Id = in.readString();
		Name = in.readString();
	}

	public GetProjectDetailsState() {
	}

	public static final Creator<GetProjectDetailsState> CREATOR = new Creator<GetProjectDetailsState>() {
		@Override
		public GetProjectDetailsState createFromParcel(Parcel in) {
			return new GetProjectDetailsState(in);
		}

		@Override
		public GetProjectDetailsState[] newArray(int size) {
			return new GetProjectDetailsState[size];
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
