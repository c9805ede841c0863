/*
 * Holds three private strings, RefCode, FriendTelno and FriendRefCode, and copies them to and from
 * a Parcel in that order. The only constructor takes a Parcel, so instances come from CREATOR or
 * from code that already has a parcel to read.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageInvited implements Parcelable {
    private String RefCode;
    private String FriendTelno;
    private String FriendRefCode;

    public String getRefCode() {
        return RefCode;
    }

    public void setRefCode(String refCode) {
        RefCode = refCode;
    }

    public String getFriendTelno() {
        return FriendTelno;
    }

    public void setFriendTelno(String friendTelno) {
        FriendTelno = friendTelno;
    }

    public String getFriendRefCode() {
        return FriendRefCode;
    }

    public void setFriendRefCode(String friendRefCode) {
        FriendRefCode = friendRefCode;
    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels the type.
     */
    public static final Creator<GetHomePageInvited> CREATOR = new Creator<GetHomePageInvited>() {
        @Override
        public GetHomePageInvited createFromParcel(Parcel in) {
            return new GetHomePageInvited(in);
        }

        @Override
        public GetHomePageInvited[] newArray(int size) {
            return new GetHomePageInvited[size];
        }
    };

    /**
     * Reads the three strings in the order writeToParcel writes them; a null written on one side
     * reads back as null.
     */
    public GetHomePageInvited(Parcel in) {
        RefCode = in.readString();
        FriendTelno = in.readString();
        FriendRefCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RefCode);
        dest.writeString(FriendTelno);
        dest.writeString(FriendRefCode);
    }

}
