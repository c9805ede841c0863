/*
 * Groups home page data into eight lists: LastVersion, Popup, Subscription, Sliders, Invited,
 * FeatureProjects, FeatureCats and SuggestedProjects. Each list has a getter, and all except
 * Subscription also have a setter. The class implements Parcelable, with describeContents
 * returning 0 and a CREATOR that builds instances through the Parcel constructor.
 */
package vas.app.mizekar.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetHomePage implements Parcelable {
    /**
     * Each field is a separate list, and each getter returns the stored list itself, so a caller
     * that edits a returned list changes this object.
     */
    ArrayList<GetHomePageFeatureLastVersion> LastVersion;
    ArrayList<GetHomePageFeaturePopup> Popup;
    ArrayList<GetHomePageSubscription> Subscription;
    ArrayList<GetHomePageSliders> Sliders;
    ArrayList<GetHomePageInvited> Invited;
    ArrayList<GetHomePageFeatureProjects> FeatureProjects;
    ArrayList<GetHomePageFeatureCats> FeatureCats;
    ArrayList<GetHomePageSuggestedProjects> SuggestedProjects;

    public GetHomePage() {
    }

    public GetHomePage(Parcel in) {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel readers rebuild GetHomePage objects and allocate GetHomePage arrays of a given
     * size.
     */
    public static final Creator<GetHomePage> CREATOR = new Creator<GetHomePage>() {
        @Override
        public GetHomePage createFromParcel(Parcel in) {
            return new GetHomePage(in);
        }

        @Override
        public GetHomePage[] newArray(int size) {
            return new GetHomePage[size];
        }
    };

    public ArrayList<GetHomePageFeatureLastVersion> getLastVersion() {
        return LastVersion;
    }

    public ArrayList<GetHomePageFeaturePopup> getPopup() {
        return Popup;
    }

    /**
     * Subscription has a getter but no setter in this class, so code here cannot replace that
     * list.
     */
    public ArrayList<GetHomePageSubscription> getSubscription() {
        return Subscription;
    }

    public void setLastVersion(ArrayList<GetHomePageFeatureLastVersion> lastVersion) {
        LastVersion = lastVersion;
    }

    public void setPopup(ArrayList<GetHomePageFeaturePopup> popup) {
        Popup = popup;
    }

    public ArrayList<GetHomePageInvited> getInvited() {
        return Invited;
    }

    public void setInvited(ArrayList<GetHomePageInvited> invited) {
        Invited = invited;
    }

    public ArrayList<GetHomePageSliders> getSliders() {
        return Sliders;
    }

    public void setSliders(ArrayList<GetHomePageSliders> sliders) {
        Sliders = sliders;
    }

    public ArrayList<GetHomePageFeatureCats> getFeatureCats() {
        return FeatureCats;
    }

    public ArrayList<GetHomePageFeatureProjects> getFeatureProjects() {
        return FeatureProjects;
    }

    public void setFeatureProjects(ArrayList<GetHomePageFeatureProjects> featureProjects) {
        FeatureProjects = featureProjects;
    }

    public void setFeatureCats(ArrayList<GetHomePageFeatureCats> featureCats) {
        FeatureCats = featureCats;
    }

    public ArrayList<GetHomePageSuggestedProjects> getSuggestedProjects() {
        return SuggestedProjects;
    }

    public void setSuggestedProjects(ArrayList<GetHomePageSuggestedProjects> suggestedProjects) {
        SuggestedProjects = suggestedProjects;
    }
}
