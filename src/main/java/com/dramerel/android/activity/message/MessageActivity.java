/*
 * Hosts two pages in a ViewPager, notices at index 0 and messages at index 1, with a pair of
 * title-bar tabs kept in step with the page. setupViews uses the message_list extra stored by
 * onInitParams, builds the tab bar, finds the pager, attaches the fragments and then picks the
 * start page. Tab taps and page swipes both go through updateTabs, and every onResume after the
 * first asks both fragments to refresh.
 */
package com.dramerel.android.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.adapter.FragmentListPagerAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告消息界面
 */
public class MessageActivity extends BaseActivity {

    /**
     * Assigned in initViewPager; tab clicks and selectPage use it, so it must be set before
     * initFragments and selectPage run.
     */
    ViewPager viewPager;

    private TextView noticeTitle;

    private TextView messageTitle;

    private List<BaseFragment> fragments;

    private FragmentListPagerAdapter pagerAdapter;

    private String messageListType;

    /**
     * False until the first onResume; that call only sets the flag, so refreshing happens only on
     * later resumes, such as coming back from another screen.
     */
    public boolean resumedOnce = false;

    /**
     * true selects the message page at index 1, false the notice page at index 0; the tabs are
     * updated before the page moves.
     */
    private void selectPage(boolean selMessage) {
        if (selMessage) {
            updateTabs(1);
            viewPager.setCurrentItem(1);
        } else {
            updateTabs(0);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        // A missing extra becomes the empty string, which falls through to the notice page in
        // setupViews.
        messageListType = intent.getStringExtra("message_list");
        if (messageListType == null) {
            messageListType = "";
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Order matters: initTabBar creates the tab views that updateTabs touches, and
        // initFragments sets a listener and adapter on the pager that initViewPager found.
        setContentView(R.layout.activity_message_notice);
        initTabBar();
        initViewPager();
        initFragments();
        //首先定位选择哪个page
        if ("message_list".equals(messageListType)) {
            selectPage(true);
        } else {
            selectPage(false);
        }
    }

    @Override
    protected String currActivityName() {
        return "公告消息界面";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        }
        //返回本activity的工作
        resetFragments();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.message_notice_pager);
    }

    protected void notifyCurrentFragment() {
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            ((MessageTabFragment) pagerAdapter.getFragment(1)).refreshData(false);
        } else if (viewPager != null && viewPager.getCurrentItem() == 1) {
            ((NoticeTabFragment) pagerAdapter.getFragment(0)).refreshData(false);
        }
    }

    /**
     * Refreshes both pages; the null checks skip a page for which getFragment returns null, and
     * the casts rely on the order fixed in initFragments.
     */
    private void resetFragments() {
        if (pagerAdapter != null && pagerAdapter.getFragment(1) != null) {
            ((MessageTabFragment) pagerAdapter.getFragment(1)).refreshData(false);
        }

        if (pagerAdapter != null && pagerAdapter.getFragment(0) != null) {
            ((NoticeTabFragment) pagerAdapter.getFragment(0)).refreshData(false);
        }
    }

    /**
     * List order fixes the page indices: NoticeTabFragment is 0 and MessageTabFragment is 1,
     * matching updateTabs and the casts elsewhere.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(NoticeTabFragment.newInstance());
        fragments.add(MessageTabFragment.newInstance());
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        // Only page selection is handled: a swipe highlights the tab for the new page, as a tab
        // tap does.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        viewPager.setAdapter(pagerAdapter);
    }

    public void initTabBar() {
        // Inflated without a parent and handed to the title bar as its center view, so the tabs
        // sit in the title bar, not in the page layout.
        View rootView = LayoutInflater.from(this).inflate(R.layout.message_notice_bar, null);
        noticeTitle = (TextView) rootView.findViewById(R.id.notice_title);
        messageTitle = (TextView) rootView.findViewById(R.id.message_title);

        noticeTitle.setSelected(true);
        messageTitle.setSelected(false);

        noticeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(0);
                viewPager.setCurrentItem(0);
            }
        });

        messageTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(1);
                viewPager.setCurrentItem(1);
            }
        });

        titleBar.setCenterView(rootView);
    }

    /**
     * Any position other than 0 or 1 leaves both tabs unchanged.
     */
    private void updateTabs(int position) {
        switch (position) {
            case 0:
                messageTitle.setSelected(false);
                noticeTitle.setSelected(true);
                break;
            case 1:
                messageTitle.setSelected(true);
                noticeTitle.setSelected(false);
                break;
        }
    }

}
