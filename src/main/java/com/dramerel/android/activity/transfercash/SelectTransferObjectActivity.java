/*
 * Lets the user pick the holdings to transfer, sort them and submit a transfer request. The list
 * is loaded under action id 32802, sorted by whichever of the amount, rate and term sort codes is
 * set. Each load replaces the adapter's data. Checking or unchecking a row edits selectedIds,
 * which is keyed by investId, and updates running totals of principal, expected return and fee.
 * These totals are shown at the bottom and in the confirm dialog. Confirming sends the selected
 * ids under action id 32804 and opens InvestResultActivity with the outcome. The totals change
 * only by adding or subtracting one row at a time, so they hold only as long as every check event
 * is matched by its uncheck.
 */
package com.dramerel.android.activity.transfercash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.adapter.TransferObjectAdapter;
import com.dramerel.android.activity.invest.InvestResultActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.HlcTransferObject;
import com.dramerel.android.model.TransferDebtObjectList;
import com.dramerel.android.widget.NetworkExceptionView;
import com.dramerel.android.widget.TipDialog;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 选择转让债权页面
 */

public class SelectTransferObjectActivity extends BaseActivity implements View.OnClickListener {
    //<editor-fold desc="控件定义">
    private LinearLayout amountFilterLayout;
    private LinearLayout rateFilterLayout;
    private LinearLayout termFilterLayout;
    private TextView checkAmountFilter;
    private TextView checkRateFilter;
    private TextView checkTermFilter;
    private ImageView amountFilterIcon;
    private ImageView rateFilterIcon;
    private ImageView termFilterIcon;
    private TextView amountText;
    private TextView incomingText;
    private TextView feeText;
    private RecyclerView recyclerView;
    private TransferObjectAdapter adapter;
    private TextView startTransferButton;
    private NetworkExceptionView networkErrorView;
    //</editor-fold>

    /**
     * 转让债权列表
     */
    private ArrayList<TransferDebtObjectList.TransferDebtObjectItem> transferObjects;

    /**
     * 选中的item
     */
    private HashSet<String> selectedIds;

    //<editor-fold desc="筛选项相关">
    /**
     * 筛选排序
     */
    private boolean sortAscending = false;

    /**
     * 金额排序标识
     */
    private String amountSortOrder = "";

    /**
     * 年化率排序标识
     */
    private String rateSortOrder = "";

    /**
     * 剩余期限排序标识
     */
    private String termSortOrder = "";
    //</editor-fold>

    //<editor-fold desc="账面信息">
    /**
     * 合计转让本金
     */
    private double loanTotal = 0.0;
    /**
     * 合计转让期望回报
     */
    private double expectedReturn = 0.00;

