/*
 * Holds an Id and a Name and passes them through Parcels. Id is written and read first, then Name,
 * and CREATOR rebuilds instances with the Parcel constructor.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetFinishWorkReason implements Parcelable {
    String Id, Name;

    public GetFinishWorkReason() {
    }

    /**
     * Must read Id then Name, the order writeToParcel uses.
     */
    public GetFinishWorkReason(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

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

    /**
     * Factory Android looks up by the name CREATOR when unparceling this class.
     */
    public static final Creator<GetFinishWorkReason> CREATOR = new Creator<GetFinishWorkReason>() {
        @Override
        public GetFinishWorkReason createFromParcel(Parcel in) {
            return new GetFinishWorkReason(in);
        }

        @Override
        public GetFinishWorkReason[] newArray(int size) {
            return new GetFinishWorkReason[size];
        }
    };


}
