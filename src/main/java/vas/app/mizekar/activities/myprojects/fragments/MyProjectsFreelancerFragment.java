/*
 * Shows a freelancer's proposals in a RecyclerView and narrows them with four filter buttons: all,
 * proposals, in progress and finished. The data lives in parallel static lists, one entry per
 * proposal, which other classes replace through the static setters and then render by calling the
 * static setAdapter. setAdapter copies the matching rows into fresh lists, builds a new adapter
 * from them and puts it on the shared RecyclerView. onCreateView must run first, because
 * setAdapter and setFilter use the static views that DefineViews assigns. A swipe-to-refresh
 * gesture hands the reload to ProjectsHomeActivity.getUserProjects().
 */
package vas.app.mizekar.activities.myprojects.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.adapters.my_projects.MyProjectsFreeLancerProposalsAdapter;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class MyProjectsFreelancerFragment extends Fragment {


    View view;
    LinearLayout AnjamShodeButton, DarHaleAnjamButton, PishnahadhaButton, ShowAllButton;
    TextViewIcon AnjamShodeButtonIcon, DarHaleAnjamButtonIcon, PishnahadhaButtonIcon, ShowAllButtonIcon;
    TextViewFont AnjamShodeButtonTxt, DarHaleAnjamButtonTxt, PishnahadhaButtonTxt, ShowAllButtonTxt;
    /**
     * These views are static so the static setAdapter can reach them without an instance; they
     * point to whatever the most recent onCreateView inflated.
     */
    static SwipeRefreshLayout swipeRefreshLayout;
    static RecyclerView recyclerView;
    static MyProjectsFreeLancerProposalsAdapter adapter;
    static TextViewFont noSuggest;
    /**
     * Parallel lists: index i of every list describes the same proposal, so setAdapter reads all
     * of them at each index of Id and needs each to be at least as long as Id.
     */
    static ArrayList<String> Id;
    static ArrayList<String> Title;
    static ArrayList<String> Date;
    /**
     * One entry per proposal, and each entry is itself a list of string lists, passed to the
     * adapter unchanged.
     */
    static ArrayList<ArrayList<ArrayList<String>>> Skills;
    static ArrayList<String> EmployeeName;
    static ArrayList<String> EmployeeId;
    static ArrayList<String> OfferTime , OfferTimeUnit , OfferApproved,
            OfferPrice , OfferApproveDate, OfferStatus ,Status;
    /**
     * Passed to every adapter this class builds, both the empty one in DefineViews and each one
     * from setAdapter.
     */
    static String WhichPage = "MyProjectsFreelancerFragment";
    /**
     * Static and not reset in onCreateView, so the chosen filter survives a recreated view. A
     * value other than 10, 1, 2 or 3 makes setFilter recolor nothing and setAdapter produce an
     * empty list.
     */
    static int Filter = 10; //10 All
    //1 Dar entezar taeed
    //2 dar hale anjam
    //3 anjam shode

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.my_projects_freelancer_fragment, container, false);
        // Replaces every static list with a new empty one, so a recreated view shows no rows until
        // other code calls the setters and setAdapter again.
        MakeNewArrays();
        DefineViews();
        // Must come after DefineViews, which assigns the icon and text views that setFilter
        // recolors; it restores the highlight for the kept Filter value.
        setFilter(Filter);
        setSwipeUpRefreshList();
        return view;
    }

    public void DefineViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Starts with an adapter built only from the context and page name, which setAdapter later
        // replaces with one that holds data.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyProjectsFreeLancerProposalsAdapter(getActivity(), WhichPage);
        recyclerView.setAdapter(adapter);
        AnjamShodeButton = (LinearLayout) view.findViewById(R.id.AnjamShodeButton);
        DarHaleAnjamButton = (LinearLayout) view.findViewById(R.id.DarHaleAnjamButton);
        PishnahadhaButton = (LinearLayout) view.findViewById(R.id.PishnahadhaButton);
        ShowAllButton = (LinearLayout) view.findViewById(R.id.ShowAllButton);
        AnjamShodeButtonTxt = (TextViewFont) view.findViewById(R.id.AnjamShodeButtonTxt);
        DarHaleAnjamButtonTxt = (TextViewFont) view.findViewById(R.id.DarHaleAnjamButtonTxt);
        PishnahadhaButtonTxt = (TextViewFont) view.findViewById(R.id.PishnahadhaButtonTxt);
        ShowAllButtonTxt = (TextViewFont) view.findViewById(R.id.ShowAllButtonTxt);
        noSuggest = (TextViewFont) view.findViewById(R.id.noSuggest);
        AnjamShodeButtonIcon = (TextViewIcon) view.findViewById(R.id.AnjamShodeButtonIcon);
        DarHaleAnjamButtonIcon = (TextViewIcon) view.findViewById(R.id.DarHaleAnjamButtonIcon);
        PishnahadhaButtonIcon = (TextViewIcon) view.findViewById(R.id.PishnahadhaButtonIcon);
        ShowAllButtonIcon = (TextViewIcon) view.findViewById(R.id.ShowAllButtonIcon);
        // The ripple background is set only when UsableFunctions.checkAndroidVersion(19) returns
        // true; otherwise each button keeps the background from the layout.
        if (UsableFunctions.checkAndroidVersion(19)){
            AnjamShodeButton.setBackgroundResource(R.drawable.ripple_filter);
            DarHaleAnjamButton.setBackgroundResource(R.drawable.ripple_filter);
            PishnahadhaButton.setBackgroundResource(R.drawable.ripple_filter);
            ShowAllButton.setBackgroundResource(R.drawable.ripple_filter);
        }
        // Each of the four listeners follows the same pattern: write the static Filter, recolor
        // the buttons, then rebuild the list from the data already held. No new data is requested.
        AnjamShodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter = 3;
                setFilter(Filter);
                setAdapter(getActivity());
            }
        });
        DarHaleAnjamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter = 2;
                setFilter(Filter);
                setAdapter(getActivity());
            }
        });
        PishnahadhaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter = 1;
                setFilter(Filter);
                setAdapter(getActivity());
            }
        });
        ShowAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter = 10;
                setFilter(Filter);
                setAdapter(getActivity());
            }
        });
    }

    /**
     * Assigns new lists instead of clearing the old ones, so any adapter still holding the
     * previous lists keeps their contents.
     */
    public void MakeNewArrays() {
        Id = new ArrayList<>();
        Title = new ArrayList<>();
        Date = new ArrayList<>();
        EmployeeName = new ArrayList<>();
        EmployeeId = new ArrayList<>();
        OfferTime= new ArrayList<>();
        OfferTimeUnit= new ArrayList<>();
        OfferApproved= new ArrayList<>();
        OfferPrice= new ArrayList<>();
        OfferApproveDate= new ArrayList<>();
        OfferStatus= new ArrayList<>();
        Status= new ArrayList<>();
        Skills = new ArrayList<>();
    }

    /**
     * The selected button's icon gets its own color and its text gets PrimaryText, while the other
     * six views get filters_not_selected. getActivity() supplies the resources, so this must run
     * while the fragment is attached.
     */
    public void setFilter(int filter){
        if (filter==10){
            ShowAllButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filter_select_all));
            ShowAllButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));
            PishnahadhaButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            PishnahadhaButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            DarHaleAnjamButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            DarHaleAnjamButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
        }else if (filter==1){
            PishnahadhaButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filter_pishnahad));
            PishnahadhaButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));
            ShowAllButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            ShowAllButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            DarHaleAnjamButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            DarHaleAnjamButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
        }else if (filter==2){
            DarHaleAnjamButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filter_dar_hale_anjam));
            DarHaleAnjamButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));
            PishnahadhaButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            PishnahadhaButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            ShowAllButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            ShowAllButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
        }else if (filter==3){
            PishnahadhaButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            PishnahadhaButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            ShowAllButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            ShowAllButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            DarHaleAnjamButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            DarHaleAnjamButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filter_anjam_shode));
            AnjamShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));
        }
    }

    /**
     * Static so other classes can call it right after filling the lists through the setters; it
     * needs recyclerView, noSuggest and adapter already set by DefineViews.
     */
    public static void setAdapter(Context context){
        ArrayList<String> tmpId;
        ArrayList<String> tmpTitle;
        ArrayList<String> tmpDate;
        ArrayList<String> tmpEmployeeName;
        ArrayList<String> tmpEmployeeId;
        ArrayList<String> tmpStatus;
        ArrayList<String> tmpOfferTime ;
        ArrayList<String> tmpOfferTimeUnit ;
        ArrayList<String> tmpOfferApproved;
        ArrayList<String> tmpOfferPrice ;
        ArrayList<String> tmpOfferApproveDate;
        ArrayList<String> tmpOfferStatus;
        ArrayList<ArrayList<ArrayList<String>>> tmpSkills;

        tmpId= new ArrayList<>();
        tmpTitle= new ArrayList<>();
        tmpDate= new ArrayList<>();
        tmpEmployeeName= new ArrayList<>();
        tmpEmployeeId= new ArrayList<>();
        tmpOfferTime= new ArrayList<>();
        tmpOfferTimeUnit= new ArrayList<>();
        tmpOfferApproved= new ArrayList<>();
        tmpOfferPrice= new ArrayList<>();
        tmpOfferApproveDate= new ArrayList<>();
        tmpOfferStatus= new ArrayList<>();
        tmpStatus = new ArrayList<>();
        tmpSkills = new ArrayList<>();
        // Uses the unfiltered Id count, so the empty message shows only when there are no
        // proposals at all; a filter that matches nothing leaves an empty list with the message
        // hidden.
        if (Id.size()==0){
            noSuggest.setVisibility(View.VISIBLE);
        }else {
            noSuggest.setVisibility(View.GONE);
        }
        // Each matching row is appended to all thirteen temporary lists at once, which keeps the
        // filtered lists aligned by index just like the source lists.
        if (Filter!=10){
            for (int i =0 ;i<Id.size() ;i++){
                if (Filter==1){
                    // The proposals filter checks only the offer status, SabtShode or
                    // DarEntezarTaeed; the project status is not looked at.
                    if (OfferStatus.get(i).equals(ProposalStatuses.SabtShode)||OfferStatus.get(i).equals(ProposalStatuses.DarEntezarTaeed)){
                        tmpId.add(Id.get(i));
                        tmpTitle.add(Title.get(i));
                        tmpDate.add(Date.get(i));
                        tmpEmployeeName.add(EmployeeName.get(i));
                        tmpEmployeeId.add(EmployeeId.get(i));
                        tmpOfferTime.add(OfferTime.get(i));
                        tmpOfferTimeUnit.add(OfferTimeUnit.get(i));
                        tmpOfferApproved.add(OfferApproved.get(i));
                        tmpOfferPrice.add(OfferPrice.get(i));
                        tmpOfferApproveDate.add(OfferApproveDate.get(i));
                        tmpStatus.add(Status.get(i));
                        tmpSkills.add(Skills.get(i));
                        tmpOfferStatus.add(OfferStatus.get(i));
                    }
                }else if (Filter==2){
                    // Both conditions must hold: the offer status is one of three ongoing values
                    // and the project status is one of the matching three. For example, offer
                    // DarHaleAnjam with project AnjamShode fails here and is picked up by filter
                    // 3.
                    if ((OfferStatus.get(i).equals(ProposalStatuses.DarHaleAnjam)||
                            OfferStatus.get(i).equals(ProposalStatuses.DarEntezarePayaneFreelancer)||
                            OfferStatus.get(i).equals(ProposalStatuses.DarEntezarePayaneKarfarma))
                            &&(Status.get(i).equals(ProjectStatuses.DarHaleAnjam)||
                            Status.get(i).equals(ProjectStatuses.DarEntezarePayaneFreelancer)||
                            Status.get(i).equals(ProjectStatuses.DarEntezarePayaneKarfarma))){
                        tmpId.add(Id.get(i));
                        tmpTitle.add(Title.get(i));
                        tmpDate.add(Date.get(i));
                        tmpEmployeeName.add(EmployeeName.get(i));
                        tmpEmployeeId.add(EmployeeId.get(i));
                        tmpOfferTime.add(OfferTime.get(i));
                        tmpOfferTimeUnit.add(OfferTimeUnit.get(i));
                        tmpOfferApproved.add(OfferApproved.get(i));
                        tmpOfferPrice.add(OfferPrice.get(i));
                        tmpOfferApproveDate.add(OfferApproveDate.get(i));
                        tmpStatus.add(Status.get(i));
                        tmpSkills.add(Skills.get(i));
                        tmpOfferStatus.add(OfferStatus.get(i));
                    }
                }else if (Filter==3){
                    // A row counts as finished in two cases. In the first, the offer is
                    // DarHaleAnjam and the project is AnjamShode. In the second, the offer is
                    // AnjamShode, whatever the project status. For example, offer DarHaleAnjam
                    // with project DarHaleAnjam matches neither case and is left out.
                    if (OfferStatus.get(i).equals(ProposalStatuses.DarHaleAnjam)){
                        if (Status.get(i).equals(ProjectStatuses.AnjamShode)){
                            tmpId.add(Id.get(i));
                            tmpTitle.add(Title.get(i));
                            tmpDate.add(Date.get(i));
                            tmpEmployeeName.add(EmployeeName.get(i));
                            tmpEmployeeId.add(EmployeeId.get(i));
                            tmpOfferTime.add(OfferTime.get(i));
                            tmpOfferTimeUnit.add(OfferTimeUnit.get(i));
                            tmpOfferApproved.add(OfferApproved.get(i));
                            tmpOfferPrice.add(OfferPrice.get(i));
                            tmpOfferApproveDate.add(OfferApproveDate.get(i));
                            tmpStatus.add(Status.get(i));
                            tmpSkills.add(Skills.get(i));
                            tmpOfferStatus.add(OfferStatus.get(i));
                        }
                    }else if (OfferStatus.get(i).equals(ProposalStatuses.AnjamShode)){
                        tmpId.add(Id.get(i));
                        tmpTitle.add(Title.get(i));
                        tmpDate.add(Date.get(i));
                        tmpEmployeeName.add(EmployeeName.get(i));
                        tmpEmployeeId.add(EmployeeId.get(i));
                        tmpOfferTime.add(OfferTime.get(i));
                        tmpOfferTimeUnit.add(OfferTimeUnit.get(i));
                        tmpOfferApproved.add(OfferApproved.get(i));
                        tmpOfferPrice.add(OfferPrice.get(i));
                        tmpOfferApproveDate.add(OfferApproveDate.get(i));
                        tmpStatus.add(Status.get(i));
                        tmpSkills.add(Skills.get(i));
                        tmpOfferStatus.add(OfferStatus.get(i));
                    }
                }
            }
        }else {
            // The show-all case passes the static lists themselves, not copies, so the new adapter
            // and this class hold the same list objects until a setter replaces a reference.
            tmpId = Id;
            tmpTitle = Title;
            tmpDate = Date;
            tmpEmployeeName  = EmployeeName;
            tmpEmployeeId  = EmployeeId;
            tmpOfferTime= OfferTime;
            tmpOfferTimeUnit= OfferTimeUnit;
            tmpOfferApproved= OfferApproved;
            tmpOfferPrice= OfferPrice;
            tmpOfferApproveDate= OfferApproveDate;
            tmpOfferStatus= OfferStatus;
            tmpStatus = Status;
            tmpSkills = Skills;
        }
        // A new adapter is built on every call. The constructor takes tmpStatus before
        // tmpOfferStatus, unlike the order of the declarations above, so keep that order if
        // arguments change.
        adapter = new MyProjectsFreeLancerProposalsAdapter(context, WhichPage,
                tmpId, tmpTitle, tmpDate, tmpEmployeeName, tmpEmployeeId,
                tmpOfferTime, tmpOfferTimeUnit,tmpOfferApproved,tmpOfferPrice,
                tmpOfferApproveDate,tmpStatus,tmpOfferStatus,tmpSkills);
        // Replacing the adapter makes the RecyclerView rebind from the new lists.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The refresh listener only calls ProjectsHomeActivity.getUserProjects(). Nothing in this
     * class calls setRefreshing, and getSwipeRefreshLayout exposes the layout to other code.
     */
    public void setSwipeUpRefreshList(){
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ProjectsHomeActivity.getUserProjects();
            }
        });
    }

    /**
     * The getters return the live static lists, so changes a caller makes to them also affect what
     * setAdapter reads.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> getSkills() {
        return Skills;
    }

    /**
     * Each setter swaps the reference without refreshing the display; callers should set every
     * parallel list to the same length before calling setAdapter.
     */
    public static void setSkills(ArrayList<ArrayList<ArrayList<String>>> skills) {
        Skills = skills;
    }

    /**
     * Returns the Id list that setAdapter uses for the row count and the empty-message check.
     */
    public static ArrayList<String> getpId() {
        return Id;
    }

    /**
     * Sets Id, whose size sets the loop bound in setAdapter.
     */
    public static void setId(ArrayList<String> pId) {
        Id = pId;
    }

    public static ArrayList<String> getTitle() {
        return Title;
    }

    public static void setTitle(ArrayList<String> title) {
        Title = title;
    }

    public static ArrayList<String> getDate() {
        return Date;
    }

    public static void setDate(ArrayList<String> date) {
        Date = date;
    }

    public static ArrayList<String> getEmployeeName() {
        return EmployeeName;
    }

    public static void setEmployeeName(ArrayList<String> employeeName) {
        EmployeeName = employeeName;
    }

    public static ArrayList<String> getEmployeeId() {
        return EmployeeId;
    }

    public static void setEmployeeId(ArrayList<String> employeeId) {
        EmployeeId = employeeId;
    }

    public static ArrayList<String> getOfferTime() {
        return OfferTime;
    }

    public static void setOfferTime(ArrayList<String> offerTime) {
        OfferTime = offerTime;
    }

    public static ArrayList<String> getOfferTimeUnit() {
        return OfferTimeUnit;
    }

    public static void setOfferTimeUnit(ArrayList<String> offerTimeUnit) {
        OfferTimeUnit = offerTimeUnit;
    }

    public static ArrayList<String> getOfferApproved() {
        return OfferApproved;
    }

    public static void setOfferApproved(ArrayList<String> offerApproved) {
        OfferApproved = offerApproved;
    }

    public static ArrayList<String> getOfferPrice() {
        return OfferPrice;
    }

    public static void setOfferPrice(ArrayList<String> offerPrice) {
        OfferPrice = offerPrice;
    }

    public static ArrayList<String> getOfferApproveDate() {
        return OfferApproveDate;
    }

    public static void setOfferApproveDate(ArrayList<String> offerApproveDate) {
        OfferApproveDate = offerApproveDate;
    }

    /**
     * OfferStatus is the list that filters 1, 2 and 3 test in setAdapter.
     */
    public static ArrayList<String> getOfferStatus() {
        return OfferStatus;
    }

    public static void setOfferStatus(ArrayList<String> offerStatus) {
        OfferStatus = offerStatus;
    }

    /**
     * Status is the project status that filters 2 and 3 test alongside the offer status.
     */
    public static ArrayList<String> getStatus() {
        return Status;
    }

    public static void setStatus(ArrayList<String> status) {
        Status = status;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Replaces the shared layout reference, but the refresh listener stays on the layout it was
     * registered on in setSwipeUpRefreshList.
     */
    public static void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        MyProjectsFreelancerFragment.swipeRefreshLayout = swipeRefreshLayout;
    }
}
