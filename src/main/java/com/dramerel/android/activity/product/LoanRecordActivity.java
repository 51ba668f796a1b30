/*
 * Shows a lender's loan records: a summary header with loan amount, yesterday's income and total
 * income sits above three tabs (holding, transferring, exited), held in a ViewPager and driven by
 * a MagicIndicator title bar. The "type" intent extra is read in onInitParams and passed to each
 * tab fragment; it also chooses the title, the colors and the request variant. Each onResume
 * requests the summary again, and a successful reply is stored in scatteredLoanData, which
 * refreshSummary renders and showTipPopup reads for its numbered notes. On the holding tab, the
 * type icon opens a filter popup whose choice is kept in filterType and forwarded to the holding
 * fragment.
 */
package com.dramerel.android.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.DensityUtil;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.util.SpannableTextUtil;
import com.dramerel.android.model.ScatteredObjectLoanInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import zhy.com.highlight.a_2;

public class LoanRecordActivity extends BaseActivity implements View.OnClickListener {
    private TextView loanAmountText;
    private TextView yesterdayIncomeText;
    private TextView totalIncomeText;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Tab labels, in the same order as tabFragments; the navigator adapter takes its count and its
     * title texts from this list.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    /**
     * Kept as a field, unlike the other two tab fragments, because the filter popup calls filterBy
     * on it directly.
     */
    private HoldingLoanFragment holdingFragment;
    private ImageView typeIcon;
    /**
     * Index of the selected pager page, updated by the page change listener. It starts at 0 to
     * match the ViewPager's first page, and the type icon only reacts while it is 0.
     */
    private int currentPage = 0;
    /**
     * Current filter choice: 1 for rb_loan_all, 2 for rb_loan_can_transfer, 3 for
     * rb_loan_not_transfer. It outlives each popup, so the next popup opens with the same row
     * preselected.
     */
    private int filterType = 1;

