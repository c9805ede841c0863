/*
 * Android screen that loads one project's details from the server and spreads them over three
 * pager tabs. onCreate and onResume each read the intent, bind the toolbar and pager, build the
 * tabs and call getProjectDetails. That method sends an asynchronous Retrofit request and copies
 * the reply into static fields and parallel string lists. It then calls the static setters that
 * push those values into the tab fragments' static methods. Because the state is static, context,
 * pager and the lists are shared by every caller of RefreshViews and the getters, and each new
 * instance overwrites them.
 */
package vas.app.mizekar.activities.myprojects.emplyee_project_details;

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
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectMoshakhasatFragment;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectsManagementFragment;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmplyeeProjectProposalsFragment;
import vas.app.mizekar.adapters.my_projects.employee_projects.EmployeeProjectDetailsTabAdapter;
import vas.app.mizekar.models.get_project_details;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.SlidingTabLayout;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Project data lives in static fields so that static methods such as RefreshViews,
 * getProjectDetails and the getters can reach it without an activity instance.
 */
public class EmployeeProjectDetailActivity extends AppCompatActivity {

    /**
     * Assigned to this activity in onCreate; the static methods use it for the progress dialog,
     * the network handler, snackbars and the back transition, so it points at the most recently
     * created instance.
     */
    static Context context;
    static String WhichPage="EmployeeProjectDetailActivity";
    /**
     * Read from the "projectId" extra in both onCreate and onResume and sent with every request;
     * setProposalsFragmentDataToViews passes it through Integer.parseInt, which throws on text
     * that is not a decimal integer.
     */
    static String projectId;
    TextViewFontBold toolbarHeader;
    TextViewIcon BackBTN;
    /**
     * Static so that RefreshViews can switch the visible tab without an instance; it is set in
     * DefineViews.
     */
    static ViewPager pager;
    EmployeeProjectDetailsTabAdapter adapter;
    /**
     * Fully qualified class name of the screen to open on back; it falls back to MainActivity's
     * name when the "Caller-Activity" extra is absent.
     */
    String prevouseActivity;
    /**
     * Two parallel lists: index 0 holds skill ids and index 1 holds skill names, so entry i of
     * each describes the same skill.
     */
    static ArrayList<ArrayList<String>> Skills;
    /**
     * Eleven parallel lists, one per proposal field in the order built in getProjectDetails; it
     * stays empty from the moment a request starts until a successful reply arrives.
     */
    static ArrayList<ArrayList<String>> Proposals;
    /**
     * Fifteen parallel lists, one per freelancer field; indices 0 to 9 match the proposal layout,
     * and 10 to 14 add the approve date, phone, email, show-mobile flag and second phone.
     */
    static ArrayList<ArrayList<String>> Freelancers;

    /**
     * True only after a successful reply; it is cleared on resume, on refresh, on any failed or
     * error reply and on destroy.
     */
    static boolean isDataGet=false;
    /**
     * Set while scanning the user rates in a reply; it picks between EnableRate and DisableRate in
     * setManagementFragmentDataToViews.
     */
    static boolean isItHaveRate=false;
    /**
     * String flag rather than boolean; only the exact text "true" takes the standalone branch in
     * onBackPressed.
     */
    public String isStandAlone = "false";

    /**
     * Scalar project fields are copied as-is from the last successful reply and keep their old
     * values until another reply succeeds.
     */
    static String Status;
    static String StatusLabel;
    static String Title;
    static String CatId;
    static String CatName;
    static String CatPhoto;
    static String Date;
    static String OwnerFullName;
    static String OwnerUserId;
    static String isFav;
    static String Description;
    static String ParentCatId;
    static String ParentCatName;
    /**
     * Expected as two numbers joined by "-"; setMoshakhasatFragmentDataToViews splits it into two
     * price parts.
     */
    static String Budje;
    static String WorkTime;
    static String WorkTime_unit;
    static String Hozoori;
    /**
     * CityId, CityName, StateId and StateName become empty strings, not null, when the reply
     * carries no city or state.
     */
    static String CityId;
    static String CityName;
    static String StateId;
    static String StateName;
    static String MapLat;
    static String MapLong;
    static String ProjectStatus;
    static String ParentCatPhoto;
    static String EmployerFirstName;
    static String EmployerLastName;
    static String EmployerPhotoUrl;
    static String EmployerDoneProjects;
    static String EmployerIsConfirmedUser;
    static String EmployerEmail;
    static String EmployerMobile;
    static String EmployerSecondPhoneNumber;
    static String EmployerShowMobile;

