/*
 * Shows one project from the freelancer's side in a tabbed pager and loads its details from the
 * server. onCreate and onResume read the project id, offer status and stand-alone flag from the
 * launching Intent, build the tabs, then call getProjectDetails. That method enqueues a Retrofit
 * request and, on success, copies the response into static fields and pushes them into the
 * specification and proposals fragments through those fragments' static methods. Nearly all state
 * is static, so fragments and other screens reach it through the static methods here, and each new
 * instance overwrites what the previous one stored.
 */
package vas.app.mizekar.activities.myprojects.freelancer_project_details;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment.FreelancerProjectMoshakhasatFragment;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment.FreelancerProjectProposalsFragment;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment.FreelancerProjectsManagementFragment;
import vas.app.mizekar.adapters.my_projects.freelancer_projects.FreelancerProjectDetailsTabAdapter;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.models.get_project_details;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.SlidingTabLayout;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Static fields below hold one project's data at a time. The static methods read and write them
 * without an instance, so a call made from a fragment acts on whatever the latest fetch stored.
 */
public class FreeLancerProjectDetailsActivity extends AppCompatActivity {
    /**
     * Set to the activity in onCreate and used by the static methods for the dialog, snack bars,
     * settings lookups and fragment calls. It keeps pointing at the most recently created
     * instance.
     */
    static Context context;
    /**
     * Compared against the string "true" in onBackPressed; any other value, including the default
     * "false", takes the normal back path.
     */
    public String isStandAlone = "false";
    /**
     * Read from the "projectId" extra in onCreate and again in onResume. It is sent with the
     * detail request and passed on to the proposals and management fragments.
     */
    static String projectId;
    TextViewIcon BackBTN;
    TextViewFontBold toolbarHeader;
    /**
     * Fully qualified class name of the screen to return to. It falls back to MainActivity's name
     * when the "Caller-Activity" extra is absent, so onBackPressed always has a class name to
     * build a component from.
     */
    String prevouseActivity;
    /**
     * Decides which tabs exist and which one opens first in initializeTabs. The Intent must carry
     * it, because equals is called on it directly.
     */
    static String OfferStatus;
    FreelancerProjectDetailsTabAdapter adapter;
    /**
     * Static so RefreshViews can switch tabs without an instance; DefineViews assigns it on every
     * create and resume.
     */
    static ViewPager pager;
    static String WhichPage = "FreeLancerProjectDetailsActivity";


    //Project Data Variable
    static boolean isDataGet = false;
    /**
     * Set only when the latest successful response held a rate whose user id matches the current
     * user. It chooses between EnableRate and DisableRate in the management fragment.
     */
    static boolean isItHaveRate = false;
    /**
     * Scalar project and employer fields copied from the latest successful response. City and
     * state fields become empty strings when the response has no city or state entry; the other
     * fields take whatever the getters return.
     */
    static String StateId,
            MyProposalId = "0",
            CityId,

    Title,
            CatId,
            CatName,
            CatPhoto,
            EmployerFirstName,
            EmployerLastName,
            EmployerPhotoUrl,
            EmployerDoneProjects,
            EmployerEmail, EmployerMobile, EmployerShowMobile, EmployerSecondPhoneNumber, EmployerIsConfirmedUser,
            Date,
            StateName,
            OwnerFullName,
            OwnerUserId,
            isFav,
            Description,
            ParentCatId,
            ParentCatName,
            Budje,
            WorkTime,
            WorkTime_unit,
            Hozoori,
            CityName,
            MapLat,
            MapLong,
            ProjectStatus;
    static String ParentCatPhoto;
    static String RaterUserId;
    static String RaterFirstName;
    static String RaterLastName;
    static String RaterProfilePhoto;
    static String RateValue;
    static String RateText;
    static String RateDate;

