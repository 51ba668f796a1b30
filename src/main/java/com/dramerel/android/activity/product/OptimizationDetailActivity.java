/*
 * Shows a preferred product's details for the "dppid" intent extra: a header layout above three
 * tabs (intro, lending records, FAQ) held in a ViewPager with a MagicIndicator title bar. Each
 * onResume sends a detail request with the activity itself as callback. A reply with error code
 * 1000 is pushed by bindData into the header, the title and the intro and record fragments. The
 * invest button leads to login, to a risk-evaluation prompt, or to LoanActivity with the loaded
 * product data, depending on login and the user's evaluation state.
 */
package com.dramerel.android.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dramerel.android.R;
import com.dramerel.android.activity.invest.LoanActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.DensityUtil;
import com.dramerel.android.util.RequestType;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.OptimizationBean;
import com.dramerel.android.model.OptimizationRequst;
import com.dramerel.android.widget.OptimeizationHeadLayout;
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

public class OptimizationDetailActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    private RelativeLayout rootLayout;
    private Button investButton;
    private OptimeizationHeadLayout headLayout;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private ArrayList<String> tabTitles;
    private ArrayList<BaseFragment> tabFragments;
    private TabPagerAdapter pagerAdapter;
    /**
     * The three tab fragments are kept as fields so that bindData can hand them the category id,
     * the dppId and the product info.
     */
    private IntroFragment introFragment;
    private RecordFragment recordFragment;
    private FaqFragment faqFragment;

    private String dppId = "";
    private String dppCategoryId;

    /**
     * Copies of the response fields taken in bindData; some are passed on to the header and the
     * intro fragment.
     */
    private String repayType;
    private String aboutSelect;
    private String startPay;
    private String dppName;
    private String dppLock;
    private String dppRemain;
    private String dppMinInvest;
    private ArrayList<OptimizationBean.DppDescBean> dppDesc;
    private String dppMin;

    /**
     * The last detail response, stored before its error code is checked; startInvest passes its
     * data on to LoanActivity.
     */
    private OptimizationRequst optimizationData;

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        // Replaces the "" default with the caller's product id, which is used for the detail
        // request and handed to the record fragment.
        dppId = intent.getStringExtra("dppid");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_optimization_details);

        titleBar.setTitleImageResource(R.drawable.ic_toolbar);
        initViews();
    }

    private void loadDetail() {
        // In this file, loadDetail is the only call that passes this activity as the
        // ResponseCallback, using the OPTIMIZATION_DETAIL request id.
        sendRequest(OptimizationRequst.Input.buildInput(dppId), this, RequestType.OPTIMIZATION_DETAIL, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requested again on every resume, so the remaining amount and other figures update after
        // returning from an investment or login.
        loadDetail();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.layout_invest_root);
        investButton = (Button) findViewById(R.id.btn_scattered_detail_invest);
        headLayout = (OptimeizationHeadLayout) findViewById(R.id.operation_layout);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        investButton.setOnClickListener(this);
        tabTitles = new ArrayList<>();
        tabTitles.add("产品介绍");
        tabTitles.add("出借记录");
        tabTitles.add("常见问题");
        tabFragments = new ArrayList<>();
        introFragment = IntroFragment.newInstance();
        tabFragments.add(introFragment);
        recordFragment = RecordFragment.newInstance();
        tabFragments.add(recordFragment);
        faqFragment = FaqFragment.newInstance();
        tabFragments.add(faqFragment);

        // With three pages, a limit of 3 keeps every page's fragment once it has been created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // The TabPagerAdapter built here over the three fragments is the adapter the pager ends up
        // using.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);

        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator titleNavigator = new CommonNavigator(this);
        titleNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles != null ? tabTitles.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_828282));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_2f2f2f));
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(DensityUtil.dip2pxFloat(OptimizationDetailActivity.this, 2));
                // Unlike the loan-record screen, the indicator here always uses the single
                // color_2f2f2f.
                indicator.setColors(getResources().getColor(R.color.color_2f2f2f));
                return indicator;
            }
        });
        titleNavigator.setLeftPadding(DensityUtil.dip2px(this, 24));
        titleNavigator.setRightPadding(DensityUtil.dip2px(this, 24));
        titleNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(titleNavigator);
        final FragmentContainerHelper navigatorHelper = new FragmentContainerHelper(magicIndicator);
        navigatorHelper.setInterpolator(new OvershootInterpolator(1.2f));
        navigatorHelper.setDuration(200);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                navigatorHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected String currActivityName() {
        return "优选详情界面";
    }

    @Override
    public void onSuccess(int requestID, Object response) {
        // The response is cast without checking requestID, because loadDetail sends the only
        // request that reports here. A null response or any error code other than 1000 leaves the
        // screen unchanged.
        optimizationData = (OptimizationRequst) response;
        if (optimizationData != null && optimizationData.getErrorCode() == 1000) {
            bindData(optimizationData);
        }
    }

    /**
     * Pushes the response into the fragments and the header; the product name becomes the title
     * bar text.
     */
    private void bindData(OptimizationRequst info) {
        dppCategoryId = info.data.getDppCategoryId();
        introFragment.setCategoryId(dppCategoryId);
        recordFragment.setDppId(dppId);
        titleBar.setTitle(info.data.getDppName());
        repayType = info.data.getRepayType();
        dppMin = info.data.getDppMin();
        aboutSelect = info.data.getAboutSelect();
        startPay = info.data.getStartPay();
        dppName = info.data.getDppName();
        dppLock = info.data.getDppLock();
        dppRemain = info.data.getDppRemain();
        dppMinInvest = info.data.getDppMinInvest();
        dppDesc = info.data.getDppDesc();
        headLayout.setTvRate1(dppMin);
        headLayout.setTvAmount(dppRemain, dppMinInvest);
        headLayout.setTvAdd(info.data.getDppAdd());
        headLayout.setTvEndDayValue(dppLock);
        headLayout.setDescList(dppDesc);
        // The activity name is shown with a flag that is true whenever getDppAdd() is non-zero.
        headLayout.setActName(info.data.getActName(), (info.data.getDppAdd()!=0));


        // The header receives the remaining amount, the minimum value and the root layout for its
        // sold-out handling.
        headLayout.setSaleOut(info.data.getDppRemain(),info.data.getDppMin(),rootLayout);

        // The intro fragment gets the about-select text, the minimum investment, the repayment
        // type and the start-pay value together.
        introFragment.setProductInfo(aboutSelect, dppMinInvest, repayType, startPay);

    }

    @Override
    public void onFailure(int requestID, String errorMsg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scattered_detail_invest:
                // A user who is not logged in is sent to login first; the invest flow runs only
                // after a later tap.
                if (isLoggedIn()) {
                    startInvest();
                } else {
                    //未登录，先登录
                    startActivity(LoginActivity.createIntent(OptimizationDetailActivity.this));
                }
                break;
            default:
                break;
        }
    }

    private void startInvest() {
        String evalState = UserManager.getInstance(this).getEvaluateState();
        // An empty, "0" or "3" evaluation state shows a prompt instead of investing. For "0" the
        // prompt shows evaluate_invest_tip with "立即评测"; for an empty state or "3" it shows
        // evaluate_update_tip with "立即更新".
        if (TextUtils.isEmpty(evalState) || "0".equals(evalState) || "3".equals(evalState)) {
            TipDialog.newInstance(1)
                    .setMessage("0".equals(evalState) ? getResources().getString(R.string.evaluate_invest_tip) : getResources().getString(R.string.evaluate_update_tip), 1)
                    .setLeftText("暂不评测")
                    .setRightText("0".equals(evalState) ? "立即评测" : "立即更新")
                    .setListener(new TipDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            //去风险评测
                            startActivity(WebActivity.createIntent(OptimizationDetailActivity.this, UrlConstants.RISK_EVALUATION_URL, "风险评测"));
                        }
                        @Override
                        public void onClose() {

                        }
                    }).show(this, "");
        } else if (optimizationData != null) {
            Bundle mBundle = new Bundle();
            // The product data is passed under the key "optimizationRequst", and LoanActivity is
            // opened in "Preferred" mode.
            mBundle.putParcelable("optimizationRequst", optimizationData.data);
            LoanActivity.open(this,mBundle,"Preferred");

        }
    }
}
