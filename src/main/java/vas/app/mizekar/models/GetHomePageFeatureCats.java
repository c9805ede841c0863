/*
 * Holds one featured home-page category with getters only. The Parcel constructor and
 * writeToParcel move Id, Title, Description and ImageUrl in that fixed order, so both must change
 * together when a field is added.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One featured category on the home page. Every field is a String, read and written in the order
 * listed.
 */
public class GetHomePageFeatureCats implements Parcelable {

    String Id, Title, Description, ImageUrl;

    public GetHomePageFeatureCats() {
    }

    /**
     * Reading in any other order than writeToParcel would silently put values into the wrong
     * fields, since a Parcel keeps no names.
     */
    public GetHomePageFeatureCats(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        Description = in.readString();
        ImageUrl = in.readString();
    }

    /**
     * CREATOR lets Android rebuild these objects from a Parcel through the Parcel constructor.
     */
    public static final Creator<GetHomePageFeatureCats> CREATOR = new Creator<GetHomePageFeatureCats>() {
        @Override
        public GetHomePageFeatureCats createFromParcel(Parcel in) {
            return new GetHomePageFeatureCats(in);
        }

        @Override
        public GetHomePageFeatureCats[] newArray(int size) {
            return new GetHomePageFeatureCats[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null, so an empty field survives the trip as null.
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(Description);
        parcel.writeString(ImageUrl);
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }
}
