/*
 * Supplies the pages of the my-projects pager. getItem builds a new fragment for the requested
 * index, and getPageTitle takes that page's title from tabNames at the same index.
 * FragmentStatePagerAdapter calls getItem only when a page has to be created.
 */
package vas.app.mizekar.adapters.my_projects;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import vas.app.mizekar.activities.myprojects.fragments.MyProjectsKarfarmaFragment;
import vas.app.mizekar.activities.myprojects.fragments.MyProjectsFreelancerFragment;

/**
 * Pager of ProjectsHomeActivity: the projects I posted as employer, then the ones I work on as
 * freelancer. ProjectsHomeActivity picks the page by these indexes.
 */
public class MyProjectsTabPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<String> tabNames;
    Context context;

    public MyProjectsTabPagerAdapter(FragmentManager fm,Context context,ArrayList<String> tabNames) {
        super(fm);
        this.context=context;
        this.tabNames=tabNames;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int index) {

        android.support.v4.app.Fragment fragment=null;
        // Any index other than 0 or 1 returns null, and getCount is tabNames' size, so tabNames
        // must hold exactly two names.
        switch (index) {
            case 0:
                fragment = new MyProjectsKarfarmaFragment();
                break;
            case 1:
                fragment = new MyProjectsFreelancerFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return  tabNames.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }
}
