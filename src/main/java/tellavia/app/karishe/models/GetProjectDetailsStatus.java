/*
 * Pairs an Id with a Name for a project status and implements Parcelable so it can be placed in
 * Intents or Bundles. Both fields are Strings, written and read in Id-then-Name order.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProjectDetailsStatus implements Parcelable {

    String Id;
    String Name;

    public GetProjectDetailsStatus() {}

    /**
     * Mirrors writeToParcel, so reordering either side swaps Id and Name after unparcelling.
     */
    public GetProjectDetailsStatus(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags are ignored, and only the two Strings are written.
        parcel.writeString(Id);
        parcel.writeString(Name);
    }

    public static final Creator<GetProjectDetailsStatus> CREATOR = new Creator<GetProjectDetailsStatus>() {
        @Override
        public GetProjectDetailsStatus createFromParcel(Parcel in) {
            return new GetProjectDetailsStatus(in);
        }

        @Override
        public GetProjectDetailsStatus[] newArray(int size) {
            return new GetProjectDetailsStatus[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

}
