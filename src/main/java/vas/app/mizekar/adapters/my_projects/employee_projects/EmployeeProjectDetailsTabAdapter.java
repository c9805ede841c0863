/*
 * Builds a fresh fragment for each of three pager indexes and reads the page count and titles from
 * the caller's tabNames list. As a FragmentStatePagerAdapter it can drop pages that are off screen
 * and call getItem again later, so each call makes its fragment anew.
 */
package vas.app.mizekar.adapters.my_projects.employee_projects;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectsManagementFragment;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmplyeeProjectProposalsFragment;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectMoshakhasatFragment;

/**
 * Pager for an employer's project details: management, proposals, then details.
 * EmployeeProjectDetailActivity relies on this order.
 */
public class EmployeeProjectDetailsTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; entry i titles the page getItem builds for index i, so three names line
     * up with the three cases.
     */
    ArrayList<String> tabNames;
    Context context;

    public EmployeeProjectDetailsTabAdapter(FragmentManager fm,Context context,ArrayList<String> tabNames) {
        super(fm);
        this.context=context;
        this.tabNames=tabNames;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int index) {

        android.support.v4.app.Fragment fragment=null;
        switch (index) {
            case 0:
                fragment = new EmployeeProjectsManagementFragment();
                break;
            case 1:
                fragment = new EmplyeeProjectProposalsFragment();
                break;
            // Index 2, the last case, is reachable only when tabNames holds a third name, since
            // getCount is tabNames.size().
            case 2:
                fragment = new EmployeeProjectMoshakhasatFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The tab count and titles come only from tabNames.
        return  tabNames.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }
}
