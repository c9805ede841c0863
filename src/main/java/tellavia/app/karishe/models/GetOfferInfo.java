/*
 * Describes one attribute of an offer as seven text fields, from name and parameter name through a
 * sort number and a value also kept as text, and parcels them in declaration order. writeToParcel
 * and the Parcel constructor must agree on that seven-string sequence, and CREATOR lets the
 * platform rebuild one instance or an array. Nothing is parsed: SortNumber and ValueAsInt are
 * strings, so callers must convert them and deal with non-numeric or null text themselves.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetOfferInfo implements Parcelable
{

    String Name;
    String ParamName;

    String AttId;
    String SortNumber;
    String ArticleId;
    String Value;
    String ValueAsInt;

    public GetOfferInfo()
    {

    }
    /**
     * Reads the seven strings in the sequence writeToParcel emits; inserting a field in only one
     * of the two methods shifts every later value, so for example ArticleId would then receive the
     * text meant for Value.
     */
    public GetOfferInfo(Parcel in)
    {
        this.Name = in.readString();
        this.ParamName = in.readString();
        this.AttId = in.readString();
        this.SortNumber = in.readString();
        this.ArticleId = in.readString();
        this.Value = in.readString();
        this.ValueAsInt = in.readString();
    }
    /**
     * Must stay public static final and named CREATOR for the platform to rebuild parceled
     * instances.
     */
    public static final Creator<GetOfferInfo> CREATOR = new Creator<GetOfferInfo>()
    {
        @Override
        public GetOfferInfo createFromParcel(Parcel in) {
            return new GetOfferInfo(in);
        }

        @Override
        public GetOfferInfo[] newArray(int size) {
            return new GetOfferInfo[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * The flags argument is unused; a null field is written as null and readString later returns
     * null for it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(this.Name);
        parcel.writeString(this.ParamName);
        parcel.writeString(this.AttId);
        parcel.writeString(this.SortNumber);
        parcel.writeString(this.ArticleId);
        parcel.writeString(this.Value);
        parcel.writeString(this.ValueAsInt);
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
