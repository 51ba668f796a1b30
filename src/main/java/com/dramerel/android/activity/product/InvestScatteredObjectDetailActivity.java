/*
 * Shows the detail screen for one scattered product, identified by a pid passed in the launch
 * intent. setupViews builds the header views and a three-tab pager. onResume then fetches the
 * detail every time the screen comes to the foreground. DetailCallback stores the response in
 * detailData and calls bindData, which fills the header, switches the layout by product status and
 * forwards the data to the loan-info tab. The invest button reads the same detailData: it checks
 * login first, then risk-evaluation status, then the remaining amount, before it opens the loan
 * screen.
 */
package com.dramerel.android.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.invest.LoanActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.DensityUtil;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.InvestScatteredDetailInfo;
import com.dramerel.android.widget.NumberHorizontalProgressBar;
import com.dramerel.android.widget.TipDialog;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 散标标的详情页面
 */

public class InvestScatteredObjectDetailActivity extends BaseActivity {

    /**
     * Product id read from the "ScatteredPid" extra. It is sent in every detail request and copied
     * into each response's data.
     */
    private String pid;
    private TextView productTitleText, rateText, rateTipText, amountText, termText, surplusTipText,
            surplusText, minInvestText, repaymentText, deadlineTipText, deadlineText, interestDateText,
            lockedTimeText;
    private NumberHorizontalProgressBar progressBar;
    private ImageView statusImage;
    private Button investButton;

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;
    private ArrayList<String> tabTitles;
    private ArrayList<BaseFragment> fragments;
    private DetailFragment detailFragment;//标的详情fragment

    private RelativeLayout rootLayout;//包含“立即投资”的layout

