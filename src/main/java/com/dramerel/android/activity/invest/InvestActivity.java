/*
 * Shows one of two investment list fragments under a two-button header, with the starting tab and
 * a one-month flag taken from the launching Intent. The extras must be read in onInitParams before
 * initView runs, because initView uses currentTab to pick the first fragment. Tapping a header
 * layout restyles the buttons through initTopBtn and builds a new fragment that is passed to
 * switchFragment. currentTab records the tab on screen so that tapping it again does nothing, and
 * setOnSellingIcon lets outside code toggle a badge on each tab.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;

/**
 * <p>
 * 投资页面
 */
public class InvestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra for the starting tab. Its values are CURRENT_FRAGMENT (1) and REGULAR_FRAGMENT
     * (0), and initTopBtn tests the literals 1 and 0, so these constants must keep those values.
     */
    public static final String INVEST_ITEM_INDEX = "invest_item_index";
    public static final String CHOOSE_ONE_MONTH = "CHOOSE_ONE_MONTH";
    public static final int CURRENT_FRAGMENT = 1;
    public static final int REGULAR_FRAGMENT = 0;

    private RelativeLayout regularLayout;
    private RelativeLayout currentLayout;

    private InvestRegularFragment regularFragment;
    private InvestCurrentFragment currentFragment;

    private Button btnCurrent;
    private Button btnRegular;

    /**
     * The tab whose fragment is shown. onClick compares against it so that tapping the active tab
     * does not rebuild its fragment.
     */
    private int currentTab = REGULAR_FRAGMENT;

    private ImageView imgIconCurrent;
    private ImageView imgIconRegular;

    /**
     * Chooses the argument for InvestRegularFragment.newInstance: true gives 0 and false gives 1.
     */
    private boolean bOneMonth;

    @Override
    protected void onInitParams(Bundle saveInstance, Intent intent) {
        // A missing extra falls back to the regular tab. Any value other than 0 or 1 also shows
        // the regular fragment, but initTopBtn then selects neither button.
        currentTab = intent.getIntExtra(INVEST_ITEM_INDEX, REGULAR_FRAGMENT);
        bOneMonth = intent.getBooleanExtra(CHOOSE_ONE_MONTH, false);
    }

    /**
     * Sets only the tab, so bOneMonth is false in the new activity.
     */
    public static void show(Activity mActivity, int tab) {
        Intent it = new Intent(mActivity, InvestActivity.class);
        it.putExtra(INVEST_ITEM_INDEX, tab);
        mActivity.startActivity(it);
    }

    /**
     * Sets no tab, so the activity opens on the regular tab and the flag decides the fragment
     * argument.
     */
    public static void show(Activity mActivity, boolean isOneMonth) {
        Intent it = new Intent(mActivity, InvestActivity.class);
        it.putExtra(CHOOSE_ONE_MONTH, isOneMonth);
        mActivity.startActivity(it);
    }

    @Override
    protected void setupViews(Bundle saveInstance) {
        setContentView(R.layout.activity_invest);
        initView();
    }

    private void initView() {
        getTopTitleView().setVisibility(View.GONE);
        // The shared title view is hidden, so the top layout is padded by the title height to keep
        // it below the status area.
        findViewById(R.id.top_layout).setPadding(0, BaseApplication.getTitleheight(), 0, 0);

        currentLayout = (RelativeLayout) findViewById(R.id.layout_current);
        regularLayout = (RelativeLayout) findViewById(R.id.layout_regular);

        imgIconCurrent = (ImageView) findViewById(R.id.ic_current);
        imgIconRegular = (ImageView) findViewById(R.id.ic_regular);

        btnCurrent = (Button) findViewById(R.id.btn_current);
        btnRegular = (Button) findViewById(R.id.btn_regular);

        currentLayout.setOnClickListener(this);
        regularLayout.setOnClickListener(this);

        findViewById(R.id.left_rl).setOnClickListener(this);

        initTopBtn(currentTab);
        if (currentTab == CURRENT_FRAGMENT) {//活期
            getInvestCurrentFragment(CURRENT_FRAGMENT);
        } else {
            getInvestRegularFragment(REGULAR_FRAGMENT);
        }
    }

    /**
     * 活期
     *
     * @param mTab
     */
    private void getInvestCurrentFragment(int mTab) {
        // A new fragment instance is created on every switch; an earlier one is not reused.
        currentFragment = InvestCurrentFragment.newInstance(mTab);
        switchFragment(currentFragment);
        currentTab = mTab;
    }

    /**
     * 货币基金
     *
     * @param mTab
     */
    private void getInvestRegularFragment(int mTab) {
        // For example, show(activity, true) opens the regular tab with newInstance(0), and the
        // default flag gives newInstance(1).
        if (bOneMonth) {
            regularFragment = InvestRegularFragment.newInstance(0);
        } else {

            regularFragment = InvestRegularFragment.newInstance(1);
        }
        switchFragment(regularFragment);
        currentTab = mTab;
    }

    /**
     * 切换选卡展览角标
     *
     * @param currentOnSaleCount 活期
     * @param regularOnSaleCount 货币基金
     */
    public void setOnSellingIcon(final int currentOnSaleCount, final int regularOnSaleCount) {
        // A count above zero shows the badge; zero or a negative count hides it.
        if (currentOnSaleCount > 0) {
            imgIconCurrent.setVisibility(View.VISIBLE);
        } else {
            imgIconCurrent.setVisibility(View.GONE);
        }

        if (regularOnSaleCount > 0) {
            imgIconRegular.setVisibility(View.VISIBLE);
        } else {
            imgIconRegular.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化顶部按钮
     */
    private void initTopBtn(int tab) {
        // The selected tab's button is drawn at text size 21 and the other at 17.
        if (tab == 1) {
            btnCurrent.setSelected(true);
            btnCurrent.setTextSize(21);
            btnRegular.setSelected(false);
            btnRegular.setTextSize(17);
        } else if (tab == 0) {
            btnCurrent.setSelected(false);
            btnCurrent.setTextSize(17);
            btnRegular.setSelected(true);
            btnRegular.setTextSize(21);
        }
    }

    @Override
    protected String currActivityName() {
        return "投资界面";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_regular://货币基金
                // The button state is updated before the fragment switch, and both are skipped
                // when this tab is already showing.
                if (currentTab != REGULAR_FRAGMENT) {
                    initTopBtn(REGULAR_FRAGMENT);
                    getInvestRegularFragment(REGULAR_FRAGMENT);
                }
                break;

            case R.id.layout_current://活期
                if (currentTab != CURRENT_FRAGMENT) {
                    initTopBtn(CURRENT_FRAGMENT);
                    getInvestCurrentFragment(CURRENT_FRAGMENT);
                }
                break;

            // The back area in the custom top layout stands in for the hidden title bar's back
            // action.
            case R.id.left_rl:
                onBackPressed();
                break;
        }
    }
}
