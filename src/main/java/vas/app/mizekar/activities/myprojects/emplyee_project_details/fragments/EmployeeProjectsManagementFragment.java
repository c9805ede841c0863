/*
 * A fragment that shows a project's list of freelancer proposals and an optional rating panel.
 * onCreateView inflates the layout and DefineViews stores its views in static fields. The
 * activity's static calls setFreeLancersAdapter, EnableRate and DisableRate then update whichever
 * instance bound them last. onResume asks EmployeeProjectDetailActivity to push data it has
 * already fetched, so a view created after the data arrived is still filled. onDestroyView nulls
 * the shared fields, and each static method returns early while they are null, so calls made
 * before creation or after destruction draw nothing.
 */
package vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.adapters.my_projects.employee_projects.EmployeeProjectFreelancersAdapter;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

/**
 * A simple {@link Fragment} subclass.
 */
public class EmployeeProjectsManagementFragment extends Fragment {

    //view
    View view;
    //text
    static TextViewFont FreeLancersTitle, NameView ,RateTextView;
    //TextViewIcon
    static TextViewIcon rate1 ,rate2 ,rate3 ,rate4 ,rate5;
    //Linear
    static LinearLayout RateLinear, NoSuggestion;
    //recycle
    static RecyclerView FreeLancersRecyclerView;
    //image
    static ImageView rateImage;
    //layoutManager
    WrappingLayoutManager FreelmLayoutManager;
    //adapter
    static EmployeeProjectFreelancersAdapter FreelAdapter;
    //String
    static String WhichPage = "EmployeeProjectsManagementFragment";

    /**
     * Kept empty and public because the framework recreates fragments through the no-argument
     * constructor; all content arrives later through the static setters, not through constructor
     * arguments.
     */
    public EmployeeProjectsManagementFragment() {
        // Required empty public constructor
    }

    /**
     * The layout is inflated with attachToRoot false because the framework adds the returned view
     * to the container itself; DefineViews must run before the return so the static fields point
     * into this new layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.employee_projects_management_fragment_mobile , container , false);
        DefineViews();
        return  view;
    }

    /**
     * Every lookup goes through the instance field view, so this must only be called after
     * onCreateView has assigned it. Each found view is written into a static field, replacing any
     * views bound earlier by another instance.
     */
    public  void DefineViews (){
        //linear
        RateLinear = (LinearLayout) view.findViewById(R.id.RateLinear);
        //text
        FreeLancersTitle = (TextViewFont) view.findViewById(R.id.FreeLancersTitle);
        NoSuggestion = (LinearLayout) view.findViewById(R.id.NoSuggestion);
        //Recycleview
        FreeLancersRecyclerView = (RecyclerView) view.findViewById(R.id.FreeLancersRecyclerView);
        // A vertical, non-reversed layout manager for the proposals list; it is created per
        // instance while the RecyclerView it serves is static.
        FreelmLayoutManager = new WrappingLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        FreeLancersRecyclerView.setLayoutManager(FreelmLayoutManager);

        if (UsableFunctions.checkAndroidVersion(19)) {
        }

        // The five star icons rate1 to rate5 are only recoloured here later, by EnableRate,
        // according to the rounded score.
        rateImage = (ImageView) view.findViewById(R.id.rateImage);
        rate1 = (TextViewIcon) view.findViewById(R.id.rate1);
        rate2 = (TextViewIcon) view.findViewById(R.id.rate2);
        rate3 = (TextViewIcon) view.findViewById(R.id.rate3);
        rate4 = (TextViewIcon) view.findViewById(R.id.rate4);
        rate5 = (TextViewIcon) view.findViewById(R.id.rate5);

        //Text
        RateTextView = (TextViewFont) view.findViewById(R.id.RateTextView);
        NameView = (TextViewFont) view.findViewById(R.id.NameView);

    }

    /**
     * Fills the proposals list from parallel lists that share one index per proposal. The lists,
     * the project values and WhichPage are handed unchanged to a new
     * EmployeeProjectFreelancersAdapter.
     */
    public static void setFreeLancersAdapter(Context mContext,
                                             String projectId,
                                             String projectStatus,
                                             ArrayList<String> proposalsId,
                                             ArrayList<String> proposalsType,
                                             ArrayList<String> proposalsCreateDate,
                                             ArrayList<String> proposalsBodyContent,
                                             ArrayList<String> proposalsFixedPrice,
                                             ArrayList<String> proposalsTimeVal,
                                             ArrayList<String> proposalsTimeUnit,
                                             ArrayList<String> proposalsUserId,
                                             ArrayList<String> proposalsFullName,
                                             ArrayList<String> proposalsProfilePhoto,
                                             ArrayList<String> proposalsStatus,
                                             ArrayList<String> proposalsFreelancerPhoneNumber,
                                             ArrayList<String> proposalsFreelancerEmailAddress,
                                             ArrayList<String> proposalsShowMobileInFrontEnd,
                                             ArrayList<String> proposalsSecondPhoneNumber,
                                             String projectTitle){
        // FreeLancersTitle stands for the whole set of bound views: it is null before any instance
        // has run onCreateView and after onDestroyView cleared the fields, and in both cases the
        // call does nothing.
        if (FreeLancersTitle == null) {
            return;
        }
        // Only the size of proposalsId decides the branch; the other lists are not checked. In the
        // empty case the previous adapter and its data are left in place, only hidden.
        if (proposalsId.size() == 0) {
            FreeLancersTitle.setVisibility(View.GONE);
            FreeLancersRecyclerView.setVisibility(View.GONE);
            NoSuggestion.setVisibility(View.VISIBLE);
        }else {
            FreeLancersTitle.setVisibility(View.VISIBLE);
            FreeLancersRecyclerView.setVisibility(View.VISIBLE);
            NoSuggestion.setVisibility(View.GONE);
            // A fresh adapter replaces the old one on every call, so delivering the data again
            // rebuilds the whole list rather than updating it item by item.
            FreelAdapter = new EmployeeProjectFreelancersAdapter(
                    mContext,
                    WhichPage,
                    projectId,
                    projectStatus,
                    proposalsId,
                    proposalsType,
                    proposalsCreateDate,
                    proposalsBodyContent,
                    proposalsFixedPrice,
                    proposalsTimeVal,
                    proposalsTimeUnit,
                    proposalsUserId,
                    proposalsFullName,
                    proposalsProfilePhoto,
                    proposalsStatus,
                    proposalsFreelancerPhoneNumber,
                    proposalsFreelancerEmailAddress,
                    proposalsShowMobileInFrontEnd,
                    proposalsSecondPhoneNumber,
                    projectTitle);
            FreeLancersRecyclerView.setAdapter(FreelAdapter);

        }
    }



