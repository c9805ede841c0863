/*
 * Holds one skill as an Id and Name string pair and parcels it with Id first. GetFreelancers uses
 * this type to carry its list of skills through writeList and readArrayList.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetFreelancersSkills implements Parcelable{
    String Id , Name;

    public GetFreelancersSkills() {
    }

    /**
     * Reads Id and then Name to mirror writeToParcel. This constructor is reached through CREATOR
     * when GetFreelancers reads its skills list.
     */
    public GetFreelancersSkills(Parcel in) {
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

    public static final Creator<GetFreelancersSkills> CREATOR = new Creator<GetFreelancersSkills>() {
        @Override
        public GetFreelancersSkills createFromParcel(Parcel in) {
            return new GetFreelancersSkills(in);
        }

        @Override
        public GetFreelancersSkills[] newArray(int size) {
            return new GetFreelancersSkills[size];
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
