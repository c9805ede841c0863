/*
 * Maps pager positions to new fragments: the free-package fragment shared with the other offer
 * pagers at position 0, and the market-specific basic and special fragments at 1 and 2. Page count
 * and titles are read from tabNames.
 */
package vas.app.mizekar.adapters.offers;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import vas.app.mizekar.activities.offers.fragments.OfferRayeganFragment;
import vas.app.mizekar.activities.offers.fragments.OfferPayeFragmentMyKet;
import vas.app.mizekar.activities.offers.fragments.OfferVijeFragmentMyKet;

/**
 * Pager of OffersHomeActivityMyKet: the free package, then the basic and special packages sold
 * through that market.
 */
public class OffersTabPagerAdapterMyKet extends FragmentStatePagerAdapter {

    /**
     * Held by reference; the pager's page count is its size, and each title is its entry at the
     * same index.
     */
    ArrayList<String> tabNames;
    Context context;

    public OffersTabPagerAdapterMyKet(FragmentManager fm,Context context,ArrayList<String> tabNames) {
        super(fm);
        this.context=context;
        this.tabNames=tabNames;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int index) {

        android.support.v4.app.Fragment fragment=null;
        // A fresh fragment per call, because FragmentStatePagerAdapter may discard an off-screen
        // page and ask again.
        switch (index) {
            case 0:
                fragment = new OfferRayeganFragment();
                break;
            case 1:
                fragment = new OfferPayeFragmentMyKet();
                break;
            case 2:
                fragment = new OfferVijeFragmentMyKet();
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
