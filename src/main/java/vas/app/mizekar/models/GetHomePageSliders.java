/*
 * Holds one slider item as seven strings, Id, ImageUrl, Text, Type, PostId, CatId and Link, and
 * flattens them into a Parcel so it can be passed between Android components. writeToParcel and
 * the Parcel constructor handle the fields in the same fixed order, and CREATOR connects the
 * constructor to the framework.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response class for Home page api
 */
public class GetHomePageSliders implements Parcelable {
    String Id, ImageUrl, Text, Type, PostId, CatId, Link;


    /**
     * The framework looks this field up by name; without it, a GetHomePageSliders stored in a
     * Bundle or Intent could not be read back.
     */
    public static final Creator<GetHomePageSliders> CREATOR = new Creator<GetHomePageSliders>() {
        @Override
        public GetHomePageSliders createFromParcel(Parcel in) {
            return new GetHomePageSliders(in);
        }

        @Override
        public GetHomePageSliders[] newArray(int size) {
            return new GetHomePageSliders[size];
        }
    };

    public GetHomePageSliders() {

    }

    /**
     * Each readString takes the next value by position, so the seventh read gets Link only because
     * writeToParcel writes Link seventh.
     */
    public GetHomePageSliders(Parcel in) {
        Id = in.readString();
        ImageUrl = in.readString();
        Text = in.readString();
        Type = in.readString();
        PostId = in.readString();
        CatId = in.readString();
        Link = in.readString();
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(ImageUrl);
        parcel.writeString(Text);
        parcel.writeString(Type);
        parcel.writeString(PostId);
        parcel.writeString(CatId);
        parcel.writeString(Link);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String catId) {
        CatId = catId;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }
}
