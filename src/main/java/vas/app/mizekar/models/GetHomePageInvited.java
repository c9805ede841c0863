/*
 * Carries three strings, RefCode, FriendTelno and FriendRefCode, and flattens them into a Parcel
 * in that order; the Parcel constructor, called by CREATOR, reads them back the same way. Its only
 * constructor takes a Parcel, so unlike the other models it has no no-argument constructor.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetHomePageInvited implements Parcelable{
    private String RefCode, FriendTelno, FriendRefCode;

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
     * The order of reads must match writeToParcel below; swapping the first and third reads would
     * silently put FriendRefCode's value into RefCode.
     */
    public GetHomePageInvited(Parcel in){
        RefCode = in.readString();
        FriendTelno = in.readString();
        FriendRefCode = in.readString();
    }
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
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(RefCode);
        dest.writeString(FriendTelno);
        dest.writeString(FriendRefCode);
    }
}
