/*
 * Shows an investment screen: a header with the current product's summary, an animated donut
 * progress, a sale countdown and an invest button, above a list of sold-out items. onCreate
 * inflates the header, binds its views, attaches the adapter and requests the first page.
 * onRefresh and onLoadMore set the refreshing flag and paging, then call loadData, whose success
 * and error listener objects are built around this activity. bindSoonSelling fills the header from
 * a result. The static helpers let those companion objects read and change the activity's
 * progress, animation and countdown state.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.adapter.InvestListAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.HlcList;
import com.dramerel.android.net.ApiRequest;
import com.dramerel.android.util.InputUtils;
import com.dramerel.android.widget.DonutProgress;
import com.dramerel.android.widget.DynamicWave;
import com.dramerel.android.widget.MyListView;
import com.dramerel.android.widget.RefreshCallback;
import com.dramerel.android.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InvestListActivity extends BaseActivity implements RefreshCallback {
    private MyListView     listView;
    RefreshLayout          refreshLayout;
    Activity               activity;
    private TextView       titleView;
    private TextView       totalMoneyView;
    private TextView       yieldView;
    private TextView       soldNumView;
    DonutProgress          donutProgress;
    LinearLayout           countdownLayout;
    LinearLayout           infoLayout;
    Button                 investButton;
    private TextView       dayView;
    private TextView       hourView;
    private TextView       minuteTensView;
    private TextView       minuteOnesView;
    private TextView       secondTensView;
    private TextView       secondOnesView;
    private TextView       canInvestView;
    UserManager            userManager;
    InvestListAdapter      investAdapter;
    /**
     * The adapter is built on this same list instance in onCreate, so changes made to it show up
     * in the list view.
     */
    List<HlcList.HlcListModelSoldOut> soldOutItems = new ArrayList<HlcList.HlcListModelSoldOut>();
    /**
     * Reset to 0 by onRefresh; load-more reuses whatever value it already holds.
     */
    int                    pageIndex = 0;
    boolean                refreshing;                               // 是否是刷新操作（相对load more）来说
    /**
     * Null means no timer is running. bindSoonSelling creates it only while the sale has not
     * started, and it is cancelled and nulled once the sale starts or the activity is destroyed.
     */
    InvestCountdownTimer   countDownTimer = null;
    /**
     * Cleared by stepProgress when the target is reached and set again by startAnimating.
     */
    boolean                animating = true;
    /**
     * stepProgress sets this to 5000 once the target is reached, and resetProgressDelay sets it to
     * 20.
     */
    int                    progressDelay = 0;

    int                    productId;
    View.OnClickListener   investClickListener = new InvestClickListener(
                                                       this);

    /** 更新倒计时 */
    private void updateCountdown(long second) {
        // Splits the remaining seconds into whole days plus single hour, minute and second digits.
        // Example: 90061 s gives 1 day, hours 0 and 1, minutes 0 and 1, seconds 0 and 1.
        long[] times = new long[7];// {天,时(0—9),时（0—9）,分（0—9）,分（0—9）,秒（0—9）,秒（0—9）}
        times[0] = second / 3600 / 24; // 天
        times[1] = (second / 3600 % 24) / 10; // 时（0—9）
        times[2] = (second / 3600 % 24) % 10; // 时（0—9）
        times[3] = (second / 60 % 60) / 10; // 分（0—9）
        times[4] = (second / 60 % 60) % 10; // 分（0—9）
        times[5] = (second % 60) / 10; // 秒（0—9）
        times[6] = (second % 60) % 10; // 秒（0—9）

        // The day view and its 天 are hidden whenever less than one whole day remains.
        if (times[0] <= 0) {
            dayView.setVisibility(View.GONE);
        } else {
            dayView.setVisibility(View.VISIBLE);
        }
        // The day-unit label copies the day view's visibility, so both appear and hide together.
        countdownLayout.findViewById(R.id.text_day_unit).setVisibility(dayView.getVisibility());
        // The clamp comes after the visibility check, so 150 days still shows the day view but
        // reads 99.
        if (times[0] > 99) {
            times[0] = 99;
        }
        dayView.setText(String.valueOf(times[0]));
        // Both hour digits go into one view; the concatenation yields strings such as "07".
        hourView.setText(String.valueOf(times[1]) + times[2]);
        minuteTensView.setText(String.valueOf(times[3]));
        minuteOnesView.setText(String.valueOf(times[4]));
        secondTensView.setText(String.valueOf(times[5]));
        secondOnesView.setText(String.valueOf(times[6]));
    }

    /** 进度动画的一步：未到目标值时加一，到达后停止动画 */
    static void stepProgress(InvestListActivity activity, int target) {
        // A target of 0 zeroes the ring without touching animating. Otherwise each call adds one
        // until the ring reaches the target. setMax(100) on every step keeps the ring on a 0–100
        // scale.
        if (target == 0) {
            activity.donutProgress.setProgress(0);
        } else if (activity.donutProgress.getProgress() >= target) {
            activity.progressDelay = 5000;
            activity.animating = false;
        } else {
            activity.donutProgress.setProgress(activity.donutProgress.getProgress() + 1);
            activity.donutProgress.setMax(100);
        }
    }

    /**
     * Gives outside callers access to the private updateCountdown.
     */
    static void showCountdown(InvestListActivity activity, long second) {
        activity.updateCountdown(second);
    }

    /**
     * Requests the page in pageIndex for the current account. The loading dialog is shown before
     * the request is sent.
     */
    private void loadData() {
        showLoadingDialog();
        BaseInput input = HlcList.Input.buildInput(getAccountUserId(),
                pageIndex);
        ApiRequest<HlcList> request = new ApiRequest<HlcList>(
                input, new InvestListSuccessListener(this),
                new InvestListErrorListener(this));
        Init.request(request);
    }

    /**
     * Sends the same request as loadData but routes the result to the reload listener pair
     * instead.
     */
    static void reloadList(InvestListActivity activity) {
        activity.showLoadingDialog();
        BaseInput input = HlcList.Input.buildInput(activity.getAccountUserId(),
                activity.pageIndex);
        ApiRequest<HlcList> request = new ApiRequest<HlcList>(
                input, new InvestReloadSuccessListener(activity),
                new InvestReloadErrorListener(activity));
        Init.request(request);
    }

    static void startAnimating(InvestListActivity activity) {
        activity.animating = true;
    }

    static void resetProgressDelay(InvestListActivity activity) {
        activity.progressDelay = 20;
    }

    /**
     * A null argument leaves the header unchanged.
     */
    protected final void bindSoonSelling(HlcList.HlcSoonSeling soonSeling) {
        if (soonSeling != null) {
            titleView.setText(soonSeling.title);
            totalMoneyView.setText(InputUtils.formatColored(this,
                    R.string.text_format_invest_total, soonSeling.totlemoney,
                    13));
            yieldView
                    .setText(InputUtils.formatColored(this,
                            R.string.text_format_invest_rate, soonSeling.yield,
                            13));

            soldNumView.setText(InputUtils.formatColored(this,
                    R.string.text_format_invest_finished_count,
                    soonSeling.sellingcastnum, 13));

            double progress = soonSeling.progress;
            // On a pull-to-refresh the ring is zeroed at once. Both branches hand the target to a
            // task posted 100 ms later on a Handler of the calling thread.
            if (refreshing) {
                donutProgress.setProgress(0);
                new Handler().postDelayed(new ResetProgressTask(this, progress),
                        100);
            } else {
                new Handler().postDelayed(new AnimateProgressTask(this,
                        progress), 100);
            }
            productId = soonSeling.productid;
            long timeStartSell = soonSeling.startselleftime;
            // startselleftime is in seconds; the timer receives milliseconds, so 30 becomes 30000.
            if (timeStartSell > 0 /* 还没开始 */) {
                // Only the first bind while the sale is pending creates and starts a timer. Later
                // binds just redraw the digits from the new value.
                if (countDownTimer == null) {
                    countDownTimer = new InvestCountdownTimer(this,
                            timeStartSell * 1000);
                    countDownTimer.start();
                } else {
                    if (timeStartSell <= 0) {
                        investButton.setVisibility(View.VISIBLE);
                        investButton.setOnClickListener(investClickListener);
                    } else {
                        updateCountdown(timeStartSell);
                    }
                }
            } else {
                // The sale has started: show the investable amount, swap the countdown for the
                // button, and drop any running timer.
                canInvestView.setText("可投金额 " + soonSeling.caninvestmoney + " 元");
                countdownLayout.setVisibility(View.GONE);
                investButton.setVisibility(View.VISIBLE);
                investButton.setOnClickListener(investClickListener);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }
    }

    @Override
    protected final String currActivityName() {
        return "InvestListActivity";
    }

    @Override
    public final void onRefresh() {
        refreshing = true;
        // A refresh always starts again from the first page.
        pageIndex = 0;
        loadData();
    }

    @Override
    public final void onLoadMore() {
        // Load-more leaves pageIndex as it is, so the request uses the page index currently held.
        refreshing = false;
        loadData();
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
    }

    @Override
    protected void setupViews(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_old_list);
        activity = this;
        userManager = UserManager.getInstance(activity);
        setTitle(R.string.tab_text_invest);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        listView = (MyListView) findViewById(R.id.list);

        LayoutInflater headerInflater = LayoutInflater.from(activity);
        View headerView = headerInflater
                .inflate(R.layout.layout_invest_list_header, null);

        donutProgress = (DonutProgress) headerView
                .findViewById(R.id.donut_progress);
        countdownLayout = (LinearLayout) headerView
                .findViewById(R.id.layout_countdown);
        titleView = (TextView) headerView.findViewById(R.id.title);
        totalMoneyView = (TextView) headerView.findViewById(R.id.total_money);
        yieldView = (TextView) headerView.findViewById(R.id.rate);
        soldNumView = (TextView) headerView.findViewById(R.id.invest_sold_num);
        infoLayout = (LinearLayout) headerView
                .findViewById(R.id.layout_project_info);
        investButton = (Button) headerView.findViewById(R.id.button_invest);
        // The button starts visible and clickable; bindSoonSelling decides later whether the
        // countdown is shown instead.
        investButton.setVisibility(View.VISIBLE);
        investButton.setOnClickListener(investClickListener);
        dayView = (TextView) headerView.findViewById(R.id.text_day);
        hourView = (TextView) headerView.findViewById(R.id.text_hour);
        minuteTensView = (TextView) headerView
                .findViewById(R.id.text_minute_tens);
        minuteOnesView = (TextView) headerView
                .findViewById(R.id.text_minute_ones);
        secondTensView = (TextView) headerView
                .findViewById(R.id.text_second_tens);
        secondOnesView = (TextView) headerView
                .findViewById(R.id.text_second_ones);
        canInvestView = (TextView) headerView.findViewById(R.id.invest_amount);

        DynamicWave dynamicWave = (DynamicWave) headerView
                .findViewById(R.id.dynamic_wave);
        // The wave gets a fixed value of 40 here and is not updated by any code in this class.
        dynamicWave.setProgress(40);
        listView.addHeaderView(headerView);
        investAdapter = new InvestListAdapter(activity, soldOutItems);
        listView.setAdapter(investAdapter);

        // Loads the first page as soon as the views are ready.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The timer was built with this activity, so it is cancelled here to stop further ticks
        // into the destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
