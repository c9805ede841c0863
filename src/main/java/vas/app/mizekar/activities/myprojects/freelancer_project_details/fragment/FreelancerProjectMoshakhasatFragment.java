/*
 * Shows the details of one freelancer project on a form, fed from outside through static setters.
 * onCreateView inflates the layout, and DefineViews stores each widget in a static field with the
 * main section hidden. The hosting FreeLancerProjectDetailsActivity then calls the static setters
 * to fill the widgets and EnableView to reveal them. onResume asks that activity to push its data
 * again once it reports the data has been fetched. Because the widgets are static, the setters act
 * on whichever fragment instance last ran onCreateView, and they only work after it has run.
 */
package vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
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
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.adapters.SkillsAdapter;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Every widget reference is static so the activity can reach it without holding this fragment
 * instance.
 */
public class FreelancerProjectMoshakhasatFragment extends Fragment {
    /**
     * Holds the class's own name but is not read anywhere in this class.
     */
    String                                   WhichPage                      = "FreelancerProjectMoshakhasatFragment";
    static View                              view;
    static LinearLayout                      PickFromMapLinear;
    static LinearLayout                      MainLinear;
    static LinearLayout                      LocationLinear;
    static LinearLayout                      pickFromMapBtn;
    static SkillsAdapter                     adapter;
    static RecyclerView                      skillsRecyclerView;
    static TextViewFont                      ProjectTitle, OwnerName, CategoryName, subCategoryName, DescriptionView,
                                             time, PriceToView, PriceFromView, HuzuriText, cityStateView;
    static ImageView                         CategoryPicture;
    static TextViewFontBold projectStatusView;

    @Nullable
    @Override
    public View onCreateView ( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        // DefineViews reads from this static view, so it must be assigned before that call.
        view = inflater.inflate( R.layout.freelancer_project_moshakhasat_fragment_mobile, container, false );
        DefineViews();

        return view;
    }

    public void DefineViews () {
        PickFromMapLinear = ( LinearLayout ) view.findViewById( R.id.PickFromMapLinear );
        MainLinear = ( LinearLayout ) view.findViewById( R.id.MainLinear );
        LocationLinear = ( LinearLayout ) view.findViewById( R.id.LocationLinear );
        pickFromMapBtn = ( LinearLayout ) view.findViewById( R.id.pickFromMapBtn );
        // The main section starts hidden so a half-filled form is not shown; EnableView makes it
        // visible.
        MainLinear.setVisibility( View.GONE );

        ProjectTitle = ( TextViewFont ) view.findViewById( R.id.ProjectTitle );
        OwnerName = ( TextViewFont ) view.findViewById( R.id.OwnerName );
        CategoryName = ( TextViewFont ) view.findViewById( R.id.CategoryName );
        subCategoryName = ( TextViewFont ) view.findViewById( R.id.subCategoryName );
        time = ( TextViewFont ) view.findViewById( R.id.time );
        HuzuriText = ( TextViewFont ) view.findViewById( R.id.HuzuriText );
        cityStateView = ( TextViewFont ) view.findViewById( R.id.cityStateView );
        DescriptionView = ( TextViewFont ) view.findViewById( R.id.DescriptionView );
        PriceFromView = ( TextViewFont ) view.findViewById( R.id.PriceFromView );
        PriceToView = ( TextViewFont ) view.findViewById( R.id.PriceToView );
        projectStatusView = ( TextViewFontBold ) view.findViewById( R.id.projectStatusView );
        CategoryPicture = ( ImageView ) view.findViewById( R.id.CategoryPicture );

        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // passes; otherwise the layout's own background stays.
        if ( UsableFunctions.checkAndroidVersion( 19 ) ) {
            pickFromMapBtn.setBackgroundResource( R.drawable.ripple_dark );
        }
        skillsRecyclerView = ( RecyclerView ) view.findViewById( R.id.skillsRecyclerView );
    }

