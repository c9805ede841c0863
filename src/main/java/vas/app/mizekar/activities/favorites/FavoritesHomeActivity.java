/*
 * Shows the user's favorite freelancers and favorite projects on two tabs, with a side drawer menu
 * and a notification badge in the toolbar. onCreate stores the activity in static fields and binds
 * the views, which also fills the other static fields. It then builds the tab pager, has both
 * fragments create their adapters, and enqueues the first page fetch for each list. The two static
 * fetch methods take their paging state (page size, page index, loading flag, end-of-content flag)
 * from the fragments' static accessors. They unpack each response into parallel lists, advance the
 * page index after a non-empty page and pass the lists to the fragment. Every static method here
 * uses fields assigned in onCreate or DefineViews, so they only work once onCreate has run.
 */
package vas.app.mizekar.activities.favorites;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.favorites.fragments.FavoritesPostsFragment;
import vas.app.mizekar.activities.favorites.fragments.FavoritesUsersFragment;
import vas.app.mizekar.adapters.favorites.FavoritesTabPagerAdapter;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.models.GetFreelancers;
import vas.app.mizekar.models.GetFreelancersSkills;
import vas.app.mizekar.models.SearchProjects;
import vas.app.mizekar.models.SearchProjectsCity;
import vas.app.mizekar.models.SearchProjectsSkills;
import vas.app.mizekar.models.SearchProjectsState;
import vas.app.mizekar.models.SearchProjectsStatus;
import vas.app.mizekar.models.get_freelancers;
import vas.app.mizekar.models.search_projects;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.SlidingTabLayout;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FavoritesHomeActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read by the static methods, so the fetch callbacks can show snackbars
     * and reach the network handler without an instance.
     */
    static AppCompatActivity Activity;
    static Context context;
    /**
     * The toolbar notification badge, shown or hidden by setNotifsCount.
     */
    static TextViewFont NotifCountOnMenu;

    /**
     * Built in DefineViews and exposed through the static getter and setter, so it can be read or
     * replaced from outside this class.
     */
    static MenuItems MenuAdapter;

    /**
     * Kept static so OpenDrawer and CloseDrawer can be called without an instance.
     */
    static DrawerLayout mDrawerLayout;

    static RecyclerView menuList;

    TextViewIcon MenuBtn;
    TextViewFontBold toolbarHeader;

    ViewPager pager;

    FavoritesTabPagerAdapter adapter;

    /**
     * prevouseActivity holds the fully qualified class name of the screen to return to on back;
     * WhichPage starts as this class's simple name.
     */
    String prevouseActivity, WhichPage = "FavoritesHomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = FavoritesHomeActivity.this;
        Activity = FavoritesHomeActivity.this;

        setContentView(R.layout.favorites_home_activity);

        // The "Caller-Activity" extra must be a class name, because onBackPressed turns it into a
        // ComponentName; when it is missing, MainActivity is used.
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        prevouseActivity = (prevouseActivity != null) ? prevouseActivity : MainActivity.class.getName();

        // Must run before setNotifsCount and initializeTabs, since they use NotifCountOnMenu and
        // pager, which are null until DefineViews assigns them.
        DefineViews();

        // Passing "0" hides the badge at start.
        setNotifsCount("0");
        toolbarHeader.setText("علاقه مندی ها");

        initializeTabs();

        // Each fragment's adapter is created before its first fetch is enqueued. The two fetches
        // then run independently, so either tab may fill first.
        FavoritesPostsFragment.newAdapter(this);
        FavoritesUsersFragment.newAdapter(this);
        getPostsResult();
        getUsersResult();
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
     * "0" or an empty string hides the badge; any other string is shown as given, e.g. "3" makes
     * the badge visible with the text "3". A null count throws at the first equals call.
     */
    public static void setNotifsCount(String count) {
        if (count.equals("0") || count.equals(""))
            NotifCountOnMenu.setVisibility(View.GONE);
        else {
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(count);
        }
    }

    /**
     * Looks up every view this activity uses, wires the menu button to open the drawer, and sets
     * the drawer's list to a vertical RecyclerView backed by a new MenuItems adapter.
     */
    public void DefineViews() {
        NotifCountOnMenu = (TextViewFont) findViewById(R.id.NotifCountOnMenu);

        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);

        MenuBtn = (TextViewIcon) findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDrawer();
            }
        });
        // The ripple background is applied only when the version check against 19 passes;
        // otherwise the layout's own background is kept.
        if (UsableFunctions.checkAndroidVersion(19))
            MenuBtn.setBackgroundResource(R.drawable.ripple);

        pager = (ViewPager) findViewById(R.id.pager);

        // Assigned here so the static OpenDrawer and CloseDrawer have a drawer to act on.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        menuList = (RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);
    }

    /**
     * Opens the drawer attached at the END edge of the DrawerLayout.
     */
    public static void OpenDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public static void CloseDrawer() {
        mDrawerLayout.closeDrawers();
    }

    /**
     * The default back handling runs first. The activity named in prevouseActivity is then started
     * explicitly by component, with this app's package name, so that class must belong to this
     * app. The null check falls back to MainActivity in the same way onCreate does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent().setComponent(new ComponentName(getPackageName(), (prevouseActivity != null) ? prevouseActivity : MainActivity.class.getName())));

        // Replaces the default transition with a fade. It comes right after startActivity so it
        // applies to that switch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // Ends this activity after the hand-off so it does not stay on the back stack.
        finish();
    }

    /**
     * Returns whichever activity was last stored by onCreate or setActivity, which may not be the
     * instance currently on screen.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    /**
     * Builds the two-tab pager. The titles are passed to the adapter in tab order, and the tab
     * strip is bound to the pager after the adapter is set, so it can read the pages.
     */
    public void initializeTabs() {
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);

        ArrayList<String> items = new ArrayList<>();
        items.add("فریلنسر ها");
        items.add("پروژه ها");

        FragmentManager fragmetnManager = getSupportFragmentManager();
        // At this point getActivity returns this activity, because onCreate assigned it before
        // calling initializeTabs.
        Context context = getActivity();

        adapter = new FavoritesTabPagerAdapter(fragmetnManager, context, items);

        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // Index 1 opens on the second title in the list rather than the first.
        pager.setCurrentItem(1);

        pager.setOffscreenPageLimit(0);
    }

    public static MenuItems getMenuAdapter() {
        return MenuAdapter;
    }

    public static void setMenuAdapter(MenuItems menuAdapter) {
        MenuAdapter = menuAdapter;
    }

    /**
     * Fetches one page of the user's favorite projects. It sets the fragment's loading flag first,
     * then enqueues an asynchronous call whose callback fills the lists declared below. Each list
     * holds one field per project, so index i in every list refers to the same project.
     */
    public static void getPostsResult() {
        FavoritesPostsFragment.setIsItLoading(true);

        final ArrayList<String> Id = new ArrayList<>();
        final ArrayList<String> Title = new ArrayList<>();
        final ArrayList<String> CatId = new ArrayList<>();
        final ArrayList<String> CatName = new ArrayList<>();
        final ArrayList<String> Date = new ArrayList<>();
        final ArrayList<String> isFav = new ArrayList<>();
        final ArrayList<String> Description = new ArrayList<>();
        final ArrayList<String> ParentCatId = new ArrayList<>();
        final ArrayList<String> ParentCatName = new ArrayList<>();
        final ArrayList<String> Budje = new ArrayList<>();
        final ArrayList<String> WorkTime = new ArrayList<>();
        final ArrayList<String> WorkTime_unit = new ArrayList<>();
        final ArrayList<String> Hozoori = new ArrayList<>();
        final ArrayList<String> MapLat = new ArrayList<>();
        final ArrayList<String> MapLong = new ArrayList<>();
        final ArrayList<String> OwnerFullName = new ArrayList<>();
        final ArrayList<String> OwnerUserId = new ArrayList<>();
        final ArrayList<String> CityId = new ArrayList<>();
        final ArrayList<String> CityName = new ArrayList<>();
        final ArrayList<String> StateId = new ArrayList<>();
        final ArrayList<String> StateName = new ArrayList<>();
        final ArrayList<String> ProjectStatus = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> Skills = new ArrayList<>();

        // The security code and the user id are read once, before the call, and sent with it.
        final String SecurityCode = UsableFunctions.getSecurityCode(context);

        // The database is opened only for the single settings read and closed right after.
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        String UserId = dbOrders.getSettingVariable("UserID");
        dbOrders.close();

        NetworkHandler.getInstanceV2(context).GetUserFavoritePosts
                (SecurityCode, UserId, FavoritesPostsFragment.getPageSize(),
                        FavoritesPostsFragment.getPageIndex(), "true")
                .enqueue(new retrofit2.Callback<search_projects>() {
                    @Override
                    public void onResponse(Call<search_projects> call, Response<search_projects> response) {
                        search_projects result = response.body();

                        // The loading flag is cleared before any other check, so a null body or an
                        // error result does not leave the fragment marked as loading.
                        FavoritesPostsFragment.setIsItLoading(false);

                        // A null body, as Retrofit returns for an unsuccessful HTTP status, shows
                        // a generic connection message and stops without touching the page index.
                        if (result == null) {
                            UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                            return;
                        }

                        // When the result flag is false, the server's own error text is shown
                        // instead.
                        if (result.isResult()) {
                            // An empty page marks the end of content and leaves the page index
                            // unchanged.
                            if (result.getData().size() == 0) {
                                FavoritesPostsFragment.setEndOfContent(true);

                                if (FavoritesPostsFragment.getPageIndex().equals("0")) ;
                            } else {

                                // Every project appends exactly one entry to each list, using ""
                                // for a missing city or state, so the lists stay the same length.
                                // For a city, state or project status, only the first element of
                                // the list is used.
                                for (int i = 0; i < result.getData().size(); i++) {
                                    Id.add(result.getData().get(i).getId());
                                    Title.add(result.getData().get(i).getTitle());
                                    CatId.add(result.getData().get(i).getCatId());
                                    CatName.add(result.getData().get(i).getCatName());
                                    Date.add(result.getData().get(i).getDate());
                                    isFav.add(result.getData().get(i).getIsFav());
                                    Description.add(result.getData().get(i).getDescription());
                                    ParentCatId.add(result.getData().get(i).getParentCatId());
                                    ParentCatName.add(result.getData().get(i).getParentCatName());
                                    Budje.add(result.getData().get(i).getBudje());
                                    WorkTime.add(result.getData().get(i).getWorkTime());
                                    WorkTime_unit.add(result.getData().get(i).getWorkTime_unit());
                                    Hozoori.add(result.getData().get(i).getHozoori());
                                    MapLat.add(result.getData().get(i).getMapLat());
                                    MapLong.add(result.getData().get(i).getMapLong());
                                    OwnerFullName.add(result.getData().get(i).getOwnerFullName());
                                    OwnerUserId.add(result.getData().get(i).getOwnerUserId());
                                    ProjectStatus.add(result.getData().get(i).getProjectStatus().get(0).getId());

                                    if (result.getData().get(i).getCity() != null &&
                                            result.getData().get(i).getCity().size() != 0) {
                                        CityId.add(result.getData().get(i).getCity().get(0).getId());
                                        CityName.add(result.getData().get(i).getCity().get(0).getName());
                                    } else {
                                        CityId.add("");
                                        CityName.add("");
                                    }

                                    if (result.getData().get(i).getState() != null &&
                                            result.getData().get(i).getState().size() != 0) {
                                        StateId.add(result.getData().get(i).getState().get(0).getId());
                                        StateName.add(result.getData().get(i).getState().get(0).getName());

                                    } else {
                                        StateId.add("");
                                        StateName.add("");
                                    }

                                    // Each project's skills become a pair of lists, ids then
                                    // names, e.g. skills (5, Java) and (7, SQL) give
                                    // [["5","7"],["Java","SQL"]]. A project without skills gets
                                    // two empty lists, so Skills stays aligned with the other
                                    // lists.
                                    final ArrayList<String> tmpId = new ArrayList<>();
                                    final ArrayList<String> tmpName = new ArrayList<>();

                                    if (result.getData().get(i).getSkills() != null &&
                                            result.getData().get(i).getSkills().size() != 0) {
                                        for (int ii = 0; ii < result.getData().get(i).getSkills().size(); ii++) {
                                            tmpId.add(result.getData().get(i).getSkills().get(ii).getId());
                                            tmpName.add(result.getData().get(i).getSkills().get(ii).getName());
                                        }
                                    }

                                    final ArrayList<ArrayList<String>> tmp = new ArrayList<>();
                                    tmp.add(tmpId);
                                    tmp.add(tmpName);

                                    Skills.add(tmp);
                                }

                                // The page index is kept as a string, so it is parsed, incremented
                                // and stored back, e.g. "0" becomes "1". This happens only after a
                                // non-empty page, and a non-numeric index would throw
                                // NumberFormatException here.
                                FavoritesPostsFragment.setPageIndex(String.valueOf(
                                        Integer.valueOf(FavoritesPostsFragment.getPageIndex()) + 1));

                                // The lists are passed in the fixed order of
                                // AddNewProjectsToList's parameters; changing that order would put
                                // values in the wrong fields.
                                FavoritesPostsFragment.AddNewProjectsToList(Id, Title, CatId, CatName, Date, isFav,
                                        Description, ParentCatId, ParentCatName, Budje, WorkTime,
                                        WorkTime_unit, Hozoori, MapLat, MapLong, OwnerFullName,
                                        OwnerUserId, CityId, CityName, StateId, StateName, ProjectStatus, Skills);

                            }
                        } else
                            UsableFunctions.showSnack(context, result.getError());
                    }

                    // Called on a network error or a failed conversion. It clears the loading flag
                    // and shows the same generic message as the null-body case.
                    @Override
                    public void onFailure(Call<search_projects> call, Throwable t) {
                        FavoritesPostsFragment.setIsItLoading(false);
                        UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    }
                });
    }

    /**
     * Fetches one page of the user's favorite freelancers, following the same steps as
     * getPostsResult with a shorter set of parallel lists. The user id is read through
     * UsableFunctions instead of opening DbOrders here. The literal arguments "94" and "true" are
     * sent unchanged.
     */
    public static void getUsersResult() {
        FavoritesUsersFragment.setIsItLoading(true);

        final String SecurityCode = UsableFunctions.getSecurityCode(context);

        final ArrayList<String> UserId = new ArrayList<>();
        final ArrayList<String> FirstName = new ArrayList<>();
        final ArrayList<String> LastName = new ArrayList<>();
        final ArrayList<String> DoneProjects = new ArrayList<>();
        final ArrayList<String> ProfilePhoto = new ArrayList<>();
        final ArrayList<String> isFav = new ArrayList<>();
        final ArrayList<String> Rate = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> Skills = new ArrayList<>();

        String UserID = UsableFunctions.getSettingVariable(context, "UserID");

        NetworkHandler.getInstanceV2(context).GetUserFavoriteFreelancers(
                SecurityCode, "94", FavoritesUsersFragment.getPageSize(),
                FavoritesUsersFragment.getPageIndex(), UserID, "true")
                .enqueue(new retrofit2.Callback<get_freelancers>() {
                    @Override
                    public void onResponse(Call<get_freelancers> call, Response<get_freelancers> response) {
                        // The loading flag is cleared first, so the fragment can request again
                        // whatever the outcome.
                        FavoritesUsersFragment.setIsItLoading(false);

                        get_freelancers result = response.body();

                        // A missing body shows the generic connection message and leaves the
                        // paging state unchanged.
                        if (result == null) {
                            UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                            return;
                        }

                        if (result.isResult()) {

                            // An empty page ends paging for this tab, and the index stays where it
                            // was.
                            if (result.getData().size() == 0) {
                                FavoritesUsersFragment.setEndOfContent(true);

                                if (FavoritesUsersFragment.getPageIndex().equals("0"))
                                    ;//Not Found
                            } else {

                                // One entry per freelancer is appended to each list, so all lists
                                // share the same index.
                                for (int i = 0; i < result.getData().size(); i++) {
                                    UserId.add(result.getData().get(i).getUserId());
                                    FirstName.add(result.getData().get(i).getFirstName());
                                    LastName.add(result.getData().get(i).getLastName());
                                    DoneProjects.add(result.getData().get(i).getDoneProjects());
                                    ProfilePhoto.add(result.getData().get(i).getProfilePhoto());
                                    isFav.add(result.getData().get(i).getIsFav());
                                    Rate.add(result.getData().get(i).getRate());

                                    // The skills use the same ids-then-names pair as the project
                                    // list, with two empty lists when a freelancer has no skills.
                                    final ArrayList<String> tmpId = new ArrayList<>();
                                    final ArrayList<String> tmpName = new ArrayList<>();

                                    if (result.getData().get(i).getSkills() != null &&
                                            result.getData().get(i).getSkills().size() != 0) {
                                        for (int ii = 0; ii < result.getData().get(i).getSkills().size(); ii++) {
                                            tmpId.add(result.getData().get(i).getSkills().get(ii).getId());
                                            tmpName.add(result.getData().get(i).getSkills().get(ii).getName());
                                        }
                                    }

                                    final ArrayList<ArrayList<String>> tmp = new ArrayList<>();
                                    tmp.add(tmpId);
                                    tmp.add(tmpName);

                                    Skills.add(tmp);
                                }

                                // Moves to the next page only after a non-empty page, e.g. "2"
                                // becomes "3".
                                FavoritesUsersFragment.setPageIndex(String.valueOf
                                        (Integer.valueOf(FavoritesUsersFragment.getPageIndex()) + 1));

                                // The argument order must match AddNewFreelancersToList's
                                // parameters.
                                FavoritesUsersFragment.AddNewFreelancersToList(UserId, FirstName, LastName, DoneProjects,
                                        ProfilePhoto, isFav, Rate, Skills);
                            }

                        } else
                            UsableFunctions.showSnack(context, result.getError());
                    }

                    // On a network error or a failed conversion, the loading flag is cleared and a
                    // generic message is shown; the page index is not changed.
                    @Override
                    public void onFailure(Call<get_freelancers> call, Throwable t) {
                        FavoritesUsersFragment.setIsItLoading(false);
                        UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    }
                });
    }

}
