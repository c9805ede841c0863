/*
 * Carries one suggested project for the home page as plain strings plus a list of skill objects,
 * and moves it between Android components as a Parcelable. writeToParcel writes eight strings and
 * then the skill list, and the Parcel constructor reads them back in that same sequence. CREATOR
 * is the hook the platform calls to rebuild single instances or arrays. The getters and setters
 * pass each field through with no checks or conversion, so prices and time stay whatever text was
 * set.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetHomePageSuggestedProjects implements Parcelable {
    String Id;
    String Title;
    String EmployerName;

    String Time;
    String TimeUnit;

    String PriceFrom;
    String PriceTo;

    String Hozoori;

    ArrayList<GetHomePageSuggestedProjectsSkills> Skills;


    public GetHomePageSuggestedProjects()
    {

    }

    /**
     * Reads the eight strings in the order writeToParcel writes them, then the list; adding a
     * field to only one of the two methods shifts every later value into the wrong member.
     */
    public GetHomePageSuggestedProjects(Parcel in)
    {
        this.Id = in.readString();
        this.Title = in.readString();
        this.EmployerName = in.readString();
        this.Time = in.readString();
        this.TimeUnit = in.readString();
        this.PriceFrom = in.readString();
        this.PriceTo = in.readString();
        this.Hozoori = in.readString();
        // readArrayList uses this loader to resolve each element's class and find its CREATOR; a
        // list written as null comes back null, and an empty one comes back empty.
        this.Skills = in.readArrayList(GetHomePageSuggestedProjectsSkills.class.getClassLoader());
    }
    /**
     * Parcel, Intent extras and Bundles look this up by name, so it must stay public, static,
     * final and called CREATOR.
     */
    public static final Creator<GetHomePageSuggestedProjects> CREATOR = new Creator<GetHomePageSuggestedProjects>()
    {
        @Override
        public GetHomePageSuggestedProjects createFromParcel(Parcel in) {
            return new GetHomePageSuggestedProjects(in);
        }

        @Override
        public GetHomePageSuggestedProjects[] newArray(int size) {
            return new GetHomePageSuggestedProjects[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.Id);
        parcel.writeString(this.Title);
        parcel.writeString(this.EmployerName);
        parcel.writeString(this.Time);
        parcel.writeString(this.TimeUnit);
        parcel.writeString(this.PriceFrom);
        parcel.writeString(this.PriceTo);
        parcel.writeString(this.Hozoori);
        parcel.writeList(this.Skills);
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

    public void setTitle(String name) {
        Title = name;
    }

    public String getEmployerName() {
        return EmployerName;
    }

    public void setEmployerName(String employerName) {
        this.EmployerName = employerName;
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
