/*
 * Lets the user pick several debt-transfer listings from a filtered, paged list and lend on all of
 * them together. The selection lives in three shared lists: the chosen ids, the chosen items, and
 * the items listed in the bottom sheet. The adapter, the sheet and the bottom bar read these
 * lists, and resetSheet rebuilds the sheet list from the chosen items. Submitting checks the
 * balance and then locks the chosen listings with action "1". The lock reply either goes straight
 * to BatchLoanActivity or asks whether to continue with a smaller amount, and "2" re-locks and
 * refreshes. Every network reply arrives in onResponse and is sorted by request code.
 */
package com.dramerel.android.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dramerel.android.R;
import com.dramerel.android.adapter.ProductListAdapter;
import com.dramerel.android.activity.batch.BatchLoanActivity;
import com.dramerel.android.activity.home.AuthenticationActivity;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.listener.BatchBottomAction;
import com.dramerel.android.listener.ItemSelectListener;
import com.dramerel.android.listener.ListActionListener;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.util.RequestType;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.model.DebtLock;
import com.dramerel.android.model.DebtLockRealData;
import com.dramerel.android.model.HlcProductList;
import com.dramerel.android.model.InvestBankBatch;
import com.dramerel.android.model.NewUserInfo;
import com.dramerel.android.model.RechargeLoading;
import com.dramerel.android.widget.BatchBottomSheetLayout;
import com.dramerel.android.widget.BatchDebtBottomLayout;
import com.dramerel.android.widget.HlcRefreshViewForRecycleView;
import com.dramerel.android.widget.TipDialog;
import com.dramerel.android.widget.TopPopupWindowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BatchDebtActivity extends BaseActivity implements BatchBottomAction, ItemSelectListener, ListActionListener, ResponseCallback, HlcRefreshViewForRecycleView.RefreshListener {
    private HlcRefreshViewForRecycleView recycleView;
    private ProductListAdapter adapter;
    private TopPopupWindowLayout topFilter;
    /**
     * 标的类型
     */
    private String productType = "2";

    /**
     * 当前页码
     */
    private int pageIndex = 1;

    /**
     * Kept in step with selectedIds: every add or remove in updateSelectedItem and
     * updateMainSelection touches both lists. The pid and surplus strings sent to lending are
     * built from this list in its order.
     */
    private ArrayList<HlcProductList.HlcProductItem> selectedItems = new ArrayList<>();
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * Items listed in the bottom sheet. This list can differ from selectedItems while the sheet is
     * open, and closing the sheet rebuilds it. When it is non-empty, backing out asks for
     * confirmation first.
     */
    private ArrayList<HlcProductList.HlcProductItem> sheetItems = new ArrayList<>();
    private BatchDebtBottomLayout bottomLayout;
    private BatchBottomSheetLayout bottomSheet;
    /**
     * Replaced by the "failedArr" extra in onNewIntent.
     */
    private ArrayList<InvestBankBatch.FailArr> failedList = new ArrayList<>();
    /**
     * Action key of the last lock request: "1" from submit, "2" from the look-again button.
     * onResponse reads it to decide how to handle the lock reply.
     */
    private String pendingAction;
    /**
     * Shortfall to top up, never below 1.0. It is passed to TopupActivity once the recharge info
     * reply shows a card number.
     */
    private float lackAmount;

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    /**
     * Copies the list into an ArrayList because putParcelableArrayListExtra accepts only that
     * type. The key "failedArr" is the one onNewIntent reads.
     */
    public static void start(Activity activity, List<InvestBankBatch.FailArr> list) {
        //将list 转成ArrayList
        Intent intent = new Intent(activity, BatchDebtActivity.class);
        ArrayList<InvestBankBatch.FailArr> failedArr = new ArrayList<>();
        failedArr.addAll(list);
        intent.putParcelableArrayListExtra("failedArr", failedArr);
        activity.startActivity(intent);

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // bindViews must run before setupAdapter, because setupAdapter reads topFilter and
        // recycleView.
        setContentView(getLayoutId());
        bindViews();
        setupAdapter();
    }

    //接收失败的
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent reaches this existing instance. If the extra is missing, the
        // selection is left untouched.
        failedList = intent.getParcelableArrayListExtra("failedArr");
        if (failedList != null) {
            removeFailedItems(failedList);
        }

    }

    /**
     * Leaves only the failed listings selected. With selected pids A, B and C and only B failed, A
     * and C are gathered as not failed and then removed from the ids, the items and the sheet, so
     * B alone remains. The views are redrawn and the list reloads from page 1.
     */
    private void removeFailedItems(ArrayList<InvestBankBatch.FailArr> failedList) {
        //只保留失败的标的
        ArrayList<String> failedIds = new ArrayList<>();
        for (InvestBankBatch.FailArr failedArr : failedList) {
            failedIds.add(failedArr.did);
        }

        ArrayList<String> notFailedId = new ArrayList<>();
        ArrayList<HlcProductList.HlcProductItem> notFailedItem = new ArrayList<>();
        ArrayList<HlcProductList.HlcProductItem> notFailedSheet = new ArrayList<>();


        for (String pid : selectedIds) {
            if (!failedIds.contains(pid)) {
                notFailedId.add(pid);
            }
        }

        for (HlcProductList.HlcProductItem item : selectedItems) {
            if (!failedIds.contains(item.pid)) {
                notFailedItem.add(item);
            }
        }

        for (HlcProductList.HlcProductItem item : sheetItems) {
            if (!failedIds.contains(item.pid)) {
                notFailedSheet.add(item);
            }
        }

        selectedIds.removeAll(notFailedId);
        selectedItems.removeAll(notFailedItem);
        sheetItems.removeAll(notFailedSheet);

        adapter.refreshList();
        bottomSheet.refresh();
        bottomLayout.updateFromList(selectedItems);
        //重新刷新列表
        onRefresh();
    }

    private void setupAdapter() {
        adapter = new ProductListAdapter(selectedIds, this);
        adapter.setFilterType(topFilter.filterType);
        adapter.setItemSelectListener((ItemSelectListener) this);
        adapter.setListActionListener((ListActionListener) this);
        recycleView.setAdapter(adapter);
        reloadList();
    }

    private void reloadList() {
        // Sends the filter's current values, and loadProducts adds the current pageIndex.
        loadProducts(topFilter.sort, topFilter.investTimeLimit, topFilter.rates, topFilter.incomeType, topFilter.source, topFilter.capital);
    }

    protected int getLayoutId() {
        return R.layout.activity_batch_debt;
    }

    private void bindViews() {
        topFilter = (TopPopupWindowLayout) findViewById(R.id.top_filter);
        recycleView = (HlcRefreshViewForRecycleView) findViewById(R.id.refresh_recycle);

        bottomLayout = (BatchDebtBottomLayout) findViewById(R.id.bd_lend);
        bottomSheet = (BatchBottomSheetLayout) findViewById(R.id.sheet_dialog);
        bottomSheet.setData(sheetItems, selectedIds);
        bottomLayout.setBatchBottomAction(this);
        bottomSheet.setOperateLendAction(this);

        recycleView.setHlcRefresh(this);
        topFilter.setRequestFilterAction(this);

        titleBar.setTitle("批量出借");

    }


    @Override
    protected String currActivityName() {
        return "批量出借";
    }

    @Override
    protected void onResume() {
        super.onResume();

        requestUserInfo();
    }

    @Override
    public void onToggleSheet() {
        // Closing the sheet throws away edits made in it by copying selectedItems back into
        // sheetItems.
        if (bottomSheet.getVisibility() == View.VISIBLE) {
            bottomSheet.setVisibility(View.GONE);
            resetSheet();
        } else {
            bottomSheet.setVisibility(View.VISIBLE);
        }
    }

    private void resetSheet() {
        sheetItems.clear();
        sheetItems.addAll(selectedItems);
        bottomSheet.refresh();
    }

    @Override
    public void onSubmit() {
        bottomSheet.collapse();
        if (isLoggedIn()) {
            // The balance string is parsed and compared with the real pay. For example, 500
            // against 480 goes on to lock, while 100 against 480 shows the shortfall dialog.
            if (Double.parseDouble(bottomLayout.getUserAmount()) >= bottomLayout.getRealPay()) {
                requestDebtLock("1");
            } else {
                showLackBalanceDialog();
            }
        } else {
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
        }
    }

    private void showLackBalanceDialog() {
        // The shortfall is worked out in BigDecimal from the float's string form and then floored
        // at 1.0. Real pay 480.3 with balance 100 gives 380.3: the dialog shows it rounded up as
        // 381, while 380.3 is stored and later passed to TopupActivity.
        float v = new BigDecimal(String.valueOf(bottomLayout.getRealPay())).subtract(new BigDecimal(bottomLayout.getUserAmount())).floatValue();
        if (v <= 1.0F) {
            lackAmount = 1.0F;
        } else {
            lackAmount = v;
        }

        TipDialog
                .newInstance(1)
                .setContent("可用余额不足，还需充值" + String.format(Locale.CHINA, "%.0f", Math.ceil(lackAmount)) + "元")
                .setLeftButton("取消")
                .setRightButton("去充值")
                .setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        onRechargeClick();
                    }

                    @Override
                    public void onSingleClick() {

                    }
                }).show(this, "");

    }

    @Override
    public void showRealPayTip() {
        TipDialog
                .newInstance(2)
                .setContent("实际支付金额包含确认受让本金及对应的待派回报，此部分回报会在下个回款日收回")
                .setSingleButton("我知道了")
                .setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {

                    }

                    @Override
                    public void onSingleClick() {

                    }
                })
                .show(this, "");
    }

    private void onRechargeClick() {
        // Recharge info is requested only for a logged-in user; otherwise the tap does nothing.
        if (isLoggedIn()) {
            requestRechargeInfo();
        }
    }

    public void confirmExit() {
        TipDialog
                .newInstance(1)
                .setContent("已选标的将会被清空，确定要退出？")
                .setLeftButton("确定")
                .setRightButton("取消")
                .setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {

                    }

                    @Override
                    public void onSingleClick() {

                    }
                })
                .show(this, "");
    }

    @Override
    protected void backToParentActivity() {
        // Leaving with items still in the sheet first asks, because the selection would be lost.
        if (sheetItems.size() > 0) {
            confirmExit();
        } else {
            finish();
        }
    }

    /**
     * 请求充值信息
     */
    private void requestRechargeInfo() {
        sendRequest(RechargeLoading.Input.buildInput(getAccountUserId()), this, RequestType.RECHARGE_LOADING_TYPE, false, true);
    }

    /**
     * Joins the selected pids with commas and then drops the trailing comma, so A and B give "A,B"
     * and an empty selection gives "". It uses the same order as buildSurplusString, so entries at
     * the same position belong together.
     */
    private StringBuilder buildPidString() {
        StringBuilder pid = new StringBuilder();
        for (HlcProductList.HlcProductItem item : selectedItems) {
            pid.append(item.pid).append(",");
        }

        if (pid.toString().contains(",")) {
            pid.deleteCharAt(pid.length() - 1);
        }
        return pid;
    }

    private StringBuilder buildSurplusString() {
        StringBuilder surplus = new StringBuilder();
        for (HlcProductList.HlcProductItem item : selectedItems) {
            surplus.append(item.surplusAmount).append(",");
        }

        if (surplus.toString().contains(",")) {
            surplus.deleteCharAt(surplus.length() - 1);
        }
        return surplus;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and puts the adapter back in state 1.
        pageIndex = 1;
        adapter.setState(1);
        reloadList();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, and onFailure takes it back down if loading
        // more fails.
        pageIndex++;
        reloadList();
    }

    public void loadProducts(String sort, String investTimeLimit,
                             String rates, String incomeType, String source,
                             String capital) {
        // Request code 32784 sends the reply to the product-list branch of onResponse.
        sendRequest(HlcProductList.Input.buildInput("2", productType + "", sort
                , investTimeLimit, rates, capital, incomeType, source
                , String.valueOf(pageIndex)), this, 32784, true, false);
    }

    private void requestUserInfo() {
        sendRequest(NewUserInfo.Input.buildInput(), this, 32790, true, false);
    }

    private void requestDebtLock(String key) {
        // Stored before sending so that the reply can tell which action it answers.
        pendingAction = key;
        sendRequest(DebtLock.Input.buildInput(buildPidString().toString(), key), this, 32808, true, true);
    }


    @Override
    public void onResponse(int requestCode, Object httpResult) {
        // Page 1 ends the pull-to-refresh. A later page ends load-more and passes true when that
        // page came back empty. mergeProducts then copies fresh amounts into the already selected
        // items.
        if (requestCode == 32784) {
            HlcProductList res = (HlcProductList) httpResult;

            if (res.getErrorCode() == 1000) {
                if (pageIndex == 1) {
                    recycleView.finishRefresh();
                } else {
                    recycleView.finishLoadMore(res.data.list.size() == 0);
                }

                adapter.updateData(res.data.list, false);
                mergeProducts(res.data.list);
            } else {
                ToastUtil.show(this, res.getErrorString());
            }

        }

        if (requestCode == 32790) {
            NewUserInfo individualAssetsInfo = (NewUserInfo) httpResult;
            if (bottomLayout != null) {
                // Refreshes the balance that onSubmit compares against the real pay.
                bottomLayout.setUserAmount(individualAssetsInfo.data.userAmount);
            }
        }

        if (requestCode == 32808) {
            if (pendingAction.equals("1")) {
                DebtLock res = (DebtLock) httpResult;
                if (res.getErrorCode() == 1000) {

                    //判断全部债权是否成功
                    float payInterest = 0;
                    float amount = 0;

                    // payInterest adds up surplus plus interest (the total to pay), while amount
                    // adds up surplus alone. Two listings with surplus 100 and 200 and interest
                    // 0.5 and 1.2 give 301.7 and 300. Each step rounds back to float through its
                    // string form.
                    for (DebtLockRealData item : res.data) {
                        BigDecimal payBase = new BigDecimal(String.valueOf(payInterest));
                        BigDecimal paySum = payBase.add(new BigDecimal(item.getSurplusAmount()))
                                .add(new BigDecimal(item.getPayInterest()));
                        payInterest = paySum.floatValue();

                        BigDecimal amountBase = new BigDecimal(String.valueOf(amount));
                        BigDecimal amountSum = amountBase.add(new BigDecimal(item.getSurplusAmount()));
                        amount = amountSum.floatValue();
                    }

                    // A zero total means nothing was locked, so the whole selection is cleared and
                    // the list reloads.
                    if (payInterest == 0) {
                        ToastUtil.show(this, "来晚一步，去看看其他债转标");
                        resetAll();
                        return;
                    }

                    //与实际金额相等则直接进入批量转让流程
                    boolean equals = new BigDecimal(String.valueOf(amount)).compareTo(new BigDecimal(String.valueOf(bottomLayout.getRealPayNO()))) == 0;
                    // Decimal comparison against getRealPayNO, cents included. Equal goes straight to lending.
                    // Anything else first copies the locked amounts into the selected items, then
                    // asks the user.
                    if (equals) {
                        // The amount keeps its cents by %.2f.
                        gotoLend(String.valueOf(payInterest), String.format(Locale.CHINA, "%.2f", amount), buildPidString().toString(), buildSurplusString().toString());
                    } else {
                        // The selected items take the locked amounts before the dialog appears, so
                        // a later choice to continue builds its surplus string from the locked
                        // values. The bottom bar is not refreshed here.
                        applyLockedData(res.data, false);
                        //不相等进入提示弹窗
                        showContinueLendDialog(String.valueOf(payInterest), String.format(Locale.CHINA, "%.2f", amount));

                    }

                } else {
                    ToastUtil.show(this, res.getErrorString());
                    resetAll();
                }
            } else {
                // The reply to a look-again lock reloads the list, then copies the locked amounts
                // into the selection and refreshes the bottom bar.
                onRefresh();

                applyLockedData(((DebtLock) httpResult).data, true);
            }
        }
        // With a bound card number, the top-up page opens with lackAmount. Without one, the
        // authentication page opens instead.
        if (requestCode == RequestType.RECHARGE_LOADING_TYPE) {
            RechargeLoading rechargeLoading = (RechargeLoading) httpResult;
            if (rechargeLoading.getErrorCode() == 1000) {
                if (rechargeLoading != null && rechargeLoading.info != null
                        && !TextUtils.isEmpty(rechargeLoading.info.cardNumber)) {
                    TopupActivity.startWithAmount(BatchDebtActivity.this, String.valueOf(lackAmount));
                } else {
                    Intent intent = new Intent(BatchDebtActivity.this, AuthenticationActivity.class);
                    startActivity(intent);
                }
            } else {
                ToastUtil.show(this, rechargeLoading.getErrorString());
            }

        }

    }

    /**
     * For each fetched listing, any selected item with the same pid but a different surplus takes
     * the new surplus and interest. The sheet and the bottom bar are then redrawn from the updated
     * selection.
     */
    private void mergeProducts(ArrayList<HlcProductList.HlcProductItem> data) {
        for (HlcProductList.HlcProductItem item : data) {
            for (HlcProductList.HlcProductItem item_e : selectedItems) {
                if (item.pid.equals(item_e.pid) && !item.surplusAmount.equals(item_e.surplusAmount)) {
                    item_e.surplusAmount = item.surplusAmount;
                    item_e.payInterest = item.payInterest;
                }
            }
        }
        bottomSheet.refresh();
        bottomLayout.updateFromList(selectedItems);
    }

    /**
     * Copies locked surplus and interest into selected items whose pid matches and whose surplus
     * differs. Only a true isRefresh also recomputes the bottom bar.
     */
    private void applyLockedData(ArrayList<DebtLockRealData> data, boolean isRefresh) {
        for (DebtLockRealData item : data) {
            for (HlcProductList.HlcProductItem item_e : selectedItems) {
                if (item.getPid().equals(item_e.pid) && !item.getSurplusAmount().equals(item_e.surplusAmount)) {
                    item_e.surplusAmount = item.getSurplusAmount();
                    item_e.payInterest = item.getPayInterest();
                }
            }
        }

        if (isRefresh) {
            bottomLayout.updateFromList(selectedItems);
        }
    }

    /**
     * Empties all three selection lists, redraws the sheet, the adapter and the bottom bar, and
     * then reloads from page 1.
     */
    private void resetAll() {
        selectedIds.clear();
        sheetItems.clear();
        selectedItems.clear();

        bottomSheet.refresh();
        adapter.refreshList();
        bottomLayout.updateFromList(selectedItems);
        onRefresh();
    }


    private void gotoLend(String payInterest, String amount, String pidString, String surplus) {
        Log.d("BatchDebtActivity", "gotoLendActivity: " + payInterest + "=========" + surplus);
        // BatchLoanActivity.start takes the amount before payInterest, the reverse of this
        // method's parameter order.
        BatchLoanActivity.start(this, amount, payInterest, pidString, surplus);
    }

    /**
     * "再看看" re-locks with action "2". "继续出借" lends the locked totals, with pid and surplus strings
     * rebuilt from the selection that applyLockedData has just updated.
     */
    private void showContinueLendDialog(final String payInterest, final String amount) {
        // The first placeholder shows getRealPayNO with its cents and the second the locked amount
        // string. Upper-case %S leaves digits unchanged.
        TipDialog
                .newInstance(1)
                .setContent(String.format(Locale.CHINA, "火妹发现可投金额不足%.2f元，是否按剩余%S元继续出借？", bottomLayout.getRealPayNO(), amount))
                .setLeftButton("再看看")
                .setRightButton("继续出借")
                .setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onLeftClick() {
                        //再看一看
                        requestDebtLock("2");

                    }

                    @Override
                    public void onRightClick() {

                        gotoLend(payInterest, amount, buildPidString().toString(), buildSurplusString().toString());
                    }

                    @Override
                    public void onSingleClick() {

                    }
                })
                .show(this, "");

    }

    @Override
    public void onFailure(int requestCode, String statusString) {
        // When loading more fails, the page number goes back down, so the next load-more asks for
        // the same page again.
        if (requestCode == 32784) {
            adapter.onLoadFailed();
            if (pageIndex == 1) {
                recycleView.refreshFailed();
            } else {
                pageIndex--;
                recycleView.loadMoreFailed();
            }
        }

    }

    @Override
    public void onItemSelected(String from, boolean isCheck, HlcProductList.HlcProductItem item) {
        handleSelection(from, isCheck, item);
    }

    @Override
    public void onSheetChanged() {
        resetSheet();
    }

    private void handleSelection(String from, boolean isCheck, HlcProductList.HlcProductItem item) {
        // The bottom bar's real pay is adjusted first, and the button then shows the count or its
        // empty state from selectedItems.
        bottomLayout.setRealPay(isCheck, item);

        // A "MainCheck" change also adds to or removes from sheetItems. Any other source changes
        // only the ids and items and leaves sheetItems for resetSheet to rebuild.
        if (from.equalsIgnoreCase("MainCheck")) {
            updateMainSelection(isCheck, item);
        } else {
            updateSelectedItem(isCheck, item);
        }

        if (selectedItems.size() == 0) {
            bottomLayout.setSelectBt(false);
        } else {
            bottomLayout.setSelectBt(selectedItems.size());
        }
    }

    private void updateSelectedItem(boolean isCheck, HlcProductList.HlcProductItem item) {
        if (isCheck) {
            selectedIds.add(item.pid);
            selectedItems.add(item);
        } else {
            selectedIds.remove(item.pid);
            selectedItems.remove(item);
        }
        adapter.refreshList();
    }

    private void updateMainSelection(boolean isCheck, HlcProductList.HlcProductItem item) {
        if (isCheck) {
            selectedIds.add(item.pid);
            selectedItems.add(item);
            sheetItems.add(item);
        } else {
            selectedIds.remove(item.pid);
            // Removes by pid rather than by object, so item objects built separately, as
            // restoreUnlocked does, are still found.
            removeItemByPid(selectedItems, item);
            removeItemByPid(sheetItems, item);
        }

        bottomSheet.refresh();
    }

    private void removeItemByPid(ArrayList<HlcProductList.HlcProductItem> items, HlcProductList.HlcProductItem target) {
        if (target != null && !TextUtils.isEmpty(target.pid)
                && items != null && items.size() != 0) {
            // Walks from the end and removes only the last entry with a matching pid, even if
            // there are several.
            for (int i = items.size() - 1; i >= 0; --i) {
                HlcProductList.HlcProductItem ele = items.get(i);
                if (ele != null && !TextUtils.isEmpty(ele.pid) && ele.pid.equals(target.pid)) {
                    items.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onFilterChanged() {
        // Changing the filter updates the adapter's income type and source, resets to page 1 and
        // reloads.
        pageIndex = 1;
        adapter.setFilter(topFilter.incomeType, topFilter.source);
        adapter.setState(1);
        reloadList();
    }

    @Override
    public boolean hasNoItems() {
        // Counts as empty when the adapter is in state 4 or holds no data.
        return adapter.getState() == 4 || adapter.getData().size() == 0;
    }

    @Override
    public void onFilterDismiss() {
        topFilter.dismissPopup();
    }

    @Override
    public void onFilterReset() {
        pageIndex = 1;
        adapter.setFilter(topFilter.incomeType, topFilter.source);
        adapter.setState(1);
        reloadList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK reply to request code 1000 carries the listings under the "unlock" extra.
        // The selection is rebuilt from them before the list reloads.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            ArrayList<DebtLockRealData> unlock = data.getParcelableArrayListExtra("unlock");
            restoreUnlocked(unlock);
            //解锁后重新刷新列表
            onRefresh();
        }


    }

    /**
     * Replaces all three lists with new item objects built from the returned data, with rate
     * turned into a string. The same object goes into sheetItems and selectedItems, and its pid
     * into selectedIds.
     */
    private void restoreUnlocked(ArrayList<DebtLockRealData> data) {
        sheetItems.clear();
        selectedIds.clear();
        selectedItems.clear();

        for (DebtLockRealData item : data) {
            HlcProductList.HlcProductItem productItem = new HlcProductList.HlcProductItem();
            productItem.pid = item.getPid();
            productItem.payInterest = item.getPayInterest();
            productItem.productTitle = item.getProductTitle();
            productItem.rate = item.getRate() + "";
            productItem.rateName = item.getRateName();
            productItem.surplusAmount = item.getSurplusAmount();
            productItem.productTerm = item.getProductTerm();

            sheetItems.add(productItem);
            selectedIds.add(item.getPid());
            selectedItems.add(productItem);
        }

        bottomSheet.refresh();
        adapter.refreshList();
        bottomLayout.updateFromList(selectedItems);
    }
}