    private InvestScatteredDetailInfo.InvestScatteredDetailData detailData;
    /**
     * Only the three-argument newIntent sets this. It matters only in the status "5" branch of
     * bindData; the other handled statuses always hide the invest area.
     */
    private boolean hideInvestButton = false;//此标示不需要显示立即投资的按钮

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        if (intent != null) {
            pid = intent.getStringExtra("ScatteredPid");
            hideInvestButton = intent.getBooleanExtra("invest_hide_button",false);
        }
        // Without a pid there is nothing to request, so the activity closes itself.
        if(android.text.TextUtils.isEmpty(pid)){
            finish();
        }
    }

    /**
     * Leaves out the "invest_hide_button" extra, so onInitParams falls back to false and the
     * invest area can be shown.
     */
    public static Intent newIntent(Activity activity, String pid) {
        Intent intent = new Intent(activity, InvestScatteredObjectDetailActivity.class);
        intent.putExtra("ScatteredPid", pid);
        return intent;
    }

    /**
     * @param flag 是否隐藏立即投资按钮
     */
    public static Intent newIntent(Activity activity, String pid,boolean flag) {
        Intent intent = new Intent(activity, InvestScatteredObjectDetailActivity.class);
        intent.putExtra("ScatteredPid", pid);
        intent.putExtra("invest_hide_button",flag);
        return intent;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scattered_object_detail);
        initViews();
    }

    private void initViews() {
        titleBar.setTitle("标的详情");
        productTitleText = (TextView) findViewById(R.id.detail_scattered_title);
        rateTipText = (TextView) findViewById(R.id.detail_scattered_rate_tip);
        rateText = (TextView) findViewById(R.id.detail_scattered_rate);
        // The font is loaded from the app assets and applied only to the rate text.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/SansSerifFLF-Demibold.ttf");
        rateText.setTypeface(typeFace);
        amountText = (TextView) findViewById(R.id.detail_scattered_amount);
        termText = (TextView) findViewById(R.id.detail_scattered_term);
        statusImage = (ImageView) findViewById(R.id.img_repayment_state);
        progressBar = (NumberHorizontalProgressBar) findViewById(R.id.detail_scattered_progress);

        surplusTipText = (TextView) findViewById(R.id.detail_scattered_surplus_tip);
        surplusText = (TextView) findViewById(R.id.detail_scattered_surplus);
        minInvestText = (TextView) findViewById(R.id.detail_scattered_min_invest);
        repaymentText = (TextView) findViewById(R.id.detail_scattered_repayment);
        deadlineTipText = (TextView) findViewById(R.id.detail_scattered_deadline_tip);
        deadlineText = (TextView) findViewById(R.id.detail_scattered_deadline);
        interestDateText = (TextView) findViewById(R.id.detail_scattered_interest_date);
        lockedTimeText = (TextView) findViewById(R.id.detail_scattered_locked_time);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_invest_root);
        investButton = (Button) findViewById(R.id.btn_scattered_detail_invest);
        investButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to the login screen instead. After they return, onResume
                // reloads the detail before they can tap again.
                if (isLoggedIn()) {
                    onInvestClick();
                } else {
                    startActivity(LoginActivity.createIntent(InvestScatteredObjectDetailActivity.this));
                }
            }
        });
        initIndicatorAndPager();
    }

    /**
     * Tab titles and fragments are appended in the same order, so title i matches pager page i.
     * The lists are only created when null and then appended to, so a second call would add
     * duplicate tabs.
     */
    private void initIndicatorAndPager() {
        if (tabTitles == null) {
            tabTitles = new ArrayList<String>();
        }
        tabTitles.add("借款信息");
        tabTitles.add("出借记录");
        tabTitles.add("常见问题");
        if (fragments == null) {
            fragments = new ArrayList<BaseFragment>();
        }
        // Kept in a field so bindData can push detail data into this tab later.
        if (detailFragment == null) {
            detailFragment = new DetailFragment();//标的详情fragment
        }
        fragments.add(detailFragment);
        // The lending-record tab gets its own copy of the pid when it is created.
        fragments.add(InvestRecordFragment.newInstance(pid));//投资记录fragment
        fragments.add(new FaqFragment());//常见问题fragment

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_828282));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_2f2f2f));
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager. The page-change listener below moves
                        // the indicator, so tabs and pages stay linked both ways.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // A 2 dp line height is converted to pixels for the current screen density.
                indicator.setLineHeight(DensityUtil.dpToPxFloat(InvestScatteredObjectDetailActivity.this, 2));
                indicator.setColors(getResources().getColor(R.color.color_2f2f2f));
                return indicator;
            }
        });
        commonNavigator.setLeftPadding(DensityUtil.dpToPx(this, 24));
        commonNavigator.setRightPadding(DensityUtil.dpToPx(this, 24));
        // With adjust mode on, the three titles are laid out to share the navigator's width rather
        // than scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        final FragmentContainerHelper magicHelper = new FragmentContainerHelper(magicIndicator);
        // An overshoot tension of 1.2 and a 200 ms duration control the indicator's animation when
        // handlePageSelected is called.
        magicHelper.setInterpolator(new OvershootInterpolator(1.2f));
        magicHelper.setDuration(200);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Only page selection is forwarded to the helper, so the indicator animates once a
                // page is settled rather than following the finger.
                magicHelper.handlePageSelected(page);
            }
        });
    }

    /**
     * 刷新标的详情数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a screen shown on top of this one, such as the loan or
        // risk-evaluation page, leaves fresh data behind when the user comes back.
        loadDetail();
    }

    /**
     * Fields guarded by isEmpty keep their previous text when the response leaves them blank. The
     * unguarded fields below are always overwritten.
     */
    private void bindData() {
        if (detailData != null) {
            if (!TextUtils.isEmpty(detailData.productTitle)) {
                productTitleText.setText(detailData.productTitle);
            }
            if (!TextUtils.isEmpty(detailData.rateTitle)) {
                rateTipText.setText(detailData.rateTitle);
            }
            if (!TextUtils.isEmpty(detailData.rate)) {
                rateText.setText(detailData.rate);
            }
            if (!TextUtils.isEmpty(detailData.borrowAmount)) {
                // Grouping commas are stripped before formatting. For example, "1,000,000" is
                // passed to AmountFormatter as "1000000", and "元" is appended to the result.
                amountText.setText(AmountFormatter.formatAmount(detailData.borrowAmount.replace(",", ""))
                        + "元");
            }
            if (!TextUtils.isEmpty(detailData.term)) {
                termText.setText(detailData.term + "个月");
            }
            // Only statuses "5", "6", "8" and "9" change the layout. Any other value, or an empty
            // one, leaves the status image, invest area and remaining-amount views as they were.
            String productStatus = detailData.productStatus;
            if(!TextUtils.isEmpty(productStatus)){
                // In this branch the status badge is hidden and the remaining amount is shown. The
                // invest area stays visible unless the launch intent asked to hide it.
                if("5".equals(productStatus)){
                    statusImage.setVisibility(View.GONE);
                    if(hideInvestButton){
                        rootLayout.setVisibility(View.GONE);
                    }else {
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                    surplusTipText.setVisibility(View.VISIBLE);
                    surplusText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(detailData.remainAmount)) {
                        surplusText.setText(AmountFormatter.formatAmount(detailData.remainAmount.replace(",", "")) + "元");
                    }
                    deadlineTipText.setText("募满截止日期");
                    deadlineText.setText(detailData.fullUsedTime);
                }else if("6".equals(productStatus)){
                    //6:已还款：使用
                    statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_repaied_full));
                    statusImage.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.GONE);
                    surplusTipText.setVisibility(View.GONE);
                    surplusText.setVisibility(View.GONE);
                    deadlineTipText.setText("募满用时");
                    deadlineText.setText(detailData.fullUsedTime);
                }else if("8".equals(productStatus)){
                    //8:还款中:使用
                    statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_repaing_full));
                    statusImage.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.GONE);
                    surplusTipText.setVisibility(View.GONE);
                    surplusText.setVisibility(View.GONE);
                    deadlineTipText.setText("募满用时");
                    deadlineText.setText(detailData.fullUsedTime);
                }else if("9".equals(productStatus)){
                    //9:募集成功:使用
                    statusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_collect_success_full));
                    statusImage.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.GONE);
                    surplusTipText.setVisibility(View.GONE);
                    surplusText.setVisibility(View.GONE);
                    deadlineTipText.setText("募满用时");
                    deadlineText.setText(detailData.fullUsedTime);
                }
            }
            // Progress arrives as a string and is parsed and clamped by setInvestProgress.
            setInvestProgress(detailData.progress);
            minInvestText.setText(detailData.investMin + "元");
            repaymentText.setText(detailData.repaymentWay);
            interestDateText.setText(detailData.interestStartDate);
            lockedTimeText.setText(detailData.lockDays);

            //借款信息页
            if (detailFragment != null && detailFragment.isAdded()) {
                detailFragment.setDetailData(detailData);
            }
        }
    }

    private void onInvestClick() {
        // Statuses "0" and "3" block investing behind a dialog. "0" uses the evaluate-invest text
        // with "立即评测", and "3" uses the evaluate-update text with "立即更新". Every other status falls
        // through to the amount check.
        String status = UserManager.getInstance(this).getRiskEvaluateStatus();
        if ("0".equals(status) || "3".equals(status)) {
            TipDialog.newInstance(1)
                    .setMessage("0".equals(status) ? getResources().getString(R.string.evaluate_invest_tip) :
                            getResources().getString(R.string.evaluate_update_tip), 1)
                    .setLeftButtonText("暂不评测")
                    .setRightButtonText("0".equals(status) ? "立即评测" : "立即更新").setOnButtonClickListener(new TipDialog.TipDialogListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    // The right button opens the risk-evaluation web page. The left button only
                    // dismisses the dialog.
                    startActivity(WebActivity.newIntent(InvestScatteredObjectDetailActivity.this,
                            UrlConstants.RISK_EVALUATION_URL, "风险评测"));
                }

                @Override
                public void onSingleClick() {
                }
            }).showDialog(InvestScatteredObjectDetailActivity.this,"");
        } else {
            // Only the exact strings "0", "0.0" and "0.00" count as fully funded. Any other text,
            // such as "0.000", falls through to the loan screen.
            if(detailData != null && !TextUtils.isEmpty(detailData.remainAmount) &&
                    ("0".equals(detailData.remainAmount) || "0.0".equals(detailData.remainAmount) || "0.00".equals(detailData.remainAmount))){
                //剩余可投为0，直接弹出项目满标的提示
                TipDialog.newInstance(2)
                        .setMessage("来晚一步，项目已募集成功！", 1).setSingleButtonText("看看其他项目")
                        .setOnButtonClickListener(new TipDialog.TipDialogListener() {
                            @Override
                            public void onLeftClick() {
                            }
                            @Override
                            public void onRightClick() {
                            }

                            @Override
                            public void onSingleClick() {
                                // The single button closes this screen and returns the user to the
                                // previous one.
                                finish();
                            }
                        }).showDialog(InvestScatteredObjectDetailActivity.this, "");
            }else if(detailData != null){
                Bundle bundle = new Bundle();
                // The whole detail object, including the pid set in DetailCallback, is serialized
                // under "ScatteredDetail" for LoanActivity.
                bundle.putSerializable("ScatteredDetail",detailData);
                LoanActivity.open(InvestScatteredObjectDetailActivity.this,bundle);
            }
        }
    }

    /**
     * Non-numeric or fractional text parses to nothing and stays 0. The result is then clamped to
     * 0..100: "150" becomes 100, "-3" becomes 0, and "45.5" becomes 0.
     */
    private void setInvestProgress(String progressValue) {
        int progress = 0;
        if (!TextUtils.isEmpty(progressValue)) {
            try {
                progress = Integer.parseInt(progressValue);
            } catch (Exception e) {
            }
        }
        progress = progress >= 0 ? progress : 0;
        progress = progress <= 100 ? progress : 100;
        progressBar.setProgress(progress);
    }

    //加载标的详情数据
    private void loadDetail() {
        // The request code 32786 is the value DetailCallback switches on before it casts the
        // response.
        sendRequest(InvestScatteredDetailInfo.Input.buildInput(pid),
                new DetailCallback(), 32786, true,
                true);
    }

    /**
     * Stores the detail only when the error code is 1000. Other codes and failures leave
     * detailData and the views unchanged.
     */
    class DetailCallback implements ResponseCallback {
        @Override
        public void onSuccess(int requestCode, Object response) {
            switch (requestCode) {
                case 32786:
                    InvestScatteredDetailInfo info = (InvestScatteredDetailInfo)response;
                    if (info != null && info.getErrorCode() == 1000) {
                        detailData = info.data;
                        // The pid is written into the data so it travels with the bundle passed to
                        // LoanActivity.
                        detailData.pid = pid;
                        bindData();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestCode, String errorInfo) {

        }
    }

    @Override
    protected String currActivityName() {
        return "散标标的详情";
    }
}
