/*
 * Holds one attribute row of an offer as seven strings, Name, ParamName, AttId, SortNumber,
 * ArticleId, Value and ValueAsInt, and flattens it into a Parcel so it can be passed between
 * Android components. writeToParcel writes them in that order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. GetPackageInfo groups these rows in a list.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetOfferInfo implements Parcelable {
    /**
     * SortNumber and ValueAsInt are strings too, so comparing SortNumber as text would place "10"
     * before "9"; a numeric sort needs a parse first.
     */
    String Name, ParamName, AttId, SortNumber, ArticleId, Value, ValueAsInt;

    public static final Creator<GetOfferInfo> CREATOR = new Creator<GetOfferInfo>() {
        @Override
        public GetOfferInfo createFromParcel(Parcel in) {
            return new GetOfferInfo(in);
        }

        @Override
        public GetOfferInfo[] newArray(int size) {
            return new GetOfferInfo[size];
        }
    };

    public GetOfferInfo() {

    }

    public GetOfferInfo(Parcel in) {
        Name = in.readString();
        ParamName = in.readString();
        AttId = in.readString();
        SortNumber = in.readString();
        ArticleId = in.readString();
        Value = in.readString();
        ValueAsInt = in.readString();
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Name);
        parcel.writeString(ParamName);
        parcel.writeString(AttId);
        parcel.writeString(SortNumber);
        parcel.writeString(ArticleId);
        parcel.writeString(Value);
        parcel.writeString(ValueAsInt);
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getParamName() {
        return ParamName;
    }

    public void setParamName(String paramName) {
        ParamName = paramName;
    }

    public String getAttId() {
        return AttId;
    }

    public void setAttId(String attId) {
        AttId = attId;
    }

    public String getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(String sortNumber) {
        SortNumber = sortNumber;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getValueAsInt() {
        return ValueAsInt;
    }

    public void setValueAsInt(String valueAsInt) {
        ValueAsInt = valueAsInt;
    }
}