    private String loanType = "1"; // "1": regular loan records, anything else: preferred loan records
    /**
     * Null until the first successful summary response, then replaced by each later successful
     * reload.
     */
    protected ScatteredObjectLoanInfo.ScatteredObjectLoanData scatteredLoanData;
    private BaseInput<Object> currentRequest;
    private RelativeLayout loanDataLayout;
    private a_2 guideHelper;

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        // Replaces the default "1"; initViews, initViewPager, loadLoanData and the indicator
        // colors all branch on this value.
        loanType = intent.getStringExtra("type");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loan_record);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so the summary figures are current again after returning from
        // the calendar page or any other screen.
        loadLoanData();
    }
    @Override
    protected String currActivityName() {
        return "出借记录界面";
    }

    private void initViews() {
        // Type "1" gets the plain loan-record title; any other value gets the preferred-loan
        // title.
        titleBar.setTitle(loanType.equals("1") ? "出借记录" : "优选出借记录");

        titleBar.setRightImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_repayment_calendar));
        // The right area of the title bar opens the repayment calendar page in WebActivity.
        titleBar.getRootRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回款日历
                startActivity(WebActivity.createTypedIntent(LoanRecordActivity.this, UrlConstants.REPAYMENT_CALENDAR_URL, "回款日历", 7));
            }
        });

        loanAmountText = (TextView) findViewById(R.id.txt_loan_amount);
        yesterdayIncomeText = (TextView) findViewById(R.id.txt_yesterday_incoming);
        totalIncomeText = (TextView) findViewById(R.id.txt_total_incoming);
        loanDataLayout = (RelativeLayout) findViewById(R.id.layout_loan_data);

        // All three tip labels open the same popup, which lists every instruction line from the
        // last response.
        findViewById(R.id.txt_loan_amount_tip).setOnClickListener(this);
        findViewById(R.id.txt_yesterday_incoming_tip).setOnClickListener(this);
        findViewById(R.id.txt_total_incoming_tip).setOnClickListener(this);
        typeIcon = (ImageView) findViewById(R.id.img_show_type);
        RelativeLayout.LayoutParams iconLp = (RelativeLayout.LayoutParams) typeIcon.getLayoutParams();
        if (iconLp == null) {
            iconLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The icon's left margin is one sixth of the screen width plus 44dp. For example, on a
        // 1080px-wide screen where dip2px turns 44dp into 132px, this gives 180 + 132 = 312px.
        iconLp.leftMargin = DensityUtil.getScreenWidth(this) / 6 + DensityUtil.dip2px(this, 44);
        typeIcon.setOnClickListener(this);
        initViewPager();

        // Non-"1" types also get the toolbar title image and the orange header background.
        if (!loanType.equals("1")) {
            titleBar.setTitleImageResource(R.drawable.ic_toolbar);
            loanDataLayout.setBackgroundResource(R.drawable.shape_bg_orage_op);
        }
    }

    private void initViewPager() {
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        // These labels must match the fragment order added below: index 0 is the holding tab,
        // which the filter logic relies on.
        tabTitles.add("持有中");
        tabTitles.add("转让中");
        tabTitles.add("已退出");

        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        }
        // The holding fragment is created only once and gets its loan type before it is added to
        // the adapter list.
        if (holdingFragment == null) {
            holdingFragment = new HoldingLoanFragment();
            holdingFragment.setLoanType(loanType);
        }
        tabFragments.add(holdingFragment);
        TransferLoanFragment transferLoanFragment = new TransferLoanFragment();
        transferLoanFragment.setLoanType(loanType);
        tabFragments.add(transferLoanFragment);
        ExitedLoanFragment exitedLoanFragment = new ExitedLoanFragment();
        exitedLoanFragment.setLoanType(loanType);
        tabFragments.add(exitedLoanFragment);
        viewPager = (ViewPager) findViewById(R.id.loan_record_viewpager);
        // The adapter receives the same list object that was just filled, so it has all three
        // pages.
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
                indicator.setLineHeight(DensityUtil.dip2pxFloat(LoanRecordActivity.this, 2));
                // The indicator line uses color_f63c54 for type "1" and color_ff5239 for any other
                // type.
                indicator.setColors(loanType.equals("1") ? getResources().getColor(R.color.color_f63c54) : getResources().getColor(R.color.color_ff5239));
                return indicator;
            }
        });
        titleNavigator.setLeftPadding(DensityUtil.dip2px(this, 24));
        titleNavigator.setRightPadding(DensityUtil.dip2px(this, 24));
        // Adjust mode spreads the three titles across the available width between the 24dp
        // paddings.
        titleNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(titleNavigator);
        // The helper animates the indicator to the selected position over 200 ms with an overshoot
        // of 1.2; it is driven only from onPageSelected.
        final FragmentContainerHelper navigatorHelper = new FragmentContainerHelper(magicIndicator);
        navigatorHelper.setInterpolator(new OvershootInterpolator(1.2f));
        navigatorHelper.setDuration(200);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected page is recorded so that onClick can limit the type filter to the
                // holding tab.
                currentPage = position;
                navigatorHelper.handlePageSelected(position);
            }
        });
    }

    /**
     * Public so that other code can re-render the header. A field that is empty or null leaves its
     * previous text. Commas are removed before formatting: for example, "12,345.67" reaches the
     * formatter as "12345.67". The loan amount uses AmountFormatter, while the two income figures
     * use MoneyFormatter.
     */
    public void refreshSummary() {
        if (scatteredLoanData != null) {
            if (!TextUtils.isEmpty(scatteredLoanData.totalAmout)) {
                loanAmountText.setText(AmountFormatter.format(scatteredLoanData.totalAmout.replace(",", "")));
            }
            if (!TextUtils.isEmpty(scatteredLoanData.yesterIncoming)) {
                yesterdayIncomeText.setText(MoneyFormatter.format(scatteredLoanData.yesterIncoming.replace(",", "")));
            }
            if (!TextUtils.isEmpty(scatteredLoanData.totalIncoming)) {
                totalIncomeText.setText(MoneyFormatter.format(scatteredLoanData.totalIncoming.replace(",", "")));
            }
        }
    }

    private void loadLoanData() {
        // Type "1" builds the request from three "1" arguments; every other type adds
        // "trade/projectList" as a fourth argument.
        if (loanType.equals("1")) {
            currentRequest = ScatteredObjectLoanInfo.Input.buildInput("1", "1", "1");
        } else {
            currentRequest = ScatteredObjectLoanInfo.Input.buildInput("1", "1", "1", "trade/projectList");
        }

        // The same request id, 32792, is passed here and checked in onSuccess. Only a non-null
        // reply with error code 1000 is stored and rendered, and failures leave the header
        // unchanged.
        sendRequest(currentRequest, new ResponseCallback() {
            @Override
            public void onSuccess(int requestID, Object response) {
                if (32792 == requestID) {
                    ScatteredObjectLoanInfo output = (ScatteredObjectLoanInfo) response;
                    if (output != null && output.getErrorCode() == 1000) {
                        scatteredLoanData = output.data;
                        refreshSummary();
                    }
                }
            }

            @Override
            public void onFailure(int requestID, String errorMsg) {

            }
        }, 32792, true, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_loan_amount_tip:
            case R.id.txt_yesterday_incoming_tip:
            case R.id.txt_total_incoming_tip:
                showTipPopup();
                break;
            case R.id.img_show_type:
                // The filter acts only on the holding fragment, so the icon does nothing on the
                // transferring or exited tabs. It switches to the down arrow while the menu is
                // open.
                if (currentPage == 0) {
                    typeIcon.setImageDrawable(ContextCompat.getDrawable(this
                            , R.drawable.icon_loan_record_down));
                    showTypeMenu();
                }
                break;
            default:
                break;
        }
    }

    private void showTypeMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_loan_record_select, null);
        final TextView rbAll = (TextView) contentView.findViewById(R.id.rb_loan_all);
        final TextView rbCanTransfer = (TextView) contentView.findViewById(R.id.rb_loan_can_transfer);
        final TextView rbNotTransfer = (TextView) contentView.findViewById(R.id.rb_loan_not_transfer);
        View otherLayout = contentView.findViewById(R.id.layout_other);
        // Marks the row that matches the remembered filterType; for example, after choosing the
        // not-transferable row earlier, filterType is 3 and that row opens selected.
        if (filterType == 1) {
            rbAll.setSelected(true);
        } else if (filterType == 2) {
            rbCanTransfer.setSelected(true);
        } else if (filterType == 3) {
            rbNotTransfer.setSelected(true);
        }

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tapping the area outside the three choices closes the menu without changing the filter.
        otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // All three row listeners follow the same pattern. Tapping the row that is already
        // selected just closes the menu. Otherwise the listener stores the new filterType, moves
        // the selection to that row, closes the menu, and calls filterBy only if the holding
        // fragment is currently added.
        rbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbAll.isSelected()) {
                    popupWindow.dismiss();
                } else {
                    filterType = 1;
                    rbAll.setSelected(true);
                    rbCanTransfer.setSelected(false);
                    rbNotTransfer.setSelected(false);
                    popupWindow.dismiss();

                    if (holdingFragment != null && holdingFragment.isAdded()) {
                        holdingFragment.filterBy(1);
                    }
                }
            }
        });
        rbCanTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbCanTransfer.isSelected()) {
                    popupWindow.dismiss();
                } else {
                    filterType = 2;
                    rbAll.setSelected(false);
                    rbCanTransfer.setSelected(true);
                    rbNotTransfer.setSelected(false);
                    popupWindow.dismiss();

                    if (holdingFragment != null && holdingFragment.isAdded()) {
                        holdingFragment.filterBy(2);
                    }
                }
            }
        });
        rbNotTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbNotTransfer.isSelected()) {
                    popupWindow.dismiss();
                } else {
                    filterType = 3;
                    rbAll.setSelected(false);
                    rbCanTransfer.setSelected(false);
                    rbNotTransfer.setSelected(true);
                    popupWindow.dismiss();

                    if (holdingFragment != null && holdingFragment.isAdded()) {
                        holdingFragment.filterBy(3);
                    }
                }
            }
        });
        popupWindow.setTouchable(true);
        // A background drawable, together with the focusable and outside-touchable flags, lets
        // touches outside the popup and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Every dismissal path, whether a row, the outside area or an outside touch, restores the
        // up arrow set when the menu opened.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeIcon.setImageDrawable(ContextCompat.getDrawable(LoanRecordActivity.this
                        , R.drawable.icon_loan_record_up));
            }
        });

        // On Android 7.0 the popup is placed below the indicator by screen position
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(magicIndicator);
        } else {
            int[] location = new int[2];
            magicIndicator.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // The popup is drawn at the left edge, just under the indicator. For example, an
            // indicator whose top is at y=300 with a height of 120 puts the popup at y=420.
            popupWindow.showAtLocation(magicIndicator, Gravity.NO_GRAVITY, 0, y + magicIndicator.getHeight());
        }
    }

    private void showTipPopup() {
        // Nothing is shown until a summary with at least one instruction has loaded.
        if (scatteredLoanData != null
                && scatteredLoanData.instructions != null
                && scatteredLoanData.instructions.size() > 0) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_loan_record_tip, null);
            final PopupWindow popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutInScreen(popupWindow, true); //弹窗高度到达屏幕底部
            TextView closeButton = (TextView) contentView.findViewById(R.id.huomei_tip_close);
            LinearLayout tipLayout = (LinearLayout) contentView.findViewById(R.id.huomei_tip_layout);
            // Clears the layout so that it only contains the items generated below.
            tipLayout.removeAllViews();
            // Numbering counts only the non-empty instructions: for example, ["a", "", "b"]
            // produces items numbered 1、 and 2、.
            int index = 0;
            for (String tipInfo : scatteredLoanData.instructions) {
                if (!TextUtils.isEmpty(tipInfo)) {
                    View tipItemView = LayoutInflater.from(this).inflate(R.layout.layout_huomei_tip_item, null);
                    TextView numberText = (TextView) tipItemView.findViewById(R.id.huomei_tip_number);
                    TextView contentText = (TextView) tipItemView.findViewById(R.id.huomei_tip_content);
                    numberText.setText((++index) + "、");
                    // Braces mark the highlighted spans. If the builder returns null, the braces
                    // are stripped and the text is shown plain, so "earn {5%}" becomes "earn 5%".
                    SpannableStringBuilder s = SpannableTextUtil
                            .buildHighlightText(this, null, tipInfo, "{", "}", null, 0, 0, true);
                    if (s != null) {
                        contentText.setText(s);
                    } else {
                        contentText.setText(tipInfo.replace("{", "").replace("}", ""));
                    }

                    tipLayout.addView(tipItemView);
                }
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Anchored to the window's decor view and sized to match the parent, so the notes
            // cover the whole screen.
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Sets PopupWindow's private mLayoutInScreen field by reflection, and only on API 19 and
     * above. If the field is missing or inaccessible, the stack trace is printed and the popup
     * keeps its default layout behavior.
     */
    public void setLayoutInScreen(PopupWindow popup, boolean enable) {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popup, enable);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // d() is called only when b() returns true, and the reference is cleared either way.
        if (guideHelper != null) {
            if (guideHelper.b()) {
                guideHelper.d();
            }
            guideHelper = null;
        }
    }
}