    /**
     * 合计手续费
     */
    private double feeTotal = 0.0;
    //</editor-fold>

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_transfer_object);
        initViews();
        // The first load shows a progress dialog; later loads started by the sort filters do not.
        loadTransferObjects(true);
    }

    private void initViews() {
        titleBar.setTitle("选择转让标的");

        amountFilterLayout = (LinearLayout) findViewById(R.id.layout_amount_filter);
        amountFilterLayout.setOnClickListener(this);
        rateFilterLayout = (LinearLayout) findViewById(R.id.layout_rate_filter);
        rateFilterLayout.setOnClickListener(this);
        termFilterLayout = (LinearLayout) findViewById(R.id.layout_term_filter);
        termFilterLayout.setOnClickListener(this);

        checkAmountFilter = (TextView) findViewById(R.id.check_amount_filter);
        checkRateFilter = (TextView) findViewById(R.id.check_rate_filter);
        checkTermFilter = (TextView) findViewById(R.id.check_term_filter);

        amountFilterIcon = (ImageView) findViewById(R.id.img_amount_filter);
        rateFilterIcon = (ImageView) findViewById(R.id.img_rate_filter);
        termFilterIcon = (ImageView) findViewById(R.id.img_term_filter);

        networkErrorView = (NetworkExceptionView) findViewById(R.id.net_error_layout);
        networkErrorView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTransferObjects(true);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.transfer_debt_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // transferObjects and selectedIds are still null here; the adapter gets real data through
        // setData once the first load succeeds.
        adapter = new TransferObjectAdapter(transferObjects, selectedIds, new TransferObjectAdapter
                .ItemCheckListener() {
            @Override
            public void onItemChecked(TransferDebtObjectList.TransferDebtObjectItem debtObjectItem,
                                      int position, boolean checked) {
                // Rows without an investId are ignored completely: they change neither the
                // selection nor the totals. Because the selection is a set of ids, two rows with
                // the same investId count as one selection.
                if (debtObjectItem != null && !TextUtils.isEmpty(debtObjectItem.investId)) {
                    if (selectedIds == null) {
                        selectedIds = new HashSet<String>();
                    }
                    if (checked) {
                        selectedIds.add(debtObjectItem.investId);
                    } else {
                        if (selectedIds.contains(debtObjectItem.investId)) {
                            selectedIds.remove(debtObjectItem.investId);
                        }
                    }
                    // The adapter is told about the new selection before the totals are
                    // recalculated; updateSummary also uses the new set size to enable the start
                    // button.
                    adapter.updateSelection(selectedIds, position);
                    //更新账面信息
                    updateSummary(debtObjectItem, checked);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        amountText = (TextView) findViewById(R.id.txt_select_transfer_amount);
        incomingText = (TextView) findViewById(R.id.txt_select_transfer_incoming);
        feeText = (TextView) findViewById(R.id.txt_select_transfer_fee);

        startTransferButton = (TextView) findViewById(R.id.btn_start_transfer);
        startTransferButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            <editor-fold desc="筛选控件处理">
            case R.id.layout_amount_filter: {
                // sortAscending is a single flag shared by all three filters. Tapping the filter
                // that is already selected flips it: true shows the down icon and false the up
                // icon.
                if (checkAmountFilter.isSelected()) {
                    sortAscending = !sortAscending;
                    if (sortAscending) {
                        //变成降序
                        amountFilterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                                .icon_filter_down_select));
                    } else {
                        //升序
                        amountFilterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                                .icon_filter_up_select));
                    }
                } else {
                    // Tapping a filter that is not selected always resets the flag to true and the
                    // down icon. It also resets the other two icons and selected states, so only
                    // one filter is ever marked.
                    sortAscending = true;
                    //变成降序
                    if (amountFilterIcon != null) {
                        amountFilterIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.icon_filter_down_select));
                    }

                    if (rateFilterIcon != null) {
                        rateFilterIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.icon_filter_unselect));
                    }

                    if (termFilterIcon != null) {
                        termFilterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                                .icon_filter_unselect));
                    }

                    if (checkRateFilter != null) {
                        checkRateFilter.setSelected(false);
                    }

                    if (checkTermFilter != null) {
                        checkTermFilter.setSelected(false);
                    }

                    if (checkAmountFilter != null) {
                        checkAmountFilter.setSelected(true);
                    }
                }
                // For example, the first tap on amount sends true, so amountSortOrder becomes "2";
                // a second tap sends false, giving "1".
                applyFilter(R.id.layout_amount_filter, sortAscending);
                break;
            }
            case R.id.layout_rate_filter: {
                if (checkRateFilter.isSelected()) {
                    sortAscending = !sortAscending;
                    if (sortAscending) {
                        rateFilterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                                .icon_filter_down_select));
                    } else {
                        rateFilterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                                .icon_filter_up_select));
                    }
                } else {
                    sortAscending = true;
                    //变成降序
                    if (rateFilterIcon != null) {
                        rateFilterIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.icon_filter_down_select));
                    }

                    if (amountFilterIcon != null) {
                        amountFilterIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.icon_filter_unselect));
                    }

                    if (termFilterIcon != null) {
                        termFilterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                                .icon_filter_unselect));
                    }

                    if (checkTermFilter != null) {
                        checkTermFilter.setSelected(false);
                    }

                    if (checkAmountFilter != null) {
                        checkAmountFilter.setSelected(false);
                    }

                    if (checkRateFilter != null) {
                        checkRateFilter.setSelected(true);
                    }
                }
                applyFilter(R.id.layout_rate_filter, sortAscending);
                break;
            }
            case R.id.layout_term_filter: {
                if (checkTermFilter.isSelected()) {
                    sortAscending = !sortAscending;
                    if (sortAscending) {
                        termFilterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                                .icon_filter_down_select));
                    } else {
                        termFilterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                                .icon_filter_up_select));
                    }
                } else {
                    sortAscending = true;
                    //变成降序
                    if (termFilterIcon != null) {
                        termFilterIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.icon_filter_down_select));
                    }

                    if (amountFilterIcon != null) {
                        amountFilterIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.icon_filter_unselect));
                    }

                    if (rateFilterIcon != null) {
                        rateFilterIcon.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.icon_filter_unselect));
                    }

                    if (checkAmountFilter != null) {
                        checkAmountFilter.setSelected(false);
                    }

                    if (checkRateFilter != null) {
                        checkRateFilter.setSelected(false);
                    }

                    if (checkTermFilter != null) {
                        checkTermFilter.setSelected(true);
                    }
                }
                applyFilter(R.id.layout_term_filter, sortAscending);
                break;
            }
