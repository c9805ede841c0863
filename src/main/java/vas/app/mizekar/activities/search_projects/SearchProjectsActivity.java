/*
 * Searches projects by a keyword taken from the launching intent and shows the results in a list
 * that loads further pages as the user scrolls down. onCreate reads the extras, builds the views,
 * resets the paging state and calls getResult. getResult fetches one page with Retrofit and
 * unpacks each project into per-field lists, which AddNewProjectsToList appends to the adapter's
 * own lists. The paging state lives in static fields shared by the activity, the scroll listener
 * and the static callbacks, so onCreate and onBackPressed both reset it.
 */
package vas.app.mizekar.activities.search_projects;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.adapters.project_list.ProjectInListAdapter;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.models.search_projects;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

public class SearchProjectsActivity extends AppCompatActivity {

    TextViewIcon BackBTN;
    TextViewFontBold toolbarHeader;
    LinearLayout FiltersLinear;
    /**
     * Static so that the static methods getResult, setUpErrorVisibility and AddNewProjectsToList
     * can reach the list and adapter; each onCreate replaces them with the new instance's views.
     */
    static RecyclerView recyclerView;
    /**
     * Paging values are sent as strings; PageIndex is parsed, incremented and turned back into a
     * string after each non-empty page, so it must always hold a decimal integer.
     */
    static String PageSize = "10";
    static String PageIndex = "0";
    /**
     * Set true when a request starts and back to false when a non-cancelled response or failure
     * arrives; the scroll listener starts no request while it is true.
     */
    static boolean isItLoading = false;
    /**
     * Set once a page comes back empty and blocks further scroll loads until onCreate or
     * onBackPressed clears it.
     */
    static boolean endOfContent = false;
    /**
     * Passed unchanged to the adapter's constructor.
     */
    static String                                   WhichPage = "ListOfProjectsWithCategoryActivity";
    String                                          FromWhichPage;
    String                                          SourcePage;
    static ProjectInListAdapter                     adapter;
    static Context                                  context;
    /**
     * Latest request, kept so that a new onCreate or a back press can cancel it; the callbacks of
     * a cancelled call return at once.
     */
    static Call<search_projects>                    currentCall;
    WrappingLayoutManager mLayoutManager;
    static String                                   Keyword;
    String                                          prevouseActivity;
    /**
     * Scratch values refilled by the scroll listener on each downward scroll.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_projects_activity_mobile);
        context = this;
        getDataFromLast();
        Log.d("data","WhichPage "   + WhichPage);
        Log.d("data","FromWhichPage "   + FromWhichPage);
        Log.d("data","SourcePage "   + SourcePage);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // Falls back to MainActivity when the caller passed no Caller-Activity extra, so
        // onBackPressed always has a class name to start.
        prevouseActivity = (prevouseActivity!=null)?prevouseActivity: MainActivity.class.getName();

        DefineViews();

        // toolbarHeader is assigned in DefineViews, so this line must come after that call; the
        // header is a fixed prefix followed by the keyword.
        toolbarHeader.setText(  "جستجوی " + Keyword  );
        // The static fields outlive earlier instances, so any leftover request is cancelled and
        // paging restarts at page 0; without this a new search could resume an old page or stay
        // blocked by a stale isItLoading or endOfContent.
        if (currentCall != null) currentCall.cancel();
        PageIndex = "0";
        isItLoading = false;
        endOfContent = false;
        getResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Any missing extra leaves its field null; Keyword is read later by getResult to build the
     * request.
     */
    public void getDataFromLast()
    {
        FromWhichPage = getIntent().getStringExtra("WhichPage");
        SourcePage = getIntent().getStringExtra("SourcePage");
        Keyword = getIntent().getStringExtra("Keyword");
    }


