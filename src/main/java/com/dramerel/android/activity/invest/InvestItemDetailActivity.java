/*
 * Shows the details of one investment item in one of two modes, chosen by the INVEST_TYPE extra.
 * Selling mode is filled from an HlcSoonSeling and sold-out mode from an HlcListModelSoldOut. In
 * selling mode a background thread steps the donut progress toward the item's progress one point
 * at a time. An initTime countdown also rewrites the buy button's label each second until the sale
 * starts, and when it finishes it sets startselleftime to 0 so the next tap takes the buy-now
 * path. The rushBuy listener routes a tap by login state, deal and startselleftime. onDestroy
 * cancels the countdown and ends the progress loop.
 */
package com.dramerel.android.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.Config;
import com.dramerel.android.model.HlcList;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.widget.DonutProgress;
import com.dramerel.android.widget.DynamicWave;
import com.dramerel.android.widget.UiHelper;

public class InvestItemDetailActivity extends BaseActivity{

    private RelativeLayout invite_item_activitied;
    private RelativeLayout invite_item_unactivited;
    private RelativeLayout layout_project;
    private LinearLayout invest_title_layout;
    private DonutProgress donutProgress;
    private TextView invest_selling_order_num, invest_selling_total_money, invest_selling_earning_rate, invest_status_tv,
                invest_soldout_title_tv,invest_soldout_totle_money,invest_soldout_earning_rate, invest_soldout_order_num,
            invet_title_seling_tv, invet_soldout_startselleftime_tv;
    private Button invest_item_rush_buy_btn;

    public static final String INVEST_TYPE = "invest_type";
    public static final String INVEST_SOON_SELING = "HlcSoonSeling";
    public static final String INVEST_SOON_SELLED_OUT = "HlcSoonSeledout";
    /**
     * Only 1012 selects selling mode. Any other value, including the 1013 default, selects
     * sold-out mode.
     */
    public static final int INVEST_ACTIVITY_TYPE = 1012;
    public static final int INVEST_UNACTIVITY_TYPE = 1013;
    /**
     * Holds the running countdown, or null when none is running. Every cancel also sets it to
     * null, so setSellingView can tell whether it must create a new one.
     */
    initTime panicBuyingTimer = null;
    private HlcList.HlcListModelSoldOut hlcListModelSoldOut;
    private int detailType;

    private TextView projectText = null;
    private ImageView projectQuestionIv = null;
    private HlcList.HlcSoonSeling hlcSoonSelling;
    /**
     * Loop flag for the progress thread. setProgressing clears it when the target is reached, and
     * onDestroy clears it when the screen goes away.
     */
    private boolean isProgressing = true;
    /**
     * Pause between progress steps: 20 ms while stepping and 5000 ms once the target is reached.
     */
    private int sleepSecond = 0;
    private int sellingId;
    /**
     * Last seconds value passed to displayCountDown; it is -10 until the first display.
     */
    private long delayTime = -10;

    @Override
    protected void onInitParams(Bundle saveInstance, Intent intent) {
        detailType = intent.getIntExtra(INVEST_TYPE, InvestItemDetailActivity.INVEST_UNACTIVITY_TYPE);
        if (detailType == InvestItemDetailActivity.INVEST_ACTIVITY_TYPE){
            // Only one of the two models is filled in, and the other stays null for the life of
            // the activity.
            hlcSoonSelling = (HlcList.HlcSoonSeling)intent.getSerializableExtra(InvestItemDetailActivity.INVEST_SOON_SELING);
        } else {
            hlcListModelSoldOut = (HlcList.HlcListModelSoldOut)intent.getSerializableExtra(InvestItemDetailActivity.INVEST_SOON_SELLED_OUT);
        }
    }

    @Override
    protected void setupViews(Bundle saveInstance) {
        setContentView(R.layout.activity_invest_item_detail);
        topTitleView.setTitle("投资详情");
        // initView binds every field that setSellingView and setSoldOutView write into, so it must
        // run first.
        initView();
        if (detailType == INVEST_ACTIVITY_TYPE){
            setSellingView(); //进行中
        } else {
            setSoldOutView(); //已售罄
        }

    }

