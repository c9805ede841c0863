/*
 * Holds one featured project entry as eight strings plus a list of skill entries, and lets Android
 * pass it between components by flattening it into a Parcel and rebuilding it. writeToParcel
 * writes the eight strings and then the skills list in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods must be edited
 * together. Every value is kept as text, so callers parse numbers such as PriceFrom themselves.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetHomePageFeatureProjects implements Parcelable {
    String Id, Title, EmployerName, Time, TimeUnit, PriceFrom, PriceTo, Hozoori;
    ArrayList<GetHomePageFeatureProjectsSkills> Skills;
    /**
     * Android finds this static field by the name CREATOR to rebuild instances; newArray only
     * sizes arrays for typed reads.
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
    public GetHomePageFeatureProjects() {

    }

    public GetHomePageFeatureProjects(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        EmployerName = in.readString();
        Time = in.readString();
        TimeUnit = in.readString();
        PriceFrom = in.readString();
        PriceTo = in.readString();
        Hozoori = in.readString();
        // The class loader lets each element, which writeList stores with its class name, be
        // resolved to GetHomePageFeatureProjectsSkills and rebuilt through that class's CREATOR; a
        // list written as null comes back as null.
        Skills = in.readArrayList(GetHomePageFeatureProjectsSkills.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(EmployerName);
        parcel.writeString(Time);
        parcel.writeString(TimeUnit);
        parcel.writeString(PriceFrom);
        parcel.writeString(PriceTo);
        parcel.writeString(Hozoori);
        // Writes the element count and then each skill in list order, so with two skills the
        // reader gets a count of 2 followed by both entries' Id and Name.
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

    public void setTitle(String title) {
        Title = title;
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
