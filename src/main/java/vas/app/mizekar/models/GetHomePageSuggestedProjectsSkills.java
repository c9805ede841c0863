/*
 * Holds the Id and Name of one skill attached to a suggested project, flattened into a Parcel as
 * two strings so it can be nested in the skill list of GetHomePageSuggestedProjects. writeToParcel
 * writes Id then Name, and the Parcel constructor reads them in that order.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageSuggestedProjectsSkills implements Parcelable {
    String Id, Name;
    /**
     * Used by readArrayList in the enclosing class to rebuild each list element.
     */
    public static final Creator<GetHomePageSuggestedProjectsSkills> CREATOR = new Creator<GetHomePageSuggestedProjectsSkills>() {
        @Override
        public GetHomePageSuggestedProjectsSkills createFromParcel(Parcel in) {
            return new GetHomePageSuggestedProjectsSkills(in);
        }

        @Override
        public GetHomePageSuggestedProjectsSkills[] newArray(int size) {
            return new GetHomePageSuggestedProjectsSkills[size];
        }
    };
    public GetHomePageSuggestedProjectsSkills() {

    }

    public GetHomePageSuggestedProjectsSkills(Parcel in) {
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
