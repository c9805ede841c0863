/*
 * Holds a city's id and name for a project's City list and parcels them as two strings, Id then
 * Name, which the Parcel constructor reads back in the same order. GetProjectDetails rebuilds
 * these through CREATOR when it reads its City list, and the accessors pass values through
 * unchanged.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsCity implements Parcelable
{
    String Id;
    String Name;

    public GetProjectDetailsCity()
    {

    }

    /**
     * Reads Id before Name, the order writeToParcel writes them; swapping either side would
     * exchange the two values.
     */
    public GetProjectDetailsCity(Parcel in)
    {
        this.Id = in.readString();
        this.Name = in.readString();
    }
    public static final Creator<GetProjectDetailsCity> CREATOR = new Creator<GetProjectDetailsCity>()
    {
        @Override
        public GetProjectDetailsCity createFromParcel(Parcel in) {
            return new GetProjectDetailsCity(in);
        }

        @Override
        public GetProjectDetailsCity[] newArray(int size) {
            return new GetProjectDetailsCity[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * The flags argument is unused; each null field is written as null and restored as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.Id);
        parcel.writeString(this.Name);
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
