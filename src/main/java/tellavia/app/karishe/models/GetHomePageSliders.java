/*
 * Holds seven strings for one slider entry and copies them to and from a Parcel. The parcel order
 * is Id, ImageUrl, Text, Type, PostId, CatId, Link, which differs from the declaration order, so
 * both methods must keep that exact sequence. Getters and setters read or replace single fields.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageSliders implements Parcelable {
    String Id;
    String ImageUrl;
    String Text;
    String PostId;
    String Type;
    String CatId;
    String Link;

    /**
     * Type is read before PostId, matching writeToParcel even though the fields are declared the
     * other way round; changing one method alone would swap the two values.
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

    /**
     * Leaves all seven fields null until the setters fill them.
     */
    public GetHomePageSliders() {

    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the type from a parcel.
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

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        parcel.writeString(Id);
        parcel.writeString(ImageUrl);
        parcel.writeString(Text);
        // Type goes out before PostId here and is read back in that order by the Parcel
        // constructor.
        parcel.writeString(Type);
        parcel.writeString(PostId);
        parcel.writeString(CatId);
        parcel.writeString(Link);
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
