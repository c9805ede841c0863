/*
 * Holds a skill of an employee-side project as an Id and Name string pair, parcelled so it can be
 * an element of GetUserProjectsEmployeeProjects.Skills. Id is written first and Name second, and
 * the Parcel constructor must read them in that order.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserProjectsEmpoyeeProjectsSkills implements Parcelable {

    String Id;
    String Name;

    public GetUserProjectsEmpoyeeProjectsSkills() {

    }


    /**
     * This constructor is called through CREATOR when the enclosing Skills list is read back.
     */
    public GetUserProjectsEmpoyeeProjectsSkills(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    /**
     * readArrayList reaches this factory through the class loader that the enclosing project class
     * supplies.
     */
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
