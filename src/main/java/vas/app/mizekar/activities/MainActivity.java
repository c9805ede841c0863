/*
 * Drives the app's home screen: it wires the toolbar, side menu drawer, floating add button and
 * pull-to-refresh, then fetches the home page with a Retrofit call and fills the poster pager,
 * featured categories, featured projects and suggested projects lists from the response. Many
 * fields are static so that static helpers and the network callbacks reach the live activity, its
 * drawer and its menu adapter through the Activity field, which onCreate must set before any of
 * them runs. Each home page response also refreshes the static UserSubscription values, which
 * CheckUserSubscription refreshes too and the add button reads. After each home page response,
 * checkNotificationIntent reads the launching intent's extras and opens the screen they request.
 */
package vas.app.mizekar.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.common.api.GoogleApiClient;
import com.onesignal.OneSignal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.add_project.AddProjectSelectCategoryActivity;
import vas.app.mizekar.activities.add_project.AddProjectSelectSubCategoryActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectCategoryActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectSubCategoryActivity;
import vas.app.mizekar.activities.login_register.LoginRegisterHome;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.activities.notification_activities.NotificationsActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategorySuggestedActivity;
import vas.app.mizekar.adapters.home_page.HomePageCategoriesAdapter;
import vas.app.mizekar.adapters.home_page.HomePageFeaturedProjectsAdapter;
import vas.app.mizekar.adapters.home_page.HomePagePostersAdapter;
import vas.app.mizekar.adapters.home_page.HomePageSuggestedProjectsAdapter;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.classes.GetNotificationsCountClass;
import vas.app.mizekar.classes.KarishePackModules;
import vas.app.mizekar.classes.MyApplication;
import vas.app.mizekar.classes.SubsciptionClass;
import vas.app.mizekar.classes.UpdateClass;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.dialogs.PopupDialog;
import vas.app.mizekar.models.get_home_page;
import vas.app.mizekar.models.get_subscription_info;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

