/*
 * Holds a city as an Id and Name string pair and parcels it, Id then Name, so it can be an element
 * of SearchProjects.City.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchProjectsCity implements Parcelable {

    String Id;
    String Name;
    public SearchProjectsCity(){

    }


    /**
     * Reads Id then Name, matching writeToParcel. It is invoked through CREATOR when the enclosing
     * list is read back.
     */
    public SearchProjectsCity(Parcel in) {
        Id=in.readString();
        Name=in.readString();
    }

    /**
     * This factory is found through the class loader that SearchProjects passes to readArrayList.
     */
    public static final Creator<SearchProjectsCity> CREATOR = new Creator<SearchProjectsCity>() {
        @Override
        public SearchProjectsCity createFromParcel(Parcel in) {
            return new SearchProjectsCity(in);
        }

        @Override
        public SearchProjectsCity[] newArray(int size) {
            return new SearchProjectsCity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Name);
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
