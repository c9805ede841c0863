/*
 * Shows a paged, endlessly scrolling list of the projects the current user has been invited to,
 * requesting pages of ten from the server. onCreate resets the shared paging state, reads intent
 * extras, wires the views, then loads page 0 through getResult. The scroll listener calls
 * getResult again when the list's end comes into view. Each response is split into parallel lists
 * that AddNewProjectsToList appends to the adapter, after which setUpErrorVisibility hides the
 * list if it is empty. Back navigation restarts the calling activity by class name and resets the
 * paging state.
 */
package vas.app.mizekar.activities.dashoard;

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
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.adapters.dashboard.InvitedProjectInListAdapter;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.models.SearchProjects;
import vas.app.mizekar.models.SearchProjectsCity;
import vas.app.mizekar.models.SearchProjectsSkills;
import vas.app.mizekar.models.SearchProjectsState;
import vas.app.mizekar.models.SearchProjectsStatus;
import vas.app.mizekar.models.search_projects;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

/**
 * Paging and loading flags are static, so they outlive this instance and are shared with any later
 * one; onCreate and onBackPressed put them back to page "0".
 */
public class ProjectsIOthersInvitedMeActivity extends AppCompatActivity {

    /**
     * Kept as strings because both are sent as they are to GetInvitedProjects; getResult parses
     * PageIndex, adds one and turns it back into a string after each non-empty page.
     */
    static String PageSize = "10", PageIndex = "0";
    /**
     * isItLoading is true from sending a request until either callback runs, so scrolling cannot
     * start a second request; endOfContent turns true once a page comes back empty and then blocks
     * any further loads.
     */
    static boolean isItLoading = false, endOfContent = false;
    /**
     * Static so the static getResult, its callbacks and setUpErrorVisibility can reach the
     * database, network handler and snackbars; onCreate must set it before anything calls
     * getResult.
     */
    static Context context;
    TextViewIcon BackBTN;
    TextViewFontBold toolbarHeader;
    LinearLayout FiltersLinear;
    /**
     * FromWhichPage and SourcePage come from intent extras and are only logged here;
     * prevouseActivity holds the class name that onBackPressed starts.
     */
    String FromWhichPage, SourcePage, prevouseActivity;
    /**
     * Static so the static loading methods can append to it; DefineViews replaces it on each new
     * instance.
     */
    static InvitedProjectInListAdapter adapter;
    static RecyclerView recyclerView;
    /**
     * Passed to the adapter so it knows which screen it is rendering for.
     */
    static String WhichPage = "ProjectsIOthersInvitedMeActivity";
    /**
     * Refreshed on every downward scroll and used to decide whether the last item is visible.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    WrappingLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_projects_activity_mobile);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // With no "Caller-Activity" extra, back navigation falls back to MainActivity.
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName();
        // context is assigned first because DefineViews and getResult both read it.
        context = this;
        // The statics may still hold values from an earlier instance, for example endOfContent
        // left true, which would otherwise stop the first load.
        PageIndex = "0";
        isItLoading = false;
        endOfContent = false;
        getDataFromLast();

        Log.d("data", "WhichPage " + WhichPage);
        Log.d("data", "FromWhichPage " + FromWhichPage);
        Log.d("data", "SourcePage " + SourcePage);

        // Must run before the header is set and before getResult, which fill views and the adapter
        // that DefineViews creates.
        DefineViews();

        toolbarHeader.setText("پروژه های دعوت شده");

        // Loads page 0; later pages are loaded only by the scroll listener.
        getResult();
    }

    /**
     * Either field is null when the caller did not put that extra.
     */
    public void getDataFromLast(){
        FromWhichPage = getIntent().getStringExtra("WhichPage");
        SourcePage = getIntent().getStringExtra("SourcePage");
    }



