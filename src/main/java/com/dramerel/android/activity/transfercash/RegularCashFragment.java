/*
 * Lists the user's regular holdings in a pull-to-refresh list inside TransferCashActivity, lets
 * the user select items, shows the selected amount, fee and accrued profit, and submits a transfer
 * after a validation-code step. Loading starts when autoRefreshFirst puts the list into its
 * refreshing state. Pull refreshes call requestData, whose success path runs pareseData and then
 * calculationTotleSelect. Tapping transfer calls requestValidateCode, whose dialog listener calls
 * requestRegularSubmitData with mTransferIds. A successful submit sets mNeedRefresh so that
 * onResume reloads the list. A 60-second VCodeCountDownTimer keeps the transfer button disabled
 * while it runs, and the selection flags stored on the dataList items drive every total.
 */
package com.dramerel.android.activity.transfercash;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.adapter.RegularCashAdapter;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.RegularCashBean;
import com.dramerel.android.model.RegularSMSValidateBean;
import com.dramerel.android.model.RegularSubmitBean;
import com.dramerel.android.utils.DateUtil;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.UiHelper;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegularCashFragment extends BaseFragment
{
    private LinearLayout mTransferNowTv;
    
    private PullToRefreshListView mListView;
    
    private LinearLayout mNoDataView;
    
    private LinearLayout mDataView;
    
    private TextView mTransferCount;
    
    private TextView mCanReturnCount;
    
    private TextView mCounterCount;
    
    private RegularCashAdapter mAdapter;
    
    private Button mNowBuy;
    
    /**
     * Shared with mAdapter; each item's select flag is the only record of what the user has
     * picked.
     */
    private List<RegularCashBean.RegularData> dataList = new ArrayList<RegularCashBean.RegularData>();
    
    /**
     * Set after a successful submit and consumed by onResume, which then reloads the list once.
     */
    private boolean mNeedRefresh = false;
    
    /**
     * True when the next response replaces dataList (first load or pull-down); false when it is a
     * pull-up page appended to it.
     */
    private boolean isDomnFresh = true;
    
    /**
     * Comma-separated ids of the selected items, rebuilt by calculationTotleSelect; an empty value
     * means nothing is selected.
     */
    private String mTransferIds;
    
    /**
     * Last list response; calculationTotleSelect reads its fee rate, so it must be assigned before
     * totals are computed.
     */
    private RegularCashBean bean;
    
    /**
     * The first changeRightText call only sets this; from the second call on, the title bar's
     * right action is updated.
     */
    private boolean isFirstCheck = false;
    
    private int mProjectCount = 0;
    
    /**
     * Today as yyyy-MM-dd, captured once per view creation, and used as the end date for profit
     * days.
     */
    private String mNowDate;
    
    /**
     * Property name handed to the color animation of the transfer button.
     */
    private static final String CHANGE_COLOR_STRING = "backgroundColor";
    
    /**
     * Start color for the next button animation; after each animation it is set to that
     * animation's target color.
     */
    private int mLastColor = 0;
    
    private static final int ONE_SECOND = 1000;
    
    private static final int SIXTY_SECOND = 60000;
    
    private VCodeCountDownTimer vCodeCountDown;
    
    /**
     * True from the first timer tick until onFinish; while true, checkButtonDisplay leaves the
     * button alone.
     */
    private boolean isRunningCountDown = false;
    
    private TextView mButtonTextView;
    
    public static final int RAISE_TRUE = 1;
    
    public static final int RAISE_FALSE = 0;
    
    /**
     * Holds a "no data" message deferred while another tab is showing; the next changeRightText
     * shows and clears it.
     */
    private String toastTip = "";
    
    private OnWatchToCheckInputListener listener;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load only once the activity exists, because autoRefreshFirst reads the
        // host activity.
        autoRefreshFirst();
    }
    
    public static RegularCashFragment newInstance()
    {
        RegularCashFragment regularCashFragment = new RegularCashFragment();
        return regularCashFragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View dataView = inflater.inflate(R.layout.fragment_regularcash, null);
        initDataView(dataView);
        initData();
        return dataView;
    }
    
    private void initData()
    {
        mNowDate =
            new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 60,000 ms total with a tick every 1,000 ms, so about 60 ticks of countdown text.
        vCodeCountDown = new VCodeCountDownTimer(SIXTY_SECOND, ONE_SECOND);
        listener = new OnWatchToCheckInputListener() {
            
            @Override
            public boolean checkValidateCode(String s)
            {
                // Accepts any input, so every code the dialog passes on reaches afterSuccess.
                return true;
            }
            
            @Override
            public void afterSuccess(String s)
            {
                // Submits whatever items are selected at the moment the code is confirmed.
                requestRegularSubmitData(getAccountUserId(),
                    mTransferIds,
                    s);
            }
        };
    }
    
    /**
         * <p>Description: 初始化 界面相关 </p>
         * @param view
         */
    private void initDataView(View view)
    {
        mDataView = (LinearLayout) view.findViewById(R.id.data_parent);
        mNoDataView = (LinearLayout) view.findViewById(R.id.no_data_view);
        // The host's hasDemandRegular decides whether the list or the empty view is shown.
        if (getContext().hasDemandRegular())
        {
            mDataView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }
        else
        {
            mDataView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        mListView =
            (PullToRefreshListView) view.findViewById(R.id.regular_cash_listview);
        mTransferCount = (TextView) view.findViewById(R.id.transfer_count);
        mCanReturnCount = (TextView) view.findViewById(R.id.can_turn_count);
        mCounterCount = (TextView) view.findViewById(R.id.counter_count);
        mButtonTextView = (TextView) view.findViewById(R.id.button_text);
        mTransferNowTv =
            (LinearLayout) view.findViewById(R.id.transfer_now_tv);
        mLastColor = mTransferNowTv.getDrawingCacheBackgroundColor();
        mTransferNowTv.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                // An empty mTransferIds means no item is selected, so only a hint is shown.
                if (!TextUtils.isEmpty(mTransferIds))
                {
                    requestValidateCode();
                }
                else
                {
                    WordUtil.showToast(getActivity(),
                        getString(R.string.choice_item_tips));
                }
            }
        });
        mNowBuy = (Button) view.findViewById(R.id.buy_now);
        mNowBuy.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                // Opens InvestActivity with 0 and closes the host activity.
                InvestActivity.show(getActivity(),
                    0);
                getActivity().finish();
            }
        });
        mAdapter = new RegularCashAdapter(getActivity(), dataList,
            new RegularCashAdapter.ItemOnClickListener() {
                
                @Override
                public void clickItem(int position, View parent)
                {
                    // Toggles the tapped item, then refreshes the select-all label, the rows and
                    // the totals, in that order.
                    if (dataList.get(position).isSelect())
                    {
                        dataList.get(position).setIsSelect(false);
                    }
                    else
                    {
                        dataList.get(position).setIsSelect(true);
                    }
                    setRightTextByUI();
                    mAdapter.notifyDataSetChanged();
                    calculationTotleSelect();
                }
            });
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            
            @Override
            public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView)
            {
                // Pull-down always restarts from the first page, which is requested with the
                // cursor "0".
                isDomnFresh = true;
                requestData("0", false);
            }
            
            @Override
            public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView)
            {
                // Pull-up sends the last loaded item's id as the paging cursor; with an empty list
                // it falls back to a fresh first-page load.
                if (dataList != null && dataList.size() > 0)
                {
                    isDomnFresh = false;
                    requestData(dataList.get(dataList.size() - 1).id + "",
                        false);
                }
                else
                {
                    isDomnFresh = true;
                    requestData("0", false);
                }
            }
        });
    }
    
    private void setRightTextByUI()
    {
        // The label reads "deselect all" only when every non-raised item is selected; with no data
        // the right action is cleared.
        if (!getContext().hasDemandRegular())
            getContext().setRightTitle("", null);
        else if (checkAllSelect())
            getContext().setRightText(getActivity().getString(R.string.all_select_no_tip));
        else
            getContext().setRightText(getActivity().getString(R.string.all_select_tip));
    }
    
    /**
     * Sums the selected items into the amount, fee and profit texts, and rebuilds mProjectCount
     * and mTransferIds. Example: a selected item "10,000.00" at rate "3.65" with daysBetween of 31
     * gives 10000 × 30 × 0.0365 / 365 = 30 profit, and a fee rate of "0.5" gives a fee of 0.5 ×
     * 10000 / 100 = 50.
     */
    private void calculationTotleSelect()
    {
        double totalCount = 0;
        double counterFee = 0;
        double profit = 0;
        mProjectCount = 0;
        mTransferIds = "";
        for (RegularCashBean.RegularData item : dataList)
        {
            if (item.isSelect())
            {
                mProjectCount++;
                // Amounts arrive with thousands separators; any other non-numeric text makes
                // parseDouble throw NumberFormatException.
                totalCount += Double.parseDouble(item.invest_amount.replace(",",
                    ""));
                // Accrual counts one day fewer than daysBetween, on a 365-day year with the rate
                // given in percent.
                double temProfit =
                    Double.parseDouble(item.invest_amount.replace(",", ""))
                        * (DateUtil.daysBetween(item.invest_date, mNowDate) - 1)
                        * (Float.parseFloat(item.rate) / 100)
                        / 365;
                // Negative results, such as on the invest day itself where the day count drops
                // below zero, are clamped to 0.
                temProfit = temProfit > 0 ? temProfit : 0;
                profit += temProfit;
                // Ids are joined without a trailing comma, e.g. "12,15,20".
                if (TextUtils.isEmpty(mTransferIds))
                {
                    mTransferIds = item.id + "";
                }
                else
                {
                    mTransferIds += "," + item.id;
                }
            }
        }
        // An empty fee rate leaves the fee at 0.
        if (!TextUtils.isEmpty(bean.data.rate))
            counterFee =
                Double.parseDouble(bean.data.rate) * totalCount / 100;
        mTransferCount.setText(StringUtil.cut3Str(Utils.transfor2Decimal(totalCount)));
        mCounterCount.setText(StringUtil.cut3Str(Utils.transfor2Decimal(counterFee)));
        mCanReturnCount.setText(StringUtil.cut3Str(Utils.transfor2Decimal(profit)));
        // The button is enabled only when at least one item is selected, and only if no countdown
        // is running.
        checkButtonDisplay(mProjectCount);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected String currPageName()
    {
        return getActivity().getString(R.string.regular_cash_title);
    }
    
    /**
     * lastId "0" asks for the first page, and any other value is the id of the last loaded item;
     * dialog selects whether a waiting dialog is shown.
     */
    private void requestData(final String lastId, boolean dialog)
    {
        BaseInput baseInput =
            RegularCashBean.Input.buildInput(getAccountUserId(), lastId);
        
        getContext().httpRequestEntrance(baseInput, new RequestListener() {
            
            @Override
            public void success(int iType, Object response)
            {
                // Stored before parsing, since pareseData ends in calculationTotleSelect, which
                // reads bean.data.rate.
                bean = (RegularCashBean) response;
                pareseData(bean);
            }
            
            @Override
            public void fail(int iType, String error)
            {
                // On failure the refresh spinner still has to be stopped, and the title action is
                // refreshed for the current data.
                mListView.onRefreshComplete();
                changeRightText();
                WordUtil.showToast(getActivity(), error);
            }
        }, RequestType.TRANSFER_REGULAR, true, dialog);
    }
    
    /**
     * With a non-empty result, both pull directions are re-enabled. An empty result turns off
     * pull-up; it clears dataList on a fresh load and otherwise leaves it as it is. When the regular tab is not showing, its "no data"
     * toast is deferred.
     */
    private void pareseData(RegularCashBean bean)
    {
        if (bean.data.list != null && bean.data.list.size() > 0)
        {
            mListView.onRefreshComplete();
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
            // Only a fresh load discards the old items; pull-up pages are appended.
            if (isDomnFresh)
            {
                dataList.clear();
            }
            dataList.addAll(bean.data.list);
        }
        else
        {
            mListView.onRefreshComplete();
            // No more items, so only pull-down stays available.
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (!isDomnFresh)
                WordUtil.showToast(getActivity(),
                    getString(R.string.no_data_tip));
            else
            {
                dataList.clear();
                // The toast is shown only when the regular tab is the current page; otherwise it
                // waits in toastTip.
                if (getContext().getCurrentFragmentID() == TransferCashActivity.FRAGMENT_REGULAR)
                {
                    WordUtil.showToast(getActivity(),
                        getString(R.string.no_data_now));
                }
                else
                    toastTip = getString(R.string.no_data_now);
            }
        }
        // The title is updated first, then the adapter gets the list, and totals are recomputed
        // last, so that the fee rate of this response is used.
        changeRightText();
        mAdapter.setData(dataList);
        calculationTotleSelect();
    }
    
    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
        int nextAnim)
    {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
    
    /**
     * Called by the host on page change and after each load. The first call only arms
     * isFirstCheck. Later calls show any deferred toast, then install a select-all toggle when
     * regular data exists, or clear the right action when it does not.
     */
    public void changeRightText()
    {
        if (!isFirstCheck)
            isFirstCheck = true;
        else
        {
            if (!TextUtils.isEmpty(toastTip))
            {
                // The deferred message is always the no_data_now string, whatever toastTip holds.
                WordUtil.showToast(getActivity(),
                    getString(R.string.no_data_now));
                toastTip = "";
            }
            if (getContext().hasDemandRegular() && dataList.size() > 0)
            {
                getContext().setRightTitle(getResources().getString(R.string.all_select_tip),
                    new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v)
                        {
                            // The current label text decides the direction. Only items with
                            // is_raise equal to RAISE_FALSE are selected or deselected; raised
                            // items keep their state.
                            if (((TransferCashActivity) getActivity()).getRightText()
                                .equals(getActivity().getString(R.string.all_select_tip)))
                            {
                                ((TransferCashActivity) getActivity()).setRightText(getActivity().getString(R.string.all_select_no_tip));
                                for (RegularCashBean.RegularData item : dataList)
                                {
                                    if (item.is_raise == RAISE_FALSE)
                                    {
                                        item.setIsSelect(true);
                                    }
                                }
                            }
                            else
                            {
                                ((TransferCashActivity) getActivity()).setRightText(getActivity().getString(R.string.all_select_tip));
                                for (RegularCashBean.RegularData item : dataList)
                                {
                                    if (item.is_raise == RAISE_FALSE)
                                    {
                                        item.setIsSelect(false);
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            calculationTotleSelect();
                        }
                    });
                // setRightTitle has just set the "select all" label, so this corrects it when
                // everything is already selected.
                setRightTextByUI();
            }
            else
                getContext().setRightTitle("", null);
        }
    }
    
    /**
     * Raised items are ignored, so an empty list or one with only raised items counts as all
     * selected.
     */
    private boolean checkAllSelect()
    {
        boolean allSelect = true;
        for (RegularCashBean.RegularData item : dataList)
        {
            if (!item.isSelect() && item.is_raise == RAISE_FALSE)
            {
                allSelect = false;
                break;
            }
        }
        return allSelect;
    }
    
    private void requestRegularSubmitData(int userId, String ids, String code)
    {
        BaseInput baseInput =
            RegularSubmitBean.Input.buildInput(userId, ids, code);
        
        getContext().httpRequestEntrance(baseInput, new RequestListener() {
            
            @Override
            public void success(int iType, Object response)
            {
                RegularSubmitBean bean = (RegularSubmitBean) response;
                // The response message is reduced to its number for the result screen; an empty
                // message becomes "0".
                String time = bean.msg;
                if (TextUtils.isEmpty(time))
                    time = "0";
                else
                    time = StringUtil.getNumberFromString(time);
                TransferResultActivity.show(getActivity(),
                    2,
                    mTransferCount.getText().toString(),
                    time);
                // Reload on return, because the transferred items have changed on the server.
                mNeedRefresh = true;
            }
            
            @Override
            public void fail(int iType, String error)
            {
                WordUtil.showToast(getActivity(), error);
            }
        }, RequestType.TRANSFER_REGULAR_SUBMIT, true, true);
    }
    
    @Override
    public void onResume()
    {
        // Runs only after a successful submit, and forces a full replace of the list.
        if (mNeedRefresh)
        {
            isDomnFresh = true;
            autoRefreshFirst();
            setRightTextByUI();
            mNeedRefresh = false;
        }
        super.onResume();
    }
    
    private void autoRefreshFirst()
    {
        // After 200 ms the list is put into its refreshing state.
        if (getContext().hasDemandRegular())
            mListView.postDelayed(new Runnable() {
                
                @Override
                public void run()
                {
                    mListView.setRefreshing();
                }
            }, 200);
        else
            isFirstCheck = true;
    }
    
    /**
     * On success, opens the code dialog with the selected count, amount and fee texts, and starts
     * the 60-second countdown.
     */
    private void requestValidateCode()
    {
        BaseInput baseInput =
            RegularSMSValidateBean.Input.buildInput(getAccountUserId());
        getContext().httpRequestEntrance(baseInput, new RequestListener() {
            
            @Override
            public void success(int iType, Object response)
            {
                RegularSMSValidateBean bean =
                    (RegularSMSValidateBean) response;
                UiHelper.showMsgAuth(getActivity(),
                    mProjectCount,
                    mTransferCount.getText().toString(),
                    mCounterCount.getText().toString(),
                    listener);
                WordUtil.showToast(getActivity(),
                    getString(R.string.auth_msg_tip4));
                vCodeCountDown.start();
            }
            
            @Override
            public void fail(int iType, String error)
            {
                WordUtil.showToast(getActivity(), error);
            }
        }, RequestType.REGULAR_SMS_VALIDATE, false, true);
    }
    
    /**
     * <p>Description: 校验输入的每一项 </p>
     */
    public interface OnWatchToCheckInputListener
    {
        /**
         * Returns whether the entered code may be submitted.
         */
        boolean checkValidateCode(String edtInput);
        
        /**
         * Receives the entered code once checkValidateCode has accepted it.
         */
        void afterSuccess(String edtInput);
    }
    
    /**
     * Does nothing while the countdown runs, so the countdown's disabled state wins. Otherwise it
     * enables the button and animates it from mLastColor to red, or disables it and animates it to
     * grey.
     */
    private void checkButtonDisplay(int itemCount)
    {
        if (!isRunningCountDown)
            if (itemCount > 0)
            {
                mTransferNowTv.setEnabled(true);
                UiHelper.animTextColor(mTransferNowTv,
                    CHANGE_COLOR_STRING,
                    mLastColor,
                    getResources().getColor(R.color.color_e7343a),
                    false);
                mLastColor = getResources().getColor(R.color.color_e7343a);
            }
            else
            {
                mTransferNowTv.setEnabled(false);
                UiHelper.animTextColor(mTransferNowTv,
                    CHANGE_COLOR_STRING,
                    mLastColor,
                    getResources().getColor(R.color.color_a0a0a0),
                    false);
                mLastColor = getResources().getColor(R.color.color_a0a0a0);
            }
    }
    
    /**
     * Every caller assumes the host is a TransferCashActivity; any other host makes this cast
     * throw.
     */
    public TransferCashActivity getContext()
    {
        return (TransferCashActivity) getActivity();
    }
    
    @Override
    public void onDestroy()
    {
        // The timer is cancelled only while running, so that no tick touches the destroyed view.
        if (isRunningCountDown)
            vCodeCountDown.cancel();
        super.onDestroy();
    }
    
    private void disabledGetVCodeButton(long millisUntilFinished)
    {
        // Disables the button. On the first tick isRunningCountDown is still false, so this call
        // is what greys the button.
        checkButtonDisplay(0);
        // The count rounds up, e.g. 59,500 ms left shows 60.
        int second = (int) Math.ceil((millisUntilFinished / 1000.0));
        mButtonTextView.setText(getString(R.string.validate_countdown_time,
            second));
    }
    
    private void enabledGetVCodeButton()
    {
        // Totals are recomputed so that checkButtonDisplay can re-enable the button now that the
        // timer flag is cleared.
        calculationTotleSelect();
        mButtonTextView.setText(getString(R.string.transfer_now));
        
    }
    
    class VCodeCountDownTimer extends CountDownTimer
    {
        
        public VCodeCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }
        
        @Override
        public void onTick(long millisUntilFinished)
        {
            disabledGetVCodeButton(millisUntilFinished);
            // Set after the display update, so the first tick can still disable the button.
            isRunningCountDown = true;
        }
        
        @Override
        public void onFinish()
        {
            // Cleared before enabledGetVCodeButton, or checkButtonDisplay would skip the
            // re-enable.
            isRunningCountDown = false;
            enabledGetVCodeButton();
        }
        
    }
}
