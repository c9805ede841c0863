/*
 * Shows a paged list of projects for a chosen category and subcategory, with filter, sort, skill
 * and keyword-search controls and a side menu. Almost all state lives in static fields. Other
 * classes can read it through the static getters, change it through the static setters, and then
 * reload the list with setFilters, setCurrentCategoryId or setCurrentSubCategoryId. On create the
 * views are wired and categories are fetched, and only a successful category response starts the
 * first getResult call. getResult sends the current filters with PageIndex, appends each non-empty
 * page to the adapter and advances PageIndex. isItLoading and endOfContent keep the scroll
 * listener from asking twice or past the last page.
 */
package vas.app.mizekar.activities.search_projects;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.profile.EditProfileSkillsActivity;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.adapters.project_list.ProjectInListAdapter;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.dialogs.ListOfProjectsFilterDialog;
import vas.app.mizekar.dialogs.ListOfProjectsSkillsDialog;
import vas.app.mizekar.dialogs.ListOfProjectsSortDialog;
import vas.app.mizekar.dialogs.SelectCategoryDialog;
import vas.app.mizekar.dialogs.SelectSubCategoryDialog;
import vas.app.mizekar.models.SearchProjects;
import vas.app.mizekar.models.get_all_cats;
import vas.app.mizekar.models.search_projects;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.MaterialRippleLayout;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

/**
 * The views, adapter and filters are static, so the static methods below act on the most recently
 * created instance.
 */
