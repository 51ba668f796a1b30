/*
 * Hands a fixed list of fragments to FragmentPagerAdapter by position.
 */
package com.dramerel.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

//以一组 Fragment 作为页面的 ViewPager 适配器
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as given, not copied.
     */
    private List<? extends Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws from the list for an out-of-range position; getFragment is the checked variant.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** The page's fragment; null when the position is out of range. */
    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }
}