    public void DefineViews(){

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new WrappingLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // Uses the static context, so onCreate must set it first.
        adapter = new InvitedProjectInListAdapter(context, WhichPage);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can reach a new end of the list, so upward scrolls skip
                // the check.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!isItLoading)
                    {
                        // Loads more once the first visible position plus the visible child count
                        // reaches the total, e.g. first visible 4 plus 6 visible children against
                        // 10 items gives 10 >= 10.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount && !endOfContent && !isItLoading)
                        {
                            getResult();

                        }
                    }
                }
            }
        });

        FiltersLinear = (LinearLayout) findViewById(R.id.FiltersLinear);

        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);

        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // returns true; otherwise the button keeps its layout background.
        if (UsableFunctions.checkAndroidVersion(19)){
            BackBTN.setBackgroundResource(R.drawable.ripple);
        }


        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Marks loading before the asynchronous call, then fills parallel lists where index i of every
     * list describes the same project.
     */
    public static void getResult(){
        isItLoading = true;
        ArrayList<String> Id = new ArrayList<String>();
        ArrayList<String> Title = new ArrayList<String>();
        ArrayList<String> CatId = new ArrayList<String>();
        ArrayList<String> CatName = new ArrayList<String>();
        ArrayList<String> Date = new ArrayList<String>();
        ArrayList<String> isFav = new ArrayList<String>();
        ArrayList<String> Description = new ArrayList<String>();
        ArrayList<String> ParentCatId = new ArrayList<String>();
        ArrayList<String> ParentCatName = new ArrayList<String>();
        ArrayList<String> Budje = new ArrayList<String>();
        ArrayList<String> WorkTime = new ArrayList<String>();
        ArrayList<String> WorkTime_unit = new ArrayList<String>();
        ArrayList<String> Hozoori = new ArrayList<String>();
        ArrayList<String> MapLat = new ArrayList<String>();
        ArrayList<String> MapLong = new ArrayList<String>();
        ArrayList<String> OwnerFullName = new ArrayList<String>();
        ArrayList<String> OwnerUserId = new ArrayList<String>();
        ArrayList<String> CityId = new ArrayList<String>();
        ArrayList<String> CityName = new ArrayList<String>();
        ArrayList<String> StateId = new ArrayList<String>();
        ArrayList<String> StateName = new ArrayList<String>();
        ArrayList<String> ProjectStatus = new ArrayList<String>();
        ArrayList<String> ProposalsCount = new ArrayList<String>();

        // One entry per project: a pair whose first list holds skill ids and whose second holds
        // the matching names.
        ArrayList<ArrayList<ArrayList<String>>> Skills = new ArrayList<ArrayList<ArrayList<String>>>();

        // The security code and the stored "UserID" setting are sent with the request; the
        // database is opened only for this single read.
        final String SecurityCode =  UsableFunctions.getSecurityCode(context);

        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        String UserId = dbOrders.getSettingVariable("UserID");
        dbOrders.close();

        // Requests the page at PageIndex with PageSize items; the final argument is sent as an
        // empty string.
        NetworkHandler.getInstanceV2(context).GetInvitedProjects(SecurityCode, UserId, PageSize, PageIndex, ""
        ).enqueue(new retrofit2.Callback<search_projects>() {

            @Override
            public void onResponse(Call<search_projects> call, Response<search_projects> response) {

                // body is null when Retrofit got an error status or could not parse the reply; the
                // loading flag is cleared before that check so a later scroll can retry.
                search_projects body = response.body();
                isItLoading = false;
                if (body == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (body.isResult()) {

                    // An empty page sets endOfContent whether it is the first page or a later one,
                    // so no further requests are made.
                    if (body.getData().size() == 0)// has no content at all or reached end of list
                    {
                        endOfContent = true;
                        if (PageIndex.equals("0"))// means it has no content at all
                        {

                        }

                    } else{

                        // Copies each project's fields into the parallel lists in the same order,
                        // keeping every index aligned with Id.
                        for (int i=0;i<body.getData().size();i++){
                            ProposalsCount.add(body.getData().get(i).getProposalsCount());
                            Id.add(body.getData().get(i).getId());
                            Title.add(body.getData().get(i).getTitle());
                            CatId.add(body.getData().get(i).getCatId());
                            CatName.add(body.getData().get(i).getCatName());
                            Date.add(body.getData().get(i).getDate());
                            isFav.add(body.getData().get(i).getIsFav());
                            Description.add(body.getData().get(i).getDescription());
                            ParentCatId.add(body.getData().get(i).getParentCatId());
                            ParentCatName.add(body.getData().get(i).getParentCatName());
                            Budje.add(body.getData().get(i).getBudje());
                            WorkTime.add(body.getData().get(i).getWorkTime());
                            WorkTime_unit.add(body.getData().get(i).getWorkTime_unit());
                            Hozoori.add(body.getData().get(i).getHozoori());
                            MapLat.add(body.getData().get(i).getMapLat());
                            MapLong.add(body.getData().get(i).getMapLong());
                            OwnerFullName.add(body.getData().get(i).getOwnerFullName());
                            OwnerUserId.add(body.getData().get(i).getOwnerUserId());
                            // Takes the id of the first entry in the project's status list; unlike
                            // city, state and skills, this value has no null or empty check.
                            ProjectStatus.add(body.getData().get(i).getProjectStatus().get(0).getId());
                            // A missing or empty city list still adds empty strings, so CityId and
                            // CityName stay the same length as Id.
                            if (body.getData().get(i).getCity()!=null&&body.getData().get(i).getCity().size()!=0){//چک میکنم اگه نال یا خالی بود چیزی نذارم
                                CityId.add(body.getData().get(i).getCity().get(0).getId());
                                CityName.add(body.getData().get(i).getCity().get(0).getName());
                            }else {
                                CityId.add("");
                                CityName.add("");
                            }

                            // Handled the same way as city, adding empty strings when there is no
                            // state.
                            if (body.getData().get(i).getState()!=null&&body.getData().get(i).getState().size()!=0){//چک میکنم اگه نال یا خالی بود چیزی نذارم
                                StateId.add(body.getData().get(i).getState().get(0).getId());
                                StateName.add(body.getData().get(i).getState().get(0).getName());
                            }else {
                                StateId.add("");
                                StateName.add("");
                            }

                            // A pair is added even for a project with no skills, so Skills.get(i)
                            // always lines up with Id.get(i).
                            ArrayList<String> tmpId = new ArrayList<String>();
                            ArrayList<String> tmpName = new ArrayList<String>();

                            if (body.getData().get(i).getSkills()!=null&&body.getData().get(i).getSkills().size()!=0){//چک میکنم اگه نال یا خالی بود چیزی نذارم

                                for (int ii=0;ii<body.getData().get(i).getSkills().size();ii++){
                                    tmpId.add(body.getData().get(i).getSkills().get(ii).getId());
                                    tmpName.add(body.getData().get(i).getSkills().get(ii).getName());
                                }

                            }

                            ArrayList<ArrayList<String>> tmp = new ArrayList<ArrayList<String>>();
                            tmp.add(tmpId);
                            tmp.add(tmpName);

                            Skills.add(tmp);
                        }

                        // Advances only after a non-empty page, e.g. "0" becomes "1", so the next
                        // scroll asks for the following page.
                        PageIndex = String.valueOf(Integer.valueOf(PageIndex)+1);
                        AddNewProjectsToList(Id, Title, CatId, CatName, Date, isFav, Description, ParentCatId,
                                ParentCatName, Budje, WorkTime, WorkTime_unit, Hozoori, MapLat, MapLong,
                                OwnerFullName, OwnerUserId, CityId, CityName, StateId, StateName, ProjectStatus,
                                ProposalsCount, Skills);
                    }

                }else {
                    // The server answered but reported failure; its error text is shown and the
                    // page index does not move.
                    UsableFunctions.showSnack(context, body.getError());
                }

                // Runs after every parsed response, including an empty first page, so the list is
                // hidden when the adapter has no items.
                setUpErrorVisibility();

            }

            @Override
            public void onFailure(Call<search_projects> call, Throwable t) {
                // PageIndex is left unchanged, so the next qualifying scroll asks for the same
                // page again.
                isItLoading = false;
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });

    }

    /**
     * Uses the adapter's item count, so it must be called after new items have been appended.
     */
    public static void setUpErrorVisibility(){
        if (adapter.getItemCount()==0){
            recyclerView.setVisibility(View.GONE);
            Log.d("karishe", "INVIS");
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            Log.d("karishe", "VIS");
        }

    }

    /**
     * Appends element i of each argument to the adapter's matching list; every list must be at
     * least as long as Id or get(i) throws.
     */
    public static void AddNewProjectsToList(ArrayList<String> Id, ArrayList<String> Title,
                                            ArrayList<String> CatId, ArrayList<String> CatName, ArrayList<String> Date, ArrayList<String> isFav,
                                            ArrayList<String> Description, ArrayList<String> ParentCatId, ArrayList<String> ParentCatName,
                                            ArrayList<String> Budje, ArrayList<String> WorkTime, ArrayList<String> WorkTime_unit,
                                            ArrayList<String> Hozoori, ArrayList<String> MapLat, ArrayList<String> MapLong,
                                            ArrayList<String> OwnerFullName, ArrayList<String> OwnerUserId, ArrayList<String> CityId,
                                            ArrayList<String> CityName, ArrayList<String> StateId, ArrayList<String> StateName, ArrayList<String> ProjectStatus, ArrayList<String> ProposalsCount, ArrayList<ArrayList<ArrayList<String>>> Skills){


        for (int i=0; i<Id.size();i++){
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
            adapter.getProposalsCount().add(ProposalsCount.get(i));
            adapter.getSkills().add(Skills.get(i));
        }
        // A single full refresh after the loop redraws old and new rows together.
        adapter.notifyDataSetChanged();
        Log.d("data", String.valueOf(adapter.getItemCount()));

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the caller is started again by component name inside
        // this package, with a fade transition.
        super.onBackPressed();

        startActivity(new Intent().setComponent(new ComponentName(getPackageName(),
                prevouseActivity != null ? prevouseActivity : MainActivity.class.getName())));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ProjectsIOthersInvitedMeActivity.this.finish();

        // Resets the shared paging state so the next screen that reads these statics starts from
        // page 0 with loading allowed.
        PageSize = "10";
        PageIndex = "0";
        isItLoading = false;
        endOfContent = false;
    }
}
