/*
 * Holds four strings, Version, Description, Link and ForceDownload, and copies them to and from a
 * Parcel in that same order in both directions. Getters and setters read and replace single fields
 * with no checks.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageFeatureLastVersion implements Parcelable {
    String Version;
    String Description;
    String Link;
    /**
     * Kept as text like the other fields; any yes-or-no reading of it happens outside this class.
     */
    String ForceDownload;

    /**
     * Each readString takes the next value in sequence, and a field written as null reads back as
     * null, so the four calls must stay in writeToParcel's order.
     */
    public GetHomePageFeatureLastVersion(Parcel in) {
        Version = in.readString();
        Description = in.readString();
        Link = in.readString();
        ForceDownload = in.readString();
    }

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public GetHomePageFeatureLastVersion() {

    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels the type.
     */
    public static final Creator<GetHomePageFeatureLastVersion> CREATOR = new Creator<GetHomePageFeatureLastVersion>() {
        @Override
        public GetHomePageFeatureLastVersion createFromParcel(Parcel in) {
            return new GetHomePageFeatureLastVersion(in);
        }

        @Override
        public GetHomePageFeatureLastVersion[] newArray(int size) {
            return new GetHomePageFeatureLastVersion[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        parcel.writeString(Version);
        parcel.writeString(Description);
        parcel.writeString(Link);
        parcel.writeString(ForceDownload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getForceDownload() {
        return ForceDownload;
    }

    public void setForceDownload(String forceDownload) {
        ForceDownload = forceDownload;
    }

}
