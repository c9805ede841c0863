/*
 * Shows the dashboard screen: a one-tab pager, a navigation drawer on the end edge backed by a
 * menu adapter, and a notification badge. onCreate wires the views, hides the badge, builds the
 * tab, and then fetches the dashboard report over Retrofit. A successful response copies the first
 * report's twelve proposal and project counters into static fields, then calls static methods on
 * DashboardProjectsFragment. The activity instance, drawer, menu list, badge and counters are
 * static, so they can be reached through the class's static methods without an instance, and they
 * always belong to the most recently created instance.
 */
package vas.app.mizekar.activities.dashoard;

import android.app.NotificationManager;
import android.app.ProgressDialog;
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
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.dashoard.fragments.DashboardProjectsFragment;
import vas.app.mizekar.adapters.dashboard.DashboardsTabPagerAdapter;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.models.get_dashboard;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.SlidingTabLayout;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class DashboardHome extends AppCompatActivity {
    Context context;
    TextViewIcon MenuBtn;
    private NotificationManager myNotificationManager;
    TextViewFontBold toolbarHeader;
    static DrawerLayout mDrawerLayout;
    static RecyclerView menuList;
    static AppCompatActivity Activity;
    static TextViewFont NotifCountOnMenu;
    static MenuItems MenuAdapter;
    static String WhichPage = "DashboardHome";
    ViewPager pager;
    DashboardsTabPagerAdapter adapter;
    private int lastPosition = -1;
    /**
     * Kept so onDestroy can cancel the request that is in flight; each getResult call replaces it.
     */
    Call<get_dashboard> dashboardCall;

    /**
     * Class name of the activity to return to on back. It is read from the "Caller-Activity" extra
     * and defaults to MainActivity's name, so it is never null after onCreate.
     */
    String prevouseActivity;
    int numMessagesOne = 0;
    /**
     * The counters are kept as the server's strings and each is "0" until the first successful
     * response. Being static, they are shared by every instance and keep their last values after
     * this activity is destroyed.
     */
    static String ProposalsNew = "0", ProposalsAllow = "0", ProposalsInProg = "0", ProposalsInProgTotal = "0", ProposalsDone = "0", ProposalsDoneTotal = "0", ProjectsNew = "0", ProjectsAllow = "0", ProjectsInProg = "0", ProjectsInProgTotal = "0", ProjectsDone = "0", ProjectsDoneTotal = "0";

    /**
     * Returns the instance most recently set in onCreate, or null if no instance has been created
     * yet.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_home);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        prevouseActivity = (prevouseActivity != null) ? prevouseActivity : MainActivity.class.getName();
        context = this;
        // Publishes this instance through getActivity before the views are defined.
        Activity = this;
        // DefineViews must run before setNotifsCount, because the badge view that setNotifsCount
        // hides is looked up there.
        DefineViews();
        setNotifsCount("0");
        initializeTabs();
        toolbarHeader.setText("داشبورد");
        // Starts the network load only after all views, the pager and its adapter are set up.
        getResult();
    }

    /**
     * Builds a pager with one tab, passing the tab's title to DashboardsTabPagerAdapter as a list.
     * The adapter is set on the pager before the sliding tab strip is bound to it.
     */
    public void initializeTabs() {
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        ArrayList<String> tabNames = new ArrayList<>();
        tabNames.add("پروژه ها");
        FragmentManager fragmetnManager = getSupportFragmentManager();
        adapter = new DashboardsTabPagerAdapter(fragmetnManager, context, tabNames);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
        pager.setOffscreenPageLimit(0);
    }

    /**
     * Hides the badge when count is "0" or empty; otherwise it shows the badge with count as its
     * text, so "3" makes it visible reading 3. count must not be null, since equals is called on
     * it, and DefineViews must already have assigned the badge view.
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
     * Looks up the views and hooks the menu button to open the drawer. It then fills the drawer's
     * RecyclerView with a vertical list backed by a new MenuItems adapter, which is also stored in
     * the static MenuAdapter.
     */
    public void DefineViews() {
        NotifCountOnMenu = (TextViewFont) findViewById(R.id.NotifCountOnMenu);
        MenuBtn = (TextViewIcon) findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenDrawer();
            }
        });
        pager = (ViewPager) findViewById(R.id.pager);
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        // The ripple background is applied only when checkAndroidVersion(19) passes; otherwise the
        // button keeps its layout background.
        if (UsableFunctions.checkAndroidVersion(19)) {
            MenuBtn.setBackgroundResource(R.drawable.ripple);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuList = (RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);

    }


    /**
     * Opens the drawer anchored on the end edge. Being static, it acts on the drawer of the latest
     * created instance.
     */
    public static void OpenDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Closes every open drawer in the layout, whichever edge it is on.
     */
    public static void CloseDrawer() {
        mDrawerLayout.closeDrawers();
    }

    /**
     * Launches the stored caller by class name, then finishes this activity with a fade.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When returning to MainActivity, FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in
        // the task and removes the activities above it, instead of stacking a new copy. Any other
        // caller is simply started.
        if (prevouseActivity.equals(MainActivity.class.getName())) {
            startActivity(new Intent().setComponent(new ComponentName(this.getPackageName(), prevouseActivity))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            startActivity(new Intent().setComponent(new ComponentName(this.getPackageName(), prevouseActivity)));
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Shows a progress dialog that cannot be cancelled and sends the saved security code and
     * UserID to the dashboard endpoint. Retrofit delivers the reply to the callback on the main
     * thread.
     */
    public void getResult() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(this);
        String UserID = UsableFunctions.getSettingVariable(this, "UserID");
        Call<get_dashboard> call = NetworkHandler.getInstanceV2(this).GetDashboard(SecurityCode, UserID);
        dashboardCall = call;
        call.enqueue(new Callback<get_dashboard>() {
            @Override
            public void onResponse(Call<get_dashboard> call, Response<get_dashboard> response) {
                get_dashboard resultOfQuery = response.body();
                progress.dismiss();
                // A null body, for example from a non-2xx status, is reported as a connection
                // problem.
                if (resultOfQuery == null) {
                    UsableFunctions.showSnack(DashboardHome.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                // Only the first entry of ReportsInfo is read. All twelve counters are stored
                // before the fragment calls, so any getter read during those calls already returns
                // this response's values.
                if (resultOfQuery.isResult()) {
                    setProposalsNew(resultOfQuery.getData().getReportsInfo().get(0).getProposalsNew());
                    setProposalsAllow(resultOfQuery.getData().getReportsInfo().get(0).getProposalsAllow());
                    setProposalsInProg(resultOfQuery.getData().getReportsInfo().get(0).getProposalsInProg());
                    setProposalsInProgTotal(resultOfQuery.getData().getReportsInfo().get(0).getProposalsInProgTotal());
                    setProposalsDone(resultOfQuery.getData().getReportsInfo().get(0).getProposalsDone());
                    setProposalsDoneTotal(resultOfQuery.getData().getReportsInfo().get(0).getProposalsDoneTotal());
                    setProjectsNew(resultOfQuery.getData().getReportsInfo().get(0).getProjectsNew());
                    setProjectsAllow(resultOfQuery.getData().getReportsInfo().get(0).getProjectsAllow());
                    setProjectsInProg(resultOfQuery.getData().getReportsInfo().get(0).getProjectsInProg());
                    setProjectsInProgTotal(resultOfQuery.getData().getReportsInfo().get(0).getProjectsInProgTotal());
                    setProjectsDone(resultOfQuery.getData().getReportsInfo().get(0).getProjectsDone());
                    setProjectsDoneTotal(resultOfQuery.getData().getReportsInfo().get(0).getProjectsDoneTotal());
                    DashboardProjectsFragment.setDashboardInfo(DashboardHome.this);
                    DashboardProjectsFragment.getProfile(DashboardHome.this);
                } else {
                    // On a false result the server's error text is shown, and the counters keep
                    // their previous values.
                    UsableFunctions.showSnack(DashboardHome.this, resultOfQuery.getError());
                }

            }

            @Override
            public void onFailure(Call<get_dashboard> call, Throwable t) {
                // A cancelled call comes from onDestroy, so this returns early without touching
                // the dialog or showing a message.
                if (call.isCanceled())
                    return;
                progress.dismiss();
                UsableFunctions.showSnack(DashboardHome.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Cancels the pending dashboard request before the activity is torn down, so its callback
     * takes the cancelled path.
     */
    @Override
    public void onDestroy() {
        if (dashboardCall != null)
            dashboardCall.cancel();
        super.onDestroy();
    }

    public static String getProposalsNew() {
        return ProposalsNew;
    }

    public static void setProposalsNew(String proposalsNew) {
        ProposalsNew = proposalsNew;
    }

    public static String getProposalsAllow() {
        return ProposalsAllow;
    }

    public static void setProposalsAllow(String proposalsAllow) {
        ProposalsAllow = proposalsAllow;
    }

    public static String getProposalsInProg() {
        return ProposalsInProg;
    }

    public static void setProposalsInProg(String proposalsInProg) {
        ProposalsInProg = proposalsInProg;
    }

    public static String getProposalsInProgTotal() {
        return ProposalsInProgTotal;
    }

    public static void setProposalsInProgTotal(String proposalsInProgTotal) {
        ProposalsInProgTotal = proposalsInProgTotal;
    }

    public static String getProposalsDone() {
        return ProposalsDone;
    }

    public static void setProposalsDone(String proposalsDone) {
        ProposalsDone = proposalsDone;
    }

    public static String getProposalsDoneTotal() {
        return ProposalsDoneTotal;
    }

    public static void setProposalsDoneTotal(String proposalsDoneTotal) {
        ProposalsDoneTotal = proposalsDoneTotal;
    }

    public static String getProjectsNew() {
        return ProjectsNew;
    }

    public static void setProjectsNew(String projectsNew) {
        ProjectsNew = projectsNew;
    }

    public static String getProjectsAllow() {
        return ProjectsAllow;
    }

    public static void setProjectsAllow(String projectsAllow) {
        ProjectsAllow = projectsAllow;
    }

    public static String getProjectsInProg() {
        return ProjectsInProg;
    }

    public static void setProjectsInProg(String projectsInProg) {
        ProjectsInProg = projectsInProg;
    }

    public static String getProjectsInProgTotal() {
        return ProjectsInProgTotal;
    }

    public static void setProjectsInProgTotal(String projectsInProgTotal) {
        ProjectsInProgTotal = projectsInProgTotal;
    }

    public static String getProjectsDone() {
        return ProjectsDone;
    }

    public static void setProjectsDone(String projectsDone) {
        ProjectsDone = projectsDone;
    }

    public static String getProjectsDoneTotal() {
        return ProjectsDoneTotal;
    }

    public static void setProjectsDoneTotal(String projectsDoneTotal) {
        ProjectsDoneTotal = projectsDoneTotal;
    }

    /**
     * Gives static access to the drawer menu adapter created in DefineViews. The setter replaces
     * the stored reference without rebinding menuList.
     */
    public static MenuItems getMenuAdapter() {
        return MenuAdapter;
    }

    public static void setMenuAdapter(MenuItems menuAdapter) {
        MenuAdapter = menuAdapter;
    }

}
