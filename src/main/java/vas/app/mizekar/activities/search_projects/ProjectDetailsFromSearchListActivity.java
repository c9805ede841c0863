/*
 * Shows one project's details in a two-tab pager and lets a signed-in user start sending a
 * proposal for it. The project is identified by the id in the launching intent. onCreate stores
 * the activity as a static context, binds the views, sets up the tabs and then calls
 * getProjectDetails. The request callback copies the response into static fields and parallel
 * string lists, then pushes them into the two fragments through their static setters. The
 * send-proposal click acts only after a successful fetch: it passes through guest, name,
 * subscription, status and server skills checks, then opens either the proposal form or a
 * missing-skills dialog. Project data lives in static fields, so every reader sees whatever the
 * latest fetch or setter stored.
 */
package vas.app.mizekar.activities.search_projects;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.search_projects.fragments.ProjectDetailsMoshakhasatFragment;
import vas.app.mizekar.activities.search_projects.fragments.ProjectDetailsPishnahadFragment;
import vas.app.mizekar.adapters.project_list.ProjectDetailsTabAdapter;
import vas.app.mizekar.classes.CheckIfNameInserted;
import vas.app.mizekar.classes.KarishePackModules;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.dialogs.FillProposalForProjectDialog;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.dialogs.InsertNameDialog;
import vas.app.mizekar.dialogs.YouHaveNotSEnoughSkillsDialog;
import vas.app.mizekar.models.check_if_user_have_project_skills;
import vas.app.mizekar.models.get_project_details;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.SlidingTabLayout;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * The project data fields are static and are read by the static methods below. The fragments and
 * dialogs reach the data only through those methods, so the data outlives any single instance.
 */
public class ProjectDetailsFromSearchListActivity extends AppCompatActivity {

    TextViewIcon BackBTN;
    TextViewFontBold toolbarHeader;
    ViewPager pager;
    TextViewFont SendProposalBtn;
    /**
     * Static so that the static setSendProposalButtonVisibility can toggle it. It refers to the
     * layout of the instance whose DefineViews ran last.
     */
    static LinearLayout sendProposalLinear;
    /**
     * Two parallel lists: index 0 holds the skill ids and index 1 the skill names, in the same
     * order as the server list.
     */
    static ArrayList<ArrayList<String>> Skills;
    /**
     * Eleven parallel lists, one entry per freelancer: id, approved, offer date, description,
     * price, time, time unit, user id, full name, profile photo and approve date, at indexes 0 to
     * 10.
     */
    static ArrayList<ArrayList<String>> Freelancers;
    /**
     * Eleven parallel lists with the same shape as Freelancers, except that index 10 holds the
     * proposal status. setSendProposalButtonVisibility reads index 7 (user ids), and SetStatistics
     * is given index 4 (prices).
     */
    static ArrayList<ArrayList<String>> Proposals;



    /**
     * Read from the intent in onCreate. It is sent with both server requests and handed to the
     * proposal dialog.
     */
    static String projectId;
    static String Title;
    static String CatId;
    static String CatName;
    static String CatPhoto;
    static String Date;
    static String OwnerFullName;
    static String OwnerUserId;


    static String Description;
    static String ParentCatId;
    static String ParentCatName;
    static String Budje;
    static String WorkTime;
    static String WorkTime_unit;
    static String Hozoori;
    static String MapLat;
    static String MapLong;
    /**
     * Holds the id of the first status entry in the response. It is compared against the literals
     * "308" and "309" and against the ProjectStatuses constants.
     */
    static String ProjectStatus;
    /**
     * Points at the instance created last. Every static method uses it for settings, snackbars,
     * dialogs and network calls.
     */
    static Context context;
    ProjectDetailsTabAdapter adapter;

    /**
     * Passed to InsertNameDialog as the target page, and to both proposal dialogs as the
     * originating page.
     */
    static String WhichPage = "ProjectDetailsFromSearchListActivity";
    static String CityName;
    static String StateName;
    static String isFav;
    static String StateId;
    static String CityId;

