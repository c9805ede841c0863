/*
 * Holds a skill's Id and Name as strings and copies them to and from a Parcel, Id first, then
 * Name. GetHomePageFeatureProjects stores its Skills list as elements of this type and reads them
 * back with this class's loader.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageFeatureProjectsSkills implements Parcelable {
    String Id;
    String Name;

    /**
     * The read order must match writeToParcel, or Id and Name swap places.
     */
    public GetHomePageFeatureProjectsSkills(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public GetHomePageFeatureProjectsSkills() {

    }

    public static final Creator<GetHomePageFeatureProjectsSkills> CREATOR = new Creator<GetHomePageFeatureProjectsSkills>() {
        @Override
        public GetHomePageFeatureProjectsSkills createFromParcel(Parcel in) {
            return new GetHomePageFeatureProjectsSkills(in);
        }

        @Override
        public GetHomePageFeatureProjectsSkills[] newArray(int size) {
            return new GetHomePageFeatureProjectsSkills[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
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
