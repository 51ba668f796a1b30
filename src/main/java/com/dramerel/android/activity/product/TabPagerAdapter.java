package com.dramerel.android.activity.product;

import android.support.v4.app.FragmentManager;

import com.dramerel.android.adapter.FragmentListPagerAdapter;
import com.dramerel.android.base.BaseFragment;

import java.util.ArrayList;

/**
 * The tabs of a detail or record screen, one fragment each; the titles are the indicator's.
 */
public class TabPagerAdapter extends FragmentListPagerAdapter {

    public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