//            </editor-fold>
            case R.id.btn_start_transfer: {
                // With nothing selected the button does nothing, even if it was left enabled.
                if (selectedIds != null && selectedIds.size() > 0) {
                    showConfirmDialog();
                }
                break;
            }
        }
    }

    /**
     * 筛选排序
     *
     * @param sortType       筛选控件id
     * @param sortDescending 是否降序
     */
    private void applyFilter(int sortType, boolean sortDescending) {
        // Exactly one sort code is set for each reload, "2" when the flag is true and "1" when
        // false. The other two are cleared so the server receives a single sort key.
        switch (sortType) {
            case R.id.layout_amount_filter: {
                amountSortOrder = sortDescending ? "2" : "1";
                termSortOrder = "";
                rateSortOrder = "";
                loadTransferObjects(false);
                break;
            }
            case R.id.layout_rate_filter: {
                rateSortOrder = sortDescending ? "2" : "1";
                amountSortOrder = "";
                termSortOrder = "";
                loadTransferObjects(false);
                break;
            }
            case R.id.layout_term_filter: {
                termSortOrder = sortDescending ? "2" : "1";
                rateSortOrder = "";
                amountSortOrder = "";
                loadTransferObjects(false);
                break;
            }
        }
    }

    /**
     * 加载债权
     * @param isShowProgress 是否显示progressdialog
     */
    private void loadTransferObjects(boolean isShowProgress) {
        // All three sort codes are sent each time; before any filter is tapped all three are empty
        // strings.
        sendRequest(TransferDebtObjectList.Input.buildInput(amountSortOrder, rateSortOrder, termSortOrder)
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(int actionId, Object obj) {
                        if (32802 == actionId) {
                            TransferDebtObjectList data = (TransferDebtObjectList) obj;
                            // A reply with an error code other than 1000 changes nothing on
                            // screen.
                            if (data != null && data.getErrorCode() == 1000) {
                                if (data.data != null && data.data.size() > 0) {
                                    networkErrorView.setVisibility(View.GONE);
                                    if (recyclerView.getVisibility() != View.VISIBLE) {
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    // The adapter gets a shallow copy of the new list, so later
                                    // changes to transferObjects do not change the list the
                                    // adapter holds. It also gets the current selectedIds, so the
                                    // existing selection is passed on after a re-sort. The running
                                    // totals are not recomputed on reload.
                                    transferObjects = data.data;
                                    adapter.setData((ArrayList<TransferDebtObjectList.TransferDebtObjectItem>)
                                            transferObjects.clone(), selectedIds);
                                } else {
                                    // A successful but empty list shows the empty state (type 2)
                                    // in place of the list.
                                    networkErrorView.setVisibility(View.VISIBLE);
                                    networkErrorView.setShowType(2);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A different action id is treated like a network error (type 1).
                            networkErrorView.setVisibility(View.VISIBLE);
                            networkErrorView.setShowType(1);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int actionId, String errorMessage) {
                        networkErrorView.setVisibility(View.VISIBLE);
                        networkErrorView.setShowType(1);
                        recyclerView.setVisibility(View.GONE);
                    }
                }, 32802, true, isShowProgress);
    }

    /**
     * Updates the totals by one row's amounts instead of summing the whole selection. The checked
     * flag decides whether the row's values are added or subtracted.
     */
    private void updateSummary(TransferDebtObjectList.TransferDebtObjectItem object, boolean checked) {
        if (selectedIds != null && selectedIds.size() > 0) {
            // The start button's enabled state follows the selection size, which the caller has
            // already updated.
            startTransferButton.setEnabled(true);
        } else {
            startTransferButton.setEnabled(false);
        }

        double fee = 0.0;
        //计算手续费
        if (!TextUtils.isEmpty(object.feeRate)) {
            try {
                // The rate string loses its percent sign and is divided by 100, e.g. "0.5%"
                // becomes 0.5 / 100 = 0.005. That rate is then multiplied with the loan amount
                // with separators removed, so "1,000.00" is passed as "1000.00".
                double feeRateD = Double.parseDouble(object.feeRate.replace("%", "")) / 100;
                fee = AmountFormatter.multiply(object.loanAmount.replace(",", ""),
                        String.valueOf(feeRateD));

            } catch (Exception e) {

            }
        }

        if (checked) {
            loanTotal = AmountFormatter.add(String.valueOf(loanTotal), object.loanAmount.replace(",", ""));
            expectedReturn = AmountFormatter.add(String.valueOf(expectedReturn)
                    , object.ardlerAmount.replace(",", ""));
            feeTotal = AmountFormatter.add(Double.valueOf(feeTotal), Double.valueOf(fee));
        } else {
            loanTotal = AmountFormatter.subtract(String.valueOf(loanTotal)
                    , object.loanAmount.replace(",", ""));

            // Subtracting can go below zero, for example when an uncheck has no matching earlier
            // check. Each total is clamped at 0.0 so the screen never shows a negative amount.
            if (loanTotal < 0) {
                loanTotal = 0.0;
            }

            expectedReturn = AmountFormatter.subtract(String.valueOf(expectedReturn)
                    , object.ardlerAmount.replace(",", ""));

            if (expectedReturn < 0) {
                expectedReturn = 0.0;
            }
            feeTotal = AmountFormatter.subtract(feeTotal, fee);
            if (feeTotal < 0) {
                feeTotal = 0.0;
            }
        }
        // Principal is formatted with AmountFormatter.formatAmount, while return and fee use
        // MoneyFormatter.format. The confirm dialog uses the same formatters, so both show the
        // same text.
        amountText.setText(AmountFormatter.formatAmount(String.valueOf(loanTotal).replace(",", "")));
        incomingText.setText(MoneyFormatter.format(String.valueOf(expectedReturn).replace(",", "")));
        feeText.setText(MoneyFormatter.format(String.valueOf(feeTotal).replace(",", "")));
    }

    /**
     * 显示确认对话框
     */
    public void showConfirmDialog() {
        // The dialog text is built from the running totals at the moment the button is pressed.
        String content = "申请转让本金：" + AmountFormatter.formatAmount(String.valueOf(loanTotal).replace(",", ""))
                + "元\n转让期望回报：" + MoneyFormatter.format(String.valueOf(expectedReturn).replace
                (",", ""))
                + "元\n手续费：" + MoneyFormatter.format(String.valueOf(feeTotal)
                .replace(",", "")) + "元";
        TipDialog tipDialog = TipDialog.create(1);
        tipDialog.setTitle("温馨提示").setContent((CharSequence) content).setCancelText("取消")
                .setConfirmText("确认转让").
                setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // Only the confirm (right) button submits; cancelling or dismissing just
                        // closes the dialog.
                        submitTransfer();
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).
                show(SelectTransferObjectActivity.this, "");
    }

    /**
     * 提交申请债权转让
     */
    private void submitTransfer() {
        // The set's string form "[a, b]" loses its brackets, so ids {"11","12"} are sent as "11,
        // 12", with comma and space. HashSet gives no fixed order, so the ids may arrive in any
        // order.
        sendRequest(HlcTransferObject.Input.buildInput(selectedIds.toString().replace("[", "")
                        .replace("]", ""))
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(int actionId, Object obj) {
                        if (32804 == actionId) {
                            HlcTransferObject data = (HlcTransferObject) obj;
                            // On success the result page receives the principal and expected
                            // return totals as strings. On an error code it receives the server's
                            // error text, or "网络异常" when the reply is null.
                            if (data != null && data.getErrorCode() == 1000) {
                                //跳转到提交成功页面
                                InvestResultActivity.start(SelectTransferObjectActivity.this
                                        , "loanDetail", 0, true, loanTotal
                                                + ""
                                        , "", expectedReturn + "", "");
                            } else {
                                InvestResultActivity.start(SelectTransferObjectActivity.this
                                        , "loanDetail", 0, false
                                        , "", "", "", data != null ? data.getErrorString() : "网络异常");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int actionId, String errorMessage) {
                        // A request failure also opens the result page in its failed state, with
                        // the message or "网络异常" if the message is empty.
                        InvestResultActivity.start(SelectTransferObjectActivity.this
                                , "loanDetail", 0, false
                                , "", "", "", TextUtils.isEmpty(errorMessage) ? "网络异常" : errorMessage);
                    }
                }, 32804, true, true);
    }

    @Override
    protected String currActivityName() {
        return "选择转让债权";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection, list and totals are cleared so nothing from this screen carries over once
        // it is destroyed.
        if (selectedIds != null) {
            selectedIds.clear();
            selectedIds = null;
        }

        if (transferObjects != null) {
            transferObjects.clear();
            transferObjects = null;
        }
        loanTotal = 0.0;
        expectedReturn = 0.00;
        feeTotal = 0.0;
    }
}