    /**
     * The rater fields hold the last rate whose user id matched the current user; they are
     * meaningful only while isItHaveRate is true.
     */
    static String RaterUserId;
    static String RaterFirstName;
    static String RaterLastName;
    static String RaterProfilePhoto;
    static String RateValue;
    static String RateText;
    static String RateDate;


    /**
     * Set by RefreshViews; onDestroy then asks ProjectsHomeActivity to reload its list and clears
     * the flag.
     */
    static boolean isRootNeedRefresh=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_project_details_activity_mobile);
        // Must precede getProjectDetails, which builds its dialog and request from this static
        // context.
        context=this;
        projectId=getIntent().getStringExtra("projectId");

        if(getIntent().hasExtra("isStandAlone")){
            isStandAlone=getIntent().getStringExtra("isStandAlone");
        }

        prevouseActivity=getIntent().getStringExtra("Caller-Activity");
        // The caller's name is kept so onBackPressed can reopen that screen by ComponentName.
        prevouseActivity= prevouseActivity !=null ? prevouseActivity:MainActivity.class.getName();
        // DefineViews must run before initializeTabs, because the pager it assigns is given the
        // adapter there.
        DefineViews();
        toolbarHeader.setText("جزئیات پروژه");
        initializeTabs();
        getProjectDetails();
    }

    /**
     * Binds the toolbar title, the back button and the pager; the back button goes through
     * onBackPressed, so it takes the same navigation paths as the hardware key.
     */
    public void DefineViews(){
        toolbarHeader=(TextViewFontBold)findViewById(R.id.toolbarHeader);
        BackBTN=(TextViewIcon)findViewById(R.id.BackBTN);
        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // returns true; otherwise the layout's own background stays.
        if(UsableFunctions.checkAndroidVersion(19))BackBTN.setBackgroundResource(R.drawable.ripple);

        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * Creates a fresh tab adapter over the three labels and links the sliding tab strip to the
     * pager; it runs again on every resume, replacing the previous adapter.
     */
    public void initializeTabs(){
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);

        ArrayList<String> tabNames=new ArrayList<>();
        tabNames.add("مدیریت");
        tabNames.add("پیشنهاد ها");
        tabNames.add("مشخصات");
        FragmentManager fragmetnManager=getSupportFragmentManager();
        adapter=new EmployeeProjectDetailsTabAdapter(fragmetnManager,EmployeeProjectDetailActivity.this,tabNames);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // Opens on index 2, the third label, which is also the tab RefreshViews returns to.
        pager.setCurrentItem(2);
    }

    /**
     * Static and asynchronous: it returns right after enqueueing, and every result is applied
     * inside the callback. A non-cancelable dialog blocks input until either callback dismisses
     * it.
     */
    public static void getProjectDetails(){

        final ProgressDialog progress=new ProgressDialog(EmployeeProjectDetailActivity.context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        // The lists are replaced with empty ones before the request, so the size checks in the
        // set-to-views methods skip their work until a reply fills them.
        Skills=new ArrayList<>();
        Proposals=new ArrayList<>();
        Freelancers=new ArrayList<>();

        // The user id and security code are read from stored settings; the user id is also
        // compared against each rate's user id in the reply.
        String  UserId=UsableFunctions.getSettingVariable(EmployeeProjectDetailActivity.context,"UserID");
        String SecurityCode=UsableFunctions.getSecurityCode(EmployeeProjectDetailActivity.context);
        // These attribute id lists go unchanged into the request, the same for employer and
        // freelancer.
        String  requestEmployerAttIds="102,103,105";
        String requestFreelancerAttIds="102,103,105";
        Call<get_project_details> call= NetworkHandler.getInstanceV2(context).GetProjectDetails(SecurityCode,UserId,projectId,"true",requestEmployerAttIds,requestFreelancerAttIds);
        call.enqueue(new Callback<get_project_details>() {
            @Override
            public void onResponse(Call<get_project_details> call, Response<get_project_details> response) {
                // Retrofit gives a null body for a non-2xx reply or an empty body, and that lands
                // in the error branch below.
                get_project_details res=response.body();

                // The dialog is dismissed before branching, so it closes for success and error
                // replies alike.
                progress.dismiss();
                if (res != null && res.isResult()){
                    isDataGet=true;

                    Status=res.getData().getStatus();
                    StatusLabel=res.getData().getStatusLabel();
                    Title=res.getData().getTitle();
                    CatId=res.getData().getCatId();
                    CatName=res.getData().getCatName();
                    CatPhoto=res.getData().getCatPhoto();
                    Date=res.getData().getDate();
                    OwnerFullName=res.getData().getOwnerFullName();
                    OwnerUserId=res.getData().getOwnerUserId();
                    isFav=res.getData().getIsFav();
                    Description=res.getData().getDescription();
                    ParentCatId=res.getData().getParentCatId();
                    ParentCatName=res.getData().getParentCatName();
                    Budje=res.getData().getBudje();
                    WorkTime=res.getData().getWorkTime();
                    WorkTime_unit=res.getData().getWorkTime_unit();
                    Hozoori=res.getData().getHozoori();
                    MapLat=res.getData().getMapLat();
                    MapLong=res.getData().getMapLong();
                    // Only the first project-status entry's id is kept; it is passed to all three
                    // fragments.
                    ProjectStatus= res.getData().getProjectStatus().get(0).getId();
                    ParentCatPhoto=res.getData().getParentCatPhoto();
                    EmployerFirstName=res.getData().getEmployerFirstName();
                    EmployerLastName=res.getData().getEmployerLastName();
                    EmployerPhotoUrl=res.getData().getEmployerPhotoUrl();
                    EmployerDoneProjects=res.getData().getEmployerDoneProjects();
                    EmployerIsConfirmedUser=res.getData().getEmployerIsConfirmedUser();
                    EmployerEmail=res.getData().getEmployerEmail();
                    EmployerMobile=res.getData().getEmployerMobile();
                    EmployerShowMobile=res.getData().getEmployerShowMobile();
                    EmployerSecondPhoneNumber=res.getData().getEmployerSecondPhoneNumber();

                 // city and state may hold one entry or none
                    if(res.getData().getCity()==null || res.getData().getCity().size()==0){
                        CityId="";
                        CityName="";
                    }else{
                        CityId=res.getData().getCity().get(0).getId();
                        CityName=res.getData().getCity().get(0).getName();
                    }
                    if(res.getData().getState()==null || res.getData().getState().size()==0){
                        StateId="";
                        StateName="";
                    }else{
                        StateId=res.getData().getState().get(0).getId();
                        StateName=res.getData().getState().get(0).getName();
                    }

                    // Ids and names are appended in step, so the two lists always have equal
                    // length; a null skills list leaves both empty.
                    ArrayList<String> tmpId=new ArrayList<>();
                    ArrayList<String> tmpName=new ArrayList<>();
                    if(res.getData().getSkills() !=null){
                        for (int ii=0; ii<res.getData().getSkills().size(); ii++){
                            tmpId.add(res.getData().getSkills().get(ii).getId());
                            tmpName.add(res.getData().getSkills().get(ii).getName());
                        }
                    }

                    ArrayList<ArrayList<String>>tmpSkills=new ArrayList<>();
                    tmpSkills.add(tmpId);
                    tmpSkills.add(tmpName);

                    // After this, Skills always has size 2 even with no skills, which is what the
                    // Skills.size()>0 check relies on.
                    setSkills(tmpSkills);



                    // Each proposal adds one entry to all eleven lists at the same index. For
                    // example, three proposals leave every list with three entries, while
                    // Proposals itself has size 11.
                    ArrayList<String> tmpProposalId=new ArrayList<>();
                    ArrayList<String> tmpProposalApproved=new ArrayList<>();
                    ArrayList<String> tmpProposalOfferDate=new ArrayList<>();
                    ArrayList<String> tmpProposalOfferDescription=new ArrayList<>();
                    ArrayList<String> tmpProposalPrice=new ArrayList<>();
                    ArrayList<String> tmpProposalTime=new ArrayList<>();
                    ArrayList<String> tmpProposalTimeUnit=new ArrayList<>();
                    ArrayList<String> tmpProposalUserId=new ArrayList<>();
                    ArrayList<String> tmpProposalUserFullName=new ArrayList<>();
                    ArrayList<String> tmpProposalProfilePhoto=new ArrayList<>();
                    ArrayList<String> tmpProposalStatus=new ArrayList<>();
                    if (res.getData().getProposals() !=null){
                        for (int ii=0; ii<res.getData().getProposals().size(); ii++){
                            tmpProposalId.add(res.getData().getProposals().get(ii).getId());
                            tmpProposalApproved.add(res.getData().getProposals().get(ii).getApproved());
                            tmpProposalOfferDate.add(res.getData().getProposals().get(ii).getOfferDate());
                            tmpProposalOfferDescription.add(res.getData().getProposals().get(ii).getDescription());
                            tmpProposalPrice.add(res.getData().getProposals().get(ii).getPrice());
                            tmpProposalTime.add(res.getData().getProposals().get(ii).getTime());
                            tmpProposalTimeUnit.add(res.getData().getProposals().get(ii).getTimeUnit());
                            tmpProposalUserId.add(res.getData().getProposals().get(ii).getUserId());
                            tmpProposalUserFullName.add(res.getData().getProposals().get(ii).getUserFullName());
                            tmpProposalProfilePhoto.add(res.getData().getProposals().get(ii).getProfilePhoto());
                            tmpProposalStatus.add(res.getData().getProposals().get(ii).getStatus());
                        }
                    }
                    // This order is the index contract: setProposalsFragmentDataToViews reads
                    // positions 0 to 10 by number, so reordering these adds would shift the
                    // fields.
                    ArrayList<ArrayList<String>>tmpProposal=new ArrayList<>();
                    tmpProposal.add( tmpProposalId);// 0
                    tmpProposal.add( tmpProposalApproved);
                    tmpProposal.add( tmpProposalOfferDate);
                    tmpProposal.add( tmpProposalOfferDescription);
                    tmpProposal.add( tmpProposalPrice);
                    tmpProposal.add( tmpProposalTime);
                    tmpProposal.add( tmpProposalTimeUnit);
                    tmpProposal.add( tmpProposalUserId);
                    tmpProposal.add( tmpProposalUserFullName);
                    tmpProposal.add( tmpProposalProfilePhoto);
                    tmpProposal.add( tmpProposalStatus);// 10

                    setProposals(tmpProposal);



                    // Fifteen lists are filled in step, one entry per freelancer, and are empty
                    // when the reply has no freelancers.
                    ArrayList<String> tmpFreeLancerId=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerApproved=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerOfferDate=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerOfferDescription=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerPrice=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerTime=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerTimeUnit=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerUserId=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerUserFullName=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerProfilePhoto=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerApproveDate=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerFreelancerPhoneNumber=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerFreelancerEmailAddress=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerShowMobile=new ArrayList<>();
                    ArrayList<String> tmpFreeLancerSecondPhoneNumber=new ArrayList<>();
                    if (res.getData().getFreelancers() !=null){
                        for (int ii=0; ii<res.getData().getFreelancers().size(); ii++){
                            tmpFreeLancerId.add(res.getData().getFreelancers().get(ii).getId());
                            tmpFreeLancerApproved.add(res.getData().getFreelancers().get(ii).getApproved());
                            tmpFreeLancerOfferDate.add(res.getData().getFreelancers().get(ii).getOfferDate());
                            tmpFreeLancerOfferDescription.add(res.getData().getFreelancers().get(ii).getDescription());
                            tmpFreeLancerPrice.add(res.getData().getFreelancers().get(ii).getPrice());
                            tmpFreeLancerTime.add(res.getData().getFreelancers().get(ii).getTime());
                            tmpFreeLancerTimeUnit.add(res.getData().getFreelancers().get(ii).getTimeUnit());
                            tmpFreeLancerUserId.add(res.getData().getFreelancers().get(ii).getUserId());
                            tmpFreeLancerUserFullName.add(res.getData().getFreelancers().get(ii).getUserFullName());
                            tmpFreeLancerProfilePhoto.add(res.getData().getFreelancers().get(ii).getProfilePhoto());
                            tmpFreeLancerApproveDate.add(res.getData().getFreelancers().get(ii).getApproveDate());
                            tmpFreeLancerFreelancerPhoneNumber.add(res.getData().getFreelancers().get(ii).getFreelancerPhoneNumber());
                            tmpFreeLancerFreelancerEmailAddress.add(res.getData().getFreelancers().get(ii).getFreelancerEmailAddress());
                            tmpFreeLancerShowMobile.add(res.getData().getFreelancers().get(ii).getShowMobile());
                            tmpFreeLancerSecondPhoneNumber.add(res.getData().getFreelancers().get(ii).getSecondPhoneNumber());
                        }
                    }
                    // The order fixes indices 0 to 14; the proposals tab reads 0 to 9 and the
                    // management tab reads all fifteen.
                    ArrayList<ArrayList<String>>tmpFreeLancer=new ArrayList<>();
                    tmpFreeLancer.add( tmpFreeLancerId);// 0
                    tmpFreeLancer.add( tmpFreeLancerApproved);
                    tmpFreeLancer.add( tmpFreeLancerOfferDate);
                    tmpFreeLancer.add( tmpFreeLancerOfferDescription);
                    tmpFreeLancer.add( tmpFreeLancerPrice);
                    tmpFreeLancer.add( tmpFreeLancerTime);
                    tmpFreeLancer.add( tmpFreeLancerTimeUnit);
                    tmpFreeLancer.add( tmpFreeLancerUserId);
                    tmpFreeLancer.add( tmpFreeLancerUserFullName);
                    tmpFreeLancer.add( tmpFreeLancerProfilePhoto);
                    tmpFreeLancer.add( tmpFreeLancerApproveDate);// 10
                    tmpFreeLancer.add( tmpFreeLancerFreelancerPhoneNumber);
                    tmpFreeLancer.add( tmpFreeLancerFreelancerEmailAddress);
                    tmpFreeLancer.add( tmpFreeLancerShowMobile);
                    tmpFreeLancer.add( tmpFreeLancerSecondPhoneNumber);

                // get user rate Data
                    isItHaveRate=false;
                    if(res.getData().getUserRates().size() >0){
                        for (int i=0;i<res.getData().getUserRates().size();i++){
                            // A rate is taken only when its user id equals the current user's id
                            // read from settings.
                            if(res.getData().getUserRates().get(i).getUserId().equals(UserId)){
                                isItHaveRate=true;
                                RaterUserId=res.getData().getUserRates().get(i).getRaterUserId();
                                RaterFirstName=res.getData().getUserRates().get(i).getRaterFirstName();
                                RaterLastName=res.getData().getUserRates().get(i).getRaterLastName();
                                RaterProfilePhoto=res.getData().getUserRates().get(i).getProfilePhoto();
                                RateValue=res.getData().getUserRates().get(i).getRateValue();
                                RateText=res.getData().getUserRates().get(i).getRateText();
                                RateDate=res.getData().getUserRates().get(i).getRateDate();
                            }
                        }
                    }
                    if(isItHaveRate){
                        Log.d("karishe","it have rate");
                    }else {
                        Log.d("karishe","it have  not rate");
                    }
                    // Freelancers must be stored before setProposalsFragmentDataToViews runs,
                    // because that method reads both Proposals and Freelancers.
                    setFreelancers(tmpFreeLancer);
                    // Only the specs and proposals tabs are filled here;
                    // setManagementFragmentDataToViews is public and is not called from this
                    // class.
                    setMoshakhasatFragmentDataToViews();
                    setProposalsFragmentDataToViews();
                }else{
                    // A null body shows the generic message; a body with a false result shows the
                    // server's own error text.
                    isDataGet=false;
                    UsableFunctions.showSnack(EmployeeProjectDetailActivity.context,res != null ? res.getError() : "ارتباط با مشکل روبرو شد");
                }

            }

            @Override
            public void onFailure(Call<get_project_details> call, Throwable t) {
                // A transport failure also clears isDataGet and closes the dialog, and the static
                // fields keep their previous values.
                isDataGet=false;
                progress.dismiss();
                UsableFunctions.showSnack(EmployeeProjectDetailActivity.context,"ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Pushes the cached static fields into static methods of the specs fragment. EnableView is
     * called first, and the remaining setters follow in the order shown.
     */
    public static void setMoshakhasatFragmentDataToViews(){
        EmployeeProjectMoshakhasatFragment.EnableView();

        EmployeeProjectMoshakhasatFragment.setProjectId(projectId);
        EmployeeProjectMoshakhasatFragment.setProjectStatus(EmployeeProjectDetailActivity.context,ProjectStatus,Status,StatusLabel);
        EmployeeProjectMoshakhasatFragment.setCategoryImage(ParentCatPhoto);
        EmployeeProjectMoshakhasatFragment.setProjectTitle(Title);
        EmployeeProjectMoshakhasatFragment.setOwnerName(OwnerFullName);
        EmployeeProjectMoshakhasatFragment.setCategoryName(ParentCatName);
        EmployeeProjectMoshakhasatFragment.setSubCategoryName(CatName,CatId);
        EmployeeProjectMoshakhasatFragment.setDescriptionViewName(Description);
        EmployeeProjectMoshakhasatFragment.setTime(WorkTime,WorkTime_unit);
        EmployeeProjectMoshakhasatFragment.setLocation(EmployeeProjectDetailActivity.context,Hozoori,CityName,CityId,StateName,StateId,MapLat,MapLong,Title);
        // Skills has size 0 only while a request is pending, so the adapter is set only once data
        // has arrived; with no skills it gets two empty lists.
        if(Skills.size()>0 ) EmployeeProjectMoshakhasatFragment.setSkillsAdapter(Skills.get(0),Skills.get(1));
        if(Budje !=null) {
            // For example, "100-500" gives parts[0]="100" and parts[1]="500"; a null budget sends
            // "0" and "0" instead.
            String[] parts = Budje.split("-");
            EmployeeProjectMoshakhasatFragment.setPrice(parts[0], parts[1]);
        }else {
            EmployeeProjectMoshakhasatFragment.setPrice("0", "0");
        }
    }

    /**
     * Proposals.size() is 11 after a successful reply and 0 while a request is pending, so this
     * check means "data loaded" rather than "there are proposals".
     */
    public static void setProposalsFragmentDataToViews(){
        if(Proposals.size() !=0) {
            // The eleven lists go in index order, followed by the project id as a string and the
            // title.
            EmplyeeProjectProposalsFragment.setProposalsAdapter(EmployeeProjectDetailActivity.context,ProjectStatus,Proposals.get(0),Proposals.get(1),Proposals.get(2),Proposals.get(3),Proposals.get(4),Proposals.get(5),Proposals.get(6),Proposals.get(7),Proposals.get(8),Proposals.get(9),Proposals.get(10),projectId,Title);
            // Only the first ten freelancer lists are passed here, and the project id is parsed to
            // int for this call.
            EmplyeeProjectProposalsFragment.setFreelancersAdapter(EmployeeProjectDetailActivity.context,ProjectStatus,Freelancers.get(0),Freelancers.get(1),Freelancers.get(2),Freelancers.get(3),Freelancers.get(4),Freelancers.get(5),Freelancers.get(6),Freelancers.get(7),Freelancers.get(8),Freelancers.get(9),Integer.parseInt(projectId),Title);
            EmplyeeProjectProposalsFragment.setNoSuggestionVisibility();
        }
    }

    /**
     * Same guard as the proposals tab: Freelancers has 15 entries once loaded. It passes all
     * fifteen lists and then shows or hides the rate block according to isItHaveRate.
     */
    public static void setManagementFragmentDataToViews() {

        if (Freelancers.size() != 0) {
            EmployeeProjectsManagementFragment.setFreeLancersAdapter(context,projectId,ProjectStatus, Freelancers.get(0), Freelancers.get(1), Freelancers.get(2), Freelancers.get(3), Freelancers.get(4), Freelancers.get(5), Freelancers.get(6), Freelancers.get(7), Freelancers.get(8), Freelancers.get(9), Freelancers.get(10), Freelancers.get(11),Freelancers.get(12),Freelancers.get(13),Freelancers.get(14),Title);
            if (isItHaveRate) {
                EmployeeProjectsManagementFragment.EnableRate(context, RaterUserId, RaterFirstName, RaterLastName, RaterProfilePhoto, RateValue, RateText, RateDate);
            }else{
                EmployeeProjectsManagementFragment.DisableRate();
            }
        }
    }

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
     * There are two exits. Standalone mode opens MainActivity in a cleared new task without
     * calling super. Otherwise it reopens the caller screen and then finishes this one through
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        getSupportFragmentManager().getBackStackEntryCount();

        if(isStandAlone !=null && isStandAlone.equals("true")){
            // Reset first, so a later back press on the same instance takes the normal branch.
            isStandAlone="false";
            context.startActivity(new Intent(context, MainActivity.class).putExtra("ToWhichPage","MainActivity").putExtra("Caller-Activity",context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }else{
            if(prevouseActivity.equals(MainActivity.class.getName())){
                // Returning to MainActivity uses CLEAR_TOP so an existing instance is brought
                // forward; any other caller is started without flags.
                startActivity(new Intent().setComponent(new ComponentName(getPackageName(), prevouseActivity)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }else {
                startActivity(new Intent().setComponent(new ComponentName(getPackageName(), prevouseActivity)));
            }
            super.onBackPressed();
        }

        ((AppCompatActivity) EmployeeProjectDetailActivity.context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Static entry for reloading: it clears isDataGet, selects the third tab, refetches, and marks
     * the list screen for reload when this activity is destroyed.
     */
    public static void RefreshViews(){
            setIsDataGet(false);
            pager.setCurrentItem(2);
            getProjectDetails();
            isRootNeedRefresh=true;
    }

    public static boolean isDataGet() {
        return isDataGet;
    }

    /**
     * Writes the static flag by class name because the parameter shadows the field.
     */
    public static void setIsDataGet(boolean isDataGet) {
        EmployeeProjectDetailActivity.isDataGet = isDataGet;
    }

    /**
     * The static flag is cleared because static state outlives this instance.
     * ProjectsHomeActivity.getUserProjects is called only after a refresh, and any exception from
     * it is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDataGet=false;
        if (isRootNeedRefresh){
            try {
                ProjectsHomeActivity.getUserProjects();
            }catch (Exception ex){}

        }
        isRootNeedRefresh=false;
    }

    /**
     * Replacing the stored intent lets the following onResume read the new projectId and
     * isStandAlone extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * Runs after onCreate and on every return to the screen. It rebuilds views and tabs and
     * refetches each time, so a first launch sends two requests: one from onCreate and one from
     * here.
     */
    @Override
    protected void onResume() {
        projectId=getIntent().getStringExtra("projectId");

        isDataGet=false;
        if(getIntent().hasExtra("isStandAlone")){
            isDataGet=false;
            isStandAlone=getIntent().getStringExtra("isStandAlone");
            // The extra is removed so that later resumes do not reapply it; isStandAlone keeps its
            // value until onBackPressed resets it.
            getIntent().removeExtra("isStandAlone");
        }
        DefineViews();
        toolbarHeader.setText("جزئیات پروژه");
        initializeTabs();
        getProjectDetails();
        super.onResume();
    }
}
