/*
 * Shows the signed-in user's projects in two swipeable tabs, one for projects the user posted and
 * one for projects the user works on, plus a side menu drawer and a notification badge. onCreate
 * binds the views, builds the tab pager, then starts one network request whose callback flattens
 * the response into parallel string lists and hands them to the two tab fragments through their
 * static setters. Most UI handles and the context live in static fields, so the static methods
 * here and code elsewhere act on the most recently created instance. The caller name passed in the
 * intent decides where the back button leads and whether a confirmation dialog opens on entry.
 */
package vas.app.mizekar.activities.myprojects;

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
import vas.app.mizekar.activities.myprojects.fragments.MyProjectsFreelancerFragment;
import vas.app.mizekar.activities.myprojects.fragments.MyProjectsKarfarmaFragment;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.adapters.my_projects.MyProjectsTabPagerAdapter;
import vas.app.mizekar.dialogs.AlertDialog;
import vas.app.mizekar.models.get_user_porjects;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.SlidingTabLayout;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class ProjectsHomeActivity extends AppCompatActivity {
    /**
     * Static view and context handles shared by the static helpers below; each new instance
     * overwrites them in DefineViews and onCreate, so they always point at the latest screen.
     */
    static DrawerLayout mDrawerLayout;
    static RecyclerView menuList;
    static TextViewFont NotifCountOnMenu;
    static MenuItems MenuAdapter;
    static AppCompatActivity Activity;
    static Context context;

    TextViewFontBold toolbarHeader;
    TextViewIcon MenuBtn;
    ViewPager pager;
    MyProjectsTabPagerAdapter adapter;
    String WhichPage="ProjectsHomeActivity";
    /**
     * Fully qualified class name of the activity to return to on back, or the marker
     * "ProjectAdded"; onCreate replaces a missing extra with MainActivity's name, so it is
     * non-null after that point.
     */
    String prevouseActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static context and Activity are set before anything else because setNotifsCount,
        // getUserProjects and the dialog call below all read them.
        context=ProjectsHomeActivity.this;
        Activity=ProjectsHomeActivity.this;
        setContentView(R.layout.projects_home_activity_mobile);

        prevouseActivity=getIntent().getStringExtra("Caller-Activity");
        // A missing "Caller-Activity" extra falls back to MainActivity, so onBackPressed always
        // has a class to start.
        prevouseActivity=prevouseActivity!=null?prevouseActivity:MainActivity.class.getName();

        DefineViews();
        // Hides the badge at start; this depends on DefineViews having bound NotifCountOnMenu on
        // the line above, or the static field would still be null or belong to an older instance.
        setNotifsCount("0");
        toolbarHeader.setText("پروژه های من");
        // The pager and its adapter are set up before the fetch starts; the callback later reaches
        // the fragments only through their static getters and setters, not through this adapter.
        initializeTabs();
        getUserProjects();
        // "ProjectAdded" is a marker rather than a class name, so the caller gets this
        // confirmation dialog, and onBackPressed sends the user to MainActivity instead of trying
        // to start a class by that name.
        if(prevouseActivity.toString().equals("ProjectAdded")) {
            AlertDialog dialog=new AlertDialog();
            Bundle bnd=new Bundle();
            bnd.putString("Description","پروژه شما با موفقیت ثبت شد و برای بررسی به تیم میزکار فرستاده شد.  نتیجه حداکثر تا ۴۸ ساعت اعلام میشود. \n" +
                    "توجه کنید پرداخت پول و تحویل گرفتن کار مستقیما بین شما و شخصی که تایید میکنید انجام میشود و میزکار واسطه نیست. \n" +
                    "در صورتی که سوالی دارید با پشتیبانی در تماس باشید");
            bnd.putString("ButtonText","متوجه شدم");
            bnd.putString("Title", getResources().getString(R.string.payment_result_title));
            bnd.putString("Image","ok");
            dialog.setArguments(bnd);
            UsableFunctions.ShowDialogs(dialog,Activity);
        }
    }

    /**
     * "0" and "" both hide the badge; any other text, for example "5", makes it visible and shows
     * that text as is. The argument must be non-null, because equals is called on it, and
     * DefineViews must have run first.
     */
    public static void setNotifsCount(String NotifsCount){
        if(NotifsCount.equals("0") || NotifsCount.equals(""))
            NotifCountOnMenu.setVisibility(View.GONE);
        else {
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(NotifsCount);
        }
    }

    /**
     * Binds every view this screen uses and stores the badge, drawer and menu list in the static
     * fields, so it has to run before setNotifsCount, OpenDrawer or CloseDrawer.
     */
    public void DefineViews(){
        NotifCountOnMenu=(TextViewFont)findViewById(R.id.NotifCountOnMenu);

        toolbarHeader=(TextViewFontBold) findViewById(R.id.toolbarHeader);
        MenuBtn=(TextViewIcon)findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDrawer();
            }
        });
        // The ripple background is set only when UsableFunctions.checkAndroidVersion(19) passes;
        // otherwise the button keeps the background from the layout.
        if(UsableFunctions.checkAndroidVersion(19))
            MenuBtn.setBackgroundResource(R.drawable.ripple);

        pager = (ViewPager) findViewById(R.id.pager);
        mDrawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);

        menuList=(RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(ProjectsHomeActivity.this));
        // The menu adapter gets this activity and is also kept in the static MenuAdapter field,
        // which getMenuAdapter returns.
        MenuAdapter=new MenuItems(ProjectsHomeActivity.this);
        menuList.setAdapter(MenuAdapter);
    }

    /**
     * Opens the drawer on the END edge, which is the right side in left-to-right layouts and the
     * left side in right-to-left ones. Being static, it works without an instance reference but
     * always acts on the latest instance's drawer.
     */
    public static void OpenDrawer(){
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * closeDrawers closes every open drawer in the layout, not just the END one.
     */
    public static void CloseDrawer(){
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already begun finishing this screen, and this line starts the
        // caller by its class name inside this package. The "ProjectAdded" marker and a null value
        // both map to MainActivity, because neither is a usable class name.
        Intent in=new Intent().setComponent(new ComponentName(getPackageName(), prevouseActivity!=null && !prevouseActivity.toString().equals("ProjectAdded") ? prevouseActivity : MainActivity.class.getName()));
        startActivity(in);
        // Replaces the default transition with a fade for the activity just started.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Returns the statically stored activity, which onCreate sets to the newest instance unless
     * setActivity has replaced it since.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    //  -----------------------------------------------------------------------------------
    //  Work With Tabs View
    //  -----------------------------------------------------------------------------------

    public void initializeTabs(){
        SlidingTabLayout tabs=(SlidingTabLayout)findViewById(R.id.tabs);
        ArrayList<String> Titles=new ArrayList<>();
        Titles.add("کارفرما");
        Titles.add("فریلنسر");
        FragmentManager fragmetnManager=getSupportFragmentManager();
        adapter =new MyProjectsTabPagerAdapter(fragmetnManager,context,Titles);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);

        // "Karfarma" or a missing extra selects page 0 and "Freelancer" selects page 1. Any other
        // value makes no setCurrentItem call, so the pager stays on the page it already shows.
        String KarfarmaOrFreelancer=getIntent().getStringExtra("KarfarmaOrFreelancer");
        KarfarmaOrFreelancer= KarfarmaOrFreelancer!=null?KarfarmaOrFreelancer:"Karfarma";
        if(KarfarmaOrFreelancer.equals("Karfarma"))
            pager.setCurrentItem(0);
        else if(KarfarmaOrFreelancer.equals("Freelancer"))
            pager.setCurrentItem(1);
    }
    /**
     * Fetches both project lists in one request and rebuilds all the data each time it is called.
     * Each call creates fresh lists, so earlier results handed to the fragments are replaced
     * rather than appended to. Requires the static context to be set and both fragments to have a
     * non-null swipe refresh layout when the callback runs.
     */
    public static void getUserProjects(){
        // Parallel lists: index i in every Employee list describes the same posted project, and
        // index i in every Freelancer list describes the same worked-on project, so every list in
        // a group must get exactly one add per project.
        ArrayList<String> EmployeeProjectId=new ArrayList<>();
        ArrayList<String> EmployeeProjectTitle=new ArrayList<>();
        ArrayList<String> EmployeeProjectDate=new ArrayList<>();
        ArrayList<String> EmployeeProjectFreelancerName=new ArrayList<>();
        ArrayList<String> EmployeeProjectBudje=new ArrayList<>();
        ArrayList<String> EmployeeProjectWorkTime=new ArrayList<>();
        ArrayList<String> EmployeeProjectWorkTime_unit=new ArrayList<>();
        ArrayList<String> EmployeeProjectHozoori=new ArrayList<>();
        ArrayList<String> EmployeeProjectProjectStatus=new ArrayList<>();
        ArrayList<String> EmployeeProjectStatus=new ArrayList<>();
        ArrayList<String> EmployeeProjectStatusLabel=new ArrayList<>();
        // One entry per project, each a two-element list holding skill ids and skill names aligned
        // by index; a project with skills (id "3", name "A") and (id "5", name "B") becomes
        // [["3","5"],["A","B"]].
        ArrayList<ArrayList<ArrayList<String>>> EmployeeProjectSkills=new ArrayList<>();
        ArrayList<String> FreelancerProjectId=new ArrayList<>();
        ArrayList<String> FreelancerProjectTitle=new ArrayList<>();
        ArrayList<String> FreelancerProjectDate=new ArrayList<>();
        ArrayList<String> FreelancerProjectEmployeeName=new ArrayList<>();
        ArrayList<String> FreelancerProjectEmployeeId=new ArrayList<>();
        ArrayList<String> FreelancerProjectStatus=new ArrayList<>();
        ArrayList<String> FreelancerProjectOfferTime=new ArrayList<>();
        ArrayList<String> FreelancerProjectOfferTimeUnit=new ArrayList<>();
        ArrayList<String> FreelancerProjectOfferApproved=new ArrayList<>();
        ArrayList<String> FreelancerProjectOfferPrice=new ArrayList<>();
        ArrayList<String> FreelancerProjectOfferApproveDate=new ArrayList<>();
        ArrayList<String> FreelancerProjectOfferStatus=new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> FreelancerProjectSkills=new ArrayList<>();

        // The dialog cannot be dismissed by the user, so it stays up until onResponse or onFailure
        // dismisses it.
        final ProgressDialog progress=new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode=UsableFunctions.getSecurityCode(context);
        String UserId=UsableFunctions.getSettingVariable(context,"UserID");
        // The request is sent asynchronously with the stored security code and user id, and the
        // callback runs later, after this method has returned.
        NetworkHandler.getInstanceV2(context).GetUserProjects(SecurityCode,UserId).enqueue(new Callback<get_user_porjects>() {
            @Override
            public void onResponse(Call<get_user_porjects> call, Response<get_user_porjects> response) {
                // Retrofit gives a null body for a non-success HTTP status or an empty payload;
                // that case stops both refresh spinners and shows a generic snack, without
                // changing the lists the fragments already hold.
                get_user_porjects Result=response.body();
                progress.dismiss();
                if(Result==null) {
                    MyProjectsKarfarmaFragment.getSwipeRefreshLayout().setRefreshing(false);
                    MyProjectsFreelancerFragment.getSwipeRefreshLayout().setRefreshing(false);
                    UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
                    return;
                }
                // A body whose result flag is true is unpacked into the lists; a false flag goes
                // to the else branch, which shows the server's error text.
                if(Result.isResult()) {
                    //Employee Projects
                    if(Result.getData().getEmployeeProjects()!=null) {
                        for (int i = 0; i < Result.getData().getEmployeeProjects().size(); i++) {
                            EmployeeProjectId.add(Result.getData().getEmployeeProjects().get(i).getId());
                            EmployeeProjectTitle.add(Result.getData().getEmployeeProjects().get(i).getTitle());
                            EmployeeProjectDate.add(Result.getData().getEmployeeProjects().get(i).getDate());
                            EmployeeProjectFreelancerName.add(Result.getData().getEmployeeProjects().get(i).getFreelancerName());
                            EmployeeProjectBudje.add(Result.getData().getEmployeeProjects().get(i).getBudje());
                            EmployeeProjectWorkTime.add(Result.getData().getEmployeeProjects().get(i).getWorkTime());
                            EmployeeProjectWorkTime_unit.add(Result.getData().getEmployeeProjects().get(i).getWorkTime_unit());
                            EmployeeProjectHozoori.add(Result.getData().getEmployeeProjects().get(i).getHozoori());
                            EmployeeProjectProjectStatus.add(Result.getData().getEmployeeProjects().get(i).getProjectStatus());
                            EmployeeProjectStatus.add(Result.getData().getEmployeeProjects().get(i).getStatus());
                            EmployeeProjectStatusLabel.add(Result.getData().getEmployeeProjects().get(i).getStatusLabel());
                            ArrayList<String> tmpId = new ArrayList<>();
                            ArrayList<String> tmpName = new ArrayList<>();

                            // A null or empty skills list still yields two empty inner lists, so
                            // EmployeeProjectSkills keeps one entry per project and stays aligned
                            // with the other lists.
                            if (Result.getData().getEmployeeProjects().get(i).getSkills() != null &&
                                    Result.getData().getEmployeeProjects().get(i).getSkills().size() != 0) {
                                for (int ii = 0; ii < Result.getData().getEmployeeProjects().get(i).getSkills().size(); ii++) {
                                    tmpId.add(Result.getData().getEmployeeProjects().get(i).getSkills().get(ii).getId());
                                    tmpName.add(Result.getData().getEmployeeProjects().get(i).getSkills().get(ii).getName());
                                }
                            }
                            ArrayList<ArrayList<String>> tmp = new ArrayList<>();
                            tmp.add(tmpId);
                            tmp.add(tmpName);
                            EmployeeProjectSkills.add(tmp);
                        }
                    }

                    //Freelancer Projects
                    if(Result.getData().getFreelancerProjects()!=null){
                        for(int i=0;i<Result.getData().getFreelancerProjects().size();i++) {
                            FreelancerProjectId.add(Result.getData().getFreelancerProjects().get(i).getId());
                            FreelancerProjectTitle.add(Result.getData().getFreelancerProjects().get(i).getTitle());
                            FreelancerProjectDate.add(Result.getData().getFreelancerProjects().get(i).getDate());
                            FreelancerProjectEmployeeName.add(Result.getData().getFreelancerProjects().get(i).getEmployeeName());
                            FreelancerProjectEmployeeId.add(Result.getData().getFreelancerProjects().get(i).getEmployeeId());
                            FreelancerProjectStatus.add(Result.getData().getFreelancerProjects().get(i).getProjectStatus());
                            FreelancerProjectOfferTime.add(Result.getData().getFreelancerProjects().get(i).getOfferTime());
                            FreelancerProjectOfferTimeUnit.add(Result.getData().getFreelancerProjects().get(i).getOfferTimeUnit());
                            FreelancerProjectOfferApproved.add(Result.getData().getFreelancerProjects().get(i).getOfferApproved());
                            FreelancerProjectOfferPrice.add(Result.getData().getFreelancerProjects().get(i).getOfferPrice());
                            FreelancerProjectOfferApproveDate.add(Result.getData().getFreelancerProjects().get(i).getOfferApproveDate());
                            FreelancerProjectOfferStatus.add(Result.getData().getFreelancerProjects().get(i).getOfferStatus());
                            ArrayList<String> tmpId=new ArrayList<>();
                            ArrayList<String> tmpName=new ArrayList<>();

                            if(Result.getData().getFreelancerProjects().get(i).getSkills()!=null &&
                                    Result.getData().getFreelancerProjects().get(i).getSkills().size()!=0){
                                for(int ii=0;ii<Result.getData().getFreelancerProjects().get(i).getSkills().size();ii++){
                                    tmpId.add(Result.getData().getFreelancerProjects().get(i).getSkills().get(ii).getId());
                                    tmpName.add(Result.getData().getFreelancerProjects().get(i).getSkills().get(ii).getName());
                                }
                            }
                            ArrayList<ArrayList<String>> tmp=new ArrayList<>();
                            tmp.add(tmpId);
                            tmp.add(tmpName);
                            FreelancerProjectSkills.add(tmp);
                        }
                    }
                    // Argument order must match the parameter order of setEmplyeeAdapter, because
                    // every argument has the same type and a swapped pair would still compile.
                    setEmplyeeAdapter(EmployeeProjectId,
                            EmployeeProjectTitle,
                            EmployeeProjectDate,
                            EmployeeProjectFreelancerName,
                            EmployeeProjectBudje,
                            EmployeeProjectWorkTime,
                            EmployeeProjectWorkTime_unit,
                            EmployeeProjectHozoori,
                            EmployeeProjectProjectStatus,
                            EmployeeProjectStatus,
                            EmployeeProjectStatusLabel,
                            EmployeeProjectSkills);

                    // Here FreelancerProjectStatus goes into the Status parameter, which comes
                    // after OfferApproveDate; keep this order in step with setFreelancerAdapter's
                    // signature.
                    setFreelancerAdapter(FreelancerProjectId,
                            FreelancerProjectTitle,
                            FreelancerProjectDate,
                            FreelancerProjectEmployeeName,
                            FreelancerProjectEmployeeId,
                            FreelancerProjectOfferTime,
                            FreelancerProjectOfferTimeUnit,
                            FreelancerProjectOfferApproved,
                            FreelancerProjectOfferPrice,
                            FreelancerProjectOfferApproveDate,
                            FreelancerProjectStatus,
                            FreelancerProjectOfferStatus,
                            FreelancerProjectSkills);
                }
                else {
                    MyProjectsKarfarmaFragment.getSwipeRefreshLayout().setRefreshing(false);
                    MyProjectsFreelancerFragment.getSwipeRefreshLayout().setRefreshing(false);
                    UsableFunctions.showSnack(context,Result.getError());
                }
            }

            @Override
            public void onFailure(Call<get_user_porjects> call, Throwable t) {
                // A transport failure such as no connection or a parsing error stops both spinners
                // and shows the generic snack before the progress dialog is removed.
                MyProjectsKarfarmaFragment.getSwipeRefreshLayout().setRefreshing(false);
                MyProjectsFreelancerFragment.getSwipeRefreshLayout().setRefreshing(false);
                UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
    }
    /**
     * Hands the posted-project lists to MyProjectsKarfarmaFragment's static setters, then calls
     * setAdapter so the list is built from the new data. All the setters must run before
     * setAdapter, or the adapter would be built from the old lists.
     */
    public static void setEmplyeeAdapter(ArrayList<String> id,
                                         ArrayList<String> Title,
                                         ArrayList<String> Date,
                                         ArrayList<String> FreelancerName,
                                         ArrayList<String> Budje,
                                         ArrayList<String> WorkTime,
                                         ArrayList<String> WorkTime_unit,
                                         ArrayList<String> Hozoori,
                                         ArrayList<String> ProjectStatus,
                                         ArrayList<String> Status,
                                         ArrayList<String> StatusLabel,
                                         ArrayList<ArrayList<ArrayList<String>>> Skills){
        MyProjectsKarfarmaFragment.setId(id);
        MyProjectsKarfarmaFragment.setTitle(Title);
        MyProjectsKarfarmaFragment.setDate(Date);
        MyProjectsKarfarmaFragment.setFreelancerName(FreelancerName);
        MyProjectsKarfarmaFragment.setBudje(Budje);
        MyProjectsKarfarmaFragment.setWorkTime(WorkTime);
        MyProjectsKarfarmaFragment.setWorkTime_unit(WorkTime_unit);
        MyProjectsKarfarmaFragment.setHozoori(Hozoori);
        MyProjectsKarfarmaFragment.setProjectStatus(ProjectStatus);
        MyProjectsKarfarmaFragment.setStatus(Status);
        MyProjectsKarfarmaFragment.setStatusLabel(StatusLabel);
        MyProjectsKarfarmaFragment.setSkills(Skills);
        MyProjectsKarfarmaFragment.setAdapter(context);

        // The refresh indicator is cleared only after the adapter is rebuilt, so a pull-to-refresh
        // spinner ends once the new data is in place.
        MyProjectsKarfarmaFragment.getSwipeRefreshLayout().setRefreshing(false);
    }
    /**
     * Does the same job as setEmplyeeAdapter for MyProjectsFreelancerFragment: it stores every
     * list through that fragment's static setters, builds the adapter with the static context,
     * then stops its spinner.
     */
    public static void setFreelancerAdapter(ArrayList<String> id,
                                            ArrayList<String> Title,
                                            ArrayList<String> Date,
                                            ArrayList<String> EmployeeName,
                                            ArrayList<String> EmployeeId,
                                            ArrayList<String> OfferTime,
                                            ArrayList<String> OfferTimeUnit,
                                            ArrayList<String> OfferApproved,
                                            ArrayList<String> OfferPrice,
                                            ArrayList<String> OfferApproveDate,
                                            ArrayList<String> Status,
                                            ArrayList<String> OfferStatus,
                                            ArrayList<ArrayList<ArrayList<String>>> Skills){

        MyProjectsFreelancerFragment.setId(id);
        MyProjectsFreelancerFragment.setTitle(Title);
        MyProjectsFreelancerFragment.setDate(Date);
        MyProjectsFreelancerFragment.setEmployeeName(EmployeeName);
        MyProjectsFreelancerFragment.setEmployeeId(EmployeeId);
        MyProjectsFreelancerFragment.setOfferTime(OfferTime);
        MyProjectsFreelancerFragment.setOfferTimeUnit(OfferTimeUnit);
        MyProjectsFreelancerFragment.setOfferApproved(OfferApproved);
        MyProjectsFreelancerFragment.setOfferPrice(OfferPrice);
        MyProjectsFreelancerFragment.setOfferApproveDate(OfferApproveDate);
        MyProjectsFreelancerFragment.setOfferStatus(OfferStatus);
        MyProjectsFreelancerFragment.setStatus(Status);
        MyProjectsFreelancerFragment.setSkills(Skills);
        // setAdapter comes after all the setters so the fragment builds its list from the lists
        // just stored.
        MyProjectsFreelancerFragment.setAdapter(context);

        MyProjectsFreelancerFragment.getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * Returns the menu adapter that the latest DefineViews call created, unless setMenuAdapter has
     * replaced it since.
     */
    public static MenuItems getMenuAdapter() {
        return MenuAdapter;
    }

    /**
     * Replaces only the stored reference; the drawer's RecyclerView keeps whichever adapter
     * DefineViews attached to it.
     */
    public static void setMenuAdapter(MenuItems menuAdapter) {
        MenuAdapter = menuAdapter;
    }

}
