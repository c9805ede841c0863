/*
 * Groups eight lists into one object, each list holding a different Parcelable element type from
 * this package. Callers fill the sections through the setters and read them through the getters.
 * Each accessor works on one field only, so no section depends on another.
 */
package tellavia.app.karishe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetHomePage implements Parcelable {
    ArrayList<GetHomePageFeatureLastVersion> LastVersion;
    ArrayList<GetHomePageFeaturePopup> Popup;
    ArrayList<GetHomePageInvited> Invited;
    ArrayList<GetHomePageSliders> Sliders;
    ArrayList<GetHomePageSubscription> Subscription;
    ArrayList<GetHomePageFeatureCats> FeatureCats;
    ArrayList<GetHomePageFeatureProjects> FeatureProjects;
    ArrayList<GetHomePageSuggestedProjects> SuggestedProjects;

    public GetHomePage(Parcel in) {

    }

    /**
     * Leaves all eight lists null, so a section that was never set must be checked for null before
     * it is iterated.
     */
    public GetHomePage() {

    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the type from a parcel.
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

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {

    }

    @Override
    public int describeContents() {
        // Zero says the flattened data carries no file descriptors.
        return 0;
    }

    /**
     * Getters return the stored list itself, so edits by the caller change this object, and a
     * section never set comes back null.
     */
    public ArrayList<GetHomePageFeatureLastVersion> getLastVersion() {
        return LastVersion;
    }

    public ArrayList<GetHomePageFeaturePopup> getPopup() {
        return Popup;
    }

    public ArrayList<GetHomePageSubscription> getSubscription() {
        return Subscription;
    }

    /**
     * Setters keep the given reference as it is; passing null clears the section.
     */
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
