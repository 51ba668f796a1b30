/*
 * Shows a set of four term-investment tabs and the details of the chosen one: rate, amount left, a
 * progress ring and either a buy button or a cannot-buy notice. On every resume it asks the host
 * InvestActivity for the product list and a tip text, and both replies come back through
 * MyHttpRequestListener. A list reply fills the tab labels and re-selects the starting tab through
 * setSelectedItem, which also records projectId for the buy button. The ring is driven by a
 * background thread that posts one-step increments to the UI thread and is coordinated with it
 * through volatile fields.
 */
package com.dramerel.android.activity.invest;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.InvestRegularList;
import com.dramerel.android.model.RegularTip;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;
import com.dramerel.android.widget.DonutProgress;

import java.util.List;

public class InvestRegularFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values of RegularItem.status. Only PROJECT_ON_SELLING enables buying; any other status, not
     * just PROJECT_SOLD, shows the cannot-buy state.
     */
    public static final int PROJECT_ON_SELLING = 0;
    public static final int PROJECT_SOLD = 1;

    /**
     * Tab positions, also used directly as indexes into regulars, so the server list order must
     * match the tab order.
     */
    public static final int ITEM_ONE_MONTH = 0;
    public static final int ITEM_THREE_MONTH = 1;
    public static final int ITEM_SIX_MONTH = 2;
    public static final int ITEM_ONE_YEAR = 3;


    private DonutProgress donutProgress = null;

    private TextView txtCanntBuy;
    private TextView txtBottomText;
    private TextView txtLeftInvest;
    private TextView txtOneMonInvest;
    private TextView txtThreeMonInvest;
    private TextView txtSixMonInvest;
    private TextView txtOneYearInvest;
    private TextView txtQusetionMark;
    private TextView txtRateNum;
    private LinearLayout layoutCanBuy;
    private Button btnBuyNow;

    private List<InvestRegularList.RegularItem> regulars;
    private RegularTip.ResultInfo tipInfo;

    private InvestActivity mActivity;

    /**
     * Id of the selected item, handed to the detail screen by the buy button; it is empty whenever
     * no item is selected.
     */
    private String projectId = "";

    /**
     * Tab to select after each list load. It comes from the arguments and tab clicks never change
     * it, so every reload returns to this tab.
     */
    private int iChooseType = ITEM_ONE_MONTH;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_regular, null);
        initView(view);
        // Requires the arguments Bundle that newInstance sets; a fragment created without it gets
        // null from getArguments() and throws here.
        iChooseType = getArguments().getInt("chooseType");
        return view;
    }

    /**
     * The cast requires the host to be an InvestActivity, because both data requests are sent
     * through mActivity.
     */
    private void initView(View view){
        mActivity = ((InvestActivity) getActivity());
        donutProgress = (DonutProgress) view.findViewById(R.id.regular_donut_progress);

        txtQusetionMark = (TextView) view.findViewById(R.id.ic_q_mark);
        txtLeftInvest = (TextView) view.findViewById(R.id.txt_left_invest);
        txtOneMonInvest = (TextView) view.findViewById(R.id.txt_one_month);
        txtThreeMonInvest = (TextView) view.findViewById(R.id.txt_three_month);
        txtSixMonInvest = (TextView) view.findViewById(R.id.txt_six_month);
        txtOneYearInvest = (TextView) view.findViewById(R.id.txt_one_year);
        txtRateNum = (TextView) view.findViewById(R.id.txt_rate_num);
        txtCanntBuy = (TextView) view.findViewById(R.id.txt_cannt_buy);
        txtBottomText = (TextView) view.findViewById(R.id.txt_bottom_text);

        layoutCanBuy = (LinearLayout) view.findViewById(R.id.layout_can_buy_money);

        btnBuyNow = (Button) view.findViewById(R.id.btn_buy_now);

        // A maximum of 100 lets the item's percent be used directly as the ring value.
        donutProgress.setMax(100);
        donutProgress.setProgress(0);
        txtQusetionMark.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        txtQusetionMark.setOnClickListener(this);
        txtOneMonInvest.setOnClickListener(this);
        txtThreeMonInvest.setOnClickListener(this);
        txtSixMonInvest.setOnClickListener(this);
        txtOneYearInvest.setOnClickListener(this);

        btnBuyNow.setOnClickListener(this);

    }

    public static InvestRegularFragment newInstance(int iType) {

        InvestRegularFragment f = new InvestRegularFragment();

        Bundle args = new Bundle();
        args.putInt("chooseType", iType);

        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Uses the same listener type as the list request, and the RequestType tells the replies
     * apart. The last flag differs from the list request.
     */
    private void requestTipsData() {
        BaseInput<Object> input = RegularTip.Input.buildInput(getAccountUserId()+"");
        mActivity.httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.REGULAR_TIP_TYPE, true, false);
    }

    private void requestRegularData() {
        BaseInput<Object> input = InvestRegularList.Input.buildInput(getAccountUserId()+"");
        mActivity.httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.REGULAR_LIST_TYPE, true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the list and the tip reload each time the fragment
        // becomes visible again.
        requestRegularData();
        requestTipsData();
    }

    /**
     * Needs at least four items in regulars, because get(3) throws on a shorter list. It then
     * re-applies iChooseType, which resets the user's tab choice.
     */
    private void initView() {
        txtOneMonInvest.setText(regulars.get(0).projectTab);
        txtThreeMonInvest.setText(regulars.get(1).projectTab);
        txtSixMonInvest.setText(regulars.get(2).projectTab);
        txtOneYearInvest.setText(regulars.get(3).projectTab);

        setSelectedItem(iChooseType);
    }

    /**
     * Highlights exactly one tab. If the list has an item at that index, it shows that item;
     * otherwise it falls back to placeholders with buying disabled.
     */
    private void setSelectedItem(int selectedItem) {
        txtOneMonInvest.setSelected(selectedItem == ITEM_ONE_MONTH);
        txtThreeMonInvest.setSelected(selectedItem == ITEM_THREE_MONTH);
        txtSixMonInvest.setSelected(selectedItem == ITEM_SIX_MONTH);
        txtOneYearInvest.setSelected(selectedItem == ITEM_ONE_YEAR);

        if (regulars != null && selectedItem < regulars.size()) {
            InvestRegularList.RegularItem regularItem = regulars.get(selectedItem);
            projectId = regularItem.id;

            // Two decimals, so a rate of 8.5 shows as 8.50.
            txtRateNum.setText(String.format("%.2f", regularItem.rate));

            // Restarts the ring animation from 0 on every tab switch, even when the tab is
            // selected again.
            setProjectProgress(regularItem.percent);
            txtLeftInvest.setText("" + regularItem.leftAmount);

            if (regularItem.status == PROJECT_ON_SELLING) {
                txtCanntBuy.setVisibility(View.GONE);
                layoutCanBuy.setVisibility(View.VISIBLE);

                btnBuyNow.setVisibility(View.VISIBLE);
            } else {
                txtCanntBuy.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the amount row's space, so the layout does not
                // shift between states.
                layoutCanBuy.setVisibility(View.INVISIBLE);

                btnBuyNow.setVisibility(View.GONE);
            }
        } else {
            // No item is selected here, so projectId is cleared to keep the buy button from
            // carrying a stale id.
            projectId = "";
            txtCanntBuy.setVisibility(View.VISIBLE);
            btnBuyNow.setVisibility(View.GONE);
            txtRateNum.setText("--");

            donutProgress.setProgress(0);
            txtLeftInvest.setText("0");

            layoutCanBuy.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ic_q_mark:
                // Before the tip reply has arrived, tapping the mark does nothing.
                if (tipInfo != null) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setTitle(tipInfo.title).setMessage(tipInfo.content);
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.myShow(builder.create());
                }
                break;
            case R.id.txt_one_month:
                setSelectedItem(ITEM_ONE_MONTH);
                break;
            case R.id.txt_three_month:
                setSelectedItem(ITEM_THREE_MONTH);
                break;
            case R.id.txt_six_month:
                setSelectedItem(ITEM_SIX_MONTH);
                break;
            case R.id.txt_one_year:
                setSelectedItem(ITEM_ONE_YEAR);
                break;
            case R.id.btn_buy_now:
                // The button is visible only while the selected item has the on-sale status, so
                // projectId is set here.
                InvestRegularDetailActivity.show((InvestActivity)getActivity(), projectId);
                break;
            default:
                break;
        }
    }

    /**
     * These fields are shared by the animation thread and the UI thread, so they are volatile.
     * progress holds the target percent.
     */
    volatile double progress;
    /**
     * Cleared by setProgressing when the target is reached, and by onDestroy.
     */
    private volatile boolean isProgressing = true;
    /**
     * The value is passed to Thread.sleep, so it is in milliseconds.
     */
    private volatile int sleepSecond = 0;
    /**
     * Generation counter: each animation captures its own value, and any mismatch marks the
     * animation as superseded.
     */
    private volatile int progressRunId = 0;

    /**
     * Resets the ring to 0, then steps it up by 1 every 20 ms until floor(prog). For example, 57.8
     * takes 57 steps, about 1.14 s. A later call ends any running loop and starts a new one.
     */
    private void setProjectProgress(double prog) {
        progress = prog;
        // Bumping the id makes older loops exit at their next check, and makes their
        // already-queued UI posts do nothing.
        final int runId = ++progressRunId;
        donutProgress.setProgress(0);

        if (progress > 0) {
            // Animate the ring one step at a time until it reaches the target percentage
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Re-arms the flag, which an earlier finished run may have cleared.
                    isProgressing = true;
                    sleepSecond = 20;
                    // Stops once setProgressing clears the flag, a newer animation starts or the fragment is detached.
                    while (isProgressing && runId == progressRunId && getActivity() != null) {
                        // Views may only be changed on the main thread, so each step is posted
                        // there. A post is sent every 20 ms whether or not the previous one has
                        // run.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the post can run after a newer animation
                                // has started.
                                if (runId == progressRunId)
                                    setProgressing((int) Math.floor(progress));
                            }
                        });
                        // An interrupted sleep is ignored and the loop just continues.
                        try {
                            Thread.sleep(sleepSecond);
                        } catch (Exception e) {
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Advances the ring by one step. For a target of 57 with the ring at 56, it sets 57; the next
     * call sees 57 >= 57 and clears the flag, which ends the loop. A fractional target such as 0.4
     * floors to 0, resets the ring and stops at once.
     */
    private void setProgressing(int progress) {
        if (progress == 0) {
            donutProgress.setProgress(0);
            isProgressing = false;
        } else if (donutProgress.getProgress() >= progress) {
            isProgressing = false;
        } else {
            donutProgress.setProgress(donutProgress.getProgress() + 1);

            donutProgress.setMax(100);
        }
    }

    @Override
    public void onDestroy() {
        // Ends the animation loop at its next check. With sleepSecond at 0, a pending iteration
        // also stops waiting.
        isProgressing = false;
        sleepSecond = 0;
        super.onDestroy();
    }

    @Override
    protected String currPageName() {
        // Page name reported to the base fragment.
        return "定期投资页";
    }

    /**
     * One listener handles both requests and switches on the request type.
     */
    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void success(int iType, Object response) {

            // Replies that arrive after the fragment has left its activity are dropped, because
            // the views and the host may be gone.
            if (getActivity() == null)
                return;

            switch (iType) {
                case RequestType.REGULAR_LIST_TYPE:
                    InvestRegularList regularList = (InvestRegularList) response;
                    // The bottom text is updated whenever info exists, even if the product list is
                    // null.
                    if (regularList.info != null)
                        txtBottomText.setText(regularList.info.bottomInfo);

                    // A reply without a list keeps the previously shown items, and a list shorter
                    // than four fails in initView.
                    if (regularList.info != null && regularList.info.regulars != null) {
                        regulars = regularList.info.regulars;

                        initView();
                    }

                    // Forwards the two counts to the host activity's on-sale indicator.
                    if (regularList.info != null)
                        mActivity.setOnSellingIcon(regularList.info.hq_nums, regularList.info.dq_nums);
                    break;
                case RequestType.REGULAR_TIP_TYPE:
                    RegularTip regularTip = (RegularTip) response;
                    // A reply without a result keeps the tip stored earlier.
                    if (regularTip.result != null) {
                        tipInfo = regularTip.result;
                    }
                    break;
            }
        }

        @Override
        public void fail(int iType, String error) {

            if (getActivity() == null)
                return;

            switch (iType) {
                case RequestType.REGULAR_LIST_TYPE: {
                    if (isAdded())
                        WordUtil.showToast(BaseApplication.instance, error);
                    break;
                }
            }
        }
    }
}
