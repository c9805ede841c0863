/*
 * Keeps an Id and Name pair for a project's state and lets it travel in a Parcel. The constructor
 * taking a Parcel reads Id then Name, the same order writeToParcel uses.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsState implements Parcelable {

    String Id;
    String Name;

    public GetProjectDetailsState() {}

    /**
     * The field order here must match writeToParcel below, or Id and Name swap on the receiving
     * side.
     */
    public GetProjectDetailsState(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Name);
    }

    /**
     * Parcel finds this CREATOR to build single instances and arrays of them.
     */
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

}
