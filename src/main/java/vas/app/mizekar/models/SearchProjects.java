/*
 * Models a project record as eighteen strings plus four lists of SearchProjectsSkills,
 * SearchProjectsCity, SearchProjectsState and SearchProjectsStatus. The strings cover id, title,
 * category and parent category, date, favourite flag, description, Budje, work time and unit,
 * Hozoori, map coordinates, owner name and id, and proposals count. Numeric-looking values such as
 * MapLat, MapLong and ProposalsCount stay strings, so callers parse them. The Parcel constructor
 * and writeToParcel form a fixed slot layout, and CREATOR is how Android rebuilds an instance from
 * that layout.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchProjects implements Parcelable {

    String Id;
    String Title;
    String CatId;
    String CatName;
    String Date;
    String isFav;
    String Description;
    String ParentCatId;
    String ParentCatName;
    String Budje;
    String WorkTime;
    String WorkTime_unit;
    String Hozoori;
    String MapLat;
    String MapLong;
    String OwnerFullName;
    String OwnerUserId;
    String ProposalsCount;

    /**
     * Any of these lists may be null, since the Parcel path writes and reads null lists without
     * error.
     */
    ArrayList<SearchProjectsSkills> Skills;
    ArrayList<SearchProjectsCity> City;
    ArrayList<SearchProjectsState> State;
    ArrayList<SearchProjectsStatus> ProjectStatus;



    /**
     * Leaves all eighteen strings and four lists null until the setters fill them.
     */
    public SearchProjects(){

    }


    /**
     * Reads the eighteen strings in declaration order, from Id through ProposalsCount, then the
     * four lists.
     * writeToParcel writes the same sequence, so inserting a field means adding it at the same
     * position in both methods.
     */
    public SearchProjects(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        CatId = in.readString();
        CatName = in.readString();
        Date = in.readString();
        isFav = in.readString();
        Description = in.readString();
        ParentCatId = in.readString();
        ParentCatName = in.readString();
        Budje = in.readString();
        WorkTime = in.readString();
        WorkTime_unit = in.readString();
        Hozoori = in.readString();
        MapLat = in.readString();
        MapLong = in.readString();
        OwnerFullName = in.readString();
        OwnerUserId = in.readString();
        ProposalsCount = in.readString();
        // Each list read passes the class loader of its own element type, so readArrayList can
        // find that type's CREATOR. The four reads must stay in the Skills, City, State,
        // ProjectStatus order that writeToParcel uses.
        Skills = in.readArrayList(SearchProjectsSkills.class.getClassLoader());
        City = in.readArrayList(SearchProjectsCity.class.getClassLoader());
        State = in.readArrayList(SearchProjectsState.class.getClassLoader());
        ProjectStatus = in.readArrayList(SearchProjectsStatus.class.getClassLoader());
    }

    /**
     * Android looks this field up by name, and without it a SearchProjects stored in a Bundle or
     * Intent extra could not be recreated.
     */
    public static final Creator<SearchProjects> CREATOR = new Creator<SearchProjects>() {
        @Override
        public SearchProjects createFromParcel(Parcel in) {
            return new SearchProjects(in);
        }

        @Override
        public SearchProjects[] newArray(int size) {
            return new SearchProjects[size];
        }
    };

    /**
     * Zero means no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The strings go first, in the order the constructor reads them. writeString stores null
        // as a marker, so an unset field such as MapLat comes back null, not empty.
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(CatId);
        parcel.writeString(CatName);
        parcel.writeString(Date);
        parcel.writeString(isFav);
        parcel.writeString(Description);
        parcel.writeString(ParentCatId);
        parcel.writeString(ParentCatName);
        parcel.writeString(Budje);
        parcel.writeString(WorkTime);
        parcel.writeString(WorkTime_unit);
        parcel.writeString(Hozoori);
        parcel.writeString(MapLat);
        parcel.writeString(MapLong);
        parcel.writeString(OwnerFullName);
        parcel.writeString(OwnerUserId);
        parcel.writeString(ProposalsCount);
        // The lists come last. writeList records each element's class name before its contents,
        // which lets the constructor's readArrayList calls rebuild the right type.
        parcel.writeList(Skills);
        parcel.writeList(City);
        parcel.writeList(State);
        parcel.writeList(ProjectStatus);
    }

    public ArrayList<SearchProjectsStatus> getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(ArrayList<SearchProjectsStatus> projectStatus) {
        ProjectStatus = projectStatus;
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

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String catId) {
        CatId = catId;
    }

    public String getCatName() {
        return CatName;
    }

    /**
     * ProposalsCount is a string, so parse it before doing arithmetic and expect null if the field
     * was never set.
     */
    public String getProposalsCount() {
        return ProposalsCount;
    }

    public void setProposalsCount(String proposalsCount) {
        ProposalsCount = proposalsCount;
    }

    public void setCatName(String catName) {
        CatName = catName;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        // The parameter shares the field's lower-case name isFav, so the this qualifier is needed;
        // without it the assignment would only rewrite the parameter.
        this.isFav = isFav;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getParentCatId() {
        return ParentCatId;
    }

    public void setParentCatId(String parentCatId) {
        ParentCatId = parentCatId;
    }

    public String getParentCatName() {
        return ParentCatName;
    }

    public void setParentCatName(String parentCatName) {
        ParentCatName = parentCatName;
    }

    public String getBudje() {
        return Budje;
    }

    public void setBudje(String budje) {
        Budje = budje;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    public String getWorkTime_unit() {
        return WorkTime_unit;
    }

    public void setWorkTime_unit(String workTime_unit) {
        WorkTime_unit = workTime_unit;
    }

    public String getHozoori() {
        return Hozoori;
    }

    public void setHozoori(String hozoori) {
        Hozoori = hozoori;
    }

    /**
     * The coordinates are strings and must be parsed before use, for example with
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    public String getMapLat() {
        return MapLat;
    }

    public void setMapLat(String mapLat) {
        MapLat = mapLat;
    }

    public String getMapLong() {
        return MapLong;
    }

    public void setMapLong(String mapLong) {
        MapLong = mapLong;
    }

    public ArrayList<SearchProjectsSkills> getSkills() {
        return Skills;
    }

    public void setSkills(ArrayList<SearchProjectsSkills> skills) {
        Skills = skills;
    }

    public ArrayList<SearchProjectsCity> getCity() {
        return City;
    }

    public void setCity(ArrayList<SearchProjectsCity> city) {
        City = city;
    }

    public ArrayList<SearchProjectsState> getState() {
        return State;
    }

    public void setState(ArrayList<SearchProjectsState> state) {
        State = state;
    }

    public String getOwnerUserId() {
        return OwnerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        OwnerUserId = ownerUserId;
    }

    public String getOwnerFullName() {
        return OwnerFullName;
    }

    public void setOwnerFullName(String ownerFullName) {
        OwnerFullName = ownerFullName;
    }
}
