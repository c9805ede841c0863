/*
 * Holds one project entry as eight strings plus a list of skill entries, and flattens it into an
 * Android Parcel and back. writeToParcel and the Parcel constructor share one fixed order, with
 * Skills last. Prices, time and time unit are all kept as text, so any arithmetic or formatting
 * belongs to the caller. The getters and setters only read or replace fields.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetHomePageFeatureProjects implements Parcelable {
    String Id;
    String Title;
    String EmployerName;
    String Time;
    String TimeUnit;
    /**
     * PriceFrom and PriceTo are two independent strings; nothing here compares or parses them.
     */
    String PriceFrom;
    String PriceTo;
    String Hozoori;
    ArrayList<GetHomePageFeatureProjectsSkills> Skills;

    /**
     * Reads the eight strings, then Skills, in writeToParcel's order.
     */
    public GetHomePageFeatureProjects(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        EmployerName = in.readString();
        Time = in.readString();
        TimeUnit = in.readString();
        PriceFrom = in.readString();
        PriceTo = in.readString();
        Hozoori = in.readString();
        // The class loader lets the reader locate the CREATOR of GetHomePageFeatureProjectsSkills
        // for each stored element; a list written as null reads back as null.
        Skills = in.readArrayList(GetHomePageFeatureProjectsSkills.class.getClassLoader());
    }

    /**
     * Leaves every field null, Skills included, until setters fill them.
     */
    public GetHomePageFeatureProjects() {

    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the type from a parcel.
     */
    public static final Creator<GetHomePageFeatureProjects> CREATOR = new Creator<GetHomePageFeatureProjects>() {
        @Override
        public GetHomePageFeatureProjects createFromParcel(Parcel in) {
            return new GetHomePageFeatureProjects(in);
        }

        @Override
        public GetHomePageFeatureProjects[] newArray(int size) {
            return new GetHomePageFeatureProjects[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(EmployerName);
        parcel.writeString(Time);
        parcel.writeString(TimeUnit);
        parcel.writeString(PriceFrom);
        parcel.writeString(PriceTo);
        parcel.writeString(Hozoori);
        // writeList records each element's class with its data, which is why the constructor must
        // pass a class loader on the read side.
        parcel.writeList(Skills);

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

    public String getTitle() {
        return Title;
    }

    /**
     * The parameter is called name, but the value lands in Title.
     */
    public void setTitle(String name) {
        Title = name;
    }

    public String getEmployerName() {
        return EmployerName;
    }

    public void setEmployerName(String employerName) {
        EmployerName = employerName;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getTimeUnit() {
        return TimeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        TimeUnit = timeUnit;
    }

    public String getPriceFrom() {
        return PriceFrom;
    }

    public void setPriceFrom(String priceFrom) {
        PriceFrom = priceFrom;
    }

    public String getPriceTo() {
        return PriceTo;
    }

    public void setPriceTo(String priceTo) {
        PriceTo = priceTo;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object.
     */
    public ArrayList<GetHomePageFeatureProjectsSkills> getSkills() {
        return Skills;
    }

    public String getHozoori() {
        return Hozoori;
    }

    public void setHozoori(String hozoori) {
        Hozoori = hozoori;
    }

    public void setSkills(ArrayList<GetHomePageFeatureProjectsSkills> skills) {
        Skills = skills;
    }


}
