/*
 * Lists freelancers page by page from GetFreelancers and offers a search box that hands off to
 * SearchFreelancersWithSkillsActivity. onCreate reads the caller's extras, enqueues the skill list
 * used for autocomplete, binds the views and requests page 0. After that, the scroll listener
 * requests each further page once the last loaded item is on screen. Views, the adapter, paging
 * counters and flags are static, so the static methods work on them without an instance.
 * onBackPressed and onDestroy reset those counters and flags so the next instance starts again
 * from page 0.
 */
package vas.app.mizekar.activities.freelancers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.adapters.freelancers.FreeLancerInListAdapter;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.dialogs.FreelancersSearchFilter;
import vas.app.mizekar.models.get_att_vals_no_suggest;
import vas.app.mizekar.models.get_freelancers;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.AutoCompleteTextViewFont;
import vas.app.mizekar.usefulclasses.MaterialRippleLayout;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

public class ListOfFreelancersWithSkillsActivity extends AppCompatActivity{


    /**
     * Static view and adapter references are assigned in DefineViews. The static methods that use
     * them throw a NullPointerException if called before onCreate has run.
     */
    static TextViewFont NotifCountOnMenu;
    static RecyclerView recyclerView;
    static FreeLancerInListAdapter adapter;
    static Context context;
    WrappingLayoutManager mLayoutManager;
    /**
     * Paging state is kept as strings because it is sent to GetFreelancers that way. PageIndex
     * goes from "0" to "1" after the first non-empty page. isItLoading stops overlapping requests,
     * and endOfContent stops further requests once an empty page arrives.
     */
    static String PageSize = "10";
    static String PageIndex = "0";
    static boolean isItLoading = false;
    static boolean endOfContent = false;
    /**
     * Scroll metrics are refreshed in onScrolled on each downward scroll.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    TextViewFontBold toolbarHeader;
    String SourcePage;
    static DrawerLayout mDrawerLayout;
    static RecyclerView menuList;
    static MenuItems MenuAdapter;
    TextViewIcon MenuBtn;
    static AutoCompleteTextViewFont search_editText;
    MaterialRippleLayout search_btn_search;
    TextViewIcon filtersBtn;
    /**
     * Identifies this screen to the adapter, the filter dialog and the search activity.
     */
    static String WhichPage = "ListOfFreelancersWithSkillsActivity";
    /**
     * 1 means skill search with autocomplete and 2 means freelancer search without it.
     * setSearchType only stores the value, so setFiltersAndSearch must be called afterwards for
     * the hint and suggestions to change.
     */
    static int searchType = 1;
    String FromWhichPage;
    /**
     * Parallel lists filled by getAllSkills: index i of SkillId and SkillName describe the same
     * skill. isSkillsLoaded turns true as soon as a response body arrives, even when isResult() is
     * false.
     */
    static ArrayList<String> SkillId;
    static ArrayList<String> SkillName;
    static boolean isSkillsLoaded = false;
    /**
     * Class name of the activity started when leaving. It falls back to MainActivity when no
     * "Caller-Activity" extra was sent.
     */
    String prevouseActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_freelancers_with_skills_activity_mobile);
        prevouseActivity=getIntent().getStringExtra("Caller-Activity");
        prevouseActivity=(prevouseActivity!=null)?prevouseActivity:MainActivity.class.getName();
        // Must be set before getAllSkills and getResult, which build their requests and adapters
        // from it.
        context=this;

        getDataFromLast();
        // Only enqueues the request. Retrofit delivers its callback on the main thread after
        // onCreate returns, so search_editText is bound by then.
        getAllSkills();
        // Must precede setNotifsCount, getResult and setFiltersAndSearch, which use
        // NotifCountOnMenu, adapter and search_editText.
        DefineViews();
        setNotifsCount("0");
        toolbarHeader.setText("فریلنسر ها");
        getResult();
        setFiltersAndSearch();

    }

    /**
     * The badge is shown only for a count that is neither "0" nor empty. A null count throws,
     * because equals is called on it.
     */
    public static void setNotifsCount(String count){
        if(!count.equals("0") && !count.equals("")){
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(count);
        }else{
            NotifCountOnMenu.setVisibility(View.GONE);
        }

    }

    /**
     * Passes the typed keyword, searchType as a string, WhichPage and SourcePage as extras. This
     * activity is not finished, so back returns here.
     */
    public void searchIt(){
        Intent newPage = new Intent(getApplicationContext(), SearchFreelancersWithSkillsActivity.class);
        newPage.putExtra("Keyword", search_editText.getText().toString());
        newPage.putExtra("searchType", String.valueOf(searchType));
        newPage.putExtra("WhichPage", WhichPage);
        newPage.putExtra("SourcePage", SourcePage);
        startActivity(newPage);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }


    public void getDataFromLast(){
        FromWhichPage=getIntent().getStringExtra("WhichPage");
        // SourcePage is forwarded unchanged by searchIt.
        SourcePage=getIntent().getStringExtra("SourcePage");

    }

    /**
     * For skill search, suggestions are attached here only if the skills have already arrived;
     * otherwise the getAllSkills callback attaches them. Freelancer search swaps in an empty
     * suggestion adapter. Any other searchType changes nothing.
     */
    public static void setFiltersAndSearch(){
        if(searchType==1){
            search_editText.setHint("جستجوی بر اساس مهارت");
            if(isSkillsLoaded){
                EnableAutoComplete();
            }
        }else if(searchType==2){
            search_editText.setHint("جستجوی بر اساس فریلنسر");
            DisableAutoComplete();
        }
    }


    public static int getSearchType() {
        return searchType;
    }

    public static void setSearchType(int searchType) {
        ListOfFreelancersWithSkillsActivity.searchType = searchType;
    }

    public void DefineViews(){
        NotifCountOnMenu=(TextViewFont) findViewById(R.id.NotifCountOnMenu);
        search_editText=(AutoCompleteTextViewFont) findViewById(R.id.search_editText);
        search_btn_search=(MaterialRippleLayout) findViewById(R.id.search_btn_search);
        search_btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty query shows a toast and refocuses the box instead of opening the search
                // screen.
                if(search_editText.getText().toString().length()==0){
                    UsableFunctions.showToast(getApplicationContext(),"لطفا عبارت مورد نظر خود را وارد کنید");
                    search_editText.requestFocus();
                }else{
                    searchIt();
                }
            }
        });

        search_editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter runs the search. Returning true consumes it, while
                // other keys and the key-up fall through to default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if(search_editText.getText().toString().length()==0){
                        UsableFunctions.showToast(getApplicationContext(),"لطفا عبارت مورد نظر خود را وارد کنید");
                        search_editText.requestFocus();
                    }else{
                        searchIt();
                    }
                    return true;
                }
                return false;
            }
        });


        filtersBtn=(TextViewIcon) findViewById(R.id.filtersBtn);
        filtersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter dialog receives WhichPage in its arguments.
                FreelancersSearchFilter newFragment = new FreelancersSearchFilter();
                Bundle args=new Bundle();
                args.putString("WhichPage",WhichPage);
                newFragment.setArguments(args);
                UsableFunctions.ShowDialogs(newFragment,ListOfFreelancersWithSkillsActivity.this);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new WrappingLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FreeLancerInListAdapter(context,WhichPage);
        recyclerView.setAdapter(adapter);
        // Paging trigger. On a downward scroll, the first visible position plus the number of
        // visible children is compared with the item count. For example, 3 children from position
        // 7 of 10 items gives 10 >= 10, so the next page is requested unless a load is running or
        // the end was reached.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                if(dy > 0)
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!isItLoading) {
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            if(!endOfContent && !isItLoading){
                                getResult();
                            }
                        }
                    }
                }
            }
        });



        MenuBtn=(TextViewIcon) findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDrawer();
            }
        });

        toolbarHeader=(TextViewFontBold) findViewById(R.id.toolbarHeader);
        // Ripple backgrounds are set only when UsableFunctions.checkAndroidVersion(19) passes.
        if(UsableFunctions.checkAndroidVersion(19)) {
            MenuBtn.setBackgroundResource(R.drawable.ripple);
            filtersBtn.setBackgroundResource(R.drawable.ripple);
        }


        // The drawer opens from the END edge through OpenDrawer, and its list shows the MenuItems
        // adapter.
        mDrawerLayout=(DrawerLayout) findViewById(R.id.drawer_layout);
        menuList=(RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));

        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);

    }

    public static void OpenDrawer(){
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public static void CloseDrawer(){
        mDrawerLayout.closeDrawers();
    }

    /**
     * Loads the page at PageIndex and appends it to the adapter. The flag is set before enqueuing
     * so scroll events during the request start no second one.
     */
    public static void getResult(){

        isItLoading=true;

        // Local parallel lists, one entry per freelancer in response order, filled inside the
        // callback that captures them.
        ArrayList<String> UserId=new ArrayList<>();
        ArrayList<String> FirstName=new ArrayList<>();
        ArrayList<String> LastName=new ArrayList<>();
        ArrayList<String> DoneProjects=new ArrayList<>();
        ArrayList<String> ProfilePhoto=new ArrayList<>();
        ArrayList<String> isFav=new ArrayList<>();
        ArrayList<String> Rate=new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> Skills=new ArrayList<>();


        String SecurityCode= UsableFunctions.getSecurityCode(context);
        String CultureID="94";
        String UserID= UsableFunctions.getSettingVariable(context,"UserID");
        // Keyword and ProjectID are sent empty. PageSize and PageIndex come from the static paging
        // state.
        String Keyword="";
        String ProjectID="";

        NetworkHandler.getInstanceV2(context).GetFreelancers(SecurityCode,CultureID,Keyword,ProjectID,PageSize,PageIndex,UserID)
        .enqueue(new Callback<get_freelancers>() {
            @Override
            public void onResponse(Call<get_freelancers> call, Response<get_freelancers> response) {
                get_freelancers freelancers=response.body();

                // Cleared before the null check, so a response without a body still lets scrolling
                // retry.
                isItLoading=false;
                if(freelancers==null){
                    UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
                    return;
                }
                if(freelancers.isResult()){

                    // An empty page sets endOfContent, and the scroll listener then stops
                    // requesting until onBackPressed or onDestroy resets it.
                    if(freelancers.getData().size()==0){
                        endOfContent=true;
                        if(PageIndex.equals("0") ){
                        }
                    }else{


                        // Each freelancer's fields go into the parallel lists. Skills become a
                        // two-element list of ids and names; for example, two skills give
                        // [[id1,id2],[name1,name2]]. A null or empty skill list gives [[],[]].
                        for (int i=0 ; i<freelancers.getData().size() ; i++){

                            UserId.add(freelancers.getData().get(i).getUserId());
                            FirstName.add(freelancers.getData().get(i).getFirstName());
                            LastName.add(freelancers.getData().get(i).getLastName());
                            DoneProjects.add(freelancers.getData().get(i).getDoneProjects());
                            ProfilePhoto.add(freelancers.getData().get(i).getProfilePhoto());
                            isFav.add(freelancers.getData().get(i).getIsFav());
                            Rate.add(freelancers.getData().get(i).getRate());


                            ArrayList<String> tmpId=new ArrayList<>();
                            ArrayList<String> tmpName=new ArrayList<>();
                            if(freelancers.getData().get(i).getSkills()!=null && freelancers.getData().get(i).getSkills().size()!=0){
                                for (int ii=0 ; ii<freelancers.getData().get(i).getSkills().size() ; ii++){
                                    tmpId.add(freelancers.getData().get(i).getSkills().get(ii).getId());
                                    tmpName.add(freelancers.getData().get(i).getSkills().get(ii).getName());
                                }
                            }

                            ArrayList<ArrayList<String>> tmp=new ArrayList<>();
                            tmp.add(tmpId);
                            tmp.add(tmpName);

                            Skills.add(tmp);
                        }

                        // Advances only after a non-empty page, so an error response leaves
                        // PageIndex unchanged and the same page is asked for again.
                        PageIndex=String.valueOf(Integer.valueOf(PageIndex) + 1);
                        AddNewProjectsToList(UserId,FirstName,LastName,DoneProjects,ProfilePhoto,isFav,Rate,Skills);


                    }
                }else{
                    UsableFunctions.showSnack(context,freelancers.getError());
                }


                // Runs after every response with a body, but not on failure, so a failed request
                // leaves the list visibility unchanged.
                setUpErrorVisibility();
            }

            // The failure path clears the loading flag so scrolling can retry. It skips
            // setUpErrorVisibility, so the list keeps its current visibility.
            @Override
            public void onFailure(Call<get_freelancers> call, Throwable t) {
                isItLoading=false;
                UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
            }
        });

    }

    /**
     * Hides the list while the adapter reports zero items and shows it otherwise.
     */
    public static void setUpErrorVisibility() {
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            Log.d("karishe", "INVIS");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            Log.d("karishe", "VIS");
        }
    }


    /**
     * Every list must be at least as long as UserId. Entries are appended to the adapter's own
     * parallel lists in the same order, then the whole list is redrawn.
     */
    public static void AddNewProjectsToList(ArrayList<String> UserId, ArrayList<String> FirstName, ArrayList<String> LastName,
                                            ArrayList<String> DoneProjects, ArrayList<String> ProfilePhoto,
                                            ArrayList<String> isFav, ArrayList<String> Rate,
                                            ArrayList<ArrayList<ArrayList<String>>> Skills){


        for(int i=0 ; i<UserId.size() ; i++){
            adapter.getUserId().add(UserId.get(i));
            adapter.getFirstName().add(FirstName.get(i));
            adapter.getLastName().add(LastName.get(i));
            adapter.getDoneProjects().add(DoneProjects.get(i));
            adapter.getProfilePhoto().add(ProfilePhoto.get(i));
            adapter.getSkills().add(Skills.get(i));
            adapter.getIsFav().add(isFav.get(i));
            adapter.getRate().add(Rate.get(i));
        }

        adapter.notifyDataSetChanged();
        Log.d("data",String.valueOf(adapter.getItemCount()));


    }

    /**
     * Creating new SkillId and SkillName lists on each call keeps repeated calls from piling up
     * duplicates. "94" and "2167" are sent as given.
     */
    public static void getAllSkills(){

        final String SecurityCode=  UsableFunctions.getSecurityCode(context);
        SkillId=new ArrayList<>();
        SkillName=new ArrayList<>();

        NetworkHandler.getInstanceV2(context).GetSkillsNoSuggest(SecurityCode,"94","2167")
        .enqueue(new Callback<get_att_vals_no_suggest>() {
            @Override
            public void onResponse(Call<get_att_vals_no_suggest> call, Response<get_att_vals_no_suggest> response) {
                get_att_vals_no_suggest skills=response.body();
                if(skills==null){
                    return;
                }
                isSkillsLoaded=true;
                if(skills.isResult()){
                    for (int i=0 ; i<skills.getData().size() ; i++) {
                        SkillId.add(skills.getData().get(i).getId());
                        SkillName.add(skills.getData().get(i).getName());
                    }

                    // Suggestions are attached only if skill search is still the active type when
                    // the response arrives.
                    if(searchType==1){
                        EnableAutoComplete();
                    }
                }else{
                    UsableFunctions.showSnack(context,skills.getError());
                }

            }

            // A failed request is ignored, so isSkillsLoaded stays false and setFiltersAndSearch
            // attaches no suggestions.
            @Override
            public void onFailure(Call<get_att_vals_no_suggest> call, Throwable t) {
            }
        });

        System.gc();

    }


    /**
     * tmp1 starts empty, so the loop adds nothing and the box gets an adapter with no rows, which
     * means no suggestions.
     */
    public static void DisableAutoComplete(){
        ArrayList<String> tmp1=new ArrayList<>();//main value
        ArrayList<String> tmp2=new ArrayList<>();//ID

        List<HashMap<String,String>> aList = new ArrayList<>();
        for(int i=0 ; i<tmp1.size() ; i++){
            HashMap<String, String> hm = new HashMap<>();
            hm.put("txt", tmp1.get(i));
            hm.put("id", tmp2.get(i));
            aList.add(hm);
        }


        String[] from = { "txt" };
        int[] to = { R.id.txt };

        SimpleAdapter Aadapter = new SimpleAdapter(context, aList, R.layout.profile_search_skills_autocomplete, from, to);
        search_editText.setAdapter(Aadapter);
    }


    /**
     * A threshold of 1 shows suggestions from the first typed character. Each row maps "txt" to
     * R.id.txt and also stores "id", which is not mapped to any view.
     */
    public static void EnableAutoComplete(){
        search_editText.setThreshold(1);

        List<HashMap<String,String>> aList = new ArrayList<>();
        for(int i=0 ; i<SkillId.size() ; i++){
            HashMap<String, String> hm = new HashMap<>();
            hm.put("txt", SkillName.get(i));
            hm.put("id", SkillId.get(i));
            aList.add(hm);
        }


        String[] from = { "txt" };
        int[] to = { R.id.txt };

        SimpleAdapter Aadapter = new SimpleAdapter(context, aList, R.layout.profile_search_skills_autocomplete, from, to);
        search_editText.setAdapter(Aadapter);

        search_editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion writes its name into the box. The stored id is not read.
                HashMap<String,String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
                search_editText.setText(hm.get("txt"));
            }
        });


    }


    @Override
    public void onBackPressed() {

        // The first back press with text only clears the box. The next one leaves the screen.
        if(search_editText.getText().length()>0){
            search_editText.setText("");
        }else{
            // Static state outlives the activity, so it is reset here; otherwise the next instance
            // would start at the old page with old flags.
            PageSize = "10";
            PageIndex = "0";
            searchType=1;
            isItLoading = false;
            endOfContent = false;
            isSkillsLoaded=false;

            super.onBackPressed();

            // super.onBackPressed finishes this activity, then the caller recorded in
            // prevouseActivity is started explicitly by component name with a fade.
            startActivity(new Intent().setComponent(new ComponentName(this.getPackageName(),
                    (prevouseActivity!=null)?prevouseActivity:MainActivity.class.getName())));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same reset covers destruction by any other route than back.
        PageSize = "10";
        PageIndex = "0";
        searchType=1;
        isItLoading = false;
        isSkillsLoaded=false;
        endOfContent = false;

    }

    /**
     * The drawer menu adapter created in DefineViews is static and can be read or replaced through
     * these accessors.
     */
    public static MenuItems getMenuAdapter() {
        return MenuAdapter;
    }

    public static void setMenuAdapter(MenuItems menuAdapter) {
        MenuAdapter = menuAdapter;
    }

}
