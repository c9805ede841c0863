/*
 * Holds three strings, UserID, OperatorType and Exist, with getters and setters. It parcels them
 * in that order so an instance can be passed between Android components.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterMobile implements Parcelable {

    String UserID;
    String OperatorType;
    String Exist;


    public RegisterMobile(){

    }


    /**
     * Reads UserID, OperatorType and Exist in the order writeToParcel writes them. Reordering only
     * one side swaps values between fields.
     */
    public RegisterMobile(Parcel in) {
        UserID=in.readString();
        OperatorType=in.readString();
        Exist=in.readString();
    }

    public static final Creator<RegisterMobile> CREATOR = new Creator<RegisterMobile>() {
        @Override
        public RegisterMobile createFromParcel(Parcel in) {
            return new RegisterMobile(in);
        }

        @Override
        public RegisterMobile[] newArray(int size) {
            return new RegisterMobile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UserID);
        parcel.writeString(OperatorType);
        parcel.writeString(Exist);
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String id) {
        UserID = id;
    }

    /**
     * Exist is kept as raw text and nothing here converts it to a boolean, so callers compare the
     * string themselves.
     */
    public String getExist() {
        return Exist;
    }

    public void setExist(String exist) {
        Exist = exist;
    }

    public String getOperatorType() {
        return OperatorType;
    }

    public void setOperatorType(String operatorType) {
        OperatorType = operatorType;
    }
}
