/*
 * A fragment that shows two lists for a project, proposals and freelancers, plus a panel shown
 * when neither list has entries. As in the management fragment, onCreateView binds the views into
 * static fields. The activity then calls setProposalsAdapter and setFreelancersAdapter statically,
 * followed by setNoSuggestionVisibility, which reads the item counts of both stored adapters.
 * These static methods assume onCreateView has already run. onResume asks
 * EmployeeProjectDetailActivity to redeliver data that has already been fetched.
 */
package vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.adapters.my_projects.employee_projects.EmployeeProjectFreelancerProposalAdapter;
import vas.app.mizekar.adapters.my_projects.employee_projects.EmployeeProjectProposalsAdapter;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

/**
 * A simple {@link Fragment} subclass.
 */
public class EmplyeeProjectProposalsFragment extends Fragment {

    //view
    View view;
    //text
    static TextViewFont FreelancerTitle , ProposalTitle;
    //Linear
    static LinearLayout NoSuggestion;
    //recycle
    static RecyclerView FreelancersRecyclerView ,ProposalsRecyclerView;
    //layoutManager
    WrappingLayoutManager FreeLayoutManager ,PropmLayoutManager;
    //adapter
    static EmployeeProjectProposalsAdapter PropAdapter;
    /**
     * Both adapters are kept statically even when they are not attached to a list, so
     * setNoSuggestionVisibility can read their counts after the two setters have run.
     */
    static EmployeeProjectFreelancerProposalAdapter FreelAdapter;
    //String
    static String WhichPage = "EmplyeeProjectProposalsFragment";

    public EmplyeeProjectProposalsFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates without attaching to the container, then binds the views before returning them to
     * the framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view  = inflater.inflate(R.layout.employee_project_proposals_fragment_mobile , container , false);

        DefineViews();