    static String ParentCatPhoto;
    /**
     * True only after a response whose isResult is true. It is reset on a null body, a server
     * error, a network failure and onDestroy.
     */
    static boolean isDataGet = false;

    /**
     * Compared with "true" in onBackPressed. A missing extra or any other value keeps the normal
     * back behaviour.
     */
    public String isStandAlone = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_details_from_search_list_activity_mobile);
        // Assigned first, because DefineViews, isNameInserted and getProjectDetails all read the
        // static context.
        context = this;

        // This must be set before getProjectDetails runs, since the request reads the static
        // projectId rather than a parameter.
        projectId = getIntent().getStringExtra("projectId");
        if (getIntent().hasExtra("isStandAlone")) {
            isStandAlone = getIntent().getStringExtra("isStandAlone");
        }
        // Binds pager and sendProposalLinear, which initializeTabs and the fetch callback use
        // later, so it has to run before both.
        DefineViews();


        toolbarHeader.setText("جزئیات پروژه");
        // The tabs and their fragments are created before the fetch, so the callback's static
        // fragment setters have views to fill.
        initializeTabs();

        //Get project details from server
        getProjectDetails();
    }

    //Define Views
    public void DefineViews() {

        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        // The ripple background is applied only when checkAndroidVersion(19) returns true;
        // otherwise the layout's background stays.
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
        }
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pager = (ViewPager) findViewById(R.id.pager);
        SendProposalBtn = (TextViewFont) findViewById(R.id.SendProposalBtn);
        SendProposalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a fetch succeeds, Proposals and ProjectStatus are not filled, so the click
                // only shows the error snackbar.
                if (isDataGet) {
                    // A stored UserID of "0" is treated as a guest, who gets GuestDialog instead
                    // of the proposal flow.
                    if (UsableFunctions.getSettingVariable(ProjectDetailsFromSearchListActivity.this, "UserID").equals("0")) {
                        DialogFragment dialog = new GuestDialog();
                        UsableFunctions.ShowDialogs(dialog, context);
                    } else {
                        // When no name is stored, isNameInserted shows the name dialog and returns
                        // false. The user then has to click again to reach the skills check.
                        if (isNameInserted(WhichPage)) {
                            CheckIfProjectIsNotDoingAndUserHaveSkills(ProjectDetailsFromSearchListActivity.this);
                        }
                    }

                } else {
                    UsableFunctions.showSnack(ProjectDetailsFromSearchListActivity.this, "مشکلی در دریافت اطلاعات پیش آمده است");
                }


            }
        });
        sendProposalLinear = (LinearLayout) findViewById(R.id.sendProposalLinear);
        // Hidden until setSendProposalButtonVisibility decides after a successful fetch.
        sendProposalLinear.setVisibility(View.GONE);

    }


    /**
     * Returns true when CheckIfNameInserted reports a stored name. Otherwise it opens
     * InsertNameDialog, with this page's class as origin and the first argument as destination,
     * and returns false.
     */
    public static boolean isNameInserted(String... ToWhichPage) {
        boolean isInserted = false;
        CheckIfNameInserted checker = new CheckIfNameInserted(context);
        if (checker.isNameInserted()) {
            isInserted = true;
        } else {

            InsertNameDialog dialog = new InsertNameDialog();


            Bundle bundle = new Bundle();
            // Class.toString adds a "class " prefix: for this activity the value is "class
            // vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity".
            bundle.putString("FromWhichPage", context.getClass().toString());
            // Only the first vararg is read, and only in this branch. Callers must pass at least
            // one value whenever the name may be missing.
            bundle.putString("ToWhichPage", ToWhichPage[0]);
            dialog.setArguments(bundle);
            UsableFunctions.ShowDialogs(dialog, context);

        }


        return isInserted;
    }


    @Override
    protected void onResume() {
        // Only delegates to super, so returning to this screen does not refetch; the fetch runs
        // once per onCreate.
        super.onResume();


    }

    @Override
    protected void onRestart() {
        // Only delegates to super; no state is restored or reloaded here.
        super.onRestart();
    }


    /**
     * Runs the proposal gate. The server is contacted only when the subscription counters pass and
     * the project status is neither "308" nor "309". The final dialog depends on the server's
     * skills answer.
     */
    public static void CheckIfProjectIsNotDoingAndUserHaveSkills(final Context context) {
        // After this call the method reads the static counters
        // MainActivity.UserSubscriptionProposalsRemain and UserSubscriptionRemainDays.
        MainActivity.CheckUserSubscription(context, KarishePackModules.AddProposal);
        // Both counters must parse to values above zero. For example, "3" proposals and "10" days
        // proceed, while "0" in either one ends the method with no message from here.
        if(Integer.parseInt(MainActivity.UserSubscriptionProposalsRemain) > 0 && Integer.parseInt(MainActivity.UserSubscriptionRemainDays) > 0 ){
            // These two hard-coded status ids are rejected locally with a snackbar, before any
            // request. Every other status goes on to the server check.
            if (ProjectStatus.equals("308")) {
                UsableFunctions.showSnack(context, "پروژه در حال انجام است و امکان ارسال پیشنهاد وجود ندارد.");

            } else if (ProjectStatus.equals("309")) {
                UsableFunctions.showSnack(context, "این پروژه انجام شده است");

            } else {
                // Not cancelable, so the user waits. It is dismissed in both callbacks, before the
                // body is inspected.
                final ProgressDialog progress = new ProgressDialog(context);
                progress.setMessage("انجام عملیات");
                progress.setCancelable(false);
                progress.show();

                String UserId = UsableFunctions.getSettingVariable(context, "UserID");
                String SecurityCode = UsableFunctions.getSecurityCode(context);
                // Sends the security code, the user id, the static projectId and the fixed string
                // "94".
                NetworkHandler.getInstanceV2(context).ChecIfUserHaveProjectSkills(SecurityCode, UserId, projectId, "94").enqueue(new Callback<check_if_user_have_project_skills>() {
                    @Override
                    public void onResponse(Call<check_if_user_have_project_skills> call, Response<check_if_user_have_project_skills> response) {
                        check_if_user_have_project_skills arg0 = response.body();
                        progress.dismiss();
                        // A null body, such as from a non-success HTTP response, shows the generic
                        // connection snackbar.
                        if (arg0 == null) {
                            UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                            return;
                        }
                        if (arg0.isResult()) {
                            // Three spellings count as yes and three as no. Any other data string
                            // leads to no dialog and no message.
                            if (arg0.getData().equals("true") || arg0.getData().equals("True") || arg0.getData().equals("1")) {
                                ShowSendProposalDialog();
                            } else if (arg0.getData().equals("false") || arg0.getData().equals("False") || arg0.getData().equals("0")) {
                                ShowYouHaveNotSkillsDialog();
                            }
                        } else {
                            // When isResult is false, the server's own error text is shown.
                            UsableFunctions.showSnack(context, arg0.getError());
                        }

                    }

                    @Override
                    public void onFailure(Call<check_if_user_have_project_skills> call, Throwable t) {
                        progress.dismiss();
                        UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    }
                });
            }


        }

    }


    //Initialize Tabs
    public void initializeTabs() {


        // The two tab names are given to the adapter in this order, and the SlidingTabLayout takes
        // its titles from the pager.
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        ArrayList<String> tabNames = new ArrayList<String>();
        tabNames.add("پیشنهاد ها");
        tabNames.add("مشخصات");

        FragmentManager fragmetnManager = getSupportFragmentManager();
        adapter = new ProjectDetailsTabAdapter(fragmetnManager, this, tabNames);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // Opens on index 1, the second of the two tab names.
        pager.setCurrentItem(1);


    }


    @Override
    public void onBackPressed() {
        // When the activity was started standalone, back goes to MainActivity instead of finishing
        // into whatever launched it.
        if (isStandAlone.equals("true")) {
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the
            // task. The extras tell MainActivity the target page and which class called it.
            context.startActivity(new Intent(context, MainActivity.class)
                    .putExtra("ToWhichPage", "MainActivity")
                    .putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            // The slide transition that follows is applied in both branches.
            super.onBackPressed();
        }
        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }


    //Get Project Details
    public static void getProjectDetails() {
        // Fetches the project and, on success, fills every static field, rebuilds the three list
        // groups and then refreshes the button and both fragments. Failures clear isDataGet and
        // show a snackbar.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        // Fresh empty outer lists before the request. They hold no inner lists until a success,
        // which is why readers of fixed indexes rely on isDataGet.
        Skills = new ArrayList<>();
        Proposals = new ArrayList<>();
        Freelancers = new ArrayList<>();

        String UserId = UsableFunctions.getSettingVariable(context, "UserID");
        String SecurityCode = UsableFunctions.getSecurityCode(context);

        // The fourth argument is the fixed string "true".
        NetworkHandler.getInstanceV2(context).GetProjectDetailsFromSearch(SecurityCode, UserId, projectId, "true")
                .enqueue(new Callback<get_project_details>() {
                    @Override
                    public void onResponse(Call<get_project_details> call, Response<get_project_details> response) {
                        get_project_details details = response.body();
                        progress.dismiss();
                        if (details == null) {
                            // A null body counts as a failed load, so the send-proposal click will
                            // refuse.
                            isDataGet = false;
                            UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                            return;
                        }
                        // details is the parsed body. isResult decides between filling the fields and
                        // showing the server's error text.
                        if (details.isResult()) {
                            // Set before parsing; the fields below are then filled from the
                            // response data.
                            isDataGet = true;

                            Title = details.getData().getTitle();
                            CatId = details.getData().getCatId();
                            CatName = details.getData().getCatName();
                            CatPhoto = details.getData().getCatPhoto();
                            Date = details.getData().getDate();
                            OwnerFullName = details.getData().getOwnerFullName();
                            OwnerUserId = details.getData().getOwnerUserId();
                            isFav = details.getData().getIsFav();
                            Description = details.getData().getDescription();
                            ParentCatId = details.getData().getParentCatId();
                            ParentCatName = details.getData().getParentCatName();
                            Budje = details.getData().getBudje();
                            WorkTime = details.getData().getWorkTime();
                            WorkTime_unit = details.getData().getWorkTime_unit();
                            Hozoori = details.getData().getHozoori();
                            MapLat = details.getData().getMapLat();
                            MapLong = details.getData().getMapLong();
                            // Only the first entry of the status list is used.
                            ProjectStatus = details.getData().getProjectStatus().get(0).getId();
                            ParentCatPhoto = details.getData().getParentCatPhoto();

                            // A null or empty city list stores empty strings, so setLocation still
                            // receives non-null names.
                            if (details.getData().getCity() == null ||
                                    details.getData().getCity().size() == 0) {
                                CityId = "";
                                CityName = "";

                            } else {
                                CityId = details.getData().getCity().get(0).getId();
                                CityName = details.getData().getCity().get(0).getName();
                            }
                            // Same rule as for the city: a missing or empty state list becomes two
                            // empty strings.
                            if (details.getData().getState() == null ||
                                    details.getData().getState().size() == 0) {
                                StateId = "";
                                StateName = "";

                            } else {
                                StateId = details.getData().getState().get(0).getId();
                                StateName = details.getData().getState().get(0).getName();
                            }

                            // Ids and names are collected into two lists of equal length. A null
                            // skills list yields two empty lists, not a missing pair.
                            ArrayList<String> tmpId = new ArrayList<String>();
                            ArrayList<String> tmpName = new ArrayList<String>();
                            if (details.getData().getSkills() != null) {
                                for (int ii = 0; ii < details.getData().getSkills().size(); ii++) {
                                    tmpId.add(details.getData().getSkills().get(ii).getId());
                                    tmpName.add(details.getData().getSkills().get(ii).getName());
                                }
                            }


                            ArrayList<ArrayList<String>> tmpSkills = new ArrayList<>();
                            tmpSkills.add(tmpId);
                            tmpSkills.add(tmpName);
                            // Replaces Skills with the new pair: index 0 ids, index 1 names.
                            setSkills(tmpSkills);


                            // One list per proposal attribute. Each loop pass appends to all
                            // eleven, so they stay the same length.
                            ArrayList<String> tmpProposalId = new ArrayList<String>();
                            ArrayList<String> tmpProposalApproved = new ArrayList<String>();
                            ArrayList<String> tmpProposalOfferDate = new ArrayList<String>();
                            ArrayList<String> tmpProposalOfferDescription = new ArrayList<String>();
                            ArrayList<String> tmpProposalPrice = new ArrayList<String>();
                            ArrayList<String> tmpProposalTime = new ArrayList<String>();
                            ArrayList<String> tmpProposalTimeUnit = new ArrayList<String>();
                            ArrayList<String> tmpProposalUserId = new ArrayList<String>();
                            ArrayList<String> tmpProposalUserFullName = new ArrayList<String>();
                            ArrayList<String> tmpProposalProfilePhoto = new ArrayList<String>();
                            ArrayList<String> tmpProposalStatus = new ArrayList<String>();

                            // A null proposals list leaves all eleven lists empty, and the views
                            // then show no proposals.
                            if (details.getData().getProposals() != null) {
                                for (int ii = 0; ii < details.getData().getProposals().size(); ii++) {
                                    tmpProposalId.add(details.getData().getProposals().get(ii).getId());
                                    tmpProposalApproved.add(details.getData().getProposals().get(ii).getApproved());
                                    tmpProposalOfferDate.add(details.getData().getProposals().get(ii).getOfferDate());
                                    tmpProposalOfferDescription.add(details.getData().getProposals().get(ii).getDescription());
                                    tmpProposalPrice.add(details.getData().getProposals().get(ii).getPrice());
                                    tmpProposalTime.add(details.getData().getProposals().get(ii).getTime());
                                    tmpProposalTimeUnit.add(details.getData().getProposals().get(ii).getTimeUnit());
                                    tmpProposalUserId.add(details.getData().getProposals().get(ii).getUserId());
                                    tmpProposalUserFullName.add(details.getData().getProposals().get(ii).getUserFullName());
                                    tmpProposalProfilePhoto.add(details.getData().getProposals().get(ii).getProfilePhoto());
                                    tmpProposalStatus.add(details.getData().getProposals().get(ii).getStatus());
                                }
                            }


                            // The add order defines the indexes that
                            // setSendProposalButtonVisibility and setProposalsDataToViews read.
                            // Reordering these lines changes what each index holds.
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
                            setOffers(tmpProposal);


                            // Same shape as the proposal lists, except that the eleventh list
                            // holds the approve date instead of a status.
                            ArrayList<String> tmpFreeLancerId = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerApproved = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerOfferDate = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerOfferDescription = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerPrice = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerTime = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerTimeUnit = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerUserId = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerUserFullName = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerProfilePhoto = new ArrayList<String>();
                            ArrayList<String> tmpFreeLancerApproveDate = new ArrayList<String>();

                            // A null freelancers list leaves all eleven lists empty.
                            if (details.getData().getFreelancers() != null) {
                                for (int ii = 0; ii < details.getData().getFreelancers().size(); ii++) {
                                    tmpFreeLancerId.add(details.getData().getFreelancers().get(ii).getId());
                                    tmpFreeLancerApproved.add(details.getData().getFreelancers().get(ii).getApproved());
                                    tmpFreeLancerOfferDate.add(details.getData().getFreelancers().get(ii).getOfferDate());
                                    tmpFreeLancerOfferDescription.add(details.getData().getFreelancers().get(ii).getDescription());
                                    tmpFreeLancerPrice.add(details.getData().getFreelancers().get(ii).getPrice());
                                    tmpFreeLancerTime.add(details.getData().getFreelancers().get(ii).getTime());
                                    tmpFreeLancerTimeUnit.add(details.getData().getFreelancers().get(ii).getTimeUnit());
                                    tmpFreeLancerUserId.add(details.getData().getFreelancers().get(ii).getUserId());
                                    tmpFreeLancerUserFullName.add(details.getData().getFreelancers().get(ii).getUserFullName());
                                    tmpFreeLancerProfilePhoto.add(details.getData().getFreelancers().get(ii).getProfilePhoto());
                                    tmpFreeLancerApproveDate.add(details.getData().getFreelancers().get(ii).getApproveDate());
                                }
                            }


                            // The order here matches the argument order of setFreeLancersAdapter
                            // below.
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
                            setFreelancers(tmpFreeLancer);

                            // Called only after the three setters, because these methods read the
                            // static lists that were just replaced.
                            setSendProposalButtonVisibility();
                            setMoshakhasatDataToViews();
                            setProposalsDataToViews();

                        } else {
                            // The server answered with isResult false; its error text is shown and
                            // the load counts as failed.
                            isDataGet = false;
                            UsableFunctions.showSnack(context, details.getError());
                        }

                    }

                    @Override
                    public void onFailure(Call<get_project_details> call, Throwable t) {
                        // A network or parsing failure clears isDataGet before the dialog is
                        // dismissed and the snackbar is shown.
                        isDataGet = false;
                        progress.dismiss();
                        UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    }
                });
    }

    //Show or hide the send proposal button
    public static void setSendProposalButtonVisibility() {
        // Becomes true when any proposal's user id, at index 7, equals the stored UserID. For
        // example, ids ["12","40"] with UserID "40" set it.
        boolean amISentProposal = false;
        for (int i = 0; i < Proposals.get(7).size(); i++) {
            if (Proposals.get(7).get(i).equals(UsableFunctions.getSettingVariable(context, "UserID"))) {
                amISentProposal = true;
            }
        }

        // The button shows only when the status equals SabtShode, the user has sent no proposal
        // and the user is not the owner. The other three listed statuses hide it, and any
        // remaining status leaves the visibility as it is.
        if (ProjectStatus.equals(ProjectStatuses.SabtShode)) {
            if (amISentProposal) {
                sendProposalLinear.setVisibility(View.GONE);
            } else {
                if (OwnerUserId.equals(UsableFunctions.getSettingVariable(context, "UserID"))) {
                    sendProposalLinear.setVisibility(View.GONE);
                } else {
                    sendProposalLinear.setVisibility(View.VISIBLE);
                }
            }


        } else if (ProjectStatus.equals(ProjectStatuses.DarHaleAnjam) || ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed) || ProjectStatus.equals(ProjectStatuses.AnjamShode)) {
            // Proposals are closed for these statuses, so the button is hidden whoever the user
            // is.
            sendProposalLinear.setVisibility(View.GONE);
        }
    }

    //Set Project Details to Moshakhasat Fragment
    public static void setMoshakhasatDataToViews() {
        // EnableView runs before the setters. Every value comes from the static fields filled by
        // the last successful fetch.
        ProjectDetailsMoshakhasatFragment.EnableView();
        ProjectDetailsMoshakhasatFragment.setProjectStatus(context, ProjectStatus);
        ProjectDetailsMoshakhasatFragment.setCategoryImage(context, ParentCatPhoto);
        ProjectDetailsMoshakhasatFragment.setProjectTitle(Title);
        ProjectDetailsMoshakhasatFragment.setOwnerName(OwnerFullName);
        ProjectDetailsMoshakhasatFragment.setCategoryName(ParentCatName);
        ProjectDetailsMoshakhasatFragment.setSubCategoryName(CatName);
        ProjectDetailsMoshakhasatFragment.setDescriptionViewName(Description);
        ProjectDetailsMoshakhasatFragment.setTime(WorkTime, WorkTime_unit);
        // Passes the attendance value, the city and state names (possibly empty strings), the
        // coordinates and the title for the location section.
        ProjectDetailsMoshakhasatFragment.setLocation(context, Hozoori, CityName, StateName, MapLat, MapLong, Title);
        // Skills index 0 (ids) and index 1 (names) go in as separate parallel lists.
        ProjectDetailsMoshakhasatFragment.setSkillsAdapter(context, Skills.get(0), Skills.get(1));
        // A non-null Budje is split on "-" and its first two parts are the two price values. For
        // example, "500-1000" gives "500" and "1000".
        if(Budje != null) {
            String BudjeSplit[];
            BudjeSplit = Budje.split("-");
            ProjectDetailsMoshakhasatFragment.setPrice(BudjeSplit[0], BudjeSplit[1]);
        }else {
            // A null budget shows as "0" and "0".
            ProjectDetailsMoshakhasatFragment.setPrice("0", "0");

        }

    }


    //Set Offers to Offers Fragment
    public static void setProposalsDataToViews() {
        // Passes the eleven proposal lists in index order 0 to 10, together with the status, to
        // the proposals fragment.
        ProjectDetailsPishnahadFragment.setProposalsAdapter(context, ProjectStatus, Proposals.get(0),
                Proposals.get(1), Proposals.get(2), Proposals.get(3), Proposals.get(4),
                Proposals.get(5), Proposals.get(6), Proposals.get(7),
                Proposals.get(8), Proposals.get(9), Proposals.get(10));

        // Passes the eleven freelancer lists in index order 0 to 10; index 10 here is the approve
        // date.
        ProjectDetailsPishnahadFragment.setFreeLancersAdapter(context, Freelancers.get(0), Freelancers.get(1),
                Freelancers.get(2), Freelancers.get(3), Freelancers.get(4),
                Freelancers.get(5), Freelancers.get(6), Freelancers.get(7),
                Freelancers.get(8), Freelancers.get(9), Freelancers.get(10));

        // Both arguments are index 4, the price lists of proposals and freelancers.
        ProjectDetailsPishnahadFragment.SetStatistics(Proposals.get(4), Freelancers.get(4));
    }


    //Show Send Proposal Dialog
    public static void ShowSendProposalDialog() {
        // The form receives this page as origin, together with the project id, title, owner name
        // and owner id taken from the static fields.
        FillProposalForProjectDialog dialog = new FillProposalForProjectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("FromWhichPage", WhichPage);
        bundle.putString("ProjectId", projectId);
        bundle.putString("Title", Title);
        bundle.putString("OwnerName", OwnerFullName);
        bundle.putString("OwnerId", OwnerUserId);


        dialog.setArguments(bundle);
        UsableFunctions.ShowDialogs(dialog, context);
    }

    //Show You Have Not Skills Dialog
    public static void ShowYouHaveNotSkillsDialog() {
        // The dialog receives the project's skill ids and names from Skills, plus this page's
        // name.
        YouHaveNotSEnoughSkillsDialog dialog = new YouHaveNotSEnoughSkillsDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("SkillId", Skills.get(0));
        bundle.putStringArrayList("SkillNames", Skills.get(1));
        bundle.putString("WhichPage", WhichPage);
        dialog.setArguments(bundle);
        UsableFunctions.ShowDialogs(dialog, context);
    }

    //Return Freelancers
    public static ArrayList<ArrayList<String>> getFreelancers() {
        // Returns the shared static list group; any caller that changes it changes what the views
        // read.
        return Freelancers;
    }

    //Set Freelancers
    public static void setFreelancers(ArrayList<ArrayList<String>> freelancers) {
        // Replaces the whole freelancer group; readers expect eleven inner lists.
        Freelancers = freelancers;
    }


    // getProject Id
    public String getProjectId() {
        // An instance method that reads the static field, so every instance returns the same
        // value.
        return projectId;
    }

    //Set Project Id
    public void setProjectId(String projectId) {
        // Assigns the static field through this, so the change affects every instance and the next
        // getProjectDetails.
        this.projectId = projectId;
    }

    // get Title
    public String gettitle() {
        // Returns the static project Title, not the Activity's window title.
        return Title;
    }

    //Set Title
    public void setTitle(String title) {
        // This takes a String, so it overloads Activity.setTitle(CharSequence). A call with a
        // String argument resolves here and sets the static Title rather than the window title.
        this.Title = title;
    }

    // get Category Id
    public String getCatId() {
        return CatId;
    }

    //Set Category Id
    public void setCatId(String catId) {
        this.CatId = catId;
    }

    // get Category Name
    public String getCatName() {
        return CatName;
    }

    //Set Category Name
    public void setCatName(String catName) {
        this.CatName = catName;
    }

    // get Category Photo URL
    public String getCatPhoto() {
        return CatPhoto;
    }

    //Set Category Photo URL
    public void setCatPhoto(String catPhoto) {
        this.CatPhoto = catPhoto;
    }

    // get Project Date
    public String getDate() {
        return Date;
    }

    //Set Project Date
    public void setDate(String date) {
        this.Date = date;
    }

    //get Owner FullName
    public String getOwnerFullName() {
        return OwnerFullName;
    }

    //Set Owner Full Name
    public void setOwnerFullName(String ownerFullName) {
        this.OwnerFullName = ownerFullName;
    }

    //get Owner User Id
    public String getOwnerUserId() {
        return OwnerUserId;
    }

    //Set Owner User Id
    public void setOwnerUserId(String ownerUserId) {
        this.OwnerUserId = ownerUserId;
    }

    //get if Project is Fav Or Not
    public String getIsFav() {
        return isFav;
    }

    //Set if Project is Fav or Not
    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    //get Project Description
    public String getDescription() {
        return Description;
    }

    //Set Project Description
    public void setDescription(String description) {
        this.Description = description;
    }

    //get Parent Category Id
    public String getParentCatId() {
        return ParentCatId;
    }

    //Set Parent Category Id
    public void setParentCatId(String parentCatId) {
        this.ParentCatId = parentCatId;
    }

    //get Parent Category Name
    public String getParentCatName() {
        return ParentCatName;
    }

    //Set Parent Category Name
    public void setParentCatName(String parentCatName) {
        this.ParentCatName = parentCatName;
    }

    // get Project Budje
    public String getBudje() {
        return Budje;
    }

    //Set Project Budje
    public void setBudje(String budje) {
        this.Budje = budje;
    }

    //Get Project Working Time
    public String getWorkTime() {
        return WorkTime;
    }

    //Set Project Working Time
    public void setWorkTime(String workTime) {
        this.WorkTime = workTime;
    }

    //Get Project Working Time Unit
    public String getWorkTime_unit() {
        return WorkTime_unit;
    }

    //Set Projet  Working Time Unit
    public void setWorkTime_unit(String workTime_unit) {
        this.WorkTime_unit = workTime_unit;
    }

    //Get Projet Hozoori
    public String getHozoori() {
        return Hozoori;
    }

    //Set Project Hozoori
    public void setHozoori(String hozoori) {
        this.Hozoori = hozoori;
    }

    //Get Latitude
    public String getMapLat() {
        return MapLat;
    }

    //Set Latitude
    public void setMapLat(String mapLat) {
        this.MapLat = mapLat;
    }

    //Get Longitude
    public String getMapLong() {
        return MapLong;
    }

    //Set Longitude
    public void setMapLong(String mapLong) {
        this.MapLong = mapLong;
    }

    //Get Project Status
    public String getProjectStatus() {
        return ProjectStatus;
    }

    //Set Project Status
    public void setProjectStatus(String projectStatus) {
        // Writes the static status that CheckIfProjectIsNotDoingAndUserHaveSkills and
        // setSendProposalButtonVisibility compare against.
        this.ProjectStatus = projectStatus;
    }

    //Get Skills
    public static ArrayList<ArrayList<String>> getSkills() {
        return Skills;
    }

    //Set skills
    public static void setSkills(ArrayList<ArrayList<String>> skills) {
        // Readers expect index 0 to hold ids and index 1 to hold names.
        Skills = skills;
    }


    //Get Offers
    public static ArrayList<ArrayList<String>> getOffers() {
        return Proposals;
    }

    //Set Offers
    public static void setOffers(ArrayList<ArrayList<String>> offers) {
        // Readers use indexes 0 to 10, so the replacement must keep eleven inner lists in the same
        // order.
        Proposals = offers;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared flag so that a later instance refuses clicks until its own fetch
        // succeeds.
        isDataGet = false;
    }
}
