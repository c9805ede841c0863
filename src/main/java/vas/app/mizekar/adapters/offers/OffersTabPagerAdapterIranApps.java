/*
 * Pairs pager positions with new package fragments: the shared free-package fragment at position
 * 0, and the market-specific fragments at 1 and 2. The number of pages and their titles come from
 * the caller's tabNames list.
 */
package vas.app.mizekar.adapters.offers;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import vas.app.mizekar.activities.offers.fragments.OfferRayeganFragment;
import vas.app.mizekar.activities.offers.fragments.OfferPayeFragmentIranApps;
import vas.app.mizekar.activities.offers.fragments.OfferVijeFragmentIranApps;

/**
 * Pager of OffersHomeActivityIranApps: the free package, then the basic and special packages sold
 * through that market.
 */
public class OffersTabPagerAdapterIranApps extends FragmentStatePagerAdapter {

    /**
     * Held by reference; entry i titles the page built for index i.
     */
    ArrayList<String> tabNames;
    Context context;

    public OffersTabPagerAdapterIranApps(FragmentManager fm,Context context,ArrayList<String> tabNames) {
        super(fm);
        this.context=context;
        this.tabNames=tabNames;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int index) {

        android.support.v4.app.Fragment fragment=null;
        // Each call builds a fresh fragment, because the state pager may destroy an off-screen
        // page and call getItem for it again.
        switch (index) {
            case 0:
                fragment = new OfferRayeganFragment();
                break;
            case 1:
                fragment = new OfferPayeFragmentIranApps();
                break;
            case 2:
                fragment = new OfferVijeFragmentIranApps();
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
