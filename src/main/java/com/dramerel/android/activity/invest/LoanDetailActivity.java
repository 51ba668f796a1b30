/*
 * Shows one held loan investment, fetches its details from the server and lets the holder request
 * a transfer of it. The headType extra picks one of three modes: "Preferred" loads a
 * ProjectLoanInfo, while "swapsPreferred" and any other value, including a missing extra, load a
 * StandardLoanInfo. setupViews fixes the title and the static layout through initViewState. Each
 * onResume then sends the request, and LoanInfoCallback stores the reply and calls bindLoanInfo,
 * which fills amounts, dates, coupon, plan list and the transfer controls. The transfer button
 * opens a confirmation dialog whose confirm sends a transfer request for the same id and forwards
 * the outcome to InvestResultActivity.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.R;
import com.dramerel.android.adapter.StandardPlanAdapter;
import com.dramerel.android.adapter.ProjectPlanAdapter;
import com.dramerel.android.activity.product.InvestScatteredObjectDetailActivity;
import com.dramerel.android.activity.product.InvestSwapsObjectDetailActivity;
import com.dramerel.android.activity.product.PlanMatchDebtActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.model.HlcTransferObject;
import com.dramerel.android.model.HlcTransferOnline;
import com.dramerel.android.model.ProjectLoanInfo;
import com.dramerel.android.model.StandardLoanInfo;
import com.dramerel.android.model.WebUrlParam;
import com.dramerel.android.widget.NetworkExceptionView;
import com.dramerel.android.widget.TipDialog;

/**
 * 标的详情
 */
public class LoanDetailActivity extends BaseActivity {