    public void DefineViews()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new WrappingLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Uses the static context, which onCreate sets before calling this method.
        adapter = new ProjectInListAdapter(context, WhichPage);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load.
                if(dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!isItLoading)
                    {
                        // True once the last item is on screen: with 5 children visible starting
                        // at position 5 of 10 items, 5 + 5 >= 10, so the next page is requested.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            if( endOfContent == false  && isItLoading == false )
                            {
                                getResult();
                            }
                        }
                    }
                }
            }
        });


        FiltersLinear = (LinearLayout) findViewById(R.id.FiltersLinear);
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);

        if (UsableFunctions.checkAndroidVersion(19)) {BackBTN.setBackgroundResource(R.drawable.ripple);}

        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the button gets the same cancel, reset and
                // navigation as the system back key.
                onBackPressed();
            }
        });

    }


    /**
     * Flags a load in progress, reads the security code and the stored UserID, sends one page
     * request and fills the per-field lists in the callback.
     */
    public static void getResult()
    {
        isItLoading = true;

        // One list per field; index i in every list belongs to the same project, so each loop pass
        // must add exactly one entry to each list, including empty strings where a field is
        // absent.
        final ArrayList<String>        Id      = new ArrayList<String>();
        final ArrayList<String>        Title   = new ArrayList<String>();
        final ArrayList<String>        CatId   = new ArrayList<String>();
        final ArrayList<String>        CatName = new ArrayList<String>();
        final ArrayList<String>        Date    = new ArrayList<String>();
        final ArrayList<String>        isFav   = new ArrayList<String>();
        final ArrayList<String>        Description = new ArrayList<String>();
        final ArrayList<String>        ParentCatId = new ArrayList<String>();
        final ArrayList<String>        ParentCatName = new ArrayList<String>();
        final ArrayList<String>      	 Budje = new ArrayList<String>();
        final ArrayList<String>      	 WorkTime = new ArrayList<String>();
        final ArrayList<String>      	 WorkTime_unit = new ArrayList<String>();
        final ArrayList<String>      	 Hozoori = new ArrayList<String>();
        final ArrayList<String>      	 MapLat = new ArrayList<String>();
        final ArrayList<String>      	 MapLong = new ArrayList<String>();
        final ArrayList<String>      	 OwnerFullName = new ArrayList<String>();
        final ArrayList<String>      	 OwnerUserId = new ArrayList<String>();
        final ArrayList<String>         CityId = new ArrayList<String>();
        final ArrayList<String>         CityName = new ArrayList<String>();
        final ArrayList<String>         StateId = new ArrayList<String>();
        final ArrayList<String>         StateName = new ArrayList<String>();
        final ArrayList<String>         ProjectStatus = new ArrayList<String>();
        // For each project a pair of lists: index 0 holds skill ids and index 1 the matching skill
        // names.
        final ArrayList<ArrayList<ArrayList<String>>>  Skills = new ArrayList<ArrayList<ArrayList<String>>>();


        String SecurityCode = UsableFunctions.getSecurityCode(context);

        // The database is opened only to read UserID and is closed before the network call.
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();

        String UserId = dbOrders.getSettingVariable("UserID");

        dbOrders.close();

        // Double quotes are stripped from the keyword, so a keyword typed as "logo" with quotes is
        // sent as logo; PageSize and PageIndex pick the page.
        Call<search_projects> call = NetworkHandler.getInstanceV2(context).SearchProjects(SecurityCode, UserId,PageSize  , PageIndex , "" , Keyword.replaceAll("\"", "") , "");
        // Recorded before enqueue so that a later onCreate or back press can cancel this exact
        // call.
        currentCall = call;
        call.enqueue(new Callback<search_projects>() {
            @Override
            public void onResponse(Call<search_projects> call, Response<search_projects> response) {

                // A cancelled call returns before touching isItLoading; whoever cancelled it
                // resets the flag.
                if (call.isCanceled()) return;

                search_projects searchResult = response.body();

                // Cleared before the null check so that a missing body still lets the next scroll
                // retry.
                isItLoading = false;

                // Retrofit gives a null body when the HTTP response was not successful or had no
                // content; the list visibility is left as it was in that case.
                if (searchResult == null)
                {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }

                if (searchResult.isResult())
                {

                    // An empty page marks the end and leaves PageIndex unchanged.
                    if( searchResult.getData().size() == 0 )
                    {
                        endOfContent = true;
                        //  Empty Result
                        if( PageIndex.equals("0") )
                        {
                        }
                    }

                    else
                    {
                        for (int i = 0 ;i < searchResult.getData().size();i++)
                        {
                            Id.add(searchResult.getData().get(i).getId());
                            Title.add(searchResult.getData().get(i).getTitle());
                            CatId.add(searchResult.getData().get(i).getCatId());
                            CatName.add(searchResult.getData().get(i).getCatName());
                            Date.add(searchResult.getData().get(i).getDate());
                            isFav.add(searchResult.getData().get(i).getIsFav());
                            Description.add(searchResult.getData().get(i).getDescription());
                            ParentCatId.add(searchResult.getData().get(i).getParentCatId());
                            ParentCatName.add(searchResult.getData().get(i).getParentCatName());
                            Budje.add(searchResult.getData().get(i).getBudje());
                            WorkTime.add(searchResult.getData().get(i).getWorkTime());
                            WorkTime_unit.add(searchResult.getData().get(i).getWorkTime_unit());
                            Hozoori.add(searchResult.getData().get(i).getHozoori());
                            MapLat.add(searchResult.getData().get(i).getMapLat());
                            MapLong.add(searchResult.getData().get(i).getMapLong());
                            OwnerFullName.add(searchResult.getData().get(i).getOwnerFullName());
                            OwnerUserId.add(searchResult.getData().get(i).getOwnerUserId());
                            // Only the id of the first status entry is kept for each project.
                            ProjectStatus.add( searchResult.getData().get(i).getProjectStatus().get(0).getId() );


                            // A missing or empty city list adds empty strings so the per-field
                            // lists stay the same length.
                            if (searchResult.getData().get(i).getCity() != null && searchResult.getData().get(i).getCity().size() != 0)
                            {
                                CityId.add( searchResult.getData().get(i).getCity().get(0).getId()  );
                                CityName.add( searchResult.getData().get(i).getCity().get(0).getName()  );
                            }

                            else
                            {
                                CityId.add( ""  );
                                CityName.add( ""  );
                            }

                            if (searchResult.getData().get(i).getState() != null && searchResult.getData().get(i).getState().size() != 0)
                            {
                                StateId.add(searchResult.getData().get(i).getState().get(0).getId());
                                StateName.add( searchResult.getData().get(i).getState().get(0).getName() );
                            }

                            else
                            {
                                StateId.add( ""  );
                                StateName.add( ""  );
                            }


                            // A project with no skills still gets a pair of empty lists, keeping
                            // Skills aligned with Id.
                            ArrayList<String> tmpId = new ArrayList<String>();
                            ArrayList<String> tmpName = new ArrayList<String>();

                            if (searchResult.getData().get(i).getSkills() != null && searchResult.getData().get(i).getSkills().size() != 0)
                            {
                                for (int ii = 0 ; ii < searchResult.getData().get(i).getSkills().size() ; ii++)
                                {
                                    tmpId.add( searchResult.getData().get(i).getSkills().get(ii).getId()  );
                                    tmpName.add( searchResult.getData().get(i).getSkills().get(ii).getName() );
                                }
                            }

                            ArrayList<ArrayList<String>>    tmp = new ArrayList<ArrayList<String>>();
                            tmp.add( tmpId );
                            tmp.add( tmpName );
                            Skills.add( tmp );
                        }



                        // Advanced only after a non-empty page, e.g. "0" becomes "1"; after a
                        // failure or null body it stays put, so the next scroll asks for the same
                        // page again.
                        PageIndex = String.valueOf( (Integer.valueOf(PageIndex) + 1) );
                        AddNewProjectsToList(Id,Title,CatId,CatName,Date,isFav,Description,ParentCatId,ParentCatName,Budje,WorkTime,WorkTime_unit,Hozoori,MapLat,MapLong,OwnerFullName,OwnerUserId,CityId,CityName,StateId,StateName,ProjectStatus,Skills);
                    }

                }


                //  Error
                else
                {
                    UsableFunctions.showSnack(context, searchResult.getError());
                }

                // Reached after a success or a server-reported error, but not after the null-body
                // return or a failure.
                setUpErrorVisibility();

            }

            @Override
            public void onFailure(Call<search_projects> call, Throwable t) {
                if (call.isCanceled()) return;
                isItLoading = false;
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });


        // enqueue returns at once and the callbacks run later, so nothing from this point on sees
        // the results.
        System.gc();
    }

    /**
     * Hides the list when the adapter holds no items, for example when the very first page comes
     * back empty, and shows it otherwise.
     */
    public static void setUpErrorVisibility()
    {
        if (adapter.getItemCount() == 0)
        {
            recyclerView.setVisibility(View.GONE);
            Log.d("karishe", "INVIS");
        }

        else
        {
            recyclerView.setVisibility(View.VISIBLE);
            Log.d("karishe", "VIS");
        }
    }

    /**
     * Appends entry i of every argument list to the adapter's matching list, so all arguments must
     * have at least Id.size() entries in the same project order.
     */
    public static void AddNewProjectsToList(final ArrayList<String>        Id
            , final ArrayList<String>        Title
            , final ArrayList<String>        CatId
            , final ArrayList<String>        CatName
            , final ArrayList<String>        Date
            , final ArrayList<String>        isFav
            , final ArrayList<String>        Description
            , final ArrayList<String>        ParentCatId
            , final ArrayList<String>        ParentCatName
            , final ArrayList<String>        Budje
            , final ArrayList<String>        WorkTime
            , final ArrayList<String>        WorkTime_unit
            , final ArrayList<String>        Hozoori
            , final ArrayList<String>        MapLat
            , final ArrayList<String>        MapLong
            , final ArrayList<String>        OwnerFullName
            , final ArrayList<String>        OwnerUserId
            , final ArrayList<String>       CityId
            , final ArrayList<String>       CityName
            , final ArrayList<String>       StateId
            , final ArrayList<String>       StateName
            , final ArrayList<String>        ProjectStatus
            , final ArrayList<ArrayList<ArrayList<String>>>        Skills
    )
    {

        for ( int i = 0 ; i < Id.size() ; i++ )
        {

            adapter.getId().add(Id.get(i));
            adapter.getTitle().add(Title.get(i));
            adapter.getCatId().add(CatId.get(i));
            adapter.getCatName().add(CatName.get(i));
            adapter.getDate().add(Date.get(i));
            adapter.getIsFav().add(isFav.get(i));
            adapter.getDescription().add(Description.get(i));
            adapter.getParentCatId().add(ParentCatId.get(i));
            adapter.getParentCatName().add(ParentCatName.get(i));
            adapter.getBudje().add(Budje.get(i));
            adapter.getWorkTime().add(WorkTime.get(i));
            adapter.getWorkTime_unit().add(WorkTime_unit.get(i));
            adapter.getHozoori().add(Hozoori.get(i));
            adapter.getMapLat().add(MapLat.get(i));
            adapter.getMapLong().add(MapLong.get(i));
            adapter.getOwnerFullName().add(OwnerFullName.get(i));
            adapter.getOwnerUserId().add(OwnerUserId.get(i));
            adapter.getCityId().add(CityId.get(i));
            adapter.getCityName().add(CityName.get(i));
            adapter.getStateId().add(StateId.get(i));
            adapter.getStateName().add(StateName.get(i));
            adapter.getProjectStatus().add(ProjectStatus.get(i));
            adapter.getSkills().add(Skills.get(i));

        }

        // One full refresh after all rows are appended, rather than one per item.
        adapter.notifyDataSetChanged();

        Log.d("data",String.valueOf(adapter.getItemCount()) );

    }

    /**
     * Finishes through super first, then cancels the pending request and resets the shared paging
     * state so the next search starts from page 0.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        if (currentCall != null) currentCall.cancel();
        PageSize        = "10";
        PageIndex       = "0";


        isItLoading = false;
        endOfContent = false;

        // Starts the caller by class name inside this package; prevouseActivity is already
        // non-null after onCreate, and the check repeats the MainActivity fallback.
        startActivity(new Intent().setComponent(new ComponentName(getPackageName(), (prevouseActivity != null)?prevouseActivity:MainActivity.class.getName() )  ) );
        // Replaces the default transition with the platform's slide-in-left and slide-out-right
        // animations.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

}
