/*
 * Holds one skill's id and name for a suggested home-page project and parcels them as two strings,
 * Id then Name, which the Parcel constructor reads back in the same order. Instances travel inside
 * the Skills list of GetHomePageSuggestedProjects, which rebuilds them through CREATOR.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageSuggestedProjectsSkills implements Parcelable {

    String Id;
    String Name;

    public GetHomePageSuggestedProjectsSkills()
    {

    }

    /**
     * Either field comes back null if it was null when written, because writeString records null
     * distinctly from an empty string.
     */
    public GetHomePageSuggestedProjectsSkills(Parcel in)
    {
        this.Id = in.readString();
        this.Name = in.readString();
    }
    public static final Creator<GetHomePageSuggestedProjectsSkills> CREATOR = new Creator<GetHomePageSuggestedProjectsSkills>()
    {
        @Override
        public GetHomePageSuggestedProjectsSkills createFromParcel(Parcel in) {
            return new GetHomePageSuggestedProjectsSkills(in);
        }

        @Override
        public GetHomePageSuggestedProjectsSkills[] newArray(int size) {
            return new GetHomePageSuggestedProjectsSkills[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * The flags argument is unused; keep this order in step with the Parcel constructor.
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