    @BindView(R.id.q_mark_layout)
    LinearLayout qMarkLayout;
    @BindView(R.id.detail_rate_title)
    TextView detailRateTitle;
    @BindView(R.id.coupon_img)
    TextView couponImg;
    @BindView(R.id.img_money)
    ImageView img_money;
    @BindView(R.id.prefer_space)
    Space preferSpace;
    @BindView(R.id.loan_detail_name)
    TextView detailName;
    @BindView(R.id.tv_createddate)
    TextView createdDate;
    @BindView(R.id.tv_startdate)
    TextView startDate;
    /**
     * Text shown in place of btnTransfer whenever the holding cannot be transferred right now;
     * applyTransferStatus usually shows one of the two and hides the other.
     */
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.layout_swaps_list)
    RelativeLayout layoutSwapsList;
    @BindView(R.id.img_swaps_arrow)
    ImageView imgSwapsArrow;
    /**
     * Transfer button; its colours are set per mode in initViewState, and its label and visibility
     * are set per status in applyTransferStatus.
     */
    @BindView(R.id.btn_transfer)
    Button btnTransfer;
    @BindView(R.id.item_ll)
    LinearLayout itemLl;
    @BindView(R.id.lv_planlist)
    ListView listView;
    /**
     * Bottom bar holding the transfer controls; hidden from the start for swapsPreferred and for
     * any holding whose status is 3.
     */
    @BindView(R.id.rel_bottom)
    RelativeLayout rel_bottom;
    /**
     * Filled only in the standard mode, from debtCant.dueDate.
     */
    @BindView(R.id.due_date)
    TextView mDueDate;
    @BindView(R.id.layout_loan_agreement)
    RelativeLayout layout_agreement;
    @BindView(R.id.layout_loan_detail)
    RelativeLayout layout_detail;
    @BindView(R.id.btn_detail_invest)
    Button btnDetailInvest;
    @BindView(R.id.detail_coupon_divider)
    View detail_coupon_divider;
    @BindView(R.id.tv_standAmount_title)
    TextView standAmount_title;
    @BindView(R.id.tv_standAmount)
    TextView standAmount;
    @BindView(R.id.parent_linear)
    LinearLayout parentLinear;
    @BindView(R.id.conditions_amout)
    TextView mConditionsAmout;
    @BindView(R.id.linear_coupon)
    LinearLayout linear_coupon;
    @BindView(R.id.coupon_day)
    TextView mCouponDay;
    @BindView(R.id.text_plan_title)
    TextView textPlanTitle;
    @BindView(R.id.layout_invest_root)
    RelativeLayout layoutInvestRoot;
    @BindView(R.id.net_error_layout)
    NetworkExceptionView netErrorLayout;
    @BindView(R.id.tv_payday_title)
    TextView tvPaydayTitle;
    @BindView(R.id.tv_investdate_title)
    TextView tvInvestdateTitle;
    @BindView(R.id.detail_scattered_amount_tip)
    TextView detailScatteredAmountTip;
    @BindView(R.id.detail_scattered_term_tip)
    TextView detailScatteredTermTip;
    @BindView(R.id.detail_scattered_divider)
    View detailScatteredDivider;
    @BindView(R.id.detail_money)
    TextView detailMoney;
    /**
     * Normally shows yesterday's income, but status 3 outside the Preferred mode reuses it for the
     * annual rate with a percent sign.
     */
    @BindView(R.id.detail_return_money)
    TextView returnMoney;
    @BindView(R.id.detail_total_money)
    TextView toyalMoney;
    @BindView(R.id.linear_planlist)
    LinearLayout linearPlanList;
    @BindView(R.id.img_detail_arrow)
    ImageView imgDetailArrow;
    @BindView(R.id.img_agreement_arrow)
    ImageView imgAgreementArrow;
    /**
     * Among the shown calls, only status 1 in the standard mode sets this row visible; the other
     * paths hide it with INVISIBLE, so it keeps its space in the layout.
     */
    @BindView(R.id.linear_due_date)
    LinearLayout linear_due_date;
    @BindView(R.id.layout_amount)
    LinearLayout layoutAmount;
    @BindView(R.id.layout_rate)
    RelativeLayout layoutRate;

    /**
     * Reply for the Preferred mode; it stays null in the other modes, so code that reads it must
     * first check headType.
     */
    private ProjectLoanInfo projectLoanInfo;
    /**
     * Reply for the swapsPreferred and standard modes; it is null until the first load succeeds
     * and stays null in the Preferred mode, which is why the click handlers test it for null.
     */
    private StandardLoanInfo standardLoanInfo;

    /**
     * Adapters are created once and reused across reloads; only the one matching headType is ever
     * built.
     */
    private ProjectPlanAdapter projectAdapter;
    private StandardPlanAdapter standardAdapter;

    /**
     * Both start out empty, but onInitParams overwrites them with getStringExtra, which returns
     * null for a missing extra; every comparison is written as literal.equals(headType), so null
     * falls through to the standard mode.
     */
    private String id = "";
    private String headType = "";
    /**
     * Plan list header, inflated and attached on the first showPlanList call only.
     */
    private View headerView;

    private boolean hasPendingAction = false;
    /**
     * Copy of the stored IS_FIRST_PREFER flag: true means the Preferred tip is still shown on
     * every successful load.
     */
    private boolean firstPreferTip = false;
    /**
     * Latest state of the tip dialog's check option; ticking it makes onDismiss store false, so
     * the tip stops appearing.
     */
    private boolean preferTipAgreed = false;

    /**
     * Opens the screen in an explicit mode; "Preferred" and "swapsPreferred" select those modes,
     * and any other value gives the standard mode.
     */
    public static void start(Activity context, String id, String headType) {
        Intent intent = new Intent(context, LoanDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("headType", headType);
        context.startActivity(intent);
    }

    /**
     * 启动{@link LoanDetailActivity}
     *
     * @param context 上下文
     * @param id      标的唯一id
     */
    public static void start(Activity context, String id) {
        // Leaves headType unset, so the screen opens in the standard mode.
        Intent intent = new Intent(context, LoanDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 创建{@link LoanDetailActivity}意图
     *
     * @param context 上下文
     * @param id      标的唯一id
     */
    public static Intent createIntent(Activity context, String id) {
        // Like the two-argument start, this intent carries no headType, so the screen it opens
        // uses the standard mode.
        Intent intent = new Intent(context, LoanDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        id = intent.getStringExtra("id");
        headType = intent.getStringExtra("headType");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loan_detail);
        // The title depends only on headType; the toolbar image is added for the two Preferred
        // modes.
        if ("swapsPreferred".equals(headType)) {
            titleBar.setTitle("债权详情");
            titleBar.setTitleImageResource(R.drawable.ic_toolbar);
        } else if ("Preferred".equals(headType)) {
            titleBar.setTitle("出借详情");
            titleBar.setTitleImageResource(R.drawable.ic_toolbar);
        } else {
            titleBar.setTitle("出借详情");
        }

        // Binding has to follow setContentView, which provides the views it looks up, and
        // initViewState must come after it because it touches the bound fields.
        ButterKnife.bind(this);

        initViewState();
    }

    @Override
    protected void onResume() {
        // Loading here rather than once during setup refreshes the data each time the screen
        // returns to the front, for example after the transfer result screen, so status and
        // transfer controls follow the latest server reply.
        super.onResume();
        if ("Preferred".equals(headType)) {
            loadProjectInfo(id);
        } else {
            loadStandardInfo(id);
        }
    }

    // 私有精选展示对话框
    private void showPreferTip() {
        // The dialog is offered only in the Preferred mode; in the other modes the call does
        // nothing.
        if ("Preferred".equals(headType)) {
            // The check callback only records the option, so the choice is written to storage once
            // the dialog closes rather than on every toggle.
            TipDialog.create(8)
                    .setMessage(getString(R.string.loandetail_prefer_tip))
                    .setConfirmText("我知道了")
                    .setCheckCallback(new TipDialog.CheckCallback() {
                        @Override
                        public void onCheckChanged(boolean checked) {
                            preferTipAgreed = checked;
                        }
                    }).setListener(new TipDialog.TipDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }

                @Override
                public void onDismiss() {
                    // firstPreferTip was read once in initViewState(), so it is kept in step with
                    // the stored value here and later reloads honour the user's choice.
                    storage.setBoolean(CommonPreference.IS_FIRST_PREFER, !preferTipAgreed);
                    firstPreferTip = !preferTipAgreed;
                }
            }).show(LoanDetailActivity.this, "");
        }
    }

    /**
     * Created in initViewState; it is null until setupViews has run.
     */
    private KeyValueStorage storage;

    /**
     * 初始化视图状态
     */
    public void initViewState() {
        // The stored flag is read once here; later changes come only from the tip dialog's
        // onDismiss.
        storage = new KeyValueStorage(this);
        firstPreferTip = storage.getBoolean(CommonPreference.IS_FIRST_PREFER);
        // Static layout per mode: both Preferred modes recolour the amount and background.
        // Preferred relabels the dates, hides the agreement and detail rows and uses the orange
        // button. swapsPreferred hides the bottom bar and swaps list. The standard mode uses the
        // red button and hides the swaps list.
        if ("Preferred".equals(headType) || "swapsPreferred".equals(headType)) {
            detailMoney.setTextColor(getResources().getColor(R.color.color_ff5239));
            parentLinear.setBackgroundResource(R.drawable.bg_loan_detail);
            if ("Preferred".equals(headType)) {
                tvInvestdateTitle.setText("起息日期");
                tvPaydayTitle.setText("解锁日期");
                standAmount_title.setText("锁定期期望回报");

                layout_agreement.setVisibility(View.GONE);
                layout_detail.setVisibility(View.GONE);

                rel_bottom.setVisibility(View.VISIBLE);
                linear_due_date.setVisibility(View.INVISIBLE);
                preferSpace.setVisibility(View.GONE);

                btnTransfer.setBackgroundResource(R.drawable.btn_solid_bg_orange_has_unable_selector);
                btnTransfer.setTextColor(getResources().getColorStateList(R.color.bt_orange_white_text_color_selector));
                textPlanTitle.setText("未来31天及过去时间回款情况");
            } else {
                tvInvestdateTitle.setText("起息日期");
                tvPaydayTitle.setText("返本日期");
                preferSpace.setVisibility(View.GONE);
                rel_bottom.setVisibility(View.GONE);
                layoutSwapsList.setVisibility(View.GONE);
                linear_due_date.setVisibility(View.INVISIBLE);
                // Removing the compound drawables drops the plan title's icons in this mode,
                // though the title keeps its click binding.
                textPlanTitle.setCompoundDrawables(null, null, null, null);
            }
        } else {
            btnTransfer.setBackgroundResource(R.drawable.btn_solid_bg_red_has_unable_selector);
            btnTransfer.setTextColor(getResources().getColorStateList(R.color.btn_white_text_color_selector));
            textPlanTitle.setCompoundDrawables(null, null, null, null);
            layoutSwapsList.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定出借信息到视图
     */
    public void bindLoanInfo() {

        if ("Preferred".equals(headType)) {
            // Each successful load calls this method again, so the Preferred tip reappears on
            // every resume until the user ticks its option.
            if (firstPreferTip) {
                showPreferTip();
            }

            // A null infoList leaves every view untouched, so the screen keeps whatever the layout
            // or an earlier load showed.
            if (projectLoanInfo.infoList != null) {
                // A missing or empty plan list hides the whole plan section instead of showing an
                // empty list.
                if (projectLoanInfo.infoList.planlist == null || projectLoanInfo.infoList.planlist.size() < 1) {
                    linearPlanList.setVisibility(View.GONE);
                } else {
                    linearPlanList.setVisibility(View.VISIBLE);
                    showPlanList();
                }

                bindCoupon();

                // The test uses exact strings: for "0.00" applyStatusVisibility(5) hides the
                // amount, its title and the money icon, while "12.50" is shown as the formatted
                // amount followed by 元.
                if (TextUtils.isEmpty(projectLoanInfo.infoList.lockExpectAmout) || "0.00".equals(projectLoanInfo.infoList.lockExpectAmout) || "0.0".equals(projectLoanInfo.infoList.lockExpectAmout)) {
                    applyStatusVisibility(5);
                } else {
                    standAmount.setVisibility(View.VISIBLE);
                    standAmount_title.setVisibility(View.VISIBLE);
                    standAmount.setText(MoneyFormatter.formatMoney(projectLoanInfo.infoList.lockExpectAmout) + "元");
                }

                detailName.setText(projectLoanInfo.infoList.dName);
                detailMoney.setText(AmountFormatter.formatAmount(projectLoanInfo.infoList.lendAmout));
                returnMoney.setText(MoneyFormatter.formatMoney(projectLoanInfo.infoList.yesterIncoming));
                toyalMoney.setText(MoneyFormatter.formatMoney(projectLoanInfo.infoList.totalIncoming));

                // In this mode the two date views show the project's start date and due date,
                // under the labels set in initViewState.
                createdDate.setText(projectLoanInfo.infoList.startDate);
                startDate.setText(projectLoanInfo.infoList.dueDate);
                linear_due_date.setVisibility(View.INVISIBLE);

                // status must parse as an int; a null or non-numeric string makes Integer.parseInt
                // throw NumberFormatException.
                applyTransferStatus(Integer.parseInt(projectLoanInfo.infoList.status));
            }
        } else {

            if (standardLoanInfo.infoList != null) {
                if (standardLoanInfo.infoList.planlist == null || standardLoanInfo.infoList.planlist.size() < 1) {
                    linearPlanList.setVisibility(View.GONE);
                } else {
                    linearPlanList.setVisibility(View.VISIBLE);
                    showPlanList();
                }

                bindCoupon();

                // Same exact-string test as the Preferred branch, applied to standAmount.
                if (TextUtils.isEmpty(standardLoanInfo.infoList.standAmount) || "0.00".equals(standardLoanInfo.infoList.standAmount) || "0.0".equals(standardLoanInfo.infoList.standAmount)) {
                    applyStatusVisibility(5);
                } else {
                    standAmount.setVisibility(View.VISIBLE);
                    standAmount_title.setVisibility(View.VISIBLE);
                    standAmount.setText(MoneyFormatter.formatMoney(standardLoanInfo.infoList.standAmount) + "元");
                }

                detailName.setText(standardLoanInfo.infoList.dName);
                detailMoney.setText(AmountFormatter.formatAmount(standardLoanInfo.infoList.lendAmout));
                returnMoney.setText(MoneyFormatter.formatMoney(standardLoanInfo.infoList.yesterIncoming));
                toyalMoney.setText(MoneyFormatter.formatMoney(standardLoanInfo.infoList.totalIncoming));

                createdDate.setText(standardLoanInfo.infoList.createdDate);
                // swapsPreferred puts the debt's due date into the second date view and leaves it
                // unchanged when debtCant or its dueDate is missing; the standard mode shows its
                // own start date there and the debt due date in mDueDate.
                if ("swapsPreferred".equals(headType)) {
                    if (standardLoanInfo.infoList.debtCant != null
                            && !TextUtils.isEmpty(standardLoanInfo.infoList.debtCant.dueDate)) {
                        startDate.setText(standardLoanInfo.infoList.debtCant.dueDate);
                    }
                } else {
                    startDate.setText(standardLoanInfo.infoList.startDate);
                    if (standardLoanInfo.infoList.debtCant != null
                            && !TextUtils.isEmpty(standardLoanInfo.infoList.debtCant.dueDate)) {
                        mDueDate.setText(standardLoanInfo.infoList.debtCant.dueDate);
                    }
                }

                applyTransferStatus(Integer.parseInt(standardLoanInfo.infoList.status));
            }
        }
    }


    // 加息信息显示
    private void bindCoupon() {
        // The coupon row depends on the coupon string alone: an empty value hides the row and
        // divider. For coupon "1.5" and couponDay "30" the views read "+1.5%" and "加息30天，预计期望回报";
        // the amount comes from couponExpectAmout here and from conditionsAmout in the other
        // modes.
        if ("Preferred".equals(headType)) {
            if (TextUtils.isEmpty(projectLoanInfo.infoList.coupon)) {
                linear_coupon.setVisibility(View.GONE);
                detail_coupon_divider.setVisibility(View.GONE);
            } else {
                linear_coupon.setVisibility(View.VISIBLE);
                detail_coupon_divider.setVisibility(View.VISIBLE);
                couponImg.setText("+" + projectLoanInfo.infoList.coupon + "%");
                mCouponDay.setText("加息" + projectLoanInfo.infoList.couponDay + "天，预计期望回报");
                mConditionsAmout.setText(projectLoanInfo.infoList.couponExpectAmout + "元");
            }
        } else {
            if (TextUtils.isEmpty(standardLoanInfo.infoList.coupon)) {
                linear_coupon.setVisibility(View.GONE);
                detail_coupon_divider.setVisibility(View.GONE);
            } else {
                linear_coupon.setVisibility(View.VISIBLE);
                detail_coupon_divider.setVisibility(View.VISIBLE);
                couponImg.setText("+" + standardLoanInfo.infoList.coupon + "%");
                mCouponDay.setText("加息" + standardLoanInfo.infoList.couponDay + "天，预计期望回报");
                mConditionsAmout.setText(standardLoanInfo.infoList.conditionsAmout + "元");
            }
        }
    }

    /**
     * 显示计划列表
     */
    private void showPlanList() {
        // The header is added only once; onResume reloads on every return and would otherwise
        // stack a new header above the list each time.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.planlist_header, null);
            listView.addHeaderView(headerView);
        }

        // The reused adapter is set on the list again on each load, and setData then hands it the
        // fresh plan list.
        if ("Preferred".equals(headType)) {
            if (projectAdapter == null) {
                projectAdapter = new ProjectPlanAdapter(this, listView);
            }
            listView.setAdapter(projectAdapter);
            projectAdapter.setData(projectLoanInfo.infoList.planlist);
        } else {
            if (standardAdapter == null) {
                standardAdapter = new StandardPlanAdapter(this, listView);
            }
            listView.setAdapter(standardAdapter);
            standardAdapter.setData(standardLoanInfo.infoList.planlist);
        }
    }

    // 金额和期望回报
    private void applyStatusVisibility(int status) {
        // Switch on a display code: 5 hides the money icon and expected return, 4 swaps the
        // transfer text for the button, and 6 does both and also hides the due date row; any other
        // code changes nothing.
        switch (status) {
            case 5:
                img_money.setVisibility(View.GONE);
                standAmount.setVisibility(View.GONE);
                standAmount_title.setVisibility(View.GONE);
                break;
            case 4:
                tvTransfer.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.VISIBLE);
                break;
            case 6:
                img_money.setVisibility(View.GONE);
                standAmount.setVisibility(View.GONE);
                standAmount_title.setVisibility(View.GONE);
                tvTransfer.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.VISIBLE);
                linear_due_date.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 应用转让状态
     *
     * @param status 转让状态
     */
    private void applyTransferStatus(int status) {

        // Status 1 decides per mode whether transfer is offered, 2 shows the in-transfer text, and
        // 3 clears all transfer controls; any other status leaves the controls as initViewState or
        // the previous load left them.
        switch (status) {
            case 1:
                // For status 1 the default is a visible button; the sub-cases below replace it
                // with text when transfer is not yet allowed.
                tvTransfer.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.VISIBLE);
                if ("Preferred".equals(headType)) {
                    // transferType "1" shows text only, and leftDay turns it into a countdown, for
                    // example leftDay "7" gives "7天后可免费转让"; "2" relabels the button; any other
                    // value keeps the button with its current label.
                    String canTransfer = projectLoanInfo.infoList.transferType;
                    if ("1".equals(canTransfer)) {
                        tvTransfer.setVisibility(View.VISIBLE);
                        btnTransfer.setVisibility(View.GONE);
                        tvTransfer.setText("不可转让");
                        if (!TextUtils.isEmpty(projectLoanInfo.infoList.leftDay)) {
                            tvTransfer.setText(projectLoanInfo.infoList.leftDay + "天后可免费转让");
                        }
                    } else if ("2".equals(canTransfer)) {
                        tvTransfer.setVisibility(View.GONE);
                        btnTransfer.setVisibility(View.VISIBLE);
                        btnTransfer.setText("免费转让");
                    }
                } else if ("swapsPreferred".equals(headType)) {
                    // swapsPreferred offers no transfer from this screen, so both controls are
                    // hidden.
                    tvTransfer.setVisibility(View.GONE);
                    btnTransfer.setVisibility(View.GONE);
                } else {
                    // collectSatus "5" keeps the due date row hidden and any other value shows it,
                    // though transfer code "0" below hides it again.
                    if ("5".equals(standardLoanInfo.infoList.collectSatus)) {
                        linear_due_date.setVisibility(View.INVISIBLE);
                    } else {
                        linear_due_date.setVisibility(View.VISIBLE);
                    }
                    // debtCant is read here without a null check, so the standard mode requires
                    // the reply to carry debtCant whenever status is 1.
                    String canTransfer = standardLoanInfo.infoList.debtCant.transfer;
                    // Codes: "0" shows the server message as text; "1" shows a countdown from
                    // debtCant.date, or "不可转让" when date is empty; "2" offers free transfer; "3"
                    // keeps the button with a countdown label, such as "5天后可免费债转" for date "5".
                    // Other codes keep the default button.
                    if ("0".equals(canTransfer)) {
                        tvTransfer.setVisibility(View.VISIBLE);
                        btnTransfer.setVisibility(View.GONE);
                        tvTransfer.setText(standardLoanInfo.infoList.debtCant.message);
                        linear_due_date.setVisibility(View.INVISIBLE);
                    } else if ("1".equals(canTransfer)) {
                        tvTransfer.setVisibility(View.VISIBLE);
                        btnTransfer.setVisibility(View.GONE);
                        tvTransfer.setText("不可转让");
                        if (!TextUtils.isEmpty(standardLoanInfo.infoList.debtCant.date)) {
                            tvTransfer.setText(standardLoanInfo.infoList.debtCant.date + "天后可免费转让");
                        }
                    } else if ("2".equals(canTransfer)) {
                        tvTransfer.setVisibility(View.GONE);
                        btnTransfer.setVisibility(View.VISIBLE);
                        btnTransfer.setText("免费转让");
                    } else if ("3".equals(canTransfer)) {
                        tvTransfer.setVisibility(View.GONE);
                        btnTransfer.setVisibility(View.VISIBLE);
                        btnTransfer.setText(standardLoanInfo.infoList.debtCant.date + "天后可免费债转");
                    }
                }
                break;
            // Status 2 means a transfer is already underway, so only the status text is shown.
            case 2:
                tvTransfer.setVisibility(View.VISIBLE);
                btnTransfer.setVisibility(View.GONE);
                linear_due_date.setVisibility(View.INVISIBLE);
                tvTransfer.setText("转让中");
                break;
            // Status 3 removes the bottom bar and all transfer controls; outside the Preferred
            // mode the income area is relabelled to show the annual rate, for example rateForYear
            // "8.5" gives "8.5%".
            case 3:
                rel_bottom.setVisibility(View.GONE);
                tvTransfer.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.GONE);
                linear_due_date.setVisibility(View.INVISIBLE);
                layoutSwapsList.setVisibility(View.GONE);
                if (!"Preferred".equals(headType)) {
                    detailScatteredAmountTip.setText("历史年回报率");
                    returnMoney.setText(standardLoanInfo.infoList.rateForYear + "%");
                    mCouponDay.setText("回报");
                }
                break;
        }
    }

    /**
     * 显示计划说明提示
     */
    private void showPlanMatchTip() {
        // Uses the same text resource as the Preferred tip; the listener does nothing, so closing
        // the dialog changes no state.
        TipDialog.create(2)
                .setMessage(getString(R.string.loandetail_prefer_tip))
                .setConfirmText("我知道了")
                .setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show(LoanDetailActivity.this, "");
    }

    /**
     * 显示转让确认
     */
    public void showTransferConfirm() {
        // Starts empty; if the standard-mode guard below fails, the dialog still opens with an
        // empty message.
        String msg = "";
        if ("Preferred".equals(headType)) {
            // Preferred figures come straight from the reply's out-principal and out-expected
            // amounts, with no fee line.
            msg = "申请退出本金：" + MoneyFormatter.formatMoney(projectLoanInfo.infoList.outPrincipalAmout)
                    + "元\n转让期望回报：" + MoneyFormatter.formatMoney(projectLoanInfo.infoList.outExpectAmout) + "元";
        } else {
            if (standardLoanInfo != null && standardLoanInfo.infoList != null
                    && !TextUtils.isEmpty(standardLoanInfo.infoList.lendAmout)
                    && !TextUtils.isEmpty(standardLoanInfo.infoList.rateForYear)) {
                String canTransfer = standardLoanInfo.infoList.debtCant.transfer;
                // A missing holding period counts as zero days in the expected-income calculation.
                String investDays = !TextUtils.isEmpty(standardLoanInfo.infoList.day)
                        ? standardLoanInfo.infoList.day : "0";
                String expectedAmount = String.valueOf(AmountFormatter.calculateExpectedIncome(standardLoanInfo.infoList.lendAmout,
                        standardLoanInfo.infoList.rateForYear, investDays));
                // Transfer code "2" is the free transfer and gets no fee line; every other code
                // adds a 2% fee on the principal. For lendAmout "10000" the fee is 200.0, passed
                // to MoneyFormatter as the string "200.0".
                if ("2".equals(canTransfer)) {
                    msg = "申请转让本金：" + MoneyFormatter.formatMoney(standardLoanInfo.infoList.lendAmout)
                            + "元\n转让期望回报：" + expectedAmount + "元";
                } else {
                    // lendAmout must parse as a double.
                    double fees = Double.parseDouble(standardLoanInfo.infoList.lendAmout) * 0.02;
                    msg = "申请转让本金：" + MoneyFormatter.formatMoney(standardLoanInfo.infoList.lendAmout)
                            + "元\n转让期望回报：" + expectedAmount + "元\n手续费：" + MoneyFormatter.formatMoney(String.valueOf(fees)) + "元";
                }
            }
        }

        // Only the confirm callback acts; cancelling or dismissing leaves everything as it was.
        TipDialog.create(1)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setCancelText("取消").setActionText("确认转让")
                .setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // A null or empty id sends nothing; otherwise the mode picks the request
                        // type, matching the loader chosen in onResume.
                        if (!TextUtils.isEmpty(id)) {
                            if ("Preferred".equals(headType)) {
                                transferOnline(id);
                            } else {
                                transferInvest(id);
                            }
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show(this, "");
    }

    /**
     * 发起简单投资转让请求
     *
     * @param investId 简单投资的投标id
     */
    private void transferInvest(String investId) {

        // Tag 32804 is both passed to sendRequest and checked in onSuccess, so replies for other
        // requests are ignored here.
        sendRequest(HlcTransferObject.Input.buildInput(investId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int tag, Object obj) {
                        if (32804 == tag) {
                            HlcTransferObject transfer = (HlcTransferObject) obj;
                            // Error code 1000 counts as success; any other code opens the result
                            // screen in its failed state with the server's error text.
                            if (transfer != null && transfer.getErrorCode() == 1000) {
                                // 转让成功
                                InvestResultActivity.start(
                                        LoanDetailActivity.this,
                                        "loanDetail", 0, true, "", "", "", "");
                            } else {
                                InvestResultActivity.start(
                                        LoanDetailActivity.this,
                                        "loanDetail", 0, false, "", "", "",
                                        transfer.getErrorString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // Transport failures also end on the result screen, with the fixed text
                        // "网络异常" when errMsg is null or empty.
                        InvestResultActivity.start(
                                LoanDetailActivity.this, "loanDetail", 0, false, "", "", "",
                                TextUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
                    }
                },
                32804, true, true);
    }

    /**
     * 发起私有精选转让请求
     *
     * @param official 私有精选的投标id
     */
    private void transferOnline(String official) {
        // Same flow as transferInvest, using tag 32825 and the HlcTransferOnline request for the
        // Preferred mode.
        sendRequest(HlcTransferOnline.Input.buildInput(official),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int tag, Object obj) {
                        if (32825 == tag) {
                            HlcTransferOnline prefered = (HlcTransferOnline) obj;
                            if (prefered != null && prefered.getErrorCode() == 1000) {
                                // 转让成功
                                InvestResultActivity.start(
                                        LoanDetailActivity.this,
                                        "loanDetail", 0, true, "", "", "", "");
                            } else {
                                InvestResultActivity.start(
                                        LoanDetailActivity.this,
                                        "loanDetail", 0, false, "", "", "",
                                        prefered.getErrorString());

                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {

                        InvestResultActivity.start(
                                LoanDetailActivity.this, "loanDetail", 0, false, "", "", "",
                                TextUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
                    }
                },
                32825, true, true);
    }

    /**
     * 加载普通标的详情
     *
     * @param loanId 标的Id
     */
    private void loadStandardInfo(String loanId) {
        // Tag 32789 routes the reply to the standard branch of LoanInfoCallback.
        sendRequest(StandardLoanInfo.Input.buildInput(loanId),
                new LoanInfoCallback(), 32789, true, true);
    }

    /**
     * 加载私有精选标的详情
     *
     * @param loanId 标的Id
     */
    private void loadProjectInfo(String loanId) {
        // Tag 32822 routes the reply to the project branch of LoanInfoCallback.
        sendRequest(ProjectLoanInfo.Input.buildInput(loanId),
                new LoanInfoCallback(), 32822, true, true);
    }

    /**
     * 标的信息请求回调
     */
    private class LoanInfoCallback implements ResponseCallback {

        /**
         * One callback type serves both loaders: the tag tells which model arrived, and the
         * matching field is set before bindLoanInfo reads it.
         */
        @Override
        public void onSuccess(int tag, Object obj) {
            if (32789 == tag) {
                standardLoanInfo = (StandardLoanInfo) obj;
                bindLoanInfo();
            } else if (32822 == tag) {
                projectLoanInfo = (ProjectLoanInfo) obj;
                bindLoanInfo();
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            // A failure whose code equals the project tag still brings up the pending Preferred
            // tip; other failures leave the screen as it was.
            if (32822 == errCode && firstPreferTip) {
                showPreferTip();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the base class's creation steps the annotated fields are bound against the current
        // content view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_transfer, R.id.text_plan_title, R.id.layout_loan_detail,
            R.id.layout_loan_agreement, R.id.layout_swaps_list, R.id.btn_detail_invest})
    public void onClickView(View v) {
        // btn_transfer and btn_detail_invest both open the same transfer confirmation.
        switch (v.getId()) {
            case R.id.btn_transfer:
                showTransferConfirm();
                break;
            case R.id.text_plan_title:
                showPlanMatchTip();
                break;
            case R.id.layout_loan_detail:
                // The detail and agreement rows depend on standardLoanInfo, so in the Preferred
                // mode, where it stays null, tapping them does nothing; initViewState also hides
                // both rows there.
                if (standardLoanInfo != null && standardLoanInfo.infoList != null) {
                    if (!TextUtils.isEmpty(standardLoanInfo.infoList.dId)) {
                        // type "2" opens the swaps object detail and any other type the scattered
                        // object detail, each given the debt id and true.
                        if (!TextUtils.isEmpty(standardLoanInfo.infoList.type)
                                && "2".equals(standardLoanInfo.infoList.type)) {
                            startActivity(InvestSwapsObjectDetailActivity.createIntentWithHideButton(this,
                                    standardLoanInfo.infoList.dId, true));
                        } else {
                            startActivity(InvestScatteredObjectDetailActivity.newIntent(this,
                                    standardLoanInfo.infoList.dId, true));
                        }
                    }
                }
                break;
            case R.id.layout_loan_agreement:
                if (!TextUtils.isEmpty(id) && standardLoanInfo != null && standardLoanInfo.infoList != null
                        && !TextUtils.isEmpty(standardLoanInfo.infoList.type)) {
                    // type "2" opens the debt transfer agreement, which also needs the debt id;
                    // other types open the loan agreement with only this holding's id.
                    if ("2".equals(standardLoanInfo.infoList.type)) {
                        WebUrlParam webUrlParam = new WebUrlParam();
                        webUrlParam.tiId = id;
                        webUrlParam.debtId = standardLoanInfo.infoList.dId;
                        startActivity(WebActivity.createIntent(this, UrlConstants.DEBT_TRANSFER_AGREEMENT_URL, "债权转让协议", false, webUrlParam));
                    } else {
                        WebUrlParam webUrlParam = new WebUrlParam();
                        webUrlParam.tiId = id;
                        startActivity(WebActivity.createIntent(this, UrlConstants.LOAN_AGREEMENT_URL, "出借协议", false, webUrlParam));
                    }
                }
                break;
            case R.id.layout_swaps_list:
                // Passes this screen's id to the debt matching list.
                PlanMatchDebtActivity.start(this, id);
                break;
            case R.id.btn_detail_invest:
                showTransferConfirm();
                break;
        }
    }

    @Override
    protected String currActivityName() {
        // Fixed screen name returned to the base class.
        return "出借详情";
    }
}
