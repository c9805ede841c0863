/*
 * Holds four string attributes, Id, Name, IsPrimary and IsSuggest, with a getter and setter for
 * each. writeToParcel and the Parcel constructor move the four strings in one fixed order so
 * instances can pass through an Android Parcel, and CREATOR rebuilds instances through that
 * constructor.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAttVals implements Parcelable{
    String Id,Name, IsPrimary, IsSuggest;

    public GetAttVals() {
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them. A Parcel keeps no field
     * names, so swapping two reads would silently swap their values.
     */
    public GetAttVals(Parcel in) {
        Id=in.readString();
        Name=in.readString();
        IsPrimary=in.readString();
        IsSuggest=in.readString();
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
}