        return  view;
    }

    /**
     * Each lookup goes through view, so this runs only after inflation. The two lists get separate
     * vertical layout managers, because a layout manager serves a single RecyclerView.
     */
    public  void DefineViews (){
        //text
        FreelancerTitle = (TextViewFont) view.findViewById(R.id.FreelancerTitle);
        ProposalTitle = (TextViewFont) view.findViewById(R.id.ProposalTitle);
        NoSuggestion = (LinearLayout) view.findViewById(R.id.NoSuggestion);
        //Recycleview
        ProposalsRecyclerView = (RecyclerView) view.findViewById(R.id.ProposalsRecyclerView);
        PropmLayoutManager = new WrappingLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ProposalsRecyclerView.setLayoutManager(PropmLayoutManager);
        //Recycleview
        FreelancersRecyclerView = (RecyclerView) view.findViewById(R.id.FreelancersRecyclerView);
        FreeLayoutManager = new WrappingLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        FreelancersRecyclerView.setLayoutManager(FreeLayoutManager);

        if (UsableFunctions.checkAndroidVersion(19)) {
        }

        // The no-suggestion panel starts visible and is hidden only when setNoSuggestionVisibility
        // finds at least one item in either adapter.
        NoSuggestion.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the proposals adapter from parallel lists that share one index per proposal. It
     * dereferences the static views without any check, so it requires bound views.
     */
    public static void setProposalsAdapter(Context mContext,
                                           String projectStatus,
                                           ArrayList<String> proposalsId,
                                           ArrayList<String> proposalsType,
                                           ArrayList<String> proposalsCreateDate,
                                           ArrayList<String> proposalsBodyContent,
                                           ArrayList<String> proposalsFixedPrice,
                                           ArrayList<String> proposalsTimeVal,
                                           ArrayList<String> proposalsTimeUnit,
                                           ArrayList<String> proposalsUserId,
                                           ArrayList<String> proposalsFullName,
                                           ArrayList<String> proposalsProfilePhoto,
                                           ArrayList<String> proposalsStatus,
                                            String projectId,
                                            String projectTitile){
        // In the empty case the list and its title are hidden, and a short-form adapter is built
        // with only the page tag and project id. That adapter is not attached to the list, but it
        // is stored so that its item count feeds setNoSuggestionVisibility.
        if (proposalsId.size() == 0) {
            ProposalsRecyclerView.setVisibility(View.GONE);
            ProposalTitle.setVisibility(View.GONE);
            PropAdapter = new EmployeeProjectProposalsAdapter(
                    mContext,
                    WhichPage,
                    projectId);
        }else {
            // In the non-empty case the list and its title are shown, and a full adapter built
            // from all the lists is attached, replacing any earlier one.
            ProposalsRecyclerView.setVisibility(View.VISIBLE);
            ProposalTitle.setVisibility(View.VISIBLE);
            PropAdapter = new EmployeeProjectProposalsAdapter(
                    mContext,
                    WhichPage,
                    projectStatus,
                    proposalsId,
                    proposalsType,
                    proposalsCreateDate,
                    proposalsBodyContent,
                    proposalsFixedPrice,
                    proposalsTimeVal,
                    proposalsTimeUnit,
                    proposalsUserId,
                    proposalsFullName,
                    proposalsProfilePhoto, proposalsStatus, projectId, projectTitile);
            ProposalsRecyclerView.setAdapter(PropAdapter);
        }
    }

    /**
     * Mirrors setProposalsAdapter for the freelancers list, except that projectId arrives as an
     * Integer and is passed through unchanged.
     */
    public static void setFreelancersAdapter(Context mContext,
                                             String projectStatus,
                                             ArrayList<String> proposalsId,
                                             ArrayList<String> proposalsType,
                                             ArrayList<String> proposalsCreateDate,
                                             ArrayList<String> proposalsBodyContent,
                                             ArrayList<String> proposalsFixedPrice,
                                             ArrayList<String> proposalsTimeVal,
                                             ArrayList<String> proposalsTimeUnit,
                                             ArrayList<String> proposalsUserId,
                                             ArrayList<String> proposalsFullName,
                                             ArrayList<String> proposalsProfilePhoto,
                                             Integer projectId,
                                             String  projectTitle){
        // As with proposals, an empty result hides the list and stores an unattached short-form
        // adapter whose count setNoSuggestionVisibility reads later.
        if (proposalsId.size() == 0) {
            FreelancersRecyclerView.setVisibility(View.GONE);
            FreelancerTitle.setVisibility(View.GONE);
            FreelAdapter = new EmployeeProjectFreelancerProposalAdapter(
                    mContext,
                    WhichPage,
                    projectId,
                    projectTitle);
        }else {
            FreelancersRecyclerView.setVisibility(View.VISIBLE);
            FreelancerTitle.setVisibility(View.VISIBLE);

            FreelAdapter = new EmployeeProjectFreelancerProposalAdapter(
                    mContext,
                    WhichPage,
                    projectStatus,
                    proposalsId,
                    proposalsType,
                    proposalsCreateDate,
                    proposalsBodyContent,
                    proposalsFixedPrice,
                    proposalsTimeVal,
                    proposalsTimeUnit,
                    proposalsUserId,
                    proposalsFullName,
                    proposalsProfilePhoto , projectId,projectTitle);
            FreelancersRecyclerView.setAdapter(FreelAdapter);
        }
    }

    /**
     * Hides the panel when either adapter has items and shows it only when both report zero; for
     * example, 0 proposals and 2 freelancers hides it. Both setters must have run first, since
     * both stored adapters are dereferenced.
     */
    public static void setNoSuggestionVisibility (){
        if (FreelAdapter.getItemCount() != 0 || PropAdapter.getItemCount() != 0){
            NoSuggestion.setVisibility(View.GONE);
        }else {
            NoSuggestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the activity already holds loaded data, it is asked to redeliver it into this fragment's
     * views; otherwise nothing happens here.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (EmployeeProjectDetailActivity.isDataGet()) {

            EmployeeProjectDetailActivity.setProposalsFragmentDataToViews();
        }
    }
}
