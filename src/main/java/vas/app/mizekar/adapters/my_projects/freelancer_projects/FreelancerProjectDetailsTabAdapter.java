/*
 * Supplies the fragments and titles for the tabs of a project details pager, choosing the tab set
 * from the proposal status given at construction. When that status equals
 * ProposalStatuses.SabtShode, pages 0 and 1 are the proposals and moshakhasat fragments. For any
 * other status a management fragment comes first, followed by those two. Titles and page count
 * come from the tabNames list, so the caller must pass names in the same order and number that the
 * chosen branch provides.
 */
package vas.app.mizekar.adapters.my_projects.freelancer_projects;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import java.util.ArrayList;

import vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment.FreelancerProjectMoshakhasatFragment;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment.FreelancerProjectProposalsFragment;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment.FreelancerProjectsManagementFragment;
import vas.app.mizekar.classes.ProposalStatuses;

public class FreelancerProjectDetailsTabAdapter extends FragmentStatePagerAdapter {

    ArrayList<String> tabNames;
    Context context;
    String OfferStatus;

    /**
     * OfferStatus must be non-null, because getItem calls equals on it.
     */
    public FreelancerProjectDetailsTabAdapter(FragmentManager fm,Context context,ArrayList<String> tabNames,String OfferStatus) {
        super(fm);
        this.context=context;
        this.tabNames=tabNames;
        this.OfferStatus=OfferStatus;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int index) {

        android.support.v4.app.Fragment fragment=null;
         if(OfferStatus.equals(ProposalStatuses.SabtShode)) {
             switch (index) {
                 case 0:
                     Log.d("karishe","setup 2 tabs 1 ProjectProposals");
                     fragment = new FreelancerProjectProposalsFragment();
                     break;
                 case 1:
                     Log.d("karishe","setup 2 tabs 2 ProjectMoshakhasat");
                     fragment = new FreelancerProjectMoshakhasatFragment();
                     break;

             }
         }else{
               switch (index) {
                   case 0:
                       Log.d("karishe","setup 2 tabs 1 ProjectManagement");
                       fragment = new FreelancerProjectsManagementFragment();
                       break;
                   case 1:
                       Log.d("karishe","setup 2 tabs 2 ProjectProposals");
                       fragment = new FreelancerProjectProposalsFragment();
                       break;
                   case 2:
                       Log.d("karishe","setup 2 tabs 3 ProjectMoshakhasat");
                       fragment = new FreelancerProjectMoshakhasatFragment();
                       break;

               }
               }
        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from tabNames, not from the branch in getItem: 2 names match the
        // SabtShode tab set and 3 match the other.
        return  tabNames.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);

    }


}