    private void setSoldOutView() {
        invest_soldout_title_tv.setText(hlcListModelSoldOut.title);
        invest_soldout_totle_money.setText(StringUtil.buildInvestString(this, R.string.content_invest_money,
                hlcListModelSoldOut.totlemoney, 14));
        invest_soldout_earning_rate.setText(StringUtil.buildInvestString(this, R.string.content_invest_interest,
                hlcListModelSoldOut.yield, 14));
        invest_soldout_order_num.setText(StringUtil.buildInvestString(this, R.string.content_invest_people,
                hlcListModelSoldOut.selloutcastnum, 14));
        invet_soldout_startselleftime_tv.setText(
                "开售时间:" + hlcListModelSoldOut.startseltime);
    }

    private void initView() {
        invest_title_layout = (LinearLayout) findViewById(R.id.invest_title_layout);
        invite_item_activitied = (RelativeLayout) findViewById(R.id.invite_item_activitied);
        invite_item_unactivited = (RelativeLayout) findViewById(R.id.invite_item_unactivited);
        layout_project = (RelativeLayout) findViewById(R.id.layout_project);
        invest_selling_order_num = (TextView) findViewById(R.id.invest_seling_order_num);
        invest_selling_total_money = (TextView) findViewById(R.id.invest_seling_totle_money);
        invest_selling_earning_rate = (TextView) findViewById(R.id.invest_seling_earning_rate);
        invet_title_seling_tv = (TextView) findViewById(R.id.invet_title_seling_tv);
        invest_soldout_totle_money = (TextView) findViewById(R.id.invest_soldout_totle_money);
        invest_soldout_title_tv = (TextView) findViewById(R.id.invet_soldout_title_tv);
        invest_soldout_earning_rate = (TextView) findViewById(R.id.invest_soldout_earning_rate);
        invest_soldout_order_num = (TextView) findViewById(R.id.invest_soldout_order_num);
        invest_status_tv = (TextView) findViewById(R.id.invest_status_tv);
        invet_soldout_startselleftime_tv = (TextView) findViewById(R.id.invet_soldout_startselleftime_tv);
        invest_item_rush_buy_btn = (Button) findViewById(R.id.invest_item_rush_buy_btn);
        // The buy button is made visible and bound to rushBuy in both modes; setSellingView later
        // only changes its text and countdown.
        invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
        invest_item_rush_buy_btn.setOnClickListener(rushBuy);
        DynamicWave waveView = (DynamicWave) findViewById(R.id.waveView);
        donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
        // The wave is set to a fixed 40 whatever the item's progress is.
        waveView.setProgress(40);
        if (detailType == INVEST_ACTIVITY_TYPE){
            invite_item_activitied.setVisibility(View.VISIBLE);
            invite_item_unactivited.setVisibility(View.GONE);
        } else {
            invite_item_unactivited.setVisibility(View.VISIBLE);
            invite_item_activitied.setVisibility(View.GONE);
        }

        layout_project.setOnClickListener(new View.OnClickListener() {
            //查看项目概述
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.createIntent(InvestItemDetailActivity.this, Config.INVEST_DETAIL, "项目类型"));
            }
        });

        invest_title_layout.setOnClickListener(new View.OnClickListener() {
            //查看项目投向
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.createProjectIntent(InvestItemDetailActivity.this, Config.PROJECT_FORWARD, "项目投向", hlcSoonSelling.productid));
            }
        });
        projectText = (TextView) findViewById(R.id.project_text);
        projectQuestionIv = (ImageView) findViewById(R.id.project_time_question);
        // The alternate text and the help icon appear only when projectExpire is exactly "1".
        // Otherwise the layout's defaults stay.
        if ("1".equals(BaseApplication.projectExpire)) {
            projectQuestionIv.setVisibility(View.VISIBLE);
            projectText.setText(getResources().getString(R.string.project_info_content7));
            projectQuestionIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UiHelper.showExplainAutoBackTrade(InvestItemDetailActivity.this);
                }
            });
        }
    }

    //进行中
    private void setSellingView() {
        invet_title_seling_tv.setText(hlcSoonSelling.title);
        invest_selling_total_money.setText(StringUtil.buildInvestString(this, R.string.content_invest_money,
                hlcSoonSelling.totlemoney, 13));
        invest_selling_earning_rate.setText(StringUtil.buildInvestString(this, R.string.content_invest_interest,
                hlcSoonSelling.yield, 13));
        invest_selling_order_num.setText(StringUtil.buildInvestString(this, R.string.content_invest_people,
                hlcSoonSelling.sellingcastnum, 13));
        // With deal 0 the progress animation and the countdown both run, and with deal 1 only the
        // countdown runs. Any other deal value gets neither, and the button keeps its layout text.
        if (hlcSoonSelling.deal == 0) {
            //活期
            if (hlcSoonSelling != null) {
                setProjectProgress(hlcSoonSelling.progress);
                sellingId = hlcSoonSelling.productid;
                // startselleftime counts seconds and the timer wants milliseconds. For example, 90
                // becomes a 90000 ms timer ticking every 1000 ms.
                long leftTime = hlcSoonSelling.startselleftime;
                if (leftTime > 0) {
                    invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
                    // When a timer already exists, initTime(long) only redraws the label once and
                    // does not restart it.
                    if (panicBuyingTimer == null) {
                        panicBuyingTimer = new initTime(leftTime * 1000, 1000);
                        panicBuyingTimer.start();
                    } else {
                        initTime(leftTime);
                    }
                } else {
                    invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
                    invest_item_rush_buy_btn.setOnClickListener(rushBuy);
                    // The sale is already open, so any countdown still running is stopped and
                    // dropped.
                    if (panicBuyingTimer != null) {
                        panicBuyingTimer.cancel();
                        panicBuyingTimer = null;
                    }
                }
            }
        } else if (hlcSoonSelling.deal == 1) {
            //货币
            invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
            sellingId = hlcSoonSelling.productid;
            long leftTime = hlcSoonSelling.startselleftime;
            if (leftTime > 0) {
                if (panicBuyingTimer == null) {
                    panicBuyingTimer = new initTime(leftTime * 1000, 1000);
                    panicBuyingTimer.start();
                } else {
                    initTime(leftTime);
                }
            } else {
                if (panicBuyingTimer != null) {
                    panicBuyingTimer.cancel();
                    panicBuyingTimer = null;
                }
                // Only deal 1 gets the sale-open text here; deal 0 keeps its existing label.
                invest_item_rush_buy_btn.setText("开始抢购");
            }
        }

    }


    private void setProjectProgress(final double progress) {
        // Each step is posted to the UI thread because the donut view can only be changed there.
        // The thread exits at its next loop check after isProgressing becomes false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                isProgressing = true;
                sleepSecond = 20;
                while (isProgressing) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The progress is floored before comparing, so 37.8 animates up to 37.
                            setProgressing((int) Math.floor(progress));
                        }
                    });
                    try {
                        Thread.sleep(sleepSecond);
                    } catch (Exception e) {

                    }
                }
            }
        }).start();
    }

    private void setProgressing(int projectProgress) {
        // A target of 0 sets the donut to 0 and stops the loop at once.
        if (projectProgress == 0) {
            donutProgress.setProgress(0);
            isProgressing = false;
        } else {
            // One point per step, so going from 0 to 37 takes 37 steps about 20 ms apart.
            if (donutProgress.getProgress() < projectProgress) {
                donutProgress.setProgress(donutProgress.getProgress() + 1);
                // The maximum is 100, so progress is read as a percentage.
                donutProgress.setMax(100);
            } else {
                sleepSecond = 5000;
                isProgressing = false;
            }
        }

    }

    //抢购立即按钮
    private View.OnClickListener rushBuy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A user who is not logged in is sent to login() and no purchase screen opens.
            if (!isLogin()) {
                login();
            } else {
                // With deal 0, a positive startselleftime opens the subscribe screen, and zero or
                // a negative value opens the buy screen.
                if (hlcSoonSelling.deal == 0) {
                    //活期
                    if (hlcSoonSelling.startselleftime > 0) {
                        //未开售
                        InvestSubscribeActivity.startActivity(InvestItemDetailActivity.this, sellingId);
                    } else {
                        Intent intent = new Intent(InvestItemDetailActivity.this, HlcInvestDetailesCurrentActivity.class);
                        Bundle bundle = new Bundle();
                        // The product id is nested under "hlc_detaile_productid" inside a Bundle
                        // stored under "bundle", so the receiving screen must read both keys.
                        bundle.putInt("hlc_detaile_productid", sellingId);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent); //直接买吧
                    }
                } else if (hlcSoonSelling.deal == 1) {
                    //开始抢购(已经开售)
                    if (hlcSoonSelling.startselleftime == 0) {
                        Intent intent = new Intent(InvestItemDetailActivity.this, HlcInvestDetailesCurrentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("hlc_detaile_productid", sellingId);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent); //直接买吧
                    } else {
                        //货币 点击倒计时
                        InvestSubscribeResultActivity.startActivity(InvestItemDetailActivity.this, hlcSoonSelling.deal_id);
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to this activity's button after
        // it is destroyed.
        if (panicBuyingTimer != null) {
            panicBuyingTimer.cancel();
            panicBuyingTimer = null;
        }
        // The progress thread stops at its next loop check instead of posting further steps.
        isProgressing = false;
    }

    /**
     * Example: 3725 s gives hours 1, minutes 2 and secs 5, so the label reads "01:02:05".
     */
    private void displayCountDown(long seconds) {
        delayTime = seconds;
        long hours = delayTime / 3600;
        long minutes = (delayTime / 60) % 60;
        long secs = delayTime % 60;

        // Holds two digits each for hours, minutes and seconds. Hours above 99 give a first digit
        // over 9: 360000 s gives 100 hours, so the clock reads "100:00:00".
        long[] _data = {hours / 10,
                hours % 10,
                minutes / 10,
                minutes % 10,
                secs / 10,
                secs % 10};
        // 拼成 HH:mm:ss
        String result = "";
        for (int i = 0; i < _data.length; i++) {
            result += _data[i];
            // A colon follows the second and fourth digits, which splits the six digits into
            // HH:mm:ss.
            if (i == 1 || i == 3) {
                result += ":";
            }
        }
        String resultStr = "";

        resultStr = result + "后开售，预约投资";
        // With deal 0, a value of 0 seconds swaps the clock for the sale-open label. deal 1 wraps
        // the same clock in a different sentence, and any other deal leaves the button text
        // unchanged.
        if (hlcSoonSelling.deal == 0) {
            if (delayTime == 0) {
                resultStr = "开始抢购";
                invest_item_rush_buy_btn.setText(resultStr);
            } else {
                invest_item_rush_buy_btn.setText(resultStr);
            }
        } else if (hlcSoonSelling.deal == 1) {
            resultStr = "预约购买中," + result + "后开售";
            invest_item_rush_buy_btn.setText(resultStr);
        }
    }

    /**
     * Countdown used for the time left before the sale starts. It shares its name with the method
     * initTime(long).
     */
    class initTime extends CountDownTimer {
        public initTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            long delta = millisUntilFinished / 1000;
            displayCountDown(delta);
        }

        @Override
        public void onFinish() {
            // Re-attaches rushBuy when the countdown ends and marks the sale open, so a tap buys
            // directly. The button keeps the text of the last tick.
            hlcSoonSelling.startselleftime = 0;
            invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
            invest_item_rush_buy_btn.setOnClickListener(rushBuy);
        }

    }

    /**
     * For a positive time this draws the label once and starts no timer. Zero or a negative time
     * rebinds rushBuy instead.
     */
    public void initTime(long leftTime) {
        if (leftTime <= 0) {
            invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
            invest_item_rush_buy_btn.setOnClickListener(rushBuy);
        } else {
            displayCountDown(leftTime);
        }
    }

    //查看项目投向
    public void soldout_top(View v) {
        // Uses the sold-out model's product id, so it only has data to show in sold-out mode.
        startActivity(WebActivity.createProjectIntent(InvestItemDetailActivity.this, Config.PROJECT_FORWARD, "项目投向", hlcListModelSoldOut.productid));
    }

    @Override
    protected String currActivityName() {
        return "投资详情";
    }
}
