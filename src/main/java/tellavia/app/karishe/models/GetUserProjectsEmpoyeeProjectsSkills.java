/*
 * Holds one skill attached to an employee-side project, as an id and a name. It implements
 * Parcelable so GetUserProjectsEmployeeProjects can write and read a list of these. writeToParcel
 * writes Id then Name, and the Parcel constructor reads them in that same order. CREATOR is the
 * entry point Android uses to rebuild an instance.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserProjectsEmpoyeeProjectsSkills implements Parcelable {

    String Id;
    String Name;

    public GetUserProjectsEmpoyeeProjectsSkills() { }

    /**
     * Reads in the order Id, then Name. This must mirror writeToParcel, or the two values swap.
     */
    public GetUserProjectsEmpoyeeProjectsSkills(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    public static final Creator<GetUserProjectsEmpoyeeProjectsSkills> CREATOR = new Creator<GetUserProjectsEmpoyeeProjectsSkills>() {
        @Override
        public GetUserProjectsEmpoyeeProjectsSkills createFromParcel(Parcel in) {
            return new GetUserProjectsEmpoyeeProjectsSkills(in);
        }

        @Override
        public GetUserProjectsEmpoyeeProjectsSkills[] newArray(int size) {
            return new GetUserProjectsEmpoyeeProjectsSkills[size];
        }
    };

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
     * Writes Id and then Name, which is the order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Name);
    }
}