public class ListOfProjectsWithCategoryActivity extends AppCompatActivity {
    TextViewIcon sortBtn, filtersBtn, skillsBtn;
    TextViewFontBold toolbarHeader;
    /**
     * Activity and context hold the latest created instance so static methods can reach its views,
     * dialogs and network calls; onCreate sets both before anything else uses them.
     */
    static AppCompatActivity Activity;
    static Context context;
    static DrawerLayout mDrawerLayout;
    TextViewIcon MenuBtn;
    static SwipeRefreshLayout swipeRefreshLayout;
    static TextViewFont NotifCountOnMenu;
    LinearLayout selectCategoryButton, selectSubCategoryButton, cateFilter;
    static TextViewFontBold CategoryTxt, subCategoryTXT;
    static RecyclerView menuList, recyclerView;
    static ProjectInListAdapter adapter;
    static MenuItems MenuAdapter;
    /**
     * PageSize and PageIndex are sent as strings; PageIndex is parsed and incremented after each
     * non-empty page, so "0" becomes "1" after the first page arrives.
     */
    static String PageSize = "10";
    static String PageIndex = "0";
    /**
     * isItLoading is true from the start of getResult until its response or failure arrives;
     * endOfContent becomes true once a page returns no items, and every reload clears it.
     */
    static boolean isItLoading = false, endOfContent = false;
    /**
     * This tag is passed to the adapter, to each dialog and to the search screen.
     */
    static String WhichPage = "ListOfProjectsWithCategoryActivity";
    /**
     * The same default id is used for the root entry of the category list and as the fallback
     * category; getResult sends the subcategory id, not the category id.
     */
    static String CurrentCategoryId = "2167", CurrentSubCategoryId = "2167";
    /**
     * Parallel lists filled by GetCategories, with index 0 being the added root entry.
     */
    static ArrayList<String> CategoryId = new ArrayList<>(), CategoryName = new ArrayList<>();
    /**
     * Each entry lines up with the CategoryId entry at the same index and holds two lists, child
     * ids then child names, whose first item is the category itself.
     */
    static ArrayList<ArrayList<ArrayList<String>>> CategoryChilds = new ArrayList<>();
    /**
     * Filter values sent by getResult; onDestroy restores these same defaults.
     */
    static String priceFrom = "", priceTo = "", time = "0", locout = "true", locin = "true", state = "", City = "", pstatus = "307,308,309", sort = "new";
    WrappingLayoutManager mLayoutManager;
    boolean isSearchShowing = false;
    /**
     * Scratch values written by the scroll listener on each downward scroll.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Sent as the last search parameter; when it equals "true" the screen works in
     * suggested-projects mode.
     */
    static String suggest;
    /**
     * Set by a pull to refresh so the next successful non-empty page clears the adapter before its
     * rows are added.
     */
    static boolean isItRefreshing = false;
    /**
     * Two parallel lists: selected skill ids at index 0 and their names at index 1.
     */
    static ArrayList<ArrayList<String>> FilterSkills;
    LinearLayout FiltersLinear;
    /**
     * Read from intent extras; FromWhichPage is only logged, while SourcePage is passed on to the
     * search screen.
     */
    String SourcePage, FromWhichPage;
    /**
     * Class name of the screen to start on back; it falls back to MainActivity when the extra is
     * absent.
     */
    String prevouseActivity;
    EditTextFont search_editText;
    LinearLayout search_linear;
    MaterialRippleLayout search_btn_search, close_search;
    TextViewIcon search_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_projects_proffesional_activity);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName();
        Activity = this;
        context = this;
        // Clears suggest when the context's class name is the same string reference as this
        // class's name; the same check recurs before each later read of suggest.
        if (context.getClass().getName() == ListOfProjectsWithCategoryActivity.class.getName()) {
            suggest = null;
        }
        // FilterSkills must hold its two inner lists before getDataFromLast may replace it and
        // before the skills button or getResult read it.
        setUpSkillFilters();
        cateFilter = (LinearLayout) findViewById(R.id.cateFilter);
        getDataFromLast();
        Log.d("data", "WhichPage " + WhichPage);
        Log.d("data", "FromWhichPage " + FromWhichPage);
        Log.d("data", "SourcePage " + SourcePage);

        setSearchViews();
        // DefineViews assigns the static views and the adapter; setNotifsCount, setFiltersName,
        // GetCategories and setSwipeUpRefreshList all dereference them, so it must run first.
        DefineViews();
        setNotifsCount("0");
        setFiltersName();
        // The first page of projects is requested only from the success path of GetCategories.
        GetCategories();
        setSwipeUpRefreshList();
    }

    /**
     * Replaces FilterSkills with an empty id list and an empty name list.
     */
    public void setUpSkillFilters() {
        FilterSkills = new ArrayList<>();
        ArrayList tmp0 = new ArrayList<String>();
        ArrayList tmp1 = new ArrayList<String>();
        FilterSkills.add(tmp0);
        FilterSkills.add(tmp1);
    }

    /**
     * Reads the caller's extras into the static category ids; CategoryId falls back to the root
     * id, while SubCategoryId is taken as given with no default.
     */
    public void getDataFromLast() {
        FromWhichPage = getIntent().getStringExtra("WhichPage");
        SourcePage = getIntent().getStringExtra("SourcePage");
        CurrentCategoryId = getIntent().getStringExtra("CategoryId");
        if (CurrentCategoryId == null) {
            CurrentCategoryId = "2167";
        }
        CurrentSubCategoryId = getIntent().getStringExtra("SubCategoryId");
        FiltersLinear = (LinearLayout) findViewById(R.id.FiltersLinear);
        if (context.getClass().getName() == ListOfProjectsWithCategoryActivity.class.getName()) {
            suggest = null;
        }
        // In suggest mode the skill filter is replaced by the user's own skills from MainActivity,
        // once its home page has listed a suggested project; until then the filter stays empty.
        if (suggest != null && suggest.equals("true") && MainActivity.UserSkills != null) {
            setFilterSkills(MainActivity.UserSkills);
        }
    }

    /**
     * Wires the search bar: the icon opens it, close clears or hides it, and both the search
     * button and the Enter key start searchIt only when text is present, otherwise showing a toast
     * and refocusing the field.
     */
    public void setSearchViews() {
        search_editText = (EditTextFont) findViewById(R.id.search_editText);
        search_linear = (LinearLayout) findViewById(R.id.search_linear);
        search_btn_search = (MaterialRippleLayout) findViewById(R.id.search_btn_search);
        search_btn = (TextViewIcon) findViewById(R.id.search_btn);
        close_search = (MaterialRippleLayout) findViewById(R.id.close_search);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSearchLinear();
            }
        });
        close_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideSearchLinear();
            }
        });
        search_btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (search_editText.getText().toString().length() == 0) {
                    UsableFunctions.showToast(getApplicationContext(), "لطفا عبارت مورد نظر خود را وارد کنید");
                    search_editText.requestFocus();
                } else {
                    searchIt();
                }
            }
        });
        search_editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean performed = false;
                // Only Enter's key-down triggers a search and is consumed; every other event,
                // Enter's key-up included, returns false and passes on.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (search_editText.getText().toString().length() == 0) {
                        UsableFunctions.showToast(getApplicationContext(), "لطفا عبارت مورد نظر خود را وارد کنید");
                        search_editText.requestFocus();
                    } else {
                        searchIt();
                    }
                    performed = true;
                }
                return performed;
            }
        });
    }

    /**
     * Marks the bar as showing, slides it in, fades in its parts and, if the field takes focus,
     * forces the soft keyboard open.
     */
    public void ShowSearchLinear() {
        isSearchShowing = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        search_linear.setVisibility(View.VISIBLE);
        search_editText.setVisibility(View.VISIBLE);
        close_search.setVisibility(View.VISIBLE);
        search_btn_search.setVisibility(View.VISIBLE);
        search_linear.startAnimation(animation);
        search_editText.startAnimation(fadeIn);
        close_search.startAnimation(fadeIn);
        search_btn_search.startAnimation(fadeIn);
        if (search_editText.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(search_editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Works in two steps: with text present it only clears the field; with an empty field it hides
     * the bar and the keyboard, so typed text needs two presses to close the bar.
     */
    public void HideSearchLinear() {
        if (search_editText.getText().toString().length() > 0) {
            search_editText.setText("");
        } else {
            isSearchShowing = false;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
            search_linear.startAnimation(animation);
            search_linear.setVisibility(View.GONE);
            close_search.setVisibility(View.GONE);
            search_editText.setVisibility(View.GONE);
            search_btn_search.setVisibility(View.GONE);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus may be null, in which case a null token is passed to the input
            // manager.
            inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Opens the search screen with the typed keyword; this screen is not finished and stays on the
     * back stack.
     */
    public void searchIt() {
        Intent intent = new Intent(getApplicationContext(), SearchProjectsActivity.class);
        intent.putExtra("Keyword", search_editText.getText().toString());
        intent.putExtra("WhichPage", WhichPage);
        intent.putExtra("SourcePage", SourcePage);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Hides the badge for "0" or an empty string and shows the text otherwise; NotifCountOnMenu
     * must already have been set by DefineViews.
     */
    public static void setNotifsCount(final String count) {
        if (count.equals("0") || count.equals("")) {
            NotifCountOnMenu.setVisibility(View.GONE);
        } else {
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(count);
        }
    }

    public void DefineViews() {
        NotifCountOnMenu = (TextViewFont) findViewById(R.id.NotifCountOnMenu);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager is kept in a field because the scroll listener queries it for child
        // count and first visible position.
        mLayoutManager = new WrappingLayoutManager(ListOfProjectsWithCategoryActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ProjectInListAdapter(context, WhichPage);
        recyclerView.setAdapter(adapter);
        // Loads the next page when scrolling down with the last item visible: with 4 children
        // shown from position 6 of 10 items, 4 + 6 >= 10 calls getResult, unless a load is running
        // or the end was reached.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { //check for scroll down
                // Upward scrolls and passes with dy of 0 never start a load.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (!isItLoading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (endOfContent == false) {
                                if (!isItLoading)
                                    getResult();
                            }
                        }
                    }
                }
            }
        });
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        selectCategoryButton = (LinearLayout) findViewById(R.id.selectCategoryButton);
        selectSubCategoryButton = (LinearLayout) findViewById(R.id.selectSubCategoryButton);
        CategoryTxt = (TextViewFontBold) findViewById(R.id.CategoryTxt);
        subCategoryTXT = (TextViewFontBold) findViewById(R.id.subCategoryTXT);
        // Labels come from intent extras here, and setFiltersName sets them again from the same
        // extras.
        subCategoryTXT.setText(getIntent().getStringExtra("SubCategoryName"));
        CategoryTxt.setText(getIntent().getStringExtra("CategoryName"));
        MenuBtn = (TextViewIcon) findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenDrawer();
            }
        });
        if (UsableFunctions.checkAndroidVersion(19)) {
            MenuBtn.setBackgroundResource(R.drawable.ripple);
            selectCategoryButton.setBackgroundResource(R.drawable.ripple_filter);
            selectSubCategoryButton.setBackgroundResource(R.drawable.ripple_filter);
        }
        // The drawer and menu list are static so OpenDrawer and CloseDrawer can be called without
        // an instance.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuList = (RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);
        // Show Category Dialog
        selectCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCategoryDialog();
            }
        });
        // Show SubCategory Dialog
        selectSubCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSubCategoryDialog();
            }
        });
        // Show filters dialog
        filtersBtn = (TextViewIcon) findViewById(R.id.filtersBtn);
        filtersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter dialog receives the current filter values as strings so it can show
                // them.
                final ListOfProjectsFilterDialog dialogFragment = new ListOfProjectsFilterDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                args.putString("priceFrom", priceFrom);
                args.putString("priceTo", priceTo);
                args.putString("time", time);
                args.putString("locout", locout);
                args.putString("locin", locin);
                args.putString("state", state);
                args.putString("City", City);
                args.putString("pstatus", pstatus);
                dialogFragment.setArguments(args);
                UsableFunctions.ShowDialogs(dialogFragment, ListOfProjectsWithCategoryActivity.this);
            }
        });
        // Show sort dialog
        sortBtn = (TextViewIcon) findViewById(R.id.sortBtn);
        sortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ListOfProjectsSortDialog dialogFragment = new ListOfProjectsSortDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                args.putString("sort", sort);
                dialogFragment.setArguments(args);
                UsableFunctions.ShowDialogs(dialogFragment, ListOfProjectsWithCategoryActivity.this);
            }
        });
        // Show skills dialog
        skillsBtn = (TextViewIcon) findViewById(R.id.skillsBtn);
        skillsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ListOfProjectsSkillsDialog dialogFragment = new ListOfProjectsSkillsDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                // The skills dialog gets the selected ids and names as separate lists, from
                // FilterSkills indexes 0 and 1.
                args.putStringArrayList("SkillId", FilterSkills.get(0));
                args.putStringArrayList("SkillName", FilterSkills.get(1));
                dialogFragment.setArguments(args);
                UsableFunctions.ShowDialogs(dialogFragment, ListOfProjectsWithCategoryActivity.this);
            }
        });
    }
    /**
     * Opens the drawer from the end edge; DefineViews must have assigned mDrawerLayout first.
     */
    public static void OpenDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public static void CloseDrawer() {
        mDrawerLayout.closeDrawers();
    }

    public void setFiltersName() {
        CategoryTxt.setText(getIntent().getStringExtra("CategoryName"));
        subCategoryTXT.setText(getIntent().getStringExtra("SubCategoryName"));
        try {
            String Title1 = getIntent().getStringExtra("Title");
            // A true suggest overrides the title extra; any exception here, such as from a null
            // suggest or a null title, ends in the default header.
            if (suggest.equals("true")) {
                Title1 = "Suggest";
            }
            if (Title1.equals("Suggest")) {
                toolbarHeader.setText("پروژه با مهارت من");
                // Only the suggest header is drawn at 14sp; the other keeps the layout's size.
                toolbarHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                toolbarHeader.setText("پروژه ها");
            }
        } catch (Exception e) {
            toolbarHeader.setText("پروژه ها");
        }
    }

    public void ShowCategoryDialog() {
        final SelectCategoryDialog dialogFragment = new SelectCategoryDialog();
        Bundle args = new Bundle();
        args.putString("WhichPage", WhichPage);
        dialogFragment.setArguments(args);
        UsableFunctions.ShowDialogs(dialogFragment, ListOfProjectsWithCategoryActivity.this);
    }

    public void ShowSubCategoryDialog() {
        // Position of the current category in CategoryId, which also indexes CategoryChilds; it is
        // -1 when the id is absent, for instance before categories have loaded, and is sent as a
        // string.
        int index = CategoryId.indexOf(CurrentCategoryId);
        final SelectSubCategoryDialog dialogFragment = new SelectSubCategoryDialog();
        Bundle args = new Bundle();
        args.putString("WhichPage", WhichPage);
        args.putString("index", String.valueOf(index));
        dialogFragment.setArguments(args);
        UsableFunctions.ShowDialogs(dialogFragment, ListOfProjectsWithCategoryActivity.this);
    }

    public void GetCategories() {
        // A non-cancelable progress dialog blocks the screen until the response or the failure
        // dismisses it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        // The lists are replaced rather than cleared before the request, so a reference taken
        // earlier through the getters keeps the old contents.
        CategoryId = new ArrayList<>();
        CategoryName = new ArrayList<>();
        CategoryChilds = new ArrayList<>();
        NetworkHandler.getInstanceV2(context).GetAllCats(SecurityCode, "2167", "1", "0.9.99-mz").enqueue(new Callback<get_all_cats>() {
            @Override
            public void onResponse(Call<get_all_cats> call, Response<get_all_cats> response) {
                progress.dismiss();
                get_all_cats resp = response.body();
                if (resp == null) {
                    UsableFunctions.showSnack(ListOfProjectsWithCategoryActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (resp.isResult()) {
                    // getResult is started here, so no projects load when the category call fails
                    // or returns an error.
                    getResult();
                    // Index 0 of all three lists is a synthetic root entry whose only child is
                    // itself.
                    CategoryId.add("2167");
                    CategoryName.add("نمایش همه");
                    ArrayList TchildId = new ArrayList();
                    ArrayList TchildName = new ArrayList();
                    TchildId.add("2167");
                    TchildName.add("نمایش همه");
                    ArrayList ttmp = new ArrayList();
                    ttmp.add(TchildId);
                    ttmp.add(TchildName);
                    CategoryChilds.add(ttmp);
                    // For a category with id "10" and children "11" and "12", CategoryId gains
                    // "10" and its CategoryChilds entry becomes ids ["10","11","12"] with the
                    // fixed label first among the names, so the first child selects the whole
                    // category.
                    for (int i = 0; i < resp.getData().size(); i++) {
                        CategoryId.add(resp.getData().get(i).getId());
                        CategoryName.add(resp.getData().get(i).getName());
                        ArrayList childId = new ArrayList();
                        ArrayList childName = new ArrayList();
                        childId.add(resp.getData().get(i).getId());
                        childName.add("نمایش همه");
                        for (int j = 0; j < resp.getData().get(i).getChilds().size(); j++) {
                            childId.add(resp.getData().get(i).getChilds().get(j).getId());
                            childName.add(resp.getData().get(i).getChilds().get(j).getName());
                        }
                        ArrayList tmp = new ArrayList();
                        tmp.add(childId);
                        tmp.add(childName);
                        CategoryChilds.add(tmp);
                    }
                    if (context.getClass().getName() == ListOfProjectsWithCategoryActivity.class.getName()) {
                            suggest = null;
                    }
                    // In suggest mode the filter row is hidden.
                    if (suggest != null && suggest.equals("true")) {
                        FiltersLinear.setVisibility(View.GONE);
                    }
                } else {
                    UsableFunctions.showSnack(ListOfProjectsWithCategoryActivity.this, resp.getError());
                }
            }

            @Override
            public void onFailure(Call<get_all_cats> call, Throwable t) {
                UsableFunctions.showSnack(ListOfProjectsWithCategoryActivity.this, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        // System.gc runs right after the call is queued, before any response arrives.
        System.gc();
    }
    /**
     * Requests the page at PageIndex with every current filter and appends the result to the
     * adapter; callers reset PageIndex, endOfContent and often the adapter before calling it for a
     * fresh list.
     */
    public static void getResult() {
        isItLoading = true;
        // Parallel per-project lists: index i in each describes the same project, and they are
        // handed together to AddNewProjectsToList.
        final ArrayList<String> Id = new ArrayList<String>();
        final ArrayList<String> Title = new ArrayList<String>();
        final ArrayList<String> CatId = new ArrayList<String>();
        final ArrayList<String> CatName = new ArrayList<String>();
        final ArrayList<String> Date = new ArrayList<String>();
        final ArrayList<String> isFav = new ArrayList<String>();
        final ArrayList<String> Description = new ArrayList<String>();
        final ArrayList<String> ParentCatId = new ArrayList<String>();
        final ArrayList<String> ParentCatName = new ArrayList<String>();
        final ArrayList<String> Budje = new ArrayList<String>();
        final ArrayList<String> WorkTime = new ArrayList<String>();
        final ArrayList<String> WorkTime_unit = new ArrayList<String>();
        final ArrayList<String> Hozoori = new ArrayList<String>();
        final ArrayList<String> MapLat = new ArrayList<String>();
        final ArrayList<String> MapLong = new ArrayList<String>();
        final ArrayList<String> OwnerFullName = new ArrayList<String>();
        final ArrayList<String> OwnerUserId = new ArrayList<String>();
        final ArrayList<String> CityId = new ArrayList<String>();
        final ArrayList<String> CityName = new ArrayList<String>();
        final ArrayList<String> StateId = new ArrayList<String>();
        final ArrayList<String> StateName = new ArrayList<String>();
        final ArrayList<String> ProjectStatus = new ArrayList<String>();
        // For each project, a pair of lists: skill ids, then skill names.
        final ArrayList<ArrayList<ArrayList<String>>> Skills = new ArrayList<ArrayList<ArrayList<String>>>();
        swipeRefreshLayout.setRefreshing(true);
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        // The user id is read from the local settings store on each request, opening and closing
        // the database around the single read.
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        String UserId = dbOrders.getSettingVariable("UserID");
        dbOrders.close();
        String StringFilters = "";
        // Joins the selected skill ids with commas: ids "12" and "15" give "12,15", and no ids
        // give an empty string, as does an outer list without inner lists.
        if (FilterSkills.size() > 0) {
            for (int i = 0; i < FilterSkills.get(0).size(); i++) {
                StringFilters = StringFilters + FilterSkills.get(0).get(i);
                if ((FilterSkills.get(0).size() - 1) != i) {
                    StringFilters = StringFilters + ",";
                }
            }
        }
        Log.d("karishe", "StringFilters");
        Log.d("karishe", StringFilters);
        Log.d("karishe", "CurrentCategoryId");
        Log.d("karishe", CurrentCategoryId);
        if (context.getClass().getName() == ListOfProjectsWithCategoryActivity.class.getName()) {
            suggest = null;
        }
        // The adapter current at request time is captured so the response can tell whether a
        // reload has replaced it.
        final ProjectInListAdapter requestAdapter = adapter;
        // CurrentSubCategoryId is sent as the category, the two empty strings are passed as they
        // stand, and double quotes are stripped from the skill string.
        NetworkHandler.getInstanceV2(context).SearchProjectsWithFilter(SecurityCode, UserId, PageSize, PageIndex, CurrentSubCategoryId, "", "", priceFrom, priceTo, time, locout, locin, state, City, pstatus, sort, StringFilters.replaceAll("\"", ""), suggest).enqueue(new Callback<search_projects>() {
            @Override
            public void onResponse(Call<search_projects> call, Response<search_projects> response) {
                // A page requested for an adapter that has since been replaced is dropped.
                if (requestAdapter != adapter) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                search_projects resp = response.body();
                Log.d("karishe", "Try to web srv start");
                // isItLoading is cleared before the null check so a null body does not block later
                // loads.
                isItLoading = false;
                if (resp == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (resp.isResult()) {
                    // An empty page marks the end of content; on the first page in suggest mode it
                    // also shows a dialog leading to the profile skills screen.
                    if (resp.getData().size() == 0) {
                        endOfContent = true;
                        if (PageIndex.equals("0")) {
                        }
                        if (PageIndex.equals("0") && suggest != null && suggest.equals("true")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("");
                            builder.setMessage("برای دریافت پروژه های پیشنهادی بر اساس مهارت خود، کافیست مهارت هایتان را به قسمت پروفایل اضافه کنید.");
                            builder.setPositiveButton("افزودن مهارت", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The skills screen is started by class name with an extra
                                        // naming this list as its origin; any exception from
                                        // starting it is ignored.
                                        context.startActivity(new Intent().setComponent(new ComponentName(context.getPackageName(), EditProfileSkillsActivity.class.getName())).putExtra("FromWhichPage", "RecommendedProjects"));
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            builder.show();
                        }
                    } else {
                        for (int i = 0; i < resp.getData().size(); i++) {
                            SearchProjects allData = resp.getData().get(i);
                            Id.add(resp.getData().get(i).getId());
                            Title.add(resp.getData().get(i).getTitle());
                            CatId.add(resp.getData().get(i).getCatId());
                            CatName.add(resp.getData().get(i).getCatName());
                            Date.add(resp.getData().get(i).getDate());
                            isFav.add(resp.getData().get(i).getIsFav());
                            Description.add(resp.getData().get(i).getDescription());
                            ParentCatId.add(resp.getData().get(i).getParentCatId());
                            ParentCatName.add(resp.getData().get(i).getParentCatName());
                            Budje.add(resp.getData().get(i).getBudje());
                            WorkTime.add(resp.getData().get(i).getWorkTime());
                            WorkTime_unit.add(resp.getData().get(i).getWorkTime_unit());
                            Hozoori.add(resp.getData().get(i).getHozoori());
                            MapLat.add(resp.getData().get(i).getMapLat());
                            MapLong.add(resp.getData().get(i).getMapLong());
                            OwnerFullName.add(resp.getData().get(i).getOwnerFullName());
                            OwnerUserId.add(resp.getData().get(i).getOwnerUserId());
                            // Only the id of the first status entry is kept for each project.
                            ProjectStatus.add(resp.getData().get(i).getProjectStatus().get(0).getId());
                            // A missing or empty city or state list becomes empty strings, keeping
                            // every parallel list the same length; otherwise the first entry is
                            // used.
                            if (resp.getData().get(i).getCity() == null || resp.getData().get(i).getCity().size() == 0) {
                                CityId.add("");
                                CityName.add("");
                            } else {
                                CityId.add(resp.getData().get(i).getCity().get(0).getId());
                                CityName.add(resp.getData().get(i).getCity().get(0).getName());
                                resp.getData().get(i).getCity().get(0).getId();
                                resp.getData().get(i).getCity().get(0).getName();
                            }
                            if (resp.getData().get(i).getState() == null || resp.getData().get(i).getState().size() == 0) {
                                StateId.add("");
                                StateName.add("");
                            } else {
                                StateId.add(resp.getData().get(i).getState().get(0).getId());
                                StateName.add(resp.getData().get(i).getState().get(0).getName());
                                resp.getData().get(i).getState().get(0).getId();
                                resp.getData().get(i).getState().get(0).getName();
                            }
                            ArrayList<String> tmpId = new ArrayList<String>();
                            ArrayList<String> tmpName = new ArrayList<String>();
                            // A project without skills still gets an empty id list and an empty
                            // name list.
                            if (resp.getData().get(i).getSkills() != null && resp.getData().get(i).getSkills().size() != 0) {
                                for (int ii = 0; ii < resp.getData().get(i).getSkills().size(); ii++) {
                                    tmpId.add(resp.getData().get(i).getSkills().get(ii).getId());
                                    tmpName.add(resp.getData().get(i).getSkills().get(ii).getName());
                                }
                            }
                            ArrayList<ArrayList<String>> tmp = new ArrayList<ArrayList<String>>();
                            tmp.add(tmpId);
                            tmp.add(tmpName);
                            Skills.add(tmp);
                        }
                        // PageIndex advances only after a non-empty page; a failed or error
                        // response leaves it unchanged, so the next trigger asks for the same page
                        // again.
                        PageIndex = String.valueOf(Integer.valueOf(PageIndex) + 1);

                        // After a pull to refresh the old rows stay visible until the new first
                        // page arrives, and are cleared just before its rows are appended.
                        if (isItRefreshing == true) {
                            swipeRefreshLayout.setRefreshing(false);
                            isItRefreshing = false;
                            adapter.resetAdapter();
                            adapter.notifyDataSetChanged();
                        }
                        AddNewProjectsToList(Id, Title, CatId, CatName, Date, isFav, Description, ParentCatId, ParentCatName, Budje, WorkTime, WorkTime_unit, Hozoori, MapLat, MapLong, OwnerFullName, OwnerUserId, CityId, CityName, StateId, StateName, ProjectStatus, Skills);
                    }
                } else {
                    Log.d("karishe", "else errorr");
                    swipeRefreshLayout.setRefreshing(false);
                    UsableFunctions.showSnack(context, resp.getError());
                }
                // Runs after a success or an error result, but not after a null body or a dropped
                // stale response.
                setUpErrorVisibility();
            }

            @Override
            public void onFailure(Call<search_projects> call, Throwable t) {
                // A failure leaves PageIndex and endOfContent as they were, so scrolling retries
                // the same page.
                isItLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Hides the whole swipe layout while the adapter has no rows and shows it again once rows
     * exist.
     */
    public static void setUpErrorVisibility() {
        if (adapter.getItemCount() == 0) {
            swipeRefreshLayout.setVisibility(View.GONE);
            Log.d("karishe", "INVIS setUpErrorVisibility");
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            Log.d("karishe", "VIS setUpErrorVisibility");
        }
    }

    /**
     * Appends one project to each of the adapter's parallel lists, in the same order as the list
     * overload, then redraws.
     */
    public static void AddNewProjectsToList(String Id, String Title, String CatId, String CatName, String Date, String isFav, String Description, String ParentCatId, String ParentCatName, String Budje, String WorkTime, String WorkTime_unit, String Hozoori, String MapLat, String MapLong, String OwnerFullName, String OwnerUserId, String CityId, String CityName, String StateId, String StateName, String ProjectStatus, ArrayList<ArrayList<String>> Skills) {
        adapter.getId().add(Id);
        adapter.getTitle().add(Title);
        adapter.getCatId().add(CatId);
        adapter.getCatName().add(CatName);
        adapter.getDate().add(Date);
        adapter.getIsFav().add(isFav);
        adapter.getDescription().add(Description);
        adapter.getParentCatId().add(ParentCatId);
        adapter.getParentCatName().add(ParentCatName);
        adapter.getBudje().add(Budje);
        adapter.getWorkTime().add(WorkTime);
        adapter.getWorkTime_unit().add(WorkTime_unit);
        adapter.getHozoori().add(Hozoori);
        adapter.getMapLat().add(MapLat);
        adapter.getMapLong().add(MapLong);
        adapter.getOwnerFullName().add(OwnerFullName);
        adapter.getOwnerUserId().add(OwnerUserId);
        adapter.getCityId().add(CityId);
        adapter.getCityName().add(CityName);
        adapter.getStateId().add(StateId);
        adapter.getStateName().add(StateName);
        adapter.getProjectStatus().add(ProjectStatus);
        adapter.getSkills().add(Skills);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends every project in order; element i of each argument is read for each i below Id's
     * size, so every list must be at least as long as Id.
     */
    public static void AddNewProjectsToList(ArrayList<String> Id, ArrayList<String> Title, ArrayList<String> CatId, ArrayList<String> CatName, ArrayList<String> Date, ArrayList<String> isFav, ArrayList<String> Description, ArrayList<String> ParentCatId, ArrayList<String> ParentCatName, ArrayList<String> Budje, ArrayList<String> WorkTime, ArrayList<String> WorkTime_unit, ArrayList<String> Hozoori, ArrayList<String> MapLat, ArrayList<String> MapLong, ArrayList<String> OwnerFullName, ArrayList<String> OwnerUserId, ArrayList<String> CityId, ArrayList<String> CityName, ArrayList<String> StateId, ArrayList<String> StateName, ArrayList<String> ProjectStatus, ArrayList<ArrayList<ArrayList<String>>> Skills) {
        Log.d("karishe", "Project Count:" + Id.toString());
        for (int i = 0; i < Id.size(); i++) {
            Log.d("karishe", "prj: " + i);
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
        // A single notifyDataSetChanged after the loop redraws the list once per page.
        adapter.notifyDataSetChanged();
        Log.d("data", String.valueOf(adapter.getItemCount()));
    }

    /**
     * Switches to a whole category: both ids take the new value, the subcategory label resets,
     * paging resets and a fresh adapter is loaded. The guard compares with the current subcategory
     * id, so after picking subcategory "11" of category "10", picking "10" still reloads, while
     * picking "10" twice in a row does not.
     */
    public static void setCurrentCategoryId(String currentCategoryId, String CategoryName) {
        if (!CurrentSubCategoryId.equals(currentCategoryId)) {
            CurrentCategoryId = currentCategoryId;
            CurrentSubCategoryId = currentCategoryId;
            CategoryTxt.setText(CategoryName);
            subCategoryTXT.setText("نمایش همه");
            // reset search
            PageSize = "10";
            PageIndex = "0";
            isItLoading = false;
            endOfContent = false;
            // A new adapter drops rows from the old category, and the pending response for the old
            // adapter is then ignored.
            adapter = new ProjectInListAdapter(context, WhichPage);
            recyclerView.setAdapter(adapter);
            getResult();
        }
    }

    /**
     * Same reset as setCurrentCategoryId, but only the subcategory changes; the category id stays
     * for the index lookup in ShowSubCategoryDialog.
     */
    public static void setCurrentSubCategoryId(String currentSubCategoryId, String subCategoryName) {
        if (!CurrentSubCategoryId.equals(currentSubCategoryId)) {
            CurrentSubCategoryId = currentSubCategoryId;
            subCategoryTXT.setText(subCategoryName);
            // reset search
            PageSize = "10";
            PageIndex = "0";
            isItLoading = false;
            endOfContent = false;
            adapter = new ProjectInListAdapter(context, WhichPage);
            recyclerView.setAdapter(adapter);
            getResult();
        }
    }

    /**
     * Resets ids and labels to the root entry without resetting paging or reloading the list.
     */
    public static void setDefaultCategories() {
        CurrentCategoryId = "2167";
        CurrentSubCategoryId = "2167";
        CategoryTxt.setText("نمایش همه");
        subCategoryTXT.setText("نمایش همه");
    }

    public static String getCurrentCategoryId() {
        return CurrentCategoryId;
    }

    /**
     * A pull to refresh keeps the current adapter and sets isItRefreshing, so getResult clears the
     * adapter only when the new first page arrives.
     */
    public void setSwipeUpRefreshList() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An open search bar gets one HideSearchLinear step: typed text is cleared, or an
                // empty bar is hidden.
                if (isSearchShowing) {
                    HideSearchLinear();

                }
                isItRefreshing = true;
                // reset search
                PageSize = "10";
                PageIndex = "0";
                isItLoading = false;
                endOfContent = false;
                getResult();
            }
        });
    }

    /**
     * Reloads from page 0 with whatever the static filter fields hold now; unlike a pull to
     * refresh it replaces the adapter at once, so the list empties before the first page arrives.
     */
    public static void setFilters() {
        // reload the list from the first page with the current filters
        PageSize = "10";
        PageIndex = "0";
        isItLoading = false;
        endOfContent = false;
        adapter = new ProjectInListAdapter(context, WhichPage);
        recyclerView.setAdapter(adapter);
        getResult();
    }

    /**
     * While the search bar shows, back only acts on it; otherwise paging resets and the screen
     * named by prevouseActivity is started by class name before this one finishes.
     */
    @Override
    public void onBackPressed() {
        if (isSearchShowing) {
            HideSearchLinear();
        } else {
            super.onBackPressed();
            // reset search
            PageSize = "10";
            PageIndex = "0";
            isItLoading = false;
            endOfContent = false;
            startActivity(new Intent().setComponent(new ComponentName(getPackageName(), (prevouseActivity != null ? prevouseActivity : MainActivity.class.getName()))));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    /**
     * These accessors expose the shared static lists and filters; the setters only replace
     * references and reload nothing, so a reload such as setFilters must follow for the list to
     * change.
     */
    public static ArrayList<String> getCategoryId() {
        return CategoryId;
    }

    public static void setCategoryId(ArrayList<String> categoryId) {
        CategoryId = categoryId;
    }

    public static ArrayList<String> getCategoryName() {
        return CategoryName;
    }

    public static void setCategoryName(ArrayList<String> categoryName) {
        CategoryName = categoryName;
    }

    public static ArrayList<ArrayList<ArrayList<String>>> getCategoryChilds() {
        return CategoryChilds;
    }

    public static void setCategoryChilds(ArrayList<ArrayList<ArrayList<String>>> categoryChilds) {
        CategoryChilds = categoryChilds;
    }

    public static AppCompatActivity getActivity() {
        return Activity;
    }

    /**
     * Replaces the instance that static methods use for views and dialogs.
     */
    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    public static MenuItems getMenuAdapter() {
        return MenuAdapter;
    }

    public static String getPriceFrom() {
        return priceFrom;
    }

    public static void setPriceFrom(String priceFrom) {
        ListOfProjectsWithCategoryActivity.priceFrom = priceFrom;
    }

    public static String getPriceTo() {
        return priceTo;
    }

    public static void setPriceTo(String priceTo) {
        ListOfProjectsWithCategoryActivity.priceTo = priceTo;
    }

    public static String getTime() {
        return time;
    }

    public static void setTime(String time) {
        ListOfProjectsWithCategoryActivity.time = time;
    }

    public static String getLocout() {
        return locout;
    }

    public static void setLocout(String locout) {
        ListOfProjectsWithCategoryActivity.locout = locout;
    }

    public static String getLocin() {
        return locin;
    }

    public static void setLocin(String locin) {
        ListOfProjectsWithCategoryActivity.locin = locin;
    }

    public static String getState() {
        return state;
    }

    public static void setState(String state) {
        ListOfProjectsWithCategoryActivity.state = state;
    }

    public static String getCity() {
        return City;
    }

    public static void setCity(String city) {
        City = city;
    }

    /**
     * Only replaces the static reference; the menu list keeps the adapter DefineViews gave it.
     */
    public static void setMenuAdapter(MenuItems menuAdapter) {
        MenuAdapter = menuAdapter;
    }

    public static String getPageSize() {
        return PageSize;
    }

    public static void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public static String getPageIndex() {
        return PageIndex;
    }

    /**
     * getResult parses this with Integer.valueOf after a page arrives, so it must hold a decimal
     * integer.
     */
    public static void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public static boolean isItLoading() {
        return isItLoading;
    }

    /**
     * While true the scroll listener starts no load.
     */
    public static void setIsItLoading(boolean isItLoading) {
        ListOfProjectsWithCategoryActivity.isItLoading = isItLoading;
    }

    public static boolean isEndOfContent() {
        return endOfContent;
    }

    /**
     * While true the scroll listener stops asking for further pages.
     */
    public static void setEndOfContent(boolean endOfContent) {
        ListOfProjectsWithCategoryActivity.endOfContent = endOfContent;
    }

    public static String getSort() {
        return sort;
    }

    public static void setSort(String sort) {
        ListOfProjectsWithCategoryActivity.sort = sort;
    }

    public static ArrayList<ArrayList<String>> getFilterSkills() {
        return FilterSkills;
    }

    /**
     * The list should hold ids at index 0 and names at index 1, as the skills button and getResult
     * read those indexes; the reference is stored as given.
     */
    public static void setFilterSkills(ArrayList<ArrayList<String>> filterSkills) {
        FilterSkills = filterSkills;
    }

    /**
     * Restores filters and paging to their field defaults for the next instance. FilterSkills
     * becomes an empty outer list without its two inner lists until onCreate runs
     * setUpSkillFilters again, and the category ids are left for getDataFromLast to set from the
     * next intent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PageSize = "10";
        PageIndex = "0";
        priceFrom = "";
        priceTo = "";
        time = "0";
        locout = "true";
        locin = "true";
        state = "";
        City = "";
        pstatus = "307,308,309";
        sort = "new";
        FilterSkills = new ArrayList<>();
        isItLoading = false;
        endOfContent = false;
    }

    /**
     * Only PageSize and PageIndex are reset here, and only while the list is empty. The adapter,
     * endOfContent and filters keep their values across a resume.
     */
    @Override
    public void onResume() {
        // reset search
        if (adapter == null || adapter.getItemCount() == 0) {
            PageSize = "10";
            PageIndex = "0";
        }
        // suggest is cleared on each resume under the same class-name check as in onCreate.
        if (context.getClass().getName() == ListOfProjectsWithCategoryActivity.class.getName()) {
            suggest = null;
        }
        super.onResume();


    }


}
