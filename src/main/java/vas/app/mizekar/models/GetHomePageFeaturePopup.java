/*
 * Holds seven strings, ID, Title, Description, Image, ActionType, ActionBody and ButtonText, with
 * a getter and setter for each, and parcels them in that order. CREATOR rebuilds instances by
 * calling the Parcel constructor, which reads the strings back in the same order.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageFeaturePopup implements Parcelable {
    /**
     * ActionType and ActionBody are plain strings stored as given, and this class does not
     * interpret them.
     */
    String ID,Title,Description,Image, ActionType,ActionBody,ButtonText;

    public GetHomePageFeaturePopup() {
    }

    /**
     * Reads ID first and ButtonText last, mirroring writeToParcel. A Parcel holds only values, so
     * a new field needs its read and write at the same position in both methods.
     */
    public GetHomePageFeaturePopup(Parcel in) {
        ID = in.readString();
        Title = in.readString();
        Description = in.readString();
        Image = in.readString();
        ActionType = in.readString();
        ActionBody = in.readString();
        ButtonText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ID);
        parcel.writeString(Title);
        parcel.writeString(Description);
        parcel.writeString(Image);
        parcel.writeString(ActionType);
        parcel.writeString(ActionBody);
        parcel.writeString(ButtonText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetHomePageFeaturePopup> CREATOR = new Creator<GetHomePageFeaturePopup>() {
        @Override
        public GetHomePageFeaturePopup createFromParcel(Parcel in) {
            return new GetHomePageFeaturePopup(in);
        }

        @Override
        public GetHomePageFeaturePopup[] newArray(int size) {
            return new GetHomePageFeaturePopup[size];
        }
    };

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public String getActionBody() {
        return ActionBody;
    }

    public void setActionBody(String actionBody) {
        ActionBody = actionBody;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter shadows the field, so this.ID is needed to assign the field rather than
     * assigning the parameter to itself.
     */
    public void setID(String ID) {
        this.ID = ID;
    }
}
