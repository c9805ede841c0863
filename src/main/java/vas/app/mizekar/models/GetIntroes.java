/*
 * Holds one intro slide, an ID, SlideText and SlideImage, as strings flattened into a Parcel so
 * slides can be handed between Android components. writeToParcel writes the three strings in that
 * order, and the Parcel constructor reads them back in the same order.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetIntroes implements Parcelable {
    String ID, SlideText, SlideImage;

    public GetIntroes() {

    }

    public GetIntroes(Parcel in) {
        ID = in.readString();
        SlideText = in.readString();
        SlideImage = in.readString();
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ID);
        parcel.writeString(SlideText);
        parcel.writeString(SlideImage);
    }

    /**
     * Declared after writeToParcel, but its place in the class does not matter; the framework
     * finds it by the name CREATOR.
     */
    public static final Creator<GetIntroes> CREATOR = new Creator<GetIntroes>() {
        @Override
        public GetIntroes createFromParcel(Parcel in) {
            return new GetIntroes(in);
        }

        @Override
        public GetIntroes[] newArray(int size) {
            return new GetIntroes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSlideText() {
        return SlideText;
    }

    public void setSlideText(String slideText) {
        SlideText = slideText;
    }

    public String getSlideImage() {
        return SlideImage;
    }

    public void setSlideImage(String slideImage) {
        SlideImage = slideImage;
    }
}
