/*
 * Holds an Id, a Name and two text flags, IsPrimary and IsSuggest, and passes them through
 * Parcels. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, and CREATOR calls that constructor.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAttVals implements Parcelable {
    /**
     * The flags are kept as strings, so callers compare or parse their text.
     */
    String Id, Name,IsPrimary,IsSuggest;

    public GetAttVals() {
    }

    /**
     * Order Id, Name, IsPrimary, IsSuggest must match writeToParcel exactly.
     */
    public GetAttVals(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        IsPrimary = in.readString();
        IsSuggest = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Name);
        parcel.writeString(IsPrimary);
        parcel.writeString(IsSuggest);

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

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        IsPrimary = isPrimary;
    }

    public String getIsSuggest() {
        return IsSuggest;
    }

    public void setIsSuggest(String isSuggest) {
        IsSuggest = isSuggest;
    }

    /**
     * Factory Android looks up by the name CREATOR when unparceling this class.
     */
    public static final Creator<GetAttVals> CREATOR = new Creator<GetAttVals>() {
        @Override
        public GetAttVals createFromParcel(Parcel in) {
            return new GetAttVals(in);
        }

        @Override
        public GetAttVals[] newArray(int size) {
            return new GetAttVals[size];
        }
    };


}
