/*
 * Builds the home tab of MainActivity: it inflates and wires the views once in initViews, then
 * requests home data on every resume through activity.sendRequest with a HomeDataCallback. A
 * successful response is stored in homeData, and bindHomeData fills in the banner, the plan card,
 * the project list and the platform totals. bindHomeData then starts a chain of prompts:
 * checkUpdate, then checkTransferGuide, then checkRiskEvaluate. Each step returns early when the
 * activity is gone or finishing, or when the fragment is hidden. Scrolling fades the title
 * background in. The colours the banner loader samples into bannerColors recolour the status bar
 * as banner pages change.
 */
package com.dramerel.android.activity.index;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.request.b.j;
import com.bumptech.glide.request.e;
import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.setting.InviteFriendsActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.user.RegisterActivity;
import com.dramerel.android.activity.user.SignInActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.adapter.HomeItemAdapter;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.model.HlcHome;
import com.dramerel.android.model.HlcHomeInfo;
import com.dramerel.android.model.WebUrlParam;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.DensityUtil;
import com.dramerel.android.util.DisplayUtils;
import com.dramerel.android.util.PrefUtils;
import com.dramerel.android.util.RequestType;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.widget.IndexPlanItem;
import com.dramerel.android.widget.ListDialog;
import com.dramerel.android.widget.ObservableScrollView;
import com.dramerel.android.widget.ScrollViewListener;
import com.dramerel.android.widget.TipDialog;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ************************************
 * <p>首页
 * <p/>************************************
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener, ScrollViewListener {

    @Override
    protected String getTitle() {
        return "首页fragment";
    }

    /**
     * Cached by getValidActivity on first use; every navigation and request goes through it after
     * that check.
     */
    private MainActivity activity;

    private TextView inviteFriendText, integralExchangeText;

    private LinearLayout signLayout;

    private ImageView statusBar, otherStatusBar;

    private LinearLayout titleBgLayout;

    private RelativeLayout guideHandleLayout;

    private ObservableScrollView scrollView;

    private IndexPlanItem planItem;

    private Banner banner;

    private ImageView registerGuideImage;

    private TextView dealMoneyText, incomingDealText;

    private RecyclerView recyclerView;
    private HomeItemAdapter homeAdapter;

    /**
     * Set from outside through setTracker and used only by the list item click handler.
     */
    private Tracker tracker;

    private HlcHomeInfo.HlcHomeData homeData;

    /**
     * The 300 here is only a starting value; initViews replaces it with the pixel size of 150dp.
     */
    private float scrollThreshold = 300;

    //保存banner每张图片的颜色，key为banner的url
    private HashMap<String, Integer> bannerColors = new HashMap<>();

    private TipDialog tipDialog;

    private zhy.com.highlight.a_2 highlightGuide;

    /**
     * Mirrors the last onHiddenChanged value, and the update, transfer and risk prompts stay
     * silent while it is true.
     */
    private boolean hidden;

    /**
     * Reused across loads by clearing it, so the page listener always indexes the latest list.
     */
    private ArrayList<String> bannerUrls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_index, container, false);
        activity = (MainActivity) getValidActivity();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // On a density of 2.0 this gives 300px, the scroll distance over which the title
        // background goes from transparent to opaque.
        scrollThreshold = DensityUtil.dip2px(activity, 150) * 1F;
        statusBar = (ImageView) view.findViewById(R.id.status_bar);
        titleBgLayout = (LinearLayout) view.findViewById(R.id.layout_title_bg);
        otherStatusBar = (ImageView) view.findViewById(R.id.other_status_bar);
        // The title bar starts fully transparent and only onScrollChanged raises its alpha.
        titleBgLayout.setAlpha(0);
        adjustStatusBar();
        // Sets the default status bar colour until a banner page with a sampled colour is
        // selected.
        setStatusBarColor(getResources().getColor(R.color.color_f63c54));
        view.findViewById(R.id.right_sign_text).setOnClickListener(this);
        scrollView = (ObservableScrollView) view.findViewById(R.id.index_scrollview);
        scrollView.setScrollViewListener(this);
        banner = (Banner) view.findViewById(R.id.banner);
        // Fixes the banner to a 750:400 shape at full screen width before any images arrive.
        setBannerAspectRatio(750, 400);
        signLayout = (LinearLayout) view.findViewById(R.id.layout_sign);
        signLayout.setOnClickListener(this);
        guideHandleLayout = (RelativeLayout) view.findViewById(R.id.layout_guide_handle);
        registerGuideImage = (ImageView) view.findViewById(R.id.img_guide_register);
        adjustRegisterImage();
        registerGuideImage.setOnClickListener(this);
        inviteFriendText = (TextView) view.findViewById(R.id.layout_invite_friend);
        inviteFriendText.setOnClickListener(this);
        integralExchangeText = (TextView) view.findViewById(R.id.layout_integral_exchange);
        integralExchangeText.setOnClickListener(this);
        planItem = (IndexPlanItem) view.findViewById(R.id.layout_index_plan);
        recyclerView = (RecyclerView) view.findViewById(R.id.item_recycleView);
        // Turning off nested scrolling lets the list move with the outer scroll view instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        homeAdapter = new HomeItemAdapter(activity, null);
        homeAdapter.setOnItemClickListener(new HomeItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(HlcHomeInfo.HlcHomeObjectItem hlcHomeObjectItem, int position) {
                if (getValidActivity() == null) {
                    return;
                }
                if (hlcHomeObjectItem != null) {
                    // Items with productType "2" are tracked as "swaps_object", and all others,
                    // including a null productType, as "scattered_object"; null items are not
                    // tracked.
                    if ("2".equals(hlcHomeObjectItem.productType)) {
                        tracker.track("swaps_object");
                    } else {
                        tracker.track("scattered_object");
                    }
                }
            }
        });
        recyclerView.setAdapter(homeAdapter);
        dealMoneyText = (TextView) view.findViewById(R.id.platform_deal_money);
        incomingDealText = (TextView) view.findViewById(R.id.platform_incoming_deal);
        view.findViewById(R.id.layout_platform_data).setOnClickListener(this);
        view.findViewById(R.id.layout_about_platform).setOnClickListener(this);
        view.findViewById(R.id.layout_show_info).setOnClickListener(this);
        view.findViewById(R.id.layout_security_ways).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the register image to logged-out users and the guide handle to logged-in users,
        // and sets this again on every resume so a login made elsewhere is picked up.
        if (isLoggedIn()) {
            registerGuideImage.setVisibility(View.GONE);
            guideHandleLayout.setVisibility(View.VISIBLE);
        } else {
            guideHandleLayout.setVisibility(View.GONE);
            registerGuideImage.setVisibility(View.VISIBLE);
        }
        // Home data is fetched again on each resume, not only on first creation.
        requestHomeData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Calls c() on the banner when hidden and b() when shown, skipping both before the view
        // exists.
        if (this.hidden) {
            if (banner != null) {
                banner.c();
            }
        } else {
            if (banner != null) {
                banner.b();
            }
        }
        // Runs the prompt chain again when the tab becomes visible; when hidden, the chain returns
        // at once.
        checkUpdate();
    }

    @Override
    public void onScrollChanged(NestedScrollView observableScrollView, int left, int top, int oldLeft, int oldTop) {
        // With a 300px threshold, top 150 gives alpha 0.5 and top 280 gives 0.93, which the check
        // below rounds up to 1.
        float alpha = top / scrollThreshold;
        if (alpha > 0.9) {
            alpha = 1;
        }
        titleBgLayout.setAlpha(alpha);
    }

    @Override
    public boolean onScrollTop(NestedScrollView observableScrollView) {
        // Reaching the top resets the title to fully transparent, whatever alpha the last scroll
        // event left.
        titleBgLayout.setAlpha(0);
        return true;
    }

    @Override
    public boolean onScrollBottom(NestedScrollView observableScrollView) {
        return false;
    }

    private void loadBanners(final ArrayList<HlcHome.HlcModel.HlcHomeBanner> banners) {

        if (bannerUrls != null) {
            bannerUrls.clear();
        } else {
            bannerUrls = new ArrayList<>();
        }
        // A missing or empty list shows one default entry so the banner is never empty.
        if (banners == null || banners.size() <= 0) {
            bannerUrls.add("R.drawable.pic_banner_default");
        } else {
            for (HlcHome.HlcModel.HlcHomeBanner homeBanner : banners) {
                if (homeBanner == null) {
                    continue;
                }
                // Prefers bannerUrlForIPhoneX and falls back to bannerUrl. For example, entries
                // {X:"", url:"a"}, null and {X:"b", url:"c"} give ["a", "b"]; null entries and
                // entries with neither URL are skipped.
                if (!TextUtils.isEmpty(homeBanner.bannerUrlForIPhoneX) || !TextUtils.isEmpty(homeBanner.bannerUrl)) {
                    bannerUrls.add(!TextUtils.isEmpty(homeBanner.bannerUrlForIPhoneX) ? homeBanner.bannerUrlForIPhoneX : homeBanner.bannerUrl);
                }
            }
            // If every entry was skipped, the same default entry is added.
            if (bannerUrls != null && bannerUrls.size() == 0) {
                bannerUrls.add("R.drawable.pic_banner_default");
            }
        }

        banner.c(1);
        banner.a(new GlideImageLoader());
        banner.a(true);
        banner.a(5000);
        banner.b(6);
        if (bannerUrls != null && bannerUrls.size() > 0) {
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The status bar is recoloured only once the loader has sampled a colour for
                    // that URL; before the image loads, the colour stays unchanged.
                    String curUrl = "";
                    if (bannerUrls != null && bannerUrls.size() > i) {
                        curUrl = bannerUrls.get(i);
                    }
                    if (!TextUtils.isEmpty(curUrl) && bannerColors != null && bannerColors.containsKey(curUrl)) {
                        setStatusBarColor(bannerColors.get(curUrl));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            banner.a(new com.youth.banner.a.b() {
                @Override
                public void a(int position) {
                    // The click position is looked up in the original banners list under a size
                    // guard, and only entries with a webUrl open a WebActivity page.
                    if (banners.size() > position) {
                        HlcHome.HlcModel.HlcHomeBanner homeBanner = banners.get(position);
                        if (homeBanner != null && !TextUtils.isEmpty(homeBanner.webUrl) && getValidActivity() != null) {
                            Intent intent = WebActivity.newIntent(activity, homeBanner.webUrl, homeBanner.bannerTitle, 5);
                            startActivity(intent);
                        }
                    }
                }
            });
            banner.a(bannerUrls);
            banner.a();
        }

    }

    private void adjustRegisterImage() {
        if (getValidActivity() != null) {
            // The height follows from the screen width; for example, 1080 * 0.55525607 + 0.5 =
            // 600.18, which truncates to 600px.
            int height = (int) ((float) (DensityUtil.getScreenWidth(activity)) * 0.55525607F + 0.5F);
            ViewGroup.LayoutParams layoutParams = registerGuideImage.getLayoutParams();
            if (layoutParams == null) {
                // Falls back to new parameters when the view has none yet, so the height can
                // always be set.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = height;
            registerGuideImage.setLayoutParams(layoutParams);
            registerGuideImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_register_tip_img));
        }
    }

    /**
     * Caches getActivity on first call and returns null when there is no activity or it is
     * finishing; every navigation and dialog path checks this first.
     */
    private Activity getValidActivity() {
        if (activity == null) {
            activity = (MainActivity) getActivity();
        }
        if (activity == null) {
            return null;
        } else if (activity.isFinishing()) {
            return null;
        } else {
            return activity;
        }
    }

    private void setBannerAspectRatio(int width, int height) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // For a 1080px-wide screen and 750:400, the height is 400/750 * 1080 + 0.5 = 576.5, which
        // truncates to 576px.
        layoutParams.height = (int) (1F * height / width * layoutParams.width + 0.5F);
        banner.setLayoutParams(layoutParams);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // Below API 21 the call does nothing, so banner colours never reach the placeholder.
        if (Build.VERSION.SDK_INT >= 21) {
            if (statusBar != null) {
                statusBar.setBackgroundColor(color);
            }
        }
    }

    private void adjustStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (getValidActivity() == null) {
                return;
            }
            // Both placeholder images are sized to the real status bar height, and a height of 0
            // leaves their layout untouched.
            int height = DisplayUtils.getStatusBarHeight(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = height;
            if (height > 0 && statusBar != null) {
                statusBar.setLayoutParams(layoutParams);
            }
            if (height > 0 && otherStatusBar != null) {
                otherStatusBar.setLayoutParams(layoutParams);
            }
        }
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    private void requestHomeData() {
        if (getValidActivity() == null) {
            return;
        }
        BaseInput<Object> input = HlcHomeInfo.Input.buildInput();
        // Tagged with HLC_HOME_TYPE, which is the only code HomeDataCallback acts on.
        activity.sendRequest(input, new HomeDataCallback(), RequestType.HLC_HOME_TYPE, true, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_sign_text:
            case R.id.layout_sign:
                if (getValidActivity() != null) {
                    // Signing in needs a logged-in user, so logged-out users are sent to the login
                    // screen instead.
                    if (isLoggedIn()) {
                        startActivity(new Intent(activity, SignInActivity.class));
                    } else {
                        startActivity(LoginActivity.createIntent(activity));
                    }
                }
                break;
            case R.id.layout_invite_friend:
                // Invite and points mall taps do nothing at all for logged-out users.
                if (getValidActivity() != null && isLoggedIn()) {
                    Intent intent = new Intent(activity, InviteFriendsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_integral_exchange:
                if (getValidActivity() != null && isLoggedIn()) {
                    startActivity(WebActivity.newIntent(activity, UrlConstants.POINTS_MALL_URL, "积分商城",
                            1));
                }
                break;
            case R.id.img_guide_register:
                if (getValidActivity() != null) {
                    startActivity(RegisterActivity.createIntent(activity));
                }
                break;
            // Platform data and security ways open the same disclosure URL, with WebUrlParam type
            // "3" and "4"; about and show info open it with no param.
            case R.id.layout_platform_data:
                if (getValidActivity() != null) {
                    WebUrlParam param = new WebUrlParam();
                    param.type = "3";
                    startActivity(WebActivity.newIntent(activity, UrlConstants.INFO_DISCLOSURE_URL, "信息披露",
                            false, param));
                }
                break;
            case R.id.layout_about_platform:
                if (getValidActivity() != null) {
                    startActivity(WebActivity.newIntent(activity, UrlConstants.INFO_DISCLOSURE_URL, "信息披露"));
                }
                break;
            case R.id.layout_show_info:
                if (getValidActivity() != null) {
                    startActivity(WebActivity.newIntent(activity, UrlConstants.INFO_DISCLOSURE_URL, "信息披露"));
                }
                break;
            case R.id.layout_security_ways:
                if (getValidActivity() != null) {
                    WebUrlParam param = new WebUrlParam();
                    param.type = "4";
                    startActivity(WebActivity.newIntent(activity, UrlConstants.INFO_DISCLOSURE_URL, "信息披露",
                            false, param));
                }
                break;
        }
    }

    private void bindHomeData() {
        // Banners are reloaded only when the response has a non-empty list; otherwise the previous
        // banner stays.
        if (homeData != null && homeData.bannerList != null && homeData.bannerList.size() > 0) {
            loadBanners((ArrayList<HlcHome.HlcModel.HlcHomeBanner>) homeData.bannerList);
        }
        //banner下的注册提示
        if (isLoggedIn()) {
            registerGuideImage.setVisibility(View.GONE);
            guideHandleLayout.setVisibility(View.VISIBLE);
        } else {
            guideHandleLayout.setVisibility(View.GONE);
            registerGuideImage.setVisibility(View.VISIBLE);
        }

        //理财计划
        if (homeData != null && homeData.projectList != null && !TextUtils.isEmpty(homeData.projectList.pdpId)) {
            planItem.setPlanData(homeData.projectList);
        }
        //理财项目列表
        if (homeData != null && homeData.itemList != null && homeData.itemList.size() > 0) {
            homeAdapter.setData((ArrayList<HlcHomeInfo.HlcHomeObjectItem>) homeData.itemList);
        }
        if (!TextUtils.isEmpty(homeData.totalDealAmount)) {
            // Commas are stripped before formatting, so "1,234,567.89" is passed on as
            // "1234567.89".
            dealMoneyText.setText(AmountFormatter.formatAmount(homeData.totalDealAmount.replace(",", "")));
        }
        if (!TextUtils.isEmpty(homeData.incomingAmount)) {
            incomingDealText.setText(AmountFormatter.formatAmount(homeData.incomingAmount.replace(",", "")));
        }
        // The prompt chain starts only after all home data is bound, because the later checks read
        // homeData.
        checkUpdate();
    }

    //检查更新
    private void checkUpdate() {
        if (getValidActivity() == null || hidden) {
            return;
        }
        // Only updateState "1" or "2" shows the dialog; any other value moves straight on to the
        // transfer check.
        if (activity.updateInfo != null && !TextUtils.isEmpty(activity.updateInfo.updateState) &&
                ("1".equals(activity.updateInfo.updateState) || "2".equals(activity.updateInfo.updateState))) {
            // IS_SHOW_UPDATE stays false while the dialog is up and is set back to true on
            // dismiss, which then continues the chain.
            BaseApplication.IS_SHOW_UPDATE = false;
            ListDialog.show(activity, activity.updateInfo.updateState,
                    activity.updateInfo.updateTitle, activity.updateInfo.updateSize,
                    activity.updateInfo.downloadUrl, activity.updateInfo.updateContents)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BaseApplication.IS_SHOW_UPDATE = true;
                    checkTransferGuide();
                }
            });
            // Clearing updateInfo means the same update is shown once, even though this method
            // runs again on resume and when the tab is shown.
            activity.updateInfo = null;
        } else {
            checkTransferGuide();
        }
    }

    //检查迁移引导
    private void checkTransferGuide() {
        if (getValidActivity() == null || hidden) {
            return;
        }

        if (!isLoggedIn()) {
            return;
        }
        // When isMigrate is "1" and this user's flag is unset, the transfer guide page opens and
        // the chain stops there; the flag is only read in this method.
        if (homeData != null && !TextUtils.isEmpty(homeData.isMigrate) && "1".equals(homeData.isMigrate)) {
            boolean isShowTransferTip = PrefUtils.getBoolean(activity, "is_show_transfer_guide" + UserManager.getInstance(activity).getUserId());
            if (!isShowTransferTip) {
                startActivity(WebActivity.newIntent(activity, UrlConstants.TRANSFER_GUIDE_URL, "零火宝/定期宝迁移", 8));
            } else {
                checkRiskEvaluate();
            }
        } else {
            checkRiskEvaluate();
        }
    }

    //检查风险测评
    private void checkRiskEvaluate() {
        if (getValidActivity() == null || homeData == null || hidden) {
            return;
        }
        // The flag key is per user, because the user id is appended to "is_risk_evaluate".
        boolean isShowEvaluateTip = PrefUtils.getBoolean(activity, "is_risk_evaluate" + UserManager.getInstance(activity).getUserId());
        if (isLoggedIn()) {
            // The tip appears only when isNew is "0", the user's flag is unset and the stored risk
            // assessment is "0".
            if ("0".equals(homeData.isNew) && !isShowEvaluateTip) {
                if ("0".equals(UserManager.getInstance(activity).getRiskAssessment())) {
                    // The flag is written before the dialog shows, so each user sees this tip at
                    // most once, whichever button they press.
                    PrefUtils.putBoolean(activity, "is_risk_evaluate" + UserManager.getInstance(activity).getUserId(), true);
                    tipDialog = TipDialog.newInstance(1)
                            .setContent(getResources().getString(R.string.evaluate_tip), 1)
                            .setLeftText("暂不评测").setRightText("立即评测").setListener(new TipDialog.TipDialogListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            // Only the right button acts, opening the risk evaluation page; the
                            // left button and close do nothing.
                            startActivity(WebActivity.newIntent(activity, UrlConstants.RISK_EVALUATE_URL,
                                    "风险评测"));
                        }

                        @Override
                        public void onClose() {

                        }
                    }).show(activity, "");
                }
            }
        }
    }

    public class GlideImageLoader extends ImageLoader {

        @Override
        public void a(final Context context, final Object path, ImageView imageView) {

            // isDestroyed exists only from JELLY_BEAN_MR1 onward, so older versions skip that
            // check and load as long as the activity is valid.
            if (getValidActivity() != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                    || !activity.isDestroyed() )) {
                g_2.b(context.getApplicationContext()).a(path).j().b(R.drawable.pic_banner_default)
                        .a(new e<Object, Bitmap>() {
                            @Override
                            public boolean a(Exception e, Object model, j<Bitmap> target, boolean isFirstResource) {
                                // On a failed load, the default red is stored only when the URL
                                // has no colour yet, so an earlier sampled colour is kept.
                                if (!bannerColors.containsKey(path.toString())) {
                                    if (bannerColors == null) {
                                        bannerColors = new HashMap<>(16);
                                    }
                                    bannerColors.put(path.toString(), context.getResources().getColor(R.color.color_f63c54));
                                }
                                return false;
                            }

                            @Override
                            public boolean a(Bitmap resource, Object model, j<Bitmap> target,
                                             boolean isFromMemoryCache, boolean isFirstResource) {

                                // Samples the pixel at (1, 1) and rebuilds it with Color.rgb,
                                // which drops its alpha so the status bar gets an opaque colour.
                                int bannerColor = resource.getPixel(1, 1);
                                int color = Color.rgb(Color.red(bannerColor), Color.green(bannerColor), Color.blue(bannerColor));
                                if (bannerColors == null) {
                                    bannerColors = new HashMap<>(16);
                                }
                                // Overwrites any earlier value, so the latest successful load
                                // decides the page colour.
                                bannerColors.put(path.toString(), color);

                                return false;
                            }
                        }).a(imageView);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the risk tip with the view so it does not outlive it, and drops the reference.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (highlightGuide != null) {
            // Calls d() only when b() returns true, then drops the reference.
            if (highlightGuide.b()) {
                highlightGuide.d();
            }
            highlightGuide = null;
        }
    }

    /**
     * Receives the item element names "swaps_object" or "scattered_object" from list item clicks.
     */
    interface Tracker {
        void track(String element);
    }

    class HomeDataCallback implements ResponseCallback {

        @Override
        public void onSuccess(int code, Object data) {
            switch (code) {
                //加载首页数据的返回
                case RequestType.HLC_HOME_TYPE: {
                    HlcHomeInfo hlcHomeInfo = (HlcHomeInfo) data;
                    // Only a non-null response with data and error code 1000 replaces homeData;
                    // anything else keeps the previous data.
                    if (hlcHomeInfo != null && hlcHomeInfo.data != null && hlcHomeInfo.getErrorCode() == 1000) {
                        homeData = hlcHomeInfo.data;
                        if (isLoggedIn()) {
                            // The risk assessment is stored before bindHomeData, so
                            // checkRiskEvaluate, at the end of that chain, reads the fresh value.
                            UserManager.getInstance(activity).setRiskAssessment(homeData.riskAssessment);
                        }
                        bindHomeData();
                    }
                    break;
                }
            }
        }

        /**
         * Failures are ignored, so the screen keeps whatever homeData it last bound.
         */
        @Override
        public void onFailure(int code, String msg) {

        }
    }

}
