/*
 * Holds an Id and a Name and passes them through Parcels. Id is written and read first, then Name,
 * and CREATOR rebuilds instances with the Parcel constructor.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAttValsNoSuggest implements Parcelable {
    String Id, Name;

    public GetAttValsNoSuggest() {
    }

    /**
     * Must read Id then Name, the order writeToParcel uses.
     */
    public GetAttValsNoSuggest(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Flags are ignored; writes Id then Name.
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
    public static final Creator<GetAttValsNoSuggest> CREATOR = new Creator<GetAttValsNoSuggest>() {
        @Override
        public GetAttValsNoSuggest createFromParcel(Parcel in) {
            return new GetAttValsNoSuggest(in);
        }

        @Override
        public GetAttValsNoSuggest[] newArray(int size) {
            return new GetAttValsNoSuggest[size];
        }
    };


}
