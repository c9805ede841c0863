/*
 * Serves two pages to a tab pager, building a new fragment for each index in getItem and taking
 * the page count and titles from the caller's tabNames list.
 */
package vas.app.mizekar.adapters.project_list;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import vas.app.mizekar.activities.search_projects.fragments.ProjectDetailsPishnahadFragment;
import vas.app.mizekar.activities.search_projects.fragments.ProjectDetailsMoshakhasatFragment;

/**
 * Pager for a project opened from a list: its proposals, then its details.
 */
public class ProjectDetailsTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; two names line up with the two cases, name 0 for proposals and name 1 for
     * details.
     */
    ArrayList<String> tabNames;
    Context context;

    public ProjectDetailsTabAdapter(FragmentManager fm,Context context,ArrayList<String> tabNames) {
        super(fm);
        this.context=context;
        this.tabNames=tabNames;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int index) {

        android.support.v4.app.Fragment fragment=null;
        // A new fragment is made each time, as the state pager may destroy a page off screen and
        // rebuild it.
        switch (index) {
            case 0:
                fragment = new ProjectDetailsPishnahadFragment();
                break;
            case 1:
                fragment = new ProjectDetailsMoshakhasatFragment();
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
