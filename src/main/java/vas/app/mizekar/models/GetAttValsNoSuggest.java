/*
 * Holds an Id and Name string pair with getters and setters. It is parcelled as two strings in a
 * fixed order and rebuilt by CREATOR through the Parcel constructor.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAttValsNoSuggest implements Parcelable{
    String Id,Name;

    public GetAttValsNoSuggest() {
    }

    /**
     * Reads Id and then Name, matching writeToParcel. With Id "7" and Name "A" written, the reader
     * gets back "7" and then "A" in the same fields.
     */
    public GetAttValsNoSuggest(Parcel in) {
        Id=in.readString();
        Name=in.readString();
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
