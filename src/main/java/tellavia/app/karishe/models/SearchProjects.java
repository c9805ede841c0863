/*
 * Holds one project entry as eighteen strings plus four lists of Id/Name records, and lets it move
 * between Android components through Parcelable. writeToParcel writes the strings in declaration
 * order and then the four lists, and the Parcel constructor, reached through CREATOR, must read
 * them back in exactly that sequence. Adding, removing or reordering a field therefore means
 * changing both methods together. Getters and setters expose each field directly with no checks,
 * and the list getters hand back the stored list itself, so a caller's changes to it are seen by
 * this object.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchProjects implements Parcelable {
        /**
         * Every scalar value is kept as a String, including ones that look numeric or
         * coordinate-like such as MapLat, MapLong and ProposalsCount, so callers must parse them
         * and handle null or unparsable text themselves. The fields have package access, so other
         * classes in this package can read them without the getters.
         */
        String Id, Title, CatId, CatName, Date, isFav, Description, ParentCatId, ParentCatName, Budje, WorkTime, WorkTime_unit, Hozoori, MapLat, MapLong,
                OwnerFullName, OwnerUserId, ProposalsCount;
        /**
         * Each list holds Parcelable records carrying an Id and a Name; a list left null stays
         * null after a parcel round trip rather than becoming empty.
         */
        ArrayList<SearchProjectsSkills> Skills;
        ArrayList<SearchProjectsCity> City;
        ArrayList<SearchProjectsState> State;
        ArrayList<SearchProjectsStatus> ProjectStatus;

        /**
         * Leaves every field null, so values must come through the setters, and the list getters
         * return null until a list is set.
         */
        public SearchProjects() {

        }

        // The string fields are parcelled first, then the lists.
        public SearchProjects(Parcel in) {
            // readString gives back null wherever a null string was written, so unset fields stay
            // null after a round trip.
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
            // Passing the element class's loader lets readArrayList find and rebuild each
            // Parcelable element from the class name that writeList stored before it.
            Skills = in.readArrayList(SearchProjectsSkills.class.getClassLoader());
            City = in.readArrayList(SearchProjectsCity.class.getClassLoader());
            State = in.readArrayList(SearchProjectsState.class.getClassLoader());
            ProjectStatus = in.readArrayList(SearchProjectsStatus.class.getClassLoader());
        }

        /**
         * Android uses CREATOR to rebuild instances from a Parcel, for example when an Intent
         * extra or a Bundle is unpacked; newArray lets arrays of this type be rebuilt as well.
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
         * Zero means the parcelled form carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order is the wire format: the constructor reads by position, so swapping two
            // lines here would quietly put one field's value into another, and a field written
            // here but not read there shifts every later read.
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
            // writeList writes the list size and then each element, recording a Parcelable
            // element's class name before that element's own writeToParcel output.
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
