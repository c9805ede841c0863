/*
 * Backs a one-page pager: index 0 yields a new subscription fragment, and tabNames supplies the
 * count and the title.
 */
package vas.app.mizekar.adapters.offers;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import vas.app.mizekar.activities.offers.fragments.OfferVijeFragmentMCI;

/**
 * Pager of OffersHomeActivityMCI: its single subscription tab.
 */
public class OffersTabPagerAdapterMCI extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied; its size is the page count, while getItem maps only index 0.
     */
    ArrayList<String> tabNames;
    Context context;

    public OffersTabPagerAdapterMCI(FragmentManager fm,Context context,ArrayList<String> tabNames) {
        super(fm);
        this.context=context;
        this.tabNames=tabNames;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int index) {

        android.support.v4.app.Fragment fragment=null;
        // Built anew on each call, since the state pager can drop and rebuild the page.
        switch (index) {
            case 0:
                fragment = new OfferVijeFragmentMCI();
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
