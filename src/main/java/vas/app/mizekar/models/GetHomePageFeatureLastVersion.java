/*
 * Holds four strings, Version, Description, Link and ForceDownload, with getters and setters. It
 * parcels them in that order and rebuilds instances through CREATOR and the Parcel constructor.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageFeatureLastVersion implements Parcelable {
    /**
     * ForceDownload is a string rather than a boolean, so callers compare its text themselves.
     */
    String Version,Description,Link,ForceDownload;

    public GetHomePageFeatureLastVersion() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them. Moving one read, for example
     * Link before Description, would swap those two values after a round trip.
     */
    public GetHomePageFeatureLastVersion(Parcel in) {
        Version = in.readString();
        Description = in.readString();
        Link = in.readString();
        ForceDownload = in.readString();

    }

    /**
     * Must stay in step with the Parcel constructor. The flags argument is ignored because every
     * field is a plain string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Version);
        parcel.writeString(Description);
        parcel.writeString(Link);
        parcel.writeString(ForceDownload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