    /**
     * Reveals the section hidden in DefineViews; it assumes onCreateView has already run so
     * MainLinear is set.
     */
    public static void EnableView () {
        Log.d( "karishe", "running" );
        MainLinear.setVisibility( View.VISIBLE );
    }

    public static void setProjectTitle ( String Txt ) {
        ProjectTitle.setText( Txt );
    }

    public static void setOwnerName ( String Txt ) {
        // Names of length 0 or 1 show a fixed "name not entered" text after the employer label, so
        // "A" gives the placeholder and "Ali" gives the label followed by Ali.
        if ( Txt.length() == 0 || Txt.length() == 1 ) {
            OwnerName.setText( "کارفرما: نام وارد نشده" );
        } else {
            OwnerName.setText( "کارفرما: " + Txt );
        }
    }

    public static void setCategoryName ( String Txt ) {
        CategoryName.setText( Txt );
    }

    public static void setSubCategoryName ( String Txt ) {
        subCategoryName.setText( Txt );
    }

    public static void setDescriptionViewName ( String Txt ) {
        DescriptionView.setText( Txt );
    }

    public static void setPrice ( String PriceFrom , String PriceTo ) {
        // A lower bound of exactly "0" is shown as "less than" plus the upper price, so ("0",
        // "500000") reads as less than 500000 toman. Any other value shows a from-to range with
        // both prices.
        if ( PriceFrom.equals( "0" ) ) {
            PriceFromView.setText( "کمتر از " );
            // MakeTextViewSeperator is given the view together with prefix and suffix strings
            // before the text is set. The two branches give PriceToView a different prefix.
            new MakeTextViewSeperator( PriceToView , "" , " تومان" );
            PriceToView.setText( PriceTo );
        } else {
            new MakeTextViewSeperator( PriceFromView , "از " , "" );
            new MakeTextViewSeperator( PriceToView , " تا " , " تومان" );
            PriceFromView.setText( PriceFrom );
            PriceToView.setText( PriceTo );
        }
    }

    public static void setTime ( String WorkTime , final String WorkTime_unit ) {

        // A null duration shows "time not entered". A unit code other than "1", "3" or "4" leaves
        // the previous text in place. WorkTime_unit is only read when WorkTime is non-null.
        if ( WorkTime != null ) {
            // Codes "1", "3" and "4" append the Persian words for day, week and month, so ("2",
            // "3") reads as 2 weeks.
            if ( WorkTime_unit.equals( "1" ) ) {
                time.setText( WorkTime + " روز" );
            } else if ( WorkTime_unit.equals( "3" ) ) {
                time.setText( WorkTime + " هفته" );
            } else if ( WorkTime_unit.equals( "4" ) ) {
                time.setText( WorkTime + " ماه" );
            }

        } else {
            time.setText( "زمان وارد نشده" );
        }
    }

    public static void setLocation ( final Context context , String Huzuri , String CityName , String StateName , final String Lat , final String Long , final String LocationTitleInMap ) {

        // Only the exact string "true" counts as an in-person project. Any other value hides the
        // whole location block and shows the not-in-person label.
        if ( Huzuri.equals( "true" ) ) {
            LocationLinear.setVisibility( View.VISIBLE );
            // Coordinates must both be longer than four characters to show the map button. For
            // example "35.70" and "51.40" pass, while "0" or an empty string hides it.
            if ( Lat.length() > 4 && Long.length() > 4 ) {
                PickFromMapLinear.setVisibility( View.VISIBLE );
                pickFromMapBtn.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick ( View view ) {
                        // The geo URI centres on 0,0 and queries the coordinates with the title in
                        // parentheses. The activity that starts it comes from a cast, so the
                        // context passed in must be an AppCompatActivity.
                        Intent intent = new Intent( Intent.ACTION_VIEW ,
                                                    Uri.parse( "geo:0,0?q=" + Lat + "," + Long + " (" + LocationTitleInMap + ")" ) );
                        ( ( AppCompatActivity ) context ).startActivity( intent );
                    }
                } );
            } else {
                PickFromMapLinear.setVisibility( View.GONE );
            }

