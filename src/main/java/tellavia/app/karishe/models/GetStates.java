/*
 * Holds one state entry as an Id and Name and implements Parcelable by writing and reading those
 * two Strings in Id-then-Name order.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetStates implements Parcelable {

    String Id;
    String Name;

    public GetStates() {
    }

    /**
     * Reads Id then Name, and this order must stay in step with writeToParcel.
     */
    public GetStates(Parcel in) {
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
     * CREATOR is the public static hook Parcel uses to rebuild GetStates objects and arrays of
     * them.
     */
    public static final Creator<GetStates> CREATOR = new Creator<GetStates>() {
        @Override
        public GetStates createFromParcel(Parcel in) {
            return new GetStates(in);
        }

        @Override
        public GetStates[] newArray(int size) {
            return new GetStates[size];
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