/**
 * Home screen activity; its static members act as shared state for the most recently created
 * instance, so a second MainActivity created later replaces the views and Activity reference that
 * every static helper uses.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity {
    /**
     * Menu badge for the notification count, filled by DefineViews; setNotifsCount is static so it
     * can update the badge without an instance reference.
     */
    static TextViewFont NotifCountOnMenu;
    TextViewFont Test;
    TextViewFont ViewAllSpecialCategory;
    TextViewFont ViewMoreFeaturesProjects;
    TextViewIcon MenuBtn;
    TextViewFontBold toolbarHeader;
    /**
     * The drawer, its menu list, the menu adapter and the refresh layout are static and assigned
     * in DefineViews; OpenDrawer, CloseDrawer, SetMenuAdapter and the home page callback use them,
     * so they must not be reached before DefineViews has run.
     */
    static DrawerLayout mDrawerLayout;
    static RecyclerView menuList;
    static MenuItems adapter;
    static SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sent as a parameter of the home page request; nothing in this class assigns it.
     */
    public static String IMEI;
    /**
     * Holds the SIM operator name read from TelephonyManager in onCreate, and is sent with the
     * home page request.
     */
    public static String IMSI;
    /**
     * Passed to launched activities as the "WhichPage" and "SourcePage" extras and to the home
     * page adapters, identifying this screen as the launcher.
     */
    static String WhichPage = "MainActivity";
    /**
     * Deep-link flags kept as the strings "true" or "false"; checkNotificationIntent copies them
     * from intent extras and resets each one after launching its screen. The two project flags are
     * reset to null rather than "false", which the null checks there cover.
     */
    public static String GoToNotificaations = "false";
    public static String GoToEmpProject = "false";
    public static String GoToFreProject = "false";
    public static String GoToSuggested = "false";
    /**
     * Project id shared by both project flags; whichever flag's extras are read last decides its
     * value.
     */
    public static String projectId = "0";
    public static String ProposalStatusesExtra = "";
    static String st;
    /**
     * Decides whether the suggested projects list or its replacement text is shown;
     * getHomePageResult rewrites it for every suggested project, so the last project in the
     * response sets it. With an empty suggested list it keeps its previous value, starting as
     * true.
     */
    static private boolean UserHaveRegisteredSkills = true;
    String UserId;
    String isFirstTime;
    /**
     * The current MainActivity, assigned in onCreate; static methods use it to find views, start
     * activities and build the network handler. It stays null until the first onCreate reaches the
     * non-exit branch.
     */
    static AppCompatActivity Activity;
    String Type;
    /**
     * Static, so the version check in getHomePageResult runs once per process even across
     * refreshes, restarts and new MainActivity instances.
     */
    static boolean isUpdateChecked = false;
    /**
     * Skills of the last suggested project in the latest response, as a pair: index 0 holds ids,
     * index 1 holds names.
     */
    public static ArrayList<ArrayList<String>> UserSkills;
    /**
     * Subscription values from the last subscription entry of the latest home page or subscription
     * response; null values are stored as "0" (the title as ""), so the Integer.parseInt calls
     * that read the numeric ones get a digit string instead of null.
     */
    public static String UserSubscriptionId;
    public static String UserSubscriptionTitle;
    public static String UserSubscriptionProjectTotal;
    public static String UserSubscriptionRemainDays;
    public static String UserSubscriptionProjectRemain;
    public static String UserSubscriptionSkillTotal;
    public static String UserSubscriptionSkillRemain;
    public static String UserSubscriptionProposalsTotal;
    public static String UserSubscriptionProposalsRemain;
    public static String UserSubscriptionSubscribeStartDate;
    /**
     * Reset to false at the start of CheckUserSubscription and set by its callback once the
     * response arrives.
     */
    private static boolean HasSubscribed = false;

    /**
     * Created and started in onCreate; exposed through the static getter and setter at the end of
     * the class.
     */
    public static GetNotificationsCountClass NotificationsCountHanler;
    /**
     * The intent whose extras checkNotificationIntent processes after every home page response;
     * onCreate sets it to the launching intent.
     */
    public static Intent notifIntent;
    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Copies the navigation extras of nIntent into the static flags, removing each extra so that
     * later calls with the same intent, which happen after every home page response, do not launch
     * again. It then starts a screen for each flag equal to "true" in this order: suggested
     * projects, notifications, employee project, freelancer project, so one call can start
     * several. For example, GoToFreProject "true" with projectId "42" and OfferStatus "x" opens
     * FreeLancerProjectDetailsActivity with projectId "42", isStandAlone "true" and OfferStatus
     * "x". nIntent must not be null and Activity must already be set.
     */
    public static void checkNotificationIntent(Intent nIntent) {
        //check if activity has intent and if intent has data check it and do it's data
        if (nIntent.hasExtra("GoToNotification")) {
            GoToNotificaations = nIntent.getStringExtra("GoToNotification");
            // Removing the extra after reading it is what stops the same notification from
            // reopening its screen on every refresh or onRestart.
            nIntent.removeExtra("GoToNotification");
        }
        if (nIntent.hasExtra("GoToSuggested")) {
            GoToSuggested = nIntent.getStringExtra("GoToSuggested");
            nIntent.removeExtra("GoToSuggested");
        }
        if (nIntent.hasExtra("GoToEmpProject")) {
            GoToEmpProject = nIntent.getStringExtra("GoToEmpProject");
            // getStringExtra returns null when the extra is missing, so a project flag without a
            // projectId launches the detail screen with a null id.
            projectId = nIntent.getStringExtra("projectId");
            nIntent.removeExtra("GoToEmpProject");
        }
        if (nIntent.hasExtra("GoToFreProject")) {
            GoToFreProject = nIntent.getStringExtra("GoToFreProject");
            projectId = nIntent.getStringExtra("projectId");
            ProposalStatusesExtra = nIntent.getStringExtra("OfferStatus");
            nIntent.removeExtra("GoToFreProject");
        }
        if (nIntent.hasExtra("GoToNotification")) {
            GoToNotificaations = nIntent.getStringExtra("GoToNotification");
            nIntent.removeExtra("GoToNotification");
        }
        if (nIntent.hasExtra("GoToEmpProject")) {
            GoToEmpProject = nIntent.getStringExtra("GoToEmpProject");
            projectId = nIntent.getStringExtra("projectId");
            nIntent.removeExtra("GoToEmpProject");
        }
        if (nIntent.hasExtra("GoToFreProject")) {
            GoToFreProject = nIntent.getStringExtra("GoToFreProject");
            projectId = nIntent.getStringExtra("projectId");
            ProposalStatusesExtra = nIntent.getStringExtra("OfferStatus");
            nIntent.removeExtra("GoToFreProject");
        }
        // The flag is cleared before startActivity, so a second call made before this intent is
        // replaced does not open the list again.
        if (GoToSuggested != null && GoToSuggested.equals("true")) {
            GoToSuggested = "false";
            Intent myIntent = new Intent(Activity, ListOfProjectsWithCategorySuggestedActivity.class);
            // Category and subcategory receive the same fixed id and name with suggest "true", the
            // same extras the "view more" click in DefineViews sends.
            myIntent.putExtra("CategoryId", "2167");
            myIntent.putExtra("CategoryName", "نمایش همه");
            myIntent.putExtra("CategoryDescription", "");
            myIntent.putExtra("CategoryImageUrl", "");

            myIntent.putExtra("SubCategoryId", "2167");
            myIntent.putExtra("SubCategoryName", "نمایش همه");
            myIntent.putExtra("SubCategoryDescription", "");
            myIntent.putExtra("SubCategoryImageUrl", "");

            myIntent.putExtra("suggest", "true");
            myIntent.putExtra("Title", "Suggest");

            Activity.startActivity(myIntent);
        }
        if (GoToNotificaations != null && GoToNotificaations.equals("true")) {
            GoToNotificaations = "false";
            Intent myIntent = new Intent(Activity, NotificationsActivity.class);
            // NEW_TASK with REORDER_TO_FRONT brings an existing NotificationsActivity in the task
            // to the front instead of stacking a new copy.
            myIntent.putExtra("Caller-Activity", Activity.getClass().getName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            Activity.startActivity(myIntent);
        }
        if (GoToEmpProject != null && GoToEmpProject.equals("true")) {
            // Set to null rather than "false"; the null check above makes later calls skip this
            // branch either way.
            GoToEmpProject = null;
            Intent myIntent = new Intent(Activity, EmployeeProjectDetailActivity.class);
            myIntent.putExtra("projectId", projectId);
            myIntent.putExtra("isStandAlone", "true");
            // CLEAR_TOP removes any activities above an existing instance of the detail screen in
            // the task before it is shown.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Activity.startActivity(myIntent);
        }
        if (GoToFreProject != null && GoToFreProject.equals("true")) {
            GoToFreProject = null;
            Intent myIntent = new Intent(Activity, FreeLancerProjectDetailsActivity.class);
            myIntent.putExtra("projectId", projectId);
            myIntent.putExtra("isStandAlone", "true");
            myIntent.putExtra("OfferStatus", ProposalStatusesExtra);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Activity.startActivity(myIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated even on the exit path, just before the process is killed.
        setContentView(R.layout.activity_main);
        if (getIntent().getBooleanExtra("Exit", false)) {
            // finish, the app-level exit mark and then exitProgram, which kills this process, so
            // nothing after exitProgram runs.
            finish();
            MyApplication app = (MyApplication) getApplication();
            app.setAppExit("exit");
            exitProgram();
        } else {
            // Launch extras kept in instance fields; any of them may be null if the launcher did
            // not supply it.
            Type = getIntent().getStringExtra("Type");
            UserId = getIntent().getStringExtra("id");
            isFirstTime = getIntent().getStringExtra("isFirstTime");
            // Must precede the notification handler and getHomePageResult, whose code and
            // callbacks read this static reference.
            Activity = this;
            NotificationsCountHanler = new GetNotificationsCountClass(this);
            NotificationsCountHanler.StartService();
            // The permission request is asynchronous; the code does not wait for the answer before
            // reading the operator name just below.
            TelephonyManager m_telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            int PERMISSION_ALL = 1;
            String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
            if (!LoginRegisterHome.hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            }
            IMSI = m_telephonyManager.getSimOperatorName();
            // DefineViews fills the static view fields that setNotifsCount, setPageTitle and the
            // home page callback use, so moving it later would cause NullPointerExceptions.
            DefineViews();
            // The badge starts hidden, since "0" hides it, until a real count is set.
            setNotifsCount("0");
            setPageTitle(getResources().getString(R.string.app_fa_name));
            CheckForIsFirstTimeUse();
            // Stored before the request so the response callback can act on the launch extras.
            notifIntent = getIntent();
            // Any exception while building or queuing the request is swallowed so the screen still
            // finishes setup; network results come later in the callback.
            try {
                getHomePageResult(Activity);
            } catch (Exception e) {
            }
            setSwipeUpRefreshList();
            //setupFAB
            setupFab();
            // Sends the push tags once the screen is set up; onResume sends them again.
            oneSignalSendTags(Activity);

        }
    }

    @Override
    protected void onResume() {
        // Reads the stored UserID afresh each time the activity resumes, so the push tags follow
        // the current setting.
        oneSignalSendTags(Activity);
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes getIntent return this newer intent; its extras are handled at once
        // because this instance already exists. notifIntent is not replaced here.
        setIntent(intent);
        checkNotificationIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the home page each time the activity returns from the stopped state, using the
        // static Activity reference.
        getHomePageResult(Activity);
    }

    /**
     * A count of "0" or "" hides the badge; any other text is shown as is. A null count throws,
     * and DefineViews must have run first.
     */
    public static void setNotifsCount(String count) {
        if (count.equals("0") || count.equals("")) {
            NotifCountOnMenu.setVisibility(View.GONE);
        } else {
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(count);
        }
    }

    /**
     * Looks up the toolbar, drawer, menu and link views, stores the shared ones in static fields
     * and attaches the click handlers.
     */
    public void DefineViews() {
        NotifCountOnMenu = findViewById(R.id.NotifCountOnMenu);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        toolbarHeader = findViewById(R.id.toolbarHeader);
        MenuBtn = findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDrawer();
            }
        });
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuList = (RecyclerView) findViewById(R.id.left_drawer);
        // The menu list needs a layout manager before the adapter can display items.
        menuList.setLayoutManager(new LinearLayoutManager(this));
        // SetMenuAdapter later replaces this adapter with a new MenuItems for another context.
        adapter = new MenuItems(this);
        menuList.setAdapter(adapter);

        ViewMoreFeaturesProjects = findViewById(R.id.ViewMoreFeaturesProjects);
        // The ripple background is applied only when UsableFunctions.checkAndroidVersion accepts
        // KITKAT; otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(Build.VERSION_CODES.KITKAT)) {
            ViewMoreFeaturesProjects.setBackgroundResource(R.drawable.ripple_dark);
        }
        ViewMoreFeaturesProjects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the suggested projects list with the same category extras as the suggested
                // deep link, plus the caller name and page extras; CLEAR_TOP reuses an existing
                // instance of that list in the task by clearing what sits above it.
                Intent myIntent = new Intent(MainActivity.this, ListOfProjectsWithCategorySuggestedActivity.class);
                myIntent.putExtra("Caller-Activity", MainActivity.this.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                myIntent.putExtra("WhichPage", WhichPage);
                myIntent.putExtra("SourcePage", WhichPage);

                myIntent.putExtra("CategoryId", "2167");
                myIntent.putExtra("CategoryName", "نمایش همه");
                myIntent.putExtra("CategoryDescription", "");
                myIntent.putExtra("CategoryImageUrl", "");

                myIntent.putExtra("SubCategoryId", "2167");
                myIntent.putExtra("SubCategoryName", "نمایش همه");
                myIntent.putExtra("SubCategoryDescription", "");
                myIntent.putExtra("SubCategoryImageUrl", "");

                myIntent.putExtra("suggest", "true");
                myIntent.putExtra("Title", "Suggest");
                startActivity(myIntent);
                // overridePendingTransition must follow startActivity to replace that transition's
                // animation.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        ViewAllSpecialCategory = findViewById(R.id.viewAllSpecialCategory);
        ViewAllSpecialCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category browser; this activity stays in the back stack.
                Intent myIntent = new Intent(MainActivity.this, CategoriesSelectCategoryActivity.class);
                myIntent.putExtra("WhichPage", WhichPage);
                myIntent.putExtra("Caller-Activity", MainActivity.this.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * Hashes s.getBytes(), which uses the platform default charset, so non-ASCII input gives
     * charset-dependent digests; a null s throws. Each of the 16 digest bytes becomes two
     * lowercase hex characters, giving a 32-character string. An empty string is returned only
     * when the MD5 algorithm is unavailable.
     */
    final public static String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0..255, e.g. byte -1 becomes 255
                // and then "ff"; without it toHexString would print "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single-digit values, e.g. byte 10 gives "a" and becomes "0a", keeping every
                // byte exactly two characters wide.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A pull-to-refresh reloads the home page; the response callback stops the spinner on every
     * path, whether success, server error, empty body or network failure.
     */
    public void setSwipeUpRefreshList() {

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getHomePageResult(Activity);
                    }
                }
        );

    }

    /**
     * Shows a non-cancelable progress dialog, queues the subscription request and returns
     * HasSubscribed as it stands right after queuing; the callback sets HasSubscribed and the
     * UserSubscription fields later, when the response arrives. In the callback the last
     * subscription entry wins, then the remaining count for the given module is checked before the
     * remaining days. For example, AddProject with ProjectsRemain "0" gives false and a purchase
     * prompt even if days remain; AddSkill with SkillsRemain "3" and RemainDays "0" passes the
     * skill test and fails on days.
     */
    public static Boolean CheckUserSubscription(final Context context, final KarishePackModules module) {
        HasSubscribed = false;
        String UserId;
        final ProgressDialog progress;
        final String SecurityCode = UsableFunctions.getSecurityCode(context);
        // A live activity context is used as is; otherwise the static Activity supplies the
        // settings and hosts the dialog. The cast requires the context to be an AppCompatActivity.
        if (context != null && !((AppCompatActivity) context).isFinishing()) {
            UserId = UsableFunctions.getSettingVariable(context, "UserID");
            progress = new ProgressDialog(context);
        } else {
            UserId = UsableFunctions.getSettingVariable(getActivity(), "UserID");
            progress = new ProgressDialog(getActivity());
        }
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        // An exception from show, for example when the window cannot be attached, is ignored so
        // the request is still sent.
        try {
            progress.show();
        } catch (Exception e) {

        }
        final ArrayList<String> SubscriptionId = new ArrayList<>();
        final ArrayList<String> SubscriptionTitle = new ArrayList<>();
        final ArrayList<String> SubscriptionProjectTotal = new ArrayList<>();
        final ArrayList<String> SubscriptionRemainDays = new ArrayList<>();
        final ArrayList<String> SubscriptionProjectRemain = new ArrayList<>();
        final ArrayList<String> SubscriptionProposalsTotal = new ArrayList<>();
        final ArrayList<String> SubscriptionProposalsRemain = new ArrayList<>();
        final ArrayList<String> SubscriptionSkillTotal = new ArrayList<>();
        final ArrayList<String> SubscriptionSkillRemain = new ArrayList<>();
        final ArrayList<String> SubscriptionSubscribeStartDate = new ArrayList<>();

        final ProgressDialog dialog1 = progress;
        // Subscription data comes from the same handler instance type as the home page request,
        // built from the passed context.
        NetworkHandler ServerRequest = NetworkHandler.getInstanceV2(context);
        ServerRequest.GetSubscriptionInfo(SecurityCode, UserId).enqueue(new Callback<get_subscription_info>() {
            @Override
            public void onResponse(Call<get_subscription_info> call, Response<get_subscription_info> response) {
                try {
                    // The dialog is dismissed first, with errors ignored, so it closes before any
                    // prompt or message appears.
                    dialog1.dismiss();
                } catch (Exception e) {

                }


                get_subscription_info subscriptionInfo = response.body();
                // On a false result only the server's error text is shown and the stored
                // UserSubscription values stay unchanged.
                if (subscriptionInfo.isResult()) {
                    // With an empty subscription list the loop does nothing and the fields keep
                    // whatever values they held before.
                    for (int i = 0; i < subscriptionInfo.getData().getSubscription().size(); i++) {
                        SubscriptionId.add(subscriptionInfo.getData().getSubscription().get(i).getId());
                        SubscriptionTitle.add(subscriptionInfo.getData().getSubscription().get(i).getTitle());
                        SubscriptionProjectTotal.add(subscriptionInfo.getData().getSubscription().get(i).getProjectsTotal());
                        SubscriptionRemainDays.add(subscriptionInfo.getData().getSubscription().get(i).getRemainDays());
                        SubscriptionProjectRemain.add(subscriptionInfo.getData().getSubscription().get(i).getProjectsRemain());
                        SubscriptionProposalsTotal.add(subscriptionInfo.getData().getSubscription().get(i).getProposalsTotal());
                        SubscriptionProposalsRemain.add(subscriptionInfo.getData().getSubscription().get(i).getProposalsRemain());
                        SubscriptionSkillTotal.add(subscriptionInfo.getData().getSubscription().get(i).getSkillsTotal());
                        SubscriptionSkillRemain.add(subscriptionInfo.getData().getSubscription().get(i).getSkillsRemain());
                        SubscriptionSubscribeStartDate.add(subscriptionInfo.getData().getSubscription().get(i).getSubscribeStartDate());
                        // Null becomes "0" so the Integer.parseInt checks below receive a digit
                        // string.
                        UserSubscriptionId = subscriptionInfo.getData().getSubscription().get(i).getId() == null ? "0" : subscriptionInfo.getData().getSubscription().get(i).getId();
                        UserSubscriptionTitle = subscriptionInfo.getData().getSubscription().get(i).getTitle() == null ? "" : subscriptionInfo.getData().getSubscription().get(i).getTitle();
                        UserSubscriptionProjectTotal = subscriptionInfo.getData().getSubscription().get(i).getProjectsTotal() == null ? "0" : subscriptionInfo.getData().getSubscription().get(i).getProjectsTotal();
                        UserSubscriptionRemainDays = subscriptionInfo.getData().getSubscription().get(i).getRemainDays() == null ? "0" : subscriptionInfo.getData().getSubscription().get(i).getRemainDays();
                        UserSubscriptionProjectRemain = subscriptionInfo.getData().getSubscription().get(i).getProjectsRemain() == null ? "0" : subscriptionInfo.getData().getSubscription().get(i).getProjectsRemain();
                        UserSubscriptionProposalsTotal = subscriptionInfo.getData().getSubscription().get(i).getProposalsTotal() == null ? "0" : subscriptionInfo.getData().getSubscription().get(i).getProposalsTotal();
                        UserSubscriptionProposalsRemain = subscriptionInfo.getData().getSubscription().get(i).getProposalsRemain() == null ? "0" : subscriptionInfo.getData().getSubscription().get(i).getProposalsRemain();
                        UserSubscriptionSkillTotal = subscriptionInfo.getData().getSubscription().get(i).getSkillsTotal() == null ? "0" : subscriptionInfo.getData().getSubscription().get(i).getSkillsTotal();
                        UserSubscriptionSkillRemain = subscriptionInfo.getData().getSubscription().get(i).getSkillsRemain() == null ? "0" : subscriptionInfo.getData().getSubscription().get(i).getSkillsRemain();
                        UserSubscriptionSubscribeStartDate = subscriptionInfo.getData().getSubscription().get(i).getSubscribeStartDate() == null ? "0" : subscriptionInfo.getData().getSubscription().get(i).getSubscribeStartDate();
                    }
                    // The module-specific count is tested first, so running out of that item
                    // prompts even with days left; the days check only applies when the module's
                    // count is still positive or the module matches none of the three.
                    if (module == KarishePackModules.AddProject && Integer.parseInt(UserSubscriptionProjectRemain) <= 0) {
                        HasSubscribed = false;
                        SubsciptionClass updateClass = new SubsciptionClass(context, "اعتبار شما برای انجام اینکار کافی نیست! لطفا نسبت به خرید بسته اشتراک اقدام نمایید");
                        updateClass.CheckSubsciption();

                    } else if (module == KarishePackModules.AddProposal && Integer.parseInt(UserSubscriptionProposalsRemain) <= 0) {
                        HasSubscribed = false;
                        SubsciptionClass updateClass = new SubsciptionClass(context, "اعتبار شما برای انجام اینکار کافی نیست! لطفا نسبت به خرید بسته اشتراک اقدام نمایید");
                        updateClass.CheckSubsciption();
                    } else if (module == KarishePackModules.AddSkill && Integer.parseInt(UserSubscriptionSkillRemain) <= 0) {
                        HasSubscribed = false;
                        SubsciptionClass updateClass = new SubsciptionClass(context, "اعتبار شما برای انجام اینکار کافی نیست! لطفا نسبت به خرید بسته اشتراک اقدام نمایید");
                        updateClass.CheckSubsciption();
                    } else if (Integer.parseInt(UserSubscriptionRemainDays) <= 0) {
                        HasSubscribed = false;
                        SubsciptionClass updateClass = new SubsciptionClass(context, "اشتراک شما به پایان رسیده است! لطفا نسبت به خرید بسته اشتراک اقدام نمایید");
                        updateClass.CheckSubsciption();
                    } else {
                        HasSubscribed = true;
                    }

                } else {
                    // Reports the server's error on the static Activity, not on the passed
                    // context.
                    UsableFunctions.showSnack(Activity, subscriptionInfo.getError());
                    HasSubscribed = false;
                }

            }

            @Override
            public void onFailure(Call<get_subscription_info> call, Throwable t) {
                // Both branches show the same fixed connection-error message, differing only in
                // which activity hosts it.
                if (!((AppCompatActivity) context).isFinishing() && context != null)
                    UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                else
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                HasSubscribed = false;
                // The progress dialog is closed after the message; HasSubscribed is already false
                // for this failure.
                dialog1.dismiss();
            }
        });
        System.gc();
        return HasSubscribed;
    }

    /**
     * Loads the home page: shows a progress dialog, sends the request with device details and, on
     * a successful response, copies each section into parallel lists, where index i of every list
     * in a section describes the same item, then hands them to the view setters. Called from
     * onCreate, onRestart and the refresh gesture, each call rebuilding all four sections.
     */
    public static void getHomePageResult(final AppCompatActivity activity) {
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        // Not cancelable, so the user waits for the response or failure before interacting.
        progress.show();
        final String SecurityCode = UsableFunctions.getSecurityCode(activity);
        final String UserId = UsableFunctions.getSettingVariable(activity, "UserID");


        final ArrayList<String> SlidersId = new ArrayList<>();
        final ArrayList<String> SlidersImageUrl = new ArrayList<>();
        final ArrayList<String> SlidersText = new ArrayList<>();
        final ArrayList<String> SlidersType = new ArrayList<>();
        final ArrayList<String> SlidersPostId = new ArrayList<>();
        final ArrayList<String> SlidersCatId = new ArrayList<>();
        final ArrayList<String> SlidersLink = new ArrayList<>();

        final ArrayList<String> FeatureCatsId = new ArrayList<>();
        final ArrayList<String> FeatureCatsTitle = new ArrayList<>();
        final ArrayList<String> FeatureCatsDescription = new ArrayList<>();
        final ArrayList<String> FeatureCatsImageUrl = new ArrayList<>();

        final ArrayList<String> RefCode = new ArrayList<>();
        final ArrayList<String> FriendTelno = new ArrayList<>();
        final ArrayList<String> FriendRefCode = new ArrayList<>();


        final ArrayList<String> FeatureProjectsId = new ArrayList<>();
        final ArrayList<String> FeatureProjectsTitle = new ArrayList<>();
        final ArrayList<String> FeatureProjectsEmployerName = new ArrayList<>();
        final ArrayList<String> FeatureProjectsTime = new ArrayList<>();
        final ArrayList<String> FeatureProjectsTimeUnit = new ArrayList<>();
        final ArrayList<String> FeatureProjectsPriceFrom = new ArrayList<>();
        final ArrayList<String> FeatureProjectsPriceTo = new ArrayList<>();
        final ArrayList<String> FeatureProjectsHozoori = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> FeatureProjectsSkills = new ArrayList<>();

        final ArrayList<String> SuggestedProjectsId = new ArrayList<>();
        final ArrayList<String> SuggestedProjectsTitle = new ArrayList<>();
        final ArrayList<String> SuggestedProjectsEmployerName = new ArrayList<>();
        final ArrayList<String> SuggestedProjectsTime = new ArrayList<>();
        final ArrayList<String> SuggestedProjectsTimeUnit = new ArrayList<>();
        final ArrayList<String> SuggestedProjectsPriceFrom = new ArrayList<>();
        final ArrayList<String> SuggestedProjectsPriceTo = new ArrayList<>();
        final ArrayList<String> SuggestedProjectsHozoori = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> SuggestedProjectsSkills = new ArrayList<>();

        final ArrayList<String> SubscriptionId = new ArrayList<>();
        final ArrayList<String> SubscriptionTitle = new ArrayList<>();
        final ArrayList<String> SubscriptionProjectTotal = new ArrayList<>();
        final ArrayList<String> SubscriptionRemainDays = new ArrayList<>();
        final ArrayList<String> SubscriptionProjectRemain = new ArrayList<>();
        final ArrayList<String> SubscriptionProposalsTotal = new ArrayList<>();
        final ArrayList<String> SubscriptionProposalsRemain = new ArrayList<>();
        final ArrayList<String> SubscriptionSkillTotal = new ArrayList<>();
        final ArrayList<String> SubscriptionSkillRemain = new ArrayList<>();
        final ArrayList<String> SubscriptionSubscribeStartDate = new ArrayList<>();


        // The handler is built from the static Activity, not from the activity passed in.
        NetworkHandler ServerRequest = NetworkHandler.getInstanceV2(Activity);
        // Parameters in order: security code, user id, "brand - model", IMEI, "release - SDK
        // level", a fixed app version label, SIM operator name, Build.SERIAL and two fixed
        // strings.
        ServerRequest.GetHomePage(SecurityCode, UserId, Build.BRAND + " - " + Build.MODEL, IMEI, Build.VERSION.RELEASE + " - " + String.valueOf(android.os.Build.VERSION.SDK_INT), "0.9.99-mz - vas.app.mizekar - 107", IMSI, Build.SERIAL, "1111.111", "1111.111").enqueue(new Callback<get_home_page>() {
            @Override
            public void onResponse(Call<get_home_page> call, Response<get_home_page> response) {
                // The dialog is dismissed when the passed activity is a MainActivity that is not
                // finishing, or when it is any other activity; a finishing MainActivity keeps it,
                // since dismissing a dialog whose window is gone can throw.
                if (((activity.getComponentName().getClassName().equals(MainActivity.class.getName())) && !activity.isFinishing() || (!activity.getComponentName().getClassName().equals(MainActivity.class.getName())))) {
                    if (progress != null && progress.isShowing()) {
                        try {
                            progress.dismiss();
                        } catch (Exception e) {
                        }
                    }
                }
                get_home_page homePage = response.body();
                // Retrofit gives a null body for non-success HTTP responses, so this path shows
                // the connection message, stops the spinner and returns without running
                // checkNotificationIntent.
                if (homePage == null) {
                    UsableFunctions.showSnack(activity, "ارتباط با مشکل روبرو شد");
                    swipeRefreshLayout
                            .setRefreshing(false);
                    return;
                }

                if (homePage.isResult()) {
                    // The version check uses the first lastVersion entry, so the response must
                    // hold at least one; isUpdateChecked makes it run once per process.
                    if (!isUpdateChecked) {
                        isUpdateChecked = true;
                        UpdateClass updateClass = new UpdateClass(activity, homePage.getData().getLastVersion().get(0).getVersion(), homePage.getData().getLastVersion().get(0).getDescription(), homePage.getData().getLastVersion().get(0).getLink(), homePage.getData().getLastVersion().get(0).getForceDownload());
                        updateClass.CheckVersion();
                    }

                    // The first popup is shown only if none of the following holds: the list is
                    // empty, UsableFunctions.checkPopup returns true for its ID, or the
                    // application already holds that ID. Storing the ID in MyApplication before
                    // showing keeps later refreshes in this process from showing it again;
                    // getPopups must not return null.
                    if (homePage.getData().getPopup().size() > 0 && !UsableFunctions.checkPopup(activity, homePage.getData().getPopup().get(0).getID()) && !((MyApplication) activity.getApplication()).getPopups().equals(homePage.getData().getPopup().get(0).getID())) {
                        PopupDialog dialog = new PopupDialog();
                        Bundle args = new Bundle();
                        args.putString("Title", homePage.getData().getPopup().get(0).getTitle());
                        args.putString("Description", homePage.getData().getPopup().get(0).getDescription());
                        args.putString("Image", homePage.getData().getPopup().get(0).getImage());
                        args.putString("ActionType", homePage.getData().getPopup().get(0).getActionType());
                        args.putString("ActionBody", homePage.getData().getPopup().get(0).getActionBody());
                        args.putString("ID", homePage.getData().getPopup().get(0).getID());
                        args.putString("ButtonText", homePage.getData().getPopup().get(0).getButtonText());
                        dialog.setArguments(args);
                        ((MyApplication) activity.getApplication()).setPopups(homePage.getData().getPopup().get(0).getID());
                        UsableFunctions.ShowDialogs(dialog,activity);

                    }
                    // Poster data in parallel lists, one index per slider, passed unchanged to
                    // setPosters.
                    for (int i = 0; i < homePage.getData().getSliders().size(); i++) {
                        SlidersId.add(homePage.getData().getSliders().get(i).getId());
                        SlidersImageUrl.add(homePage.getData().getSliders().get(i).getImageUrl());
                        SlidersText.add(homePage.getData().getSliders().get(i).getText());
                        SlidersType.add(homePage.getData().getSliders().get(i).getType());
                        SlidersPostId.add(homePage.getData().getSliders().get(i).getPostId());
                        SlidersCatId.add(homePage.getData().getSliders().get(i).getCatId());
                        SlidersLink.add(homePage.getData().getSliders().get(i).getLink());
                    }

                    for (int i = 0; i < homePage.getData().getInvited().size(); i++) {
                        RefCode.add(homePage.getData().getInvited().get(i).getRefCode());
                        FriendRefCode.add(homePage.getData().getInvited().get(i).getFriendRefCode());
                        FriendTelno.add(homePage.getData().getInvited().get(i).getFriendTelno());
                    }

                    // Featured categories, one index per category, for setFeaturedCategories.
                    for (int i = 0; i < homePage.getData().getFeatureCats().size(); i++) {
                        FeatureCatsId.add(homePage.getData().getFeatureCats().get(i).getId());
                        FeatureCatsTitle.add(homePage.getData().getFeatureCats().get(i).getTitle());
                        FeatureCatsDescription.add(homePage.getData().getFeatureCats().get(i).getDescription());
                        FeatureCatsImageUrl.add(homePage.getData().getFeatureCats().get(i).getImageUrl());
                    }

                    // Same extraction as in CheckUserSubscription: the last subscription entry
                    // overwrites all shared UserSubscription fields.
                    for (int i = 0; i < homePage.getData().getSubscription().size(); i++) {
                        SubscriptionId.add(homePage.getData().getSubscription().get(i).getId());
                        SubscriptionTitle.add(homePage.getData().getSubscription().get(i).getTitle());
                        SubscriptionProjectTotal.add(homePage.getData().getSubscription().get(i).getProjectsTotal());
                        SubscriptionRemainDays.add(homePage.getData().getSubscription().get(i).getRemainDays());
                        SubscriptionProjectRemain.add(homePage.getData().getSubscription().get(i).getProjectsRemain());
                        SubscriptionProposalsTotal.add(homePage.getData().getSubscription().get(i).getProposalsTotal());
                        SubscriptionProposalsRemain.add(homePage.getData().getSubscription().get(i).getProposalsRemain());
                        SubscriptionSkillTotal.add(homePage.getData().getSubscription().get(i).getSkillsTotal());
                        SubscriptionSkillRemain.add(homePage.getData().getSubscription().get(i).getSkillsRemain());
                        SubscriptionSubscribeStartDate.add(homePage.getData().getSubscription().get(i).getSubscribeStartDate());
                        UserSubscriptionId = homePage.getData().getSubscription().get(i).getId() == null ? "0" : homePage.getData().getSubscription().get(i).getId();
                        UserSubscriptionTitle = homePage.getData().getSubscription().get(i).getTitle() == null ? "" : homePage.getData().getSubscription().get(i).getTitle();
                        UserSubscriptionProjectTotal = homePage.getData().getSubscription().get(i).getProjectsTotal() == null ? "0" : homePage.getData().getSubscription().get(i).getProjectsTotal();
                        UserSubscriptionRemainDays = homePage.getData().getSubscription().get(i).getRemainDays() == null ? "0" : homePage.getData().getSubscription().get(i).getRemainDays();
                        UserSubscriptionProjectRemain = homePage.getData().getSubscription().get(i).getProjectsRemain() == null ? "0" : homePage.getData().getSubscription().get(i).getProjectsRemain();
                        UserSubscriptionProposalsTotal = homePage.getData().getSubscription().get(i).getProposalsTotal() == null ? "0" : homePage.getData().getSubscription().get(i).getProposalsTotal();
                        UserSubscriptionProposalsRemain = homePage.getData().getSubscription().get(i).getProposalsRemain() == null ? "0" : homePage.getData().getSubscription().get(i).getProposalsRemain();
                        UserSubscriptionSkillTotal = homePage.getData().getSubscription().get(i).getSkillsTotal() == null ? "0" : homePage.getData().getSubscription().get(i).getSkillsTotal();
                        UserSubscriptionSkillRemain = homePage.getData().getSubscription().get(i).getSkillsRemain() == null ? "0" : homePage.getData().getSubscription().get(i).getSkillsRemain();
                        UserSubscriptionSubscribeStartDate = homePage.getData().getSubscription().get(i).getSubscribeStartDate() == null ? "0" : homePage.getData().getSubscription().get(i).getSubscribeStartDate();
                    }

                    for (int i = 0; i < homePage.getData().getFeatureProjects().size(); i++) {
                        FeatureProjectsId.add(homePage.getData().getFeatureProjects().get(i).getId());
                        FeatureProjectsTitle.add(homePage.getData().getFeatureProjects().get(i).getTitle());
                        FeatureProjectsEmployerName.add(homePage.getData().getFeatureProjects().get(i).getEmployerName());
                        FeatureProjectsTime.add(homePage.getData().getFeatureProjects().get(i).getTime());
                        FeatureProjectsTimeUnit.add(homePage.getData().getFeatureProjects().get(i).getTimeUnit());
                        FeatureProjectsPriceFrom.add(homePage.getData().getFeatureProjects().get(i).getPriceFrom());
                        FeatureProjectsPriceTo.add(homePage.getData().getFeatureProjects().get(i).getPriceTo());
                        FeatureProjectsHozoori.add(homePage.getData().getFeatureProjects().get(i).getHozoori());
                        // Each project gets a pair of lists, ids at index 0 and names at index 1,
                        // of equal length; null skills give a pair of empty lists rather than
                        // null.
                        ArrayList<String> tmpId = new ArrayList<>();
                        ArrayList<String> tmpName = new ArrayList<>();
                        if (homePage.getData().getFeatureProjects().get(i).getSkills() != null) {
                            for (int ii = 0; ii < homePage.getData().getFeatureProjects().get(i).getSkills().size(); ii++) {
                                tmpId.add(homePage.getData().getFeatureProjects().get(i).getSkills().get(ii).getId());
                                tmpName.add(homePage.getData().getFeatureProjects().get(i).getSkills().get(ii).getName());
                            }
                        }
                        ArrayList<ArrayList<String>> tmpSkills = new ArrayList<>();
                        tmpSkills.add(tmpId);
                        tmpSkills.add(tmpName);
                        FeatureProjectsSkills.add(tmpSkills);
                    }

                    for (int i = 0; i < homePage.getData().getSuggestedProjects().size(); i++) {
                        SuggestedProjectsId.add(homePage.getData().getSuggestedProjects().get(i).getId());
                        SuggestedProjectsTitle.add(homePage.getData().getSuggestedProjects().get(i).getTitle());
                        SuggestedProjectsEmployerName.add(homePage.getData().getSuggestedProjects().get(i).getEmployerName());
                        SuggestedProjectsTime.add(homePage.getData().getSuggestedProjects().get(i).getTime());
                        SuggestedProjectsTimeUnit.add(homePage.getData().getSuggestedProjects().get(i).getTimeUnit());
                        SuggestedProjectsPriceFrom.add(homePage.getData().getSuggestedProjects().get(i).getPriceFrom());
                        SuggestedProjectsPriceTo.add(homePage.getData().getSuggestedProjects().get(i).getPriceTo());
                        SuggestedProjectsHozoori.add(homePage.getData().getSuggestedProjects().get(i).getHozoori());
                        ArrayList<String> tmpId = new ArrayList<>();
                        ArrayList<String> tmpName = new ArrayList<>();
                        if (homePage.getData().getSuggestedProjects().get(i).getSkills() != null) {
                            for (int ii = 0; ii < homePage.getData().getSuggestedProjects().get(i).getSkills().size(); ii++) {
                                tmpId.add(homePage.getData().getSuggestedProjects().get(i).getSkills().get(ii).getId());
                                tmpName.add(homePage.getData().getSuggestedProjects().get(i).getSkills().get(ii).getName());
                            }
                        }
                        ArrayList<ArrayList<String>> tmpSkills = new ArrayList<>();
                        tmpSkills.add(tmpId);
                        tmpSkills.add(tmpName);
                        // Rewritten on every project, so only the last suggested project decides;
                        // skill counts 2, 0, 1 give true, while 2, 1, 0 give false.
                        UserHaveRegisteredSkills = tmpId.size() != 0;
                        SuggestedProjectsSkills.add(tmpSkills);
                        // Points at the pair of the last suggested project once the loop ends.
                        UserSkills = tmpSkills;
                    }

                    // Each setter looks its view up through the static Activity, so the sections
                    // render into the current MainActivity whichever activity was passed in.
                    setPosters(SlidersId, SlidersImageUrl, SlidersText, SlidersType, SlidersPostId, SlidersCatId, SlidersLink);
                    setFeaturedCategories(FeatureCatsId, FeatureCatsTitle, FeatureCatsDescription, FeatureCatsImageUrl);
                    setFeaturedFeaturedProjects(FeatureProjectsId, FeatureProjectsTitle, FeatureProjectsEmployerName, FeatureProjectsTime, FeatureProjectsTimeUnit, FeatureProjectsPriceFrom, FeatureProjectsPriceTo, FeatureProjectsHozoori, FeatureProjectsSkills);
                    setFeaturedSuggestedProjects(SuggestedProjectsId, SuggestedProjectsTitle, SuggestedProjectsEmployerName, SuggestedProjectsTime, SuggestedProjectsTimeUnit, SuggestedProjectsPriceFrom, SuggestedProjectsPriceTo, SuggestedProjectsHozoori, SuggestedProjectsSkills);
                    swipeRefreshLayout
                            .setRefreshing(false);
                } else {
                    // A false result shows the server's error text and leaves the previously shown
                    // sections in place.
                    UsableFunctions.showSnack(activity, homePage.getError());
                    swipeRefreshLayout
                            .setRefreshing(false);
                }
                // Runs after both the success and server-error branches, but not after an empty
                // body or a network failure.
                checkNotificationIntent(notifIntent);
            }

            @Override
            public void onFailure(Call<get_home_page> call, Throwable t) {
                // Shows the fixed connection-error message, then closes the dialog and stops the
                // refresh spinner.
                UsableFunctions.showSnack(activity, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
                swipeRefreshLayout
                        .setRefreshing(false);
            }
        });
        System.gc();
    }

    /**
     * Sets a new poster adapter on the pager and rebuilds one round indicator per poster, 10dp
     * square with 2dp side margins and a custom background instead of the radio circle. Checking
     * an indicator moves the pager to its poster, and selecting a page checks its indicator.
     * Because the listener is attached before setChecked, checking the last indicator also moves
     * the pager: with 3 posters, indicator 2 is checked and the pager shows item 2.
     */
    public static void setPosters(ArrayList<String> Id, ArrayList<String> ImageUrl, ArrayList<String> Text, ArrayList<String> Type, ArrayList<String> PostId, ArrayList<String> CatId, ArrayList<String> Link) {
        final ViewPager PosterPager = (ViewPager) Activity.findViewById(R.id.posters_pager);
        HomePagePostersAdapter PostersAdapter = new HomePagePostersAdapter(Activity, Id, ImageUrl, Text, Type, PostId, CatId, Link);
        PosterPager.setAdapter(PostersAdapter);

        final RadioGroup posersCounter = (RadioGroup) Activity.findViewById(R.id.posersCounter);
        // Clears indicators from an earlier load, so a refresh does not append a second set.
        posersCounter.removeAllViews();
        for (int i = 0; i < Id.size(); i++) {
            RadioButton radioButton = new RadioButton(Activity);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(UsableFunctions.integerToDp(Activity, 10), UsableFunctions.integerToDp(Activity, 10));
            layoutParams.setMargins(UsableFunctions.integerToDp(Activity, 2), 0, UsableFunctions.integerToDp(Activity, 2), 0);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setBackground(Activity.getResources().getDrawable(R.drawable.first_time_help_counter_background));
            posersCounter.addView(radioButton);
            // Copied into a final local so each listener captures its own index rather than the
            // loop variable.
            final int selection = i;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        PosterPager.setCurrentItem(selection);
                    }
                }
            });
            if (i == Id.size() - 1)
                radioButton.setChecked(true);
        }
        // The page listener is attached only when there is at least one poster, since it casts the
        // indicator at the selected position.
        if (Id.size() > 0) {
            PosterPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    ((RadioButton) posersCounter.getChildAt(position)).setChecked(true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Builds a JSON object with the stored UserID and the id from NetworkHandler.id and sends it
     * with OneSignal.sendTags, then sends the same two keys one by one with sendTag. Any
     * exception, such as a JSONException from put, is swallowed so tagging never interrupts
     * onCreate or onResume.
     */
    public static void oneSignalSendTags(Context context) {
        JSONObject tags = new JSONObject();
        String userID = UsableFunctions.getSettingVariable(context, "UserID");
        String deviceID = NetworkHandler.id(context);
        try {
            tags.put("UserID", userID);
            tags.put("deviceID", deviceID);
            OneSignal.sendTags(tags);
            OneSignal.sendTag("UserID", userID);
            OneSignal.sendTag("deviceID", deviceID);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the featured categories adapter with one built from the parallel lists; the lists
     * must have equal length.
     */
    public static void setFeaturedCategories(ArrayList<String> Id, ArrayList<String> Name, ArrayList<String> Description, ArrayList<String> ImageUrl) {

        HomePageCategoriesAdapter CategoriesAdapter = new HomePageCategoriesAdapter(Activity, WhichPage, Id, Name, Description, ImageUrl);
        WrappingLayoutManager LayoutManager = new WrappingLayoutManager(MainActivity.getActivity(), OrientationHelper.VERTICAL, false);
        RecyclerView FeaturedCategoriesRecyclerView = (RecyclerView) Activity.findViewById(R.id.FeaturedCategoriesRecyclerView);
        FeaturedCategoriesRecyclerView.setLayoutManager(LayoutManager);
        FeaturedCategoriesRecyclerView.setAdapter(CategoriesAdapter);
        // With nested scrolling off, the list scrolls together with the outer NestedScrollView
        // instead of on its own.
        FeaturedCategoriesRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Replaces the featured projects adapter; the nine lists are parallel, and each skills entry
     * is an [ids, names] pair.
     */
    public static void setFeaturedFeaturedProjects(ArrayList<String> FeatureProjectsId, ArrayList<String> FeatureProjectsTitle, ArrayList<String> FeatureProjectsEmployerName, ArrayList<String> FeatureProjectsTime, ArrayList<String> FeatureProjectsTimeUnit, ArrayList<String> FeatureProjectsPriceFrom, ArrayList<String> FeatureProjectsPriceTo, ArrayList<String> FeatureProjectsHozoori, ArrayList<ArrayList<ArrayList<String>>> FeatureProjectsSkills) {
        RecyclerView FeaturedProjectsRecyclerView = (RecyclerView) Activity.findViewById(R.id.FeaturedProjectsRecyclerView);
        WrappingLayoutManager LayoutManager = new WrappingLayoutManager(MainActivity.getActivity(), OrientationHelper.VERTICAL, false);
        FeaturedProjectsRecyclerView.setLayoutManager(LayoutManager);
        HomePageFeaturedProjectsAdapter ProjectsAdapter = new HomePageFeaturedProjectsAdapter(Activity, WhichPage, FeatureProjectsId, FeatureProjectsTitle, FeatureProjectsEmployerName, FeatureProjectsTime, FeatureProjectsTimeUnit, FeatureProjectsPriceFrom, FeatureProjectsPriceTo, FeatureProjectsHozoori, FeatureProjectsSkills);
        FeaturedProjectsRecyclerView.setAdapter(ProjectsAdapter);
        FeaturedProjectsRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Replaces the suggested projects adapter, then shows either the list or the
     * SuggestedProjectsText view, never both, according to UserHaveRegisteredSkills.
     */
    public static void setFeaturedSuggestedProjects(ArrayList<String> SuggestedProjectsId, ArrayList<String> SuggestedProjectsTitle, ArrayList<String> SuggestedProjectsEmployerName, ArrayList<String> SuggestedProjectsTime, ArrayList<String> SuggestedProjectsTimeUnit, ArrayList<String> SuggestedProjectsPriceFrom, ArrayList<String> SuggestedProjectsPriceTo, ArrayList<String> SuggestedProjectsHozoori, ArrayList<ArrayList<ArrayList<String>>> SuggestedProjectsSkills) {
        RecyclerView SuggestedProjectsRecyclerView = (RecyclerView) Activity.findViewById(R.id.SuggestedProjectsRecyclerView);
        WrappingLayoutManager LayoutManager = new WrappingLayoutManager(MainActivity.getActivity(), OrientationHelper.VERTICAL, false);
        SuggestedProjectsRecyclerView.setLayoutManager(LayoutManager);
        HomePageSuggestedProjectsAdapter ProjectsAdapter = new HomePageSuggestedProjectsAdapter(Activity, WhichPage, SuggestedProjectsId, SuggestedProjectsTitle, SuggestedProjectsEmployerName, SuggestedProjectsTime, SuggestedProjectsTimeUnit, SuggestedProjectsPriceFrom, SuggestedProjectsPriceTo, SuggestedProjectsHozoori, SuggestedProjectsSkills);
        SuggestedProjectsRecyclerView.setAdapter(ProjectsAdapter);
        SuggestedProjectsRecyclerView.setNestedScrollingEnabled(false);
        if (UserHaveRegisteredSkills)
            SuggestedProjectsRecyclerView.setVisibility(View.VISIBLE);
        else
            SuggestedProjectsRecyclerView.setVisibility(View.GONE);
        TextViewFont SuggestedProjectsText = (TextViewFont) Activity.findViewById(R.id.SuggestedProjectsText);
        // Visibility is read back from the list just set above, so the text appears exactly when
        // the list is GONE.
        if (SuggestedProjectsRecyclerView.getVisibility() == View.GONE)
            SuggestedProjectsText.setVisibility(View.VISIBLE);
        else
            SuggestedProjectsText.setVisibility(View.GONE);
    }

    /**
     * Sets up the floating add button and its scroll behaviour. A click first finishes any open
     * category or add-project selection activities found through their static getActivity, then
     * either shows GuestDialog or runs the subscription check and opens
     * AddProjectSelectCategoryActivity.
     */
    public void setupFab() {
        final ImageView fab = (ImageView) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CategoriesSelectCategoryActivity.getActivity() != null) {
                    CategoriesSelectCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    CategoriesSelectCategoryActivity.getActivity().finish();
                }
                if (CategoriesSelectSubCategoryActivity.getActivity() != null) {
                    CategoriesSelectSubCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    CategoriesSelectSubCategoryActivity.getActivity().finish();
                }
                if (AddProjectSelectCategoryActivity.getActivity() != null) {
                    AddProjectSelectCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    AddProjectSelectCategoryActivity.getActivity().finish();
                }
                if (AddProjectSelectSubCategoryActivity.getActivity() != null) {
                    AddProjectSelectSubCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    AddProjectSelectSubCategoryActivity.getActivity().finish();
                }
                // A stored UserID of "0" leads to the guest dialog instead of adding a project.
                if (UsableFunctions.getSettingVariable(MainActivity.this, "UserID").equals("0")) {
                    DialogFragment dialog = new GuestDialog();
                    UsableFunctions.ShowDialogs(dialog,MainActivity.this);
                } else if (MenuItems.isNameInserted("AddProjectSelectCategoryActivity")) {
                    // The check is queued here and its prompt, if any, appears when the response
                    // arrives; it does not change the decision just below.
                    CheckUserSubscription(MainActivity.this, KarishePackModules.AddProject);
                    // Reads the value stored by the last completed home page or subscription
                    // response; Integer.parseInt throws if that value is null or not numeric.
                    if (Integer.parseInt(UserSubscriptionProjectRemain) > 0) {
                        Intent myIntent = new Intent(MainActivity.this, AddProjectSelectCategoryActivity.class);
                        myIntent.putExtra("WhichPage", WhichPage);
                        myIntent.putExtra("Caller-Activity", MainActivity.this.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }
        });
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down, where scrollY grows, hides the button; any other change,
                // including no vertical change, shows it.
                if (scrollY > oldScrollY) {
                    fabHide(fab);
                } else {
                    fabVisible(fab);
                }
            }
        });
    }

    /**
     * Visibility state of the button: 1 shown, 0 hidden. It keeps repeated scroll events from
     * restarting the animation while the button is already in place.
     */
    public static int isFabShowing = 1;

    public static void fabHide(ImageView fab) {
        if (isFabShowing != 0) {
            isFabShowing = 0;
            // Slides the button 300 pixels down over 200 ms after a 50 ms delay; setFillAfter
            // keeps it drawn at the end position.
            Animation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, 300f);
            anim.setDuration(200);
            anim.setStartOffset(50);
            anim.setFillAfter(true);
            fab.startAnimation(anim);

        }
    }

    public static void fabVisible(ImageView fab) {
        if (isFabShowing != 1) {
            isFabShowing = 1;
            // Reverse of fabHide: slides from 300 pixels down back to its layout position.
            Animation anim = new TranslateAnimation(0.0f, 0.0f, 300f, 0.0f);
            anim.setStartOffset(50);
            anim.setDuration(200);
            anim.setFillAfter(true);
            fab.startAnimation(anim);
        }
    }

    public void setPageTitle(String text) {
        toolbarHeader.setText(text);
    }

    /**
     * Replaces the drawer menu adapter with a new MenuItems for the given context; menuList must
     * already be set by DefineViews.
     */
    public static void SetMenuAdapter(Context context) {
        adapter = new MenuItems(context);
        menuList.setAdapter(adapter);
    }

    /**
     * Gravity.END opens the drawer on the end side, which is right in left-to-right layouts and
     * left in right-to-left ones.
     */
    public static void OpenDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Kills this app's own process; System.exit is a further exit path, and nothing after this
     * call runs once the process ends.
     */
    public void exitProgram() {
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
    }

    /**
     * Back never finishes this activity directly because super is not called; it closes the
     * drawers and asks for confirmation. On "yes" it starts MainActivity with CLEAR_TOP and the
     * Exit extra, and the MainActivity that reads Exit in onCreate finishes and kills the process.
     */
    @Override
    public void onBackPressed() {
        mDrawerLayout.closeDrawers();
        new AlertDialog.Builder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("خروج");
        builder.setMessage("آیا مایلید از نرم افزار خارج شوید؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Uses the static Activity as the context for the exit intent.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Exit", true);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void CloseDrawer() {
        mDrawerLayout.closeDrawers();
    }

    public void CheckForIsFirstTimeUse() {
    }

    /**
     * Returns the menu adapter shared through the static field, or null before any DefineViews.
     */
    public static MenuItems getAdapter() {
        return adapter;
    }

    public static void setAdapter(MenuItems adapter) {
        MainActivity.adapter = adapter;
    }

    /**
     * Returns the most recently created MainActivity, or null before the first onCreate runs its
     * non-exit branch.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    /**
     * Replaces the reference every static helper here uses to find views and start activities.
     */
    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    /**
     * Returns the handler created in onCreate, or null if none was created yet.
     */
    public static GetNotificationsCountClass getNotificationsCountHanler() {
        return NotificationsCountHanler;
    }

    public static void setNotificationsCountHanler(GetNotificationsCountClass notificationsCountHanler) {
        NotificationsCountHanler = notificationsCountHanler;
    }


}