            HuzuriText.setText( "حضوری" );
            // Shown as state then city, for example "Tehran / Rey".
            cityStateView.setText( StateName + " / " + CityName );
        } else {
            LocationLinear.setVisibility( View.GONE );
            HuzuriText.setText( "غیر حضوری" );
        }
    }

    public static void setSkillsAdapter ( Context context , final ArrayList< String > Id , ArrayList< String > Name ) {
        LinearLayoutManager skillsRecyclerViewlayoutManager =
                new LinearLayoutManager( context , LinearLayoutManager.HORIZONTAL , true );
        skillsRecyclerView.setLayoutManager( skillsRecyclerViewlayoutManager );


        // An empty id list uses the single-argument SkillsAdapter constructor. Otherwise ids and
        // names are passed with the mode value 2. A new adapter replaces any earlier one on each
        // call.
        if ( Id.size() == 0 ) {
            adapter = new SkillsAdapter( context );
        } else {
            adapter = new SkillsAdapter( context , Id , Name , 2 );
        }
        skillsRecyclerView.setAdapter( adapter );
    }

    public static void setCategoryImage ( Context context , String Url ) {
        // A null or empty URL leaves the current image untouched. Otherwise Picasso loads the
        // image, resizes it to 200 by 200 pixels and puts it into the view.
        if ( Url != null ) {
            if ( Url.length() > 0 ) {
                Picasso.with( context ).load( Url ).resize( 200 , 200 ).into( CategoryPicture );
            }
        }
    }

    public static void setProjectStatus ( Context context , String status ) {
        // Each known ProjectStatuses value sets both a colour and a Persian label. A status
        // matching none of them keeps the previous colour and text.
        if ( status.equals( ProjectStatuses.SabtShode ) ) {
            projectStatusView.setTextColor( context.getResources().getColor( R.color.project_status_no_freelancer ) );
            projectStatusView.setText( "انجام نشده" );
        } else if ( status.equals( ProjectStatuses.DarHaleAnjam ) ) {
            projectStatusView.setTextColor( context.getResources().getColor( R.color.project_status_doing ) );
            projectStatusView.setText( "در حال انجام" );
        } else if ( status.equals( ProjectStatuses.AnjamShode ) ) {
            projectStatusView.setTextColor( context.getResources().getColor( R.color.project_status_done ) );
            projectStatusView.setText( "انجام شده" );
        } else if ( status.equals( ProjectStatuses.DarEntezarTaeed ) ) {
            projectStatusView
                    .setTextColor( context.getResources().getColor( R.color.project_status_waiting_for_freelancer ) );
            projectStatusView.setText( "در انتظار تایید فریلنسر" );
        } else if ( status.equals( ProjectStatuses.DarEntezarePayaneFreelancer ) ) {
            projectStatusView.setTextColor(
                    context.getResources().getColor( R.color.project_status_dar_entezare_payane_freelancer ) );
            projectStatusView.setText( "در انتظار تایید درخواست پایان فریلنسر" );
        } else if ( status.equals( ProjectStatuses.DarEntezarePayaneKarfarma ) ) {
            projectStatusView.setTextColor(
                    context.getResources().getColor( R.color.project_status_dar_entezare_payane_karfarma ) );
            projectStatusView.setText( "در انتظار تایید درخواست پایان کارفرما" );
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // Data is re-applied only after the activity reports it has been fetched. Before that, the
        // activity is left to fill the views itself when its load completes.
        if ( FreeLancerProjectDetailsActivity.isDataGet() ) {
            FreeLancerProjectDetailsActivity.setMoshakhasatFragmentDataToViews();
        }
    }
}
