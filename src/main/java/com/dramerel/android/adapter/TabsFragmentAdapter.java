/*
 * Supplies the two pages of a tabbed pager. Both fragments are created in the constructor and then
 * kept in a fixed list. The tab titles passed in give the page count and each page's label. Page 0
 * is RealizedDemandFragment and page 1 is RegularCashFragment.
 */
package com.dramerel.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dramerel.android.activity.transfercash.RealizedDemandFragment;
import com.dramerel.android.activity.transfercash.RegularCashFragment;
import com.dramerel.android.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabsFragmentAdapter extends FragmentPagerAdapter {
    private static final int POSITION_0 = 0;
    private static final int POSItiON_1 = 1;

    private String[] mTitles;
    /**
     * The fragments are created eagerly and returned by getItem whenever it is called.
     * FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold the
     * page.
     */
    private List<BaseFragment> listFragment = new ArrayList<>();

    public TabsFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.mTitles = titles;
        // Adding at index 0 and then at index 1 into the empty list keeps the list order matching
        // the page positions.
        listFragment.add(POSITION_0, RealizedDemandFragment.newInstance());
        listFragment.add(POSItiON_1, RegularCashFragment.newInstance());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so titles must have at most two entries. A third page
        // would ask listFragment for an index it does not have.
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }
}
