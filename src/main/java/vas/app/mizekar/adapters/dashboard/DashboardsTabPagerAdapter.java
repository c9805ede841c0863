/*
 * Supplies the fragments and titles of a tab pager. The pager asks getCount and getPageTitle, and
 * both are answered from the caller's tabNames list. It calls getItem whenever a page needs a
 * fresh fragment.
 */
package vas.app.mizekar.adapters.dashboard;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import vas.app.mizekar.activities.dashoard.fragments.DashboardProjectsFragment;

/**
 * Pager of DashboardHome: its single projects tab.
 */
public class DashboardsTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so the caller's list decides the page count and each title.
     */
    ArrayList<String> tabNames;
    Context context;

    public DashboardsTabPagerAdapter(FragmentManager fm,Context context,ArrayList<String> tabNames) {
        super(fm);
        this.context=context;
        this.tabNames=tabNames;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int index) {

        android.support.v4.app.Fragment fragment=null;
        // Only index 0 is mapped, and each call builds a new DashboardProjectsFragment.
        switch (index) {
            case 0:
                fragment = new DashboardProjectsFragment();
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
