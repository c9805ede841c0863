/*
 * Represents one id and name pair as two strings, made Parcelable so it can be passed between
 * Android components. writeToParcel writes Id then Name, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetStates implements Parcelable {

    String Id;
    String Name;

    public GetStates() {}

    /**
     * Id must be read first, matching writeToParcel; swapping the two reads would exchange id and
     * name.
     */
    public GetStates(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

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
