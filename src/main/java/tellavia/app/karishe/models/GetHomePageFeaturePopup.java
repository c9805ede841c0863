/*
 * Holds seven strings and copies them to and from a Parcel in the order ID, Title, Description,
 * Image, ActionType, ActionBody, ButtonText. Read and write must list the fields in the same
 * sequence, because the parcel holds values without names. The accessors only read or replace
 * single fields.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageFeaturePopup implements Parcelable {
    String ID;
    String Title;
    String Description;
    String Image;
    /**
     * ActionType and ActionBody are stored side by side as raw text; nothing in this class checks
     * that the body fits the type.
     */
    String ActionType;
    String ActionBody;
    String ButtonText;

    /**
     * Seven reads in the same order as the seven writes; inserting a field on only one side would
     * shift every later value into the wrong field.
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

    /**
     * Leaves every field null until the setters run.
     */
    public GetHomePageFeaturePopup() {

    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels the type.
     */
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

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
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

    /**
     * These accessors keep the upper-case spelling ID, unlike the Id accessors in the other
     * classes here.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
