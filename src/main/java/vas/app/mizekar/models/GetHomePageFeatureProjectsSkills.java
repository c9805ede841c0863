/*
 * Holds one skill of a featured project, an Id and a Name, and flattens them into a Parcel so it
 * can travel inside the skill list of GetHomePageFeatureProjects. writeToParcel writes Id then
 * Name, and the Parcel constructor reads them in that order; a null string is written as null and
 * comes back as null.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageFeatureProjectsSkills implements Parcelable {
    String Id, Name;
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
    public GetHomePageFeatureProjectsSkills() {

    }

    /**
     * Reached through CREATOR when the enclosing project's skill list is read back.
     */
    public GetHomePageFeatureProjectsSkills(Parcel in) {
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


}