    /**
     * Shows the rating panel with the rater's name, photo, text and star score, and returns early
     * if the views are not bound. RaterFirstName and RaterLastName must not be null, because
     * equals is called on them. RateValue must parse as a double, because Double.valueOf throws
     * NumberFormatException on any other text.
     */
    public static void EnableRate (Context mContext , String RaterUserId ,String RaterFirstName , String RaterLastName , String RaterProfilePhoto , String RateValue , String RateText , String RateDate){
        Log.d("karishe" , "Active Rate In Fragment");
        if (RateLinear == null) {
            return;
        }

        RateLinear.setVisibility(View.VISIBLE);


        //TEXT
        RateTextView.setText(RateText);

        // If either name part is empty or a single space, a fixed placeholder text is shown
        // instead of the joined name; for example, a first name of "first" with a last name of ""
        // shows the placeholder.
        if ((RaterFirstName.equals(" ") || RaterFirstName.equals("")) || (RaterLastName.equals(" ") || RaterLastName.equals(""))){
            NameView.setText("نام وارد نشده");
        }else {
            NameView.setText(RaterFirstName + " " + RaterLastName);
        }


        // A non-empty photo URL is loaded through Picasso and resized to 200 by 200 pixels into
        // rateImage. A null or empty URL shows the bundled profile_ic drawable instead.
        if (RaterProfilePhoto != null && RaterProfilePhoto.length() > 0){
            Picasso.with(mContext)
                    .load(RaterProfilePhoto)
                    .resize(200, 200)
                    .into(rateImage);
        }else {
            rateImage.setImageResource(R.drawable.profile_ic);
        }


        //RATE
        if (Math.round(Double.valueOf(RateValue)) == 0) {
            // Each branch parses RateValue again and rounds it with Math.round, which rounds
            // halves up: "3.5" gives 4 and lights rate1 to rate4, while "0.4" gives 0 and greys
            // all five. A rounded value outside 0 to 5 matches no branch, so the stars keep their
            // previous colours.
            rate1.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate2.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate3.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(RateValue)) == 1) {
            rate1.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate3.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(RateValue)) == 2) {
            rate1.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(RateValue)) == 3) {
            rate1.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(RateValue)) == 4) {
            rate1.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate5.setTextColor(mContext.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(RateValue)) == 5) {
            rate1.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
            rate5.setTextColor(mContext.getResources().getColor(R.color.rate_is_color));
        }

    }
    /**
     * Hides the rating panel. Like EnableRate, it returns silently when no instance currently has
     * its views bound.
     */
    public static void DisableRate (){
        Log.d("karishe" , "DeActive Rate In Fragment");
        if (RateLinear == null) {
            return;
        }
        RateLinear.setVisibility(View.GONE);
    }

    /**
     * The static fields outlive this fragment. They are cleared here only when RateLinear is still
     * the view from this layout. If another instance's onCreateView has already rebound the
     * fields, the check fails and that instance's views are left in place.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release the static references only if they still belong to this instance's layout.
        if (view != null && RateLinear == view.findViewById(R.id.RateLinear)) {
            FreeLancersTitle = null;
            NameView = null;
            RateTextView = null;
            rate1 = null;
            rate2 = null;
            rate3 = null;
            rate4 = null;
            rate5 = null;
            RateLinear = null;
            NoSuggestion = null;
            FreeLancersRecyclerView = null;
            rateImage = null;
            FreelAdapter = null;
        }
        // The instance's own layout reference is dropped whether or not the shared fields were
        // cleared.
        view = null;
    }



    /**
     * If the activity reports that project data is already loaded, it is asked to push that data
     * into the static views now. Otherwise nothing happens here.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (EmployeeProjectDetailActivity.isDataGet()) {

            EmployeeProjectDetailActivity.setManagementFragmentDataToViews();
        }
    }





}
