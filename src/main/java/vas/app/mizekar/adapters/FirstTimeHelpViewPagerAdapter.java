/*
 * Feeds a pager of first-time help slides. For each position it creates a First fragment whose
 * "img", "id" and "text" arguments come from the three parallel string arrays at that index.
 */
package vas.app.mizekar.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import vas.app.mizekar.activities.first_time_help.fragments.First;

public class FirstTimeHelpViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Static, so SetTotalPage changes the page count for every instance. Each of the three arrays
     * must hold at least this many entries before the pager asks for pages.
     */
    static public int PagesCount = 3;
    public String[] bitmaps = null;
    public String[] imgIds = null;
    public String[] slideTexts = null;

    public FirstTimeHelpViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public int GetTotalPage() {
        return PagesCount;
    }

    public void SetTotalPage(int pagescount) {
        PagesCount = pagescount;
    }

    @Override
    public Fragment getItem(int i) {
        First fragment = new First();
        Bundle bundle = new Bundle();
        bundle.putString("img", bitmaps[i]);
        bundle.putString("id", imgIds[i]);
        bundle.putString("text", slideTexts[i]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return PagesCount;
    }
}
