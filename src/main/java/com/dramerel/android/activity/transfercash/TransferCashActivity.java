/*
 * Hosts a tabbed ViewPager of transfer fragments with a PagerSlidingTabStrip, and tracks which
 * page is current. On each page change it hides the keyboard and asks the new fragment to rebuild
 * the title bar's right action through changeRightText. Fragments use setRightTitle, setRightText
 * and getRightText as a shared select-all control. Waiting-dialog cancellation is passed on to a
 * listener if one is registered.
 */
package com.dramerel.android.activity.transfercash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.dramerel.android.R;
import com.dramerel.android.adapter.TabsFragmentAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WaitingDialogCancelListener;
import com.dramerel.android.widget.PagerSlidingTabStrip;

public class TransferCashActivity extends BaseActivity
{
    private PagerSlidingTabStrip mPagerSlidingTabStrip;

    private TabsFragmentAdapter mTabsFragmentAdapter;

    private ViewPager mViewPager;

    /**
     * Page indices; RegularCashFragment compares getCurrentFragmentID with FRAGMENT_REGULAR to
     * decide whether to toast now.
     */
    public static final int FRAGMENT_REAL = 0;

    public static final int FRAGMENT_REGULAR = 1;

    /**
     * Starts at page 0 and changes only in onPageSelected.
     */
    private int mCurrentFragmentID = FRAGMENT_REAL;

    private WaitingDialogCancelListener waitingDialogCancelListener;

    public static void show(Activity mActivity)
    {
        mActivity.startActivity(new Intent(mActivity,
                TransferCashActivity.class));
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent)
    {
    }

    /**
     * 子类实现，提供界面展示
     */
    @Override
    protected void setupViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_transfer_cash);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView()
    {
        topTitleView.setTitle(R.string.transfer_cash_title);
        mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_cash);
        mViewPager = (ViewPager) findViewById(R.id.pager);

        mTabsFragmentAdapter = new TabsFragmentAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.transfer_cash_titles));
        mViewPager.setAdapter(mTabsFragmentAdapter);

        // A 4 dp gap between pages, converted to pixels for this screen.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);

        mPagerSlidingTabStrip.setViewPager(mViewPager);

        mPagerSlidingTabStrip
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener()
                {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                    {
                    }

                    @Override
                    public void onPageSelected(int position)
                    {
                        Utils.hideInputMethod(TransferCashActivity.this);
                        // Dispatches by fragment type, and only the two known types are asked to
                        // update the title.
                        if (mTabsFragmentAdapter.getItem(position) instanceof RealizedDemandFragment)
                            ((RealizedDemandFragment) mTabsFragmentAdapter.getItem(position)).changeRightText();
                        else if (mTabsFragmentAdapter.getItem(position) instanceof RegularCashFragment)
                            ((RegularCashFragment) mTabsFragmentAdapter.getItem(position)).changeRightText();
                        // Updated after changeRightText, so during that call getCurrentFragmentID
                        // still returns the previous page.
                        mCurrentFragmentID = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state)
                    {
                    }
                });
    }

    @Override
    protected String currActivityName()
    {
        return getResources().getString(R.string.transfer_cash_title);
    }

    @Override
    protected void onPause()
    {
        // Hides the soft keyboard whenever the screen loses focus.
        Utils.hideInputMethod(this);
        super.onPause();
    }

    /**
     * 设置标题切换
     *
     * @param value
     * @param listener
     */
    public void setRightTitle(String value, View.OnClickListener listener)
    {
        // Replaces both the text and the click handler; passing null removes the handler.
        topTitleView.setRightText(value);
        topTitleView.getRootRightRl().setOnClickListener(listener);
    }

    public void setRightText(String value)
    {
        // Changes only the label and keeps the current click handler.
        topTitleView.setRightText(value);
    }

    public String getRightText()
    {
        return topTitleView.getRightTv().getText().toString();
    }

    public void setWaitingDialogCancelListener(WaitingDialogCancelListener listener)
    {
        waitingDialogCancelListener = listener;
    }

    @Override
    public void onWaitingDialogCanceled()
    {
        super.onWaitingDialogCanceled();
        // The base handling runs first; the listener is optional.
        if (waitingDialogCancelListener != null)
        {
            waitingDialogCancelListener.doAfterDialogCancel();
        }
    }

    public int getCurrentFragmentID()
    {
        return mCurrentFragmentID;
    }
}
