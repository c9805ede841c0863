/*
 * Shows one project's details by inflating a layout and publishing its widgets through static
 * fields, so code elsewhere can fill them through the static setters without a fragment instance.
 * onCreateView must run DefineViews before any setter is called, because every setter dereferences
 * those static views. The main block stays hidden until EnableView is called. The setters turn raw
 * server strings ("0" prices, unit codes, "true" flags, status constants) into labels, colours,
 * visibility and a map link. onDestroyView clears the statics only when they still point into this
 * instance's views.
 */
package vas.app.mizekar.activities.search_projects.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.adapters.SkillsAdapter;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class ProjectDetailsMoshakhasatFragment extends Fragment{

    /**
     * Root of the inflated layout, used by DefineViews for lookups and by onDestroyView to check
     * which instance owns the statics.
     */
    View view;

    String WhichPage = "ProjectDetailsMoshakhasatFragment";


    /**
     * These are shared by every instance, so they reflect the most recently created view; they are
     * null before the first DefineViews and after this instance's onDestroyView.
     */
    static TextViewFont ProjectTitle , OwnerName , CategoryName, subCategoryName ,
            time , HuzuriText , cityStateView , DescriptionView , PriceFromView , PriceToView;

    static TextViewFontBold projectStatusView;

    static ImageView CategoryPicture;

    static SkillsAdapter adapter;
    static RecyclerView skillsRecyclerView;


    static LinearLayout pickFromMapBtn , MainLinear , LocationLinear , PickFromMapLinear ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.project_details_moshakhasat_fragment_mobile, container, false);


        // This must run before the static setters are used; a setter called before this throws
        // NullPointerException on a null field.
        DefineViews();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clear the static references only when they still belong to this instance's views.
        if (MainLinear != null && MainLinear == view.findViewById(R.id.MainLinear)) {
            ProjectTitle = null; OwnerName = null; CategoryName = null; subCategoryName = null;
            time = null; HuzuriText = null; cityStateView = null; DescriptionView = null;
            PriceFromView = null; PriceToView = null; projectStatusView = null;
            CategoryPicture = null; adapter = null; skillsRecyclerView = null;
            pickFromMapBtn = null; MainLinear = null; LocationLinear = null; PickFromMapLinear = null;
        }
    }

    public void DefineViews(){



        PickFromMapLinear = (LinearLayout) view.findViewById(R.id.PickFromMapLinear);
        MainLinear = (LinearLayout) view.findViewById(R.id.MainLinear);
        LocationLinear = (LinearLayout) view.findViewById(R.id.LocationLinear);
        pickFromMapBtn = (LinearLayout) view.findViewById(R.id.pickFromMapBtn);

        // The whole details block starts hidden so half-filled fields are not shown; EnableView
        // makes it visible.
        MainLinear.setVisibility(View.GONE);

        ProjectTitle = (TextViewFont) view.findViewById(R.id.ProjectTitle);
        OwnerName = (TextViewFont) view.findViewById(R.id.OwnerName);
        CategoryName = (TextViewFont) view.findViewById(R.id.CategoryName);
        subCategoryName = (TextViewFont) view.findViewById(R.id.subCategoryName);
        time = (TextViewFont) view.findViewById(R.id.time);
        HuzuriText = (TextViewFont) view.findViewById(R.id.HuzuriText);
        cityStateView = (TextViewFont) view.findViewById(R.id.cityStateView);
        DescriptionView = (TextViewFont) view.findViewById(R.id.DescriptionView);
        PriceFromView = (TextViewFont) view.findViewById(R.id.PriceFromView);
        PriceToView = (TextViewFont) view.findViewById(R.id.PriceToView);
        projectStatusView = (TextViewFontBold) view.findViewById(R.id.projectStatusView);



        CategoryPicture = (ImageView) view.findViewById(R.id.CategoryPicture);
        // The ripple background is applied only when checkAndroidVersion(19) returns true;
        // otherwise the layout's own background stays.
        if(UsableFunctions.checkAndroidVersion(19)){
            pickFromMapBtn.setBackgroundResource(R.drawable.ripple_dark);
        }

        skillsRecyclerView = (RecyclerView) view.findViewById(R.id.skillsRecyclerView);


    }

    /**
     * Call this after the setters have filled the fields.
     */
    public static void EnableView(){
        MainLinear.setVisibility(View.VISIBLE);
    }

    public static void setProjectTitle(String Txt){
        ProjectTitle.setText(Txt);
    }

    public static void setOwnerName(String Txt){
        // names shorter than two characters count as not entered
        if(Txt.length() != 0 && Txt.length() != 1){
            OwnerName.setText("کارفرما: " + Txt);
        }else{
            OwnerName.setText("کارفرما: نام وارد نشده");
        }

    }

    public static void setCategoryName(String Txt){
        CategoryName.setText(Txt);
    }

    public static void setSubCategoryName(String Txt){
        subCategoryName.setText(Txt);
    }



    public static void setDescriptionViewName(String Txt){
        DescriptionView.setText(Txt);
    }

    public static void setPrice(String PriceFrom , String PriceTo){


        // A lower bound of exactly "0" switches to the single-bound form: the from view gets a
        // fixed prefix and only the to view gets a suffix helper; "0.0" or "" take the two-bound
        // branch.
        if(PriceFrom.equals("0")){

            PriceFromView.setText("کمتر از ");
            MakeTextViewSeperator Seperator = new MakeTextViewSeperator(PriceToView , "" , " تومان");
            PriceToView.setText(PriceTo);
        }else{
            // Both helpers are created before setText, with prefix and suffix strings of their own
            // for the two views.
            MakeTextViewSeperator Seperator = new MakeTextViewSeperator(PriceFromView , "از " , "");
            MakeTextViewSeperator Seperator2 = new MakeTextViewSeperator(PriceToView , " تا " , " تومان");
            PriceFromView.setText(PriceFrom);
            PriceToView.setText(PriceTo);
        }
    }


    public static void setTime(String WorkTime , String WorkTime_unit){

        // Only unit codes "1", "3" and "4" write text; any other code leaves the previous text,
        // and a null unit with a non-null WorkTime throws NullPointerException.
        if(WorkTime != null) {
            if (WorkTime_unit.equals("1")) {
                time.setText(WorkTime + " روز");
            }else if (WorkTime_unit.equals("3")) {
                time.setText(WorkTime + " هفته");
            }else if (WorkTime_unit.equals("4")) {
                time.setText(WorkTime + " ماه");
            }
        }else {
            time.setText("زمان وارد نشده");
        }

    }

    public static void setLocation(final Context context , String Huzuri , String CityName , String StateName
                                    , final String Lat, final String Long , final String LocationTitleInMap){

        // The flag must be the exact string "true"; "True" or "1" is treated as not in person.
        if(Huzuri.equals("true")){
            LocationLinear.setVisibility(View.VISIBLE);

            // Coordinates need more than four characters each, so "35.7" (four) hides the map row
            // while "35.70" shows it.
            if(Lat.length() > 4 && Long.length() > 4) {
                PickFromMapLinear.setVisibility(View.VISIBLE);

                pickFromMapBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a geo URI with a query of "lat,long (title)", which lets a map
                        // app drop a labelled pin at the point.
                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Lat + "," + Long +
                                " (" + LocationTitleInMap + ")");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // context must be an AppCompatActivity here, or the cast throws
                        // ClassCastException when the button is clicked.
                        try {
                            ((AppCompatActivity) context).startActivity(mapIntent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles geo links.
                        }
                    }
                });
            }else{
                PickFromMapLinear.setVisibility(View.GONE);
            }


            HuzuriText.setText("حضوری");
            cityStateView.setText((StateName + " / " + CityName));
        }else{
            // In this branch cityStateView is not written, so it keeps whatever text it had
            // before.
            LocationLinear.setVisibility(View.GONE);
            HuzuriText.setText("غیر حضوری");
        }


    }

    public static void setSkillsAdapter(Context context, ArrayList<String> Id , ArrayList<String> Name ){
        LinearLayoutManager skillsRecyclerViewlayoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        skillsRecyclerView.setLayoutManager(skillsRecyclerViewlayoutManager);

        // An empty Id list uses the one-argument adapter constructor; Name is not checked and is
        // passed only when Id is non-empty.
        if(Id.size() == 0){
            adapter = new SkillsAdapter(context);
        }else{
            adapter = new SkillsAdapter(context,Id,Name , 2);
        }

        skillsRecyclerView.setAdapter(adapter);

    }

    public static void setCategoryImage(Context context , String Url){
        // A null or empty URL skips loading, so the image view keeps its previous drawable;
        // otherwise Picasso scales the image to 200 by 200 pixels.
        if(Url != null && Url.length() > 0) {
            Picasso.with(context)
                    .load(Url)
                    .resize(200 , 200)
                    .into(CategoryPicture);
        }
    }

    public static void setProjectStatus(Context context , String status){


        // The three "in progress" constants share one label and colour; a status matching none of
        // the branches leaves the previous text and colour, and a null status throws
        // NullPointerException.
        if(status.equals(ProjectStatuses.SabtShode)){
            projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_no_freelancer));
            projectStatusView.setText("انجام نشده");
        }else if(status.equals(ProjectStatuses.DarHaleAnjam)||
                status.equals(ProjectStatuses.DarEntezarePayaneFreelancer)||
                status.equals(ProjectStatuses.DarEntezarePayaneKarfarma)){
            projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_doing));
            projectStatusView.setText("در حال انجام");
        }else if(status.equals(ProjectStatuses.AnjamShode)){
            projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_done));
            projectStatusView.setText("انجام شده");
        } else if(status.equals(ProjectStatuses.DarEntezarTaeed)){
            projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_waiting_for_freelancer));
            projectStatusView.setText("در انتظار تایید فریلنسر");
        }
    }








}
