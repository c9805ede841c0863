/*
 * Holds one suggested project as eight strings plus a list of GetHomePageSuggestedProjectsSkills,
 * and flattens it into a Parcel so Android can pass it between components. CREATOR hands each read
 * to the Parcel constructor, which mirrors writeToParcel field by field and rebuilds the nested
 * skills through their own CREATOR. Its fields match GetHomePageFeatureProjects, but the two are
 * separate types and cannot stand in for each other.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetHomePageSuggestedProjects implements Parcelable {
    String Id, Title, EmployerName, Time, TimeUnit, PriceFrom, PriceTo, Hozoori;
    /**
     * May be null: if writeList is given null, readArrayList returns null on the other side, so
     * callers must check before iterating.
     */
    ArrayList<GetHomePageSuggestedProjectsSkills> Skills;
    public static final Creator<GetHomePageSuggestedProjects> CREATOR = new Creator<GetHomePageSuggestedProjects>() {
        @Override
        public GetHomePageSuggestedProjects createFromParcel(Parcel in) {
            return new GetHomePageSuggestedProjects(in);
        }

        @Override
        public GetHomePageSuggestedProjects[] newArray(int size) {
            return new GetHomePageSuggestedProjects[size];
        }
    };
    public GetHomePageSuggestedProjects() {

    }

    /**
     * Reads eight strings and the skills in the write order below; the Parcel stores values only
     * by position, so the two lists must change together.
     */
    public GetHomePageSuggestedProjects(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        EmployerName = in.readString();
        Time = in.readString();
        TimeUnit = in.readString();
        PriceFrom = in.readString();
        PriceTo = in.readString();
        Hozoori = in.readString();
        // Passing this class loader lets each element, stored with its class name, be found and
        // rebuilt through GetHomePageSuggestedProjectsSkills.CREATOR.
        Skills = in.readArrayList(GetHomePageSuggestedProjectsSkills.class.getClassLoader());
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
        // For a list of three skills, this writes the count 3 and then each skill's Id and Name,
        // in list order.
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

    public String getHozoori() {
        return Hozoori;
    }

    public void setHozoori(String hozoori) {
        Hozoori = hozoori;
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

    public ArrayList<GetHomePageSuggestedProjectsSkills> getSkills() {
        return Skills;
    }

    public void setSkills(ArrayList<GetHomePageSuggestedProjectsSkills> skills) {
        Skills = skills;
    }
}