    /**
     * Each is a table of parallel columns: one inner list per attribute, and row i across the
     * columns describes one item. Skills has 2 columns (ids, names), Proposals has 11 and
     * Freelancers has 16. getProjectDetails fixes the column order, and the fragment calls read
     * the columns by index.
     */
    static ArrayList<ArrayList<String>> Skills, Proposals, Freelancers;
    /**
     * The current user's own proposal, split out of the lists. When the user has none,
     * MyProposalId is "0" and every other field is null.
     */
    static String MyProposalApproved, MyProposalOfferDate, MyProposalDescription, MyProposalPrice, MyProposalTime, MyProposalTimeUnit, MyProposalUserId, MyProposalUserFullName, MyProposalProfilePhoto, MyProposalStatus;
    /**
     * Set by RefreshViews so that onDestroy reloads the project list in ProjectsHomeActivity once
     * this screen closes.
     */
    static boolean isRootNeedRefresh = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freelancer_project_details_activity_mobile);
        context = this;
        // The extras are read before DefineViews and initializeTabs because the tab list depends
        // on OfferStatus.
        projectId = this.getIntent().getStringExtra("projectId");
        OfferStatus = this.getIntent().getStringExtra("OfferStatus");
        Log.d("karishe", "OfferStatus " + OfferStatus);
        // isStandAlone keeps its previous value when the extra is missing; onResume reads it again
        // and then removes it from the Intent.
        if (getIntent().hasExtra("isStandAlone"))
            isStandAlone = getIntent().getStringExtra("isStandAlone");
        // A missing extra gives null here, which the next line replaces with MainActivity's class
        // name.
        prevouseActivity = this.getIntent().getStringExtra("Caller-Activity");
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName();

        // Order matters: initializeTabs uses the pager that DefineViews looks up, and
        // toolbarHeader must be found before its text is set.
        DefineViews();
        toolbarHeader.setText("جزئیات پروژه");
        initializeTabs();
        getProjectDetails();
    }

    /**
     * Looks up the toolbar title, back button and pager. Both onCreate and onResume call it, so
     * the static pager is reassigned each time.
     */
    public void DefineViews() {
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        // Devices where checkAndroidVersion(19) is false keep the button's layout background.
        if (UsableFunctions.checkAndroidVersion(19))
            BackBTN.setBackgroundResource(R.drawable.ripple);
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar button through the same navigation logic as the system back
                // key.
                onBackPressed();
            }
        });
        pager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * Builds the tab titles from OfferStatus. The management tab is added first, and only for the
     * five ProposalStatuses values tested. Proposals and specifications always follow, so the
     * pager holds either 3 tabs (management, proposals, specifications) or 2 (proposals,
     * specifications).
     */
    public void initializeTabs() {
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        ArrayList<String> tabNames = new ArrayList<>();
        if (OfferStatus.equals(ProposalStatuses.DarHaleAnjam) || OfferStatus.equals(ProposalStatuses.AnjamShode) || OfferStatus.equals(ProposalStatuses.DarEntezarTaeed) || (OfferStatus.equals(ProposalStatuses.DarEntezarePayaneFreelancer)) || (OfferStatus.equals(ProposalStatuses.DarEntezarePayaneKarfarma)))
            tabNames.add("مدیریت");
        tabNames.add("پیشنهاد ها");
        tabNames.add("مشخصات");
        FragmentManager fragmetnManager = getSupportFragmentManager();
        // The title list and OfferStatus go to the adapter, which supplies the pages that
        // tabs.setViewPager binds to the strip.
        adapter = new FreelancerProjectDetailsTabAdapter(fragmetnManager,
                FreeLancerProjectDetailsActivity.this, tabNames, OfferStatus);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // With the management tab present, index 1 is proposals and index 2 is specifications;
        // with only two tabs, index 1 is specifications. SabtShode selects index 1 and every other
        // status selects index 2.
        if (OfferStatus.equals(ProposalStatuses.SabtShode)) {
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(2);
        }
    }


    /**
     * Loads the project from the server and fills the static fields. The request is asynchronous:
     * the method returns right after enqueue, and the fields, isDataGet and the fragments are
     * updated later in onResponse. A non-cancelable progress dialog covers the screen until either
     * callback dismisses it.
     */
    public static void getProjectDetails() {
        // Built on the static context, so the dialog belongs to the most recently created
        // instance.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        // The three tables are reset to empty outer lists before the request. Until a successful
        // response is parsed, getSkills, getProposals and getFreelancers return those empty lists,
        // so callers must not read columns by index before a fetch completes.
        Skills = new ArrayList<>();
        Proposals = new ArrayList<>();
        Freelancers = new ArrayList<>();

        // The same settings user id is a request argument here and, further down, the key for
        // picking out the user's own proposal, freelancer entry and rate.
        String UserId = UsableFunctions.getSettingVariable(context, "UserID");
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String requestEmployerAttIds = "102,103,105";
        String requestFreelancerAttIds = "102,103,105";

        NetworkHandler.getInstanceV2(context).GetProjectDetails(SecurityCode, UserId, projectId, "true", requestEmployerAttIds, requestFreelancerAttIds)
                .enqueue(new Callback<get_project_details>() {
                    @Override
                    public void onResponse(Call<get_project_details> call, Response<get_project_details> response) {
                        get_project_details projectDetails = response.body();

                        // The dialog is dismissed before any branch, so neither a null body nor a
                        // server-side error leaves it on screen.
                        progress.dismiss();
                        // Retrofit returns a null body for non-success HTTP codes, and that case
                        // is reported like a connection failure.
                        if (projectDetails == null) {
                            isDataGet = false;
                            UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                            return;
                        }
                        // isResult false means the server answered but refused the request; the
                        // else branch shows the server's own error text.
                        if (projectDetails.isResult()) {
                            isDataGet = true;
                            Title = projectDetails.getData().getTitle();
                            CatId = projectDetails.getData().getCatId();
                            CatName = projectDetails.getData().getCatName();
                            CatPhoto = projectDetails.getData().getCatPhoto();
                            Date = projectDetails.getData().getDate();
                            OwnerFullName = projectDetails.getData().getOwnerFullName();
                            OwnerUserId = projectDetails.getData().getOwnerUserId();
                            isFav = projectDetails.getData().getIsFav();
                            Description = projectDetails.getData().getDescription();
                            ParentCatId = projectDetails.getData().getParentCatId();
                            ParentCatName = projectDetails.getData().getParentCatName();
                            Budje = projectDetails.getData().getBudje();
                            WorkTime = projectDetails.getData().getWorkTime();
                            WorkTime_unit = projectDetails.getData().getWorkTime_unit();
                            Hozoori = projectDetails.getData().getHozoori();
                            MapLat = projectDetails.getData().getMapLat();
                            MapLong = projectDetails.getData().getMapLong();

                            // Only the first entry of the status list is kept, and that id is what
                            // the fragments receive as ProjectStatus.
                            ProjectStatus = projectDetails.getData().getProjectStatus().get(0).getId();
                            ParentCatPhoto = projectDetails.getData().getParentCatPhoto();
                            EmployerFirstName = projectDetails.getData().getEmployerFirstName();
                            EmployerLastName = projectDetails.getData().getEmployerLastName();
                            EmployerPhotoUrl = projectDetails.getData().getEmployerPhotoUrl();
                            EmployerDoneProjects = projectDetails.getData().getEmployerDoneProjects();
                            EmployerIsConfirmedUser = projectDetails.getData().getEmployerIsConfirmedUser();

                            EmployerEmail = projectDetails.getData().getEmployerEmail();
                            EmployerMobile = projectDetails.getData().getEmployerMobile();
                            EmployerShowMobile = projectDetails.getData().getEmployerShowMobile();
                            EmployerSecondPhoneNumber = projectDetails.getData().getEmployerSecondPhoneNumber();

                            // City and state arrive as lists and only the first entry is used. A
                            // null or empty list yields empty strings instead of null.
                            if (projectDetails.getData().getCity() != null && projectDetails.getData().getCity().size() != 0) {
                                CityId = projectDetails.getData().getCity().get(0).getId();
                                CityName = projectDetails.getData().getCity().get(0).getName();
                            } else {
                                CityId = "";
                                CityName = "";
                            }


                            if (projectDetails.getData().getState() != null && projectDetails.getData().getState().size() != 0) {
                                StateId = projectDetails.getData().getState().get(0).getId();
                                StateName = projectDetails.getData().getState().get(0).getName();
                            } else {
                                StateId = "";
                                StateName = "";
                            }

                            // Builds the 2-column Skills table, with ids in column 0 and names in
                            // column 1. A null skill list still yields two empty columns, so
                            // Skills.size() is 2 after every successful fetch.
                            ArrayList<String> tmpId = new ArrayList<>();
                            ArrayList<String> tmpName = new ArrayList<>();
                            if (projectDetails.getData().getSkills() != null) {
                                for (int i = 0; i < projectDetails.getData().getSkills().size(); i++) {
                                    tmpId.add(projectDetails.getData().getSkills().get(i).getId());
                                    tmpName.add(projectDetails.getData().getSkills().get(i).getName());
                                }
                            }
                            ArrayList<ArrayList<String>> tmpSkills = new ArrayList<>();
                            tmpSkills.add(tmpId);
                            tmpSkills.add(tmpName);
                            setSkills(tmpSkills);
                            //End

                            ArrayList<String> tmpProposalId = new ArrayList<>();
                            ArrayList<String> tmpProposalApproved = new ArrayList<>();
                            ArrayList<String> tmpProposalOfferDate = new ArrayList<>();
                            ArrayList<String> tmpProposalOfferDescription = new ArrayList<>();
                            ArrayList<String> tmpProposalPrice = new ArrayList<>();
                            ArrayList<String> tmpProposalTime = new ArrayList<>();
                            ArrayList<String> tmpProposalTimeUnit = new ArrayList<>();
                            ArrayList<String> tmpProposalUserId = new ArrayList<>();
                            ArrayList<String> tmpProposalUserFullName = new ArrayList<>();
                            ArrayList<String> tmpProposalProfilePhoto = new ArrayList<>();
                            ArrayList<String> tmpProposalStatus = new ArrayList<>();

                            // Columns are filled in lockstep, one value per proposal, so every
                            // column has the proposal list's length. Any code that adds or removes
                            // a row must touch all 11 columns to keep the rows aligned.
                            if (projectDetails.getData().getProposals() != null) {
                                for (int i = 0; i < projectDetails.getData().getProposals().size(); i++) {
                                    tmpProposalId.add(projectDetails.getData().getProposals().get(i).getId());
                                    tmpProposalApproved.add(projectDetails.getData().getProposals().get(i).getApproved());
                                    tmpProposalOfferDate.add(projectDetails.getData().getProposals().get(i).getOfferDate());
                                    tmpProposalOfferDescription.add(projectDetails.getData().getProposals().get(i).getDescription());
                                    tmpProposalPrice.add(projectDetails.getData().getProposals().get(i).getPrice());
                                    tmpProposalTime.add(projectDetails.getData().getProposals().get(i).getTime());
                                    tmpProposalTimeUnit.add(projectDetails.getData().getProposals().get(i).getTimeUnit());
                                    tmpProposalUserId.add(projectDetails.getData().getProposals().get(i).getUserId());
                                    tmpProposalUserFullName.add(projectDetails.getData().getProposals().get(i).getUserFullName());
                                    tmpProposalProfilePhoto.add(projectDetails.getData().getProposals().get(i).getProfilePhoto());
                                    tmpProposalStatus.add(projectDetails.getData().getProposals().get(i).getStatus());

                                }
                            }

                            // Picks out the current user's entry by the stored UserID, copies it
                            // into the MyProposal fields and drops it from the lists shown as
                            // other proposals. With no match, the MyProposal fields stay reset
                            // ("0" for the id, null for the rest).
                            MyProposalId = "0";
                            MyProposalApproved = MyProposalOfferDate = MyProposalDescription = MyProposalPrice = MyProposalTime = null;
                            MyProposalTimeUnit = MyProposalUserId = MyProposalUserFullName = MyProposalProfilePhoto = MyProposalStatus = null;
                            for (int i = 0; i < tmpProposalId.size(); i++) {
                                if (tmpProposalUserId.get(i).equals(UsableFunctions.getSettingVariable(context, "UserID"))) {
                                    MyProposalId = tmpProposalId.get(i);
                                    MyProposalApproved = tmpProposalApproved.get(i);
                                    MyProposalOfferDate = tmpProposalOfferDate.get(i);
                                    MyProposalDescription = tmpProposalOfferDescription.get(i);
                                    MyProposalPrice = tmpProposalPrice.get(i);
                                    MyProposalTime = tmpProposalTime.get(i);
                                    MyProposalTimeUnit = tmpProposalTimeUnit.get(i);
                                    MyProposalUserId = tmpProposalUserId.get(i);
                                    MyProposalUserFullName = tmpProposalUserFullName.get(i);
                                    MyProposalProfilePhoto = tmpProposalProfilePhoto.get(i);
                                    MyProposalStatus = tmpProposalStatus.get(i);

                                    tmpProposalId.remove(i);
                                    tmpProposalApproved.remove(i);
                                    tmpProposalOfferDate.remove(i);
                                    tmpProposalOfferDescription.remove(i);
                                    tmpProposalPrice.remove(i);
                                    tmpProposalTime.remove(i);
                                    tmpProposalTimeUnit.remove(i);
                                    tmpProposalUserId.remove(i);
                                    tmpProposalUserFullName.remove(i);
                                    tmpProposalProfilePhoto.remove(i);
                                    tmpProposalStatus.remove(i);

                                }
                            }

                            // Column order here runs from 0 (id) to 10 (status), the same order in
                            // which setProposalsFragmentDataToViews passes them by index to the
                            // proposals adapter.
                            ArrayList<ArrayList<String>> tmpProposal = new ArrayList<>();
                            tmpProposal.add(tmpProposalId);
                            tmpProposal.add(tmpProposalApproved);
                            tmpProposal.add(tmpProposalOfferDate);
                            tmpProposal.add(tmpProposalOfferDescription);
                            tmpProposal.add(tmpProposalPrice);
                            tmpProposal.add(tmpProposalTime);
                            tmpProposal.add(tmpProposalTimeUnit);
                            tmpProposal.add(tmpProposalUserId);
                            tmpProposal.add(tmpProposalUserFullName);
                            tmpProposal.add(tmpProposalProfilePhoto);
                            tmpProposal.add(tmpProposalStatus);
                            setProposals(tmpProposal);
                            //End

                            ArrayList<String> tmpFreeLancerId = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerApproved = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerOfferDate = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerOfferDescription = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerPrice = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerTime = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerTimeUnit = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerUserId = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerUserFullName = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerProfilePhoto = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerApproveDate = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerStatus = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerFreelancerPhoneNumber = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerFreelancerEmailAddress = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerShowMobile = new ArrayList<>();
                            ArrayList<String> tmpFreeLancerSecondPhoneNumber = new ArrayList<>();

                            // Same lockstep column building for the project's freelancers. It has
                            // the 10 proposal fields from id to photo, then approve date, status,
                            // phone, email, show-mobile flag and second phone.
                            if (projectDetails.getData().getFreelancers() != null) {
                                for (int i = 0; i < projectDetails.getData().getFreelancers().size(); i++) {
                                    tmpFreeLancerId.add(projectDetails.getData().getFreelancers().get(i).getId());
                                    tmpFreeLancerApproved.add(projectDetails.getData().getFreelancers().get(i).getApproved());
                                    tmpFreeLancerOfferDate.add(projectDetails.getData().getFreelancers().get(i).getOfferDate());
                                    tmpFreeLancerOfferDescription.add(projectDetails.getData().getFreelancers().get(i).getDescription());
                                    tmpFreeLancerPrice.add(projectDetails.getData().getFreelancers().get(i).getPrice());
                                    tmpFreeLancerTime.add(projectDetails.getData().getFreelancers().get(i).getTime());
                                    tmpFreeLancerTimeUnit.add(projectDetails.getData().getFreelancers().get(i).getTimeUnit());
                                    tmpFreeLancerUserId.add(projectDetails.getData().getFreelancers().get(i).getUserId());
                                    tmpFreeLancerUserFullName.add(projectDetails.getData().getFreelancers().get(i).getUserFullName());
                                    tmpFreeLancerProfilePhoto.add(projectDetails.getData().getFreelancers().get(i).getProfilePhoto());
                                    tmpFreeLancerApproveDate.add(projectDetails.getData().getFreelancers().get(i).getApproveDate());
                                    tmpFreeLancerStatus.add(projectDetails.getData().getFreelancers().get(i).getStatus());

                                    tmpFreeLancerFreelancerPhoneNumber.add(projectDetails.getData().getFreelancers().get(i).getFreelancerPhoneNumber());
                                    tmpFreeLancerFreelancerEmailAddress.add(projectDetails.getData().getFreelancers().get(i).getFreelancerEmailAddress());
                                    tmpFreeLancerShowMobile.add(projectDetails.getData().getFreelancers().get(i).getShowMobile());
                                    tmpFreeLancerSecondPhoneNumber.add(projectDetails.getData().getFreelancers().get(i).getSecondPhoneNumber());
                                }
                            }
                            // If the current user is also among the freelancers, this entry
                            // overwrites the MyProposal fields taken from the proposals list,
                            // because this loop runs second. Unlike that loop, it leaves the row
                            // in the freelancer columns.
                            for (int i = 0; i < tmpFreeLancerId.size(); i++) {
                                if (tmpFreeLancerUserId.get(i).equals(UsableFunctions.getSettingVariable(context, "UserID"))) {
                                    MyProposalId = tmpFreeLancerId.get(i);
                                    MyProposalApproved = tmpFreeLancerApproved.get(i);
                                    MyProposalOfferDate = tmpFreeLancerOfferDate.get(i);
                                    MyProposalDescription = tmpFreeLancerOfferDescription.get(i);
                                    MyProposalPrice = tmpFreeLancerPrice.get(i);
                                    MyProposalTime = tmpFreeLancerTime.get(i);
                                    MyProposalTimeUnit = tmpFreeLancerTimeUnit.get(i);
                                    MyProposalUserId = tmpFreeLancerUserId.get(i);
                                    MyProposalUserFullName = tmpFreeLancerUserFullName.get(i);
                                    MyProposalProfilePhoto = tmpFreeLancerProfilePhoto.get(i);
                                    MyProposalStatus = tmpFreeLancerStatus.get(i);


                                }
                            }
                            // Column order: 0 id through 9 photo match the proposal layout, then
                            // 10 approve date, 11 status, 12 phone, 13 email, 14 show-mobile and
                            // 15 second phone.
                            ArrayList<ArrayList<String>> tmpFreeLancer = new ArrayList<>();
                            tmpFreeLancer.add(tmpFreeLancerId);
                            tmpFreeLancer.add(tmpFreeLancerApproved);
                            tmpFreeLancer.add(tmpFreeLancerOfferDate);
                            tmpFreeLancer.add(tmpFreeLancerOfferDescription);
                            tmpFreeLancer.add(tmpFreeLancerPrice);
                            tmpFreeLancer.add(tmpFreeLancerTime);
                            tmpFreeLancer.add(tmpFreeLancerTimeUnit);
                            tmpFreeLancer.add(tmpFreeLancerUserId);
                            tmpFreeLancer.add(tmpFreeLancerUserFullName);
                            tmpFreeLancer.add(tmpFreeLancerProfilePhoto);
                            tmpFreeLancer.add(tmpFreeLancerApproveDate);
                            tmpFreeLancer.add(tmpFreeLancerStatus);
                            tmpFreeLancer.add(tmpFreeLancerFreelancerPhoneNumber);
                            tmpFreeLancer.add(tmpFreeLancerFreelancerEmailAddress);
                            tmpFreeLancer.add(tmpFreeLancerShowMobile);
                            tmpFreeLancer.add(tmpFreeLancerSecondPhoneNumber);

                            //RaterPart
                            isItHaveRate = false;
                            // Scans every rate and keeps the last one whose UserId equals the
                            // current user. When nothing matches, Rater fields from an earlier
                            // fetch stay in place, but isItHaveRate remains false, so
                            // setManagementFragmentDataToViews calls DisableRate instead of
                            // showing them.
                            if (projectDetails.getData().getUserRates().size() > 0) {
                                for (int i = 0; i < projectDetails.getData().getUserRates().size(); i++) {
                                    if (projectDetails.getData().getUserRates().get(i).getUserId().equals(UserId)) {
                                        isItHaveRate = true;

                                        RaterUserId = projectDetails.getData().getUserRates().get(i).getRaterUserId();
                                        RaterFirstName = projectDetails.getData().getUserRates().get(i).getRaterFirstName();
                                        RaterLastName = projectDetails.getData().getUserRates().get(i).getRaterLastName();
                                        RaterProfilePhoto = projectDetails.getData().getUserRates().get(i).getProfilePhoto();
                                        RateValue = projectDetails.getData().getUserRates().get(i).getRateValue();
                                        RateText = projectDetails.getData().getUserRates().get(i).getRateText();
                                        RateDate = projectDetails.getData().getUserRates().get(i).getRateDate();
                                    }
                                }
                            }
                            //End


                            setFreelancers(tmpFreeLancer);
                            // Only the specification and proposals fragments are refreshed here.
                            // The management fragment takes the same fields through
                            // setManagementFragmentDataToViews.
                            setMoshakhasatFragmentDataToViews();
                            setProposalsFragmentDataToViews();
                        } else {
                            // On a refused request the scalar fields keep their earlier values,
                            // while Skills, Proposals and Freelancers remain the empty lists set
                            // before the call.
                            isDataGet = false;
                            UsableFunctions.showSnack(context, projectDetails.getError());
                        }
                    }


                    @Override
                    public void onFailure(Call<get_project_details> call, Throwable t) {
                        // A network or parsing failure ends the same way as a null body: flag
                        // cleared, dialog dismissed, generic message shown.
                        isDataGet = false;
                        progress.dismiss();
                        UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    }
                });
    }

    /**
     * Pushes the stored fields into the specification fragment's views through its static setters,
     * starting with EnableView. It gives meaningful values only after a successful fetch.
     */
    public static void setMoshakhasatFragmentDataToViews() {
        FreelancerProjectMoshakhasatFragment.EnableView();
        FreelancerProjectMoshakhasatFragment.setProjectStatus(context, ProjectStatus);
        FreelancerProjectMoshakhasatFragment.setCategoryImage(context, ParentCatPhoto);
        FreelancerProjectMoshakhasatFragment.setProjectTitle(Title);
        FreelancerProjectMoshakhasatFragment.setOwnerName(OwnerFullName);
        FreelancerProjectMoshakhasatFragment.setCategoryName(ParentCatName);
        FreelancerProjectMoshakhasatFragment.setSubCategoryName(CatName);
        FreelancerProjectMoshakhasatFragment.setDescriptionViewName(Description);
        FreelancerProjectMoshakhasatFragment.setTime(WorkTime, WorkTime_unit);
        FreelancerProjectMoshakhasatFragment.setLocation(context, Hozoori, CityName, StateName, MapLat, MapLong, Title);
        // Skips the skill list while Skills is still the empty list set at the start of
        // getProjectDetails; afterwards Skills holds the id and name columns.
        if (Skills.size() > 0)
            FreelancerProjectMoshakhasatFragment.setSkillsAdapter(context, Skills.get(0), Skills.get(1));
        // Budje is split on '-' and its first two parts become the two price values. For example,
        // "1000-5000" gives setPrice("1000", "5000"), and a null budget gives "0" and "0".
        if (Budje != null) {
            String[] parts = Budje.split("-");
            FreelancerProjectMoshakhasatFragment.setPrice(parts[0], parts[1]);
        } else
            FreelancerProjectMoshakhasatFragment.setPrice("0", "0");
    }

    /**
     * Hands the 11 proposal columns to the proposals list, by index in the order built in
     * getProjectDetails, then passes the user's own proposal separately. Proposals must already
     * hold those columns, so call this only after a successful fetch.
     */
    public static void setProposalsFragmentDataToViews() {
        FreelancerProjectProposalsFragment.setProposalsAdapter(context, ProjectStatus, Proposals.get(0), Proposals.get(1),
                Proposals.get(2), Proposals.get(3), Proposals.get(4), Proposals.get(5), Proposals.get(6), Proposals.get(7), Proposals.get(8), Proposals.get(9), Proposals.get(10),
                projectId, Title);
        // MyProposalId is "0" and the other values are null when the user has neither a proposal
        // nor a freelancer entry.
        FreelancerProjectProposalsFragment.setYourProposal(context, projectId, ProjectStatus,
                MyProposalId,
                MyProposalApproved,
                MyProposalOfferDate,
                MyProposalDescription,
                MyProposalPrice,
                MyProposalTime,
                MyProposalTimeUnit,
                MyProposalUserId,
                MyProposalUserFullName,
                MyProposalProfilePhoto,
                MyProposalStatus);
    }

    /**
     * Fills the management fragment with employer contact data and, when a matching rate exists,
     * that rate. It reads only fields set by getProjectDetails, so it needs a completed fetch
     * first.
     */
    public static void setManagementFragmentDataToViews() {
        FreelancerProjectsManagementFragment.setEmoloyee(
                context,
                projectId,
                ProjectStatus,
                EmployerFirstName + " " + EmployerLastName,
                EmployerPhotoUrl,
                EmployerEmail,
                EmployerMobile,
                EmployerShowMobile,
                EmployerSecondPhoneNumber,
                OwnerUserId,
                Title);
        if (isItHaveRate)
            FreelancerProjectsManagementFragment.EnableRate(context, RaterUserId, RaterFirstName, RaterLastName, RaterProfilePhoto, RateValue, RateText, RateDate);
        else
            FreelancerProjectsManagementFragment.DisableRate();
    }

    /**
     * Plain accessors for the shared column tables. Getters return the live lists rather than
     * copies, and setters replace the reference.
     */
    public static ArrayList<ArrayList<String>> getSkills() {
        return Skills;
    }

    public static void setSkills(ArrayList<ArrayList<String>> skills) {
        Skills = skills;
    }

    public static ArrayList<ArrayList<String>> getProposals() {
        return Proposals;
    }

    public static void setProposals(ArrayList<ArrayList<String>> proposals) {
        Proposals = proposals;
    }

    public static ArrayList<ArrayList<String>> getFreelancers() {
        return Freelancers;
    }

    public static void setFreelancers(ArrayList<ArrayList<String>> freelancers) {
        Freelancers = freelancers;
    }

    /**
     * Back navigation depends on how the screen was opened. A stand-alone launch resets the flag
     * and returns to MainActivity without calling super. Otherwise the caller recorded in
     * prevouseActivity is started again, and super.onBackPressed then finishes this screen. Both
     * paths end with a slide transition.
     */
    @Override
    public void onBackPressed() {
        getSupportFragmentManager().getBackStackEntryCount();

        if (isStandAlone != null && isStandAlone.equals("true")) {
            // Reset before navigating, so a later back press on this instance takes the normal
            // path.
            isStandAlone = "false";
            context.startActivity(new Intent(context, MainActivity.class)
                    .putExtra("ToWhichPage", "MainActivity")
                    .putExtra("Caller-Activity", context.getClass().getName())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            );
        } else {
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
            // forward and the activities above it are finished. Any other caller is started
            // without that flag, on top of the task.
            if (prevouseActivity.equals(MainActivity.class.getName()))
                startActivity(
                        new Intent()
                                .setComponent(new ComponentName(getPackageName(), prevouseActivity))
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                );
            else
                startActivity(
                        new Intent()
                                .setComponent(new ComponentName(getPackageName(), prevouseActivity))
                );

            super.onBackPressed();
        }
        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);


    }

    //APIS
    public static void RefreshViews() {
        // Reloads the project from outside the activity. It clears isDataGet, moves the pager to
        // index 2, starts a new fetch and marks the project list for reload in onDestroy. It needs
        // pager and context already set by a running instance.
        setIsDataGet(false);
        pager.setCurrentItem(2);
        getProjectDetails();
        isRootNeedRefresh = true;
    }


    /**
     * True only between a successful parse and the next resume, refresh, destroy, refused request
     * or failed fetch.
     */
    public static boolean isDataGet() {
        return isDataGet;
    }

    public static void setIsDataGet(boolean isDataGet) {
        FreeLancerProjectDetailsActivity.isDataGet = isDataGet;
    }

    /**
     * Clears isDataGet so the next instance starts unloaded. If RefreshViews ran, it asks
     * ProjectsHomeActivity to reload its projects. Any exception from that call is ignored so
     * destruction continues, and the refresh flag is cleared either way.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDataGet = false;
        if (isRootNeedRefresh)
            try {
                ProjectsHomeActivity.getUserProjects();
            } catch (Exception e) {
            }
        isRootNeedRefresh = false;
    }

    /**
     * Stores the new Intent so that onResume, which runs next, reads the new project id, status
     * and stand-alone flag instead of the old ones.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * Repeats onCreate's setup from the current Intent: it reads the extras, rebuilds views and
     * tabs, and fetches again. Because onResume also runs right after onCreate, a fresh launch
     * performs this setup and sends the request twice, and every return to the screen reloads the
     * project.
     */
    @Override
    protected void onResume() {
        projectId = this.getIntent().getStringExtra("projectId");
        OfferStatus = this.getIntent().getStringExtra("OfferStatus");
        Log.d("karishe", "OfferStatus " + OfferStatus);
        isDataGet = false;
        if (getIntent().hasExtra("isStandAlone")) {
            isDataGet = false;
            isStandAlone = getIntent().getStringExtra("isStandAlone");
            // The extra is removed once read, so a later resume with the same Intent cannot set
            // isStandAlone back to "true" after onBackPressed has reset it.
            getIntent().removeExtra("isStandAlone");
        }
        DefineViews();
        toolbarHeader.setText("جزئیات پروژه");
        initializeTabs();
        getProjectDetails();
        super.onResume();
    }
}
