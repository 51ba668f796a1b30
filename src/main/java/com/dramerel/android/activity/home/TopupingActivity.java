/*
 * Runs the top-up payment screen: it starts the payment with the card number, amount, SMS code and
 * order id passed in the Intent, then plays progress animations while a two-minute countdown runs.
 * A payment status of 103 from the pay listener is turned into a PayResult with status 1000 and
 * posted to the shared handler. The handler reacts to the result by playing a success animation
 * and opening ResultActivity, or by opening ResultActivity with a failure. When the countdown
 * finishes first, the handler is set to null so late results are no longer posted, and a timeout
 * result is shown. Both the handler and the timer field are shared state that onFinish and
 * onDestroy clear.
 */
package com.dramerel.android.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.UmengEvent;
import com.dramerel.android.model.PayResult;
import com.dramerel.android.model.RechargeLoading;
import com.dramerel.android.model.RechargeSendPay;
import com.dramerel.android.utils.S;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.widget.SceneAnimation;

public class TopupingActivity extends PayActivity {
    private AnimationDrawable animationDrawable;
    private VCodeCountDownTimer vCodeCountDown;

    /**
     * Frames for the success animation, paired index by index with pDurations, so both arrays must
     * keep the same length.
     */
    private int[] pFrameRess = new int[]{
            R.drawable.step10,
            R.drawable.step11,
            R.drawable.step12,
            R.drawable.step13,
            R.drawable.step14,
            R.drawable.step15,
            R.drawable.step16,
            R.drawable.step17,
            R.drawable.step18,
            R.drawable.step19,
            R.drawable.step20,
            R.drawable.step21,
            R.drawable.step22,
            R.drawable.step23};

    /**
     * Fourteen frames at 100 ms each make 1400 ms, which is the same delay playAnim3 computes as
     * length * 100; changing a duration here would no longer match that delay.
     */
    private int[] pDurations = new int[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
    /**
     * These defaults are replaced by the Intent extras in onCreate, and getStringExtra returns
     * null when an extra is missing.
     */
    private String bankNo = "";
    private String money = "";
    private String payCardSMS = "";
    private String orderId = "";
    private ImageView anim1 = null;
    private ImageView anim2 = null;
    private ImageView anim3 = null;
    private TextView topupingMoneyTv = null;
    private TextView topupingBankNumTv = null;
    private TextView countDownTv = null;

    /**
     * Packs the four values under the keys that onCreate reads back, so the key strings in both
     * places must match.
     */
    public static void show(Activity mActivity, String bankNo, String money, String payCardSMS, String orderId) {
        Intent intent = new Intent(mActivity, TopupingActivity.class);
        intent.putExtra("bankNo", bankNo);
        intent.putExtra("money", money);
        intent.putExtra("payCardSMS", payCardSMS);
        intent.putExtra("orderId", orderId);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topuping);
        topTitleView.setVisibility(View.GONE);
        findViewById(R.id.topuping_rl).setPadding(0, BaseApplication.getTitleheight(), 0, 0);
        Intent intent = getIntent();
        if (intent != null) {
            bankNo = intent.getStringExtra("bankNo");
            money = intent.getStringExtra("money");
            payCardSMS = intent.getStringExtra("payCardSMS");
            orderId = intent.getStringExtra("orderId");
        }
        /** 调用充值的支付方法 */
        confirmDoPay(handler, bankNo, money, "", payCardSMS, "", orderId, false);
        /** 返回一键充值的支付结果 */
        setIPayUpdateListener(new IPayUpdate() {

            // Left empty: this screen ignores intermediate recharge-loading updates.
            @Override
            public void updateRechargingUI(RechargeLoading rechargeBean) {

            }

            @Override
            public void pay(RechargeSendPay pay, int statusCode) {
                switch (statusCode) {
                    // Only status 103 is acted on; it is mapped to payStatus 1000, which the
                    // handler treats as success, and every other status is dropped.
                    case 103:
                        hideSMSUI();
                        PayResult lPayResult = constructPayResult("支付成功", 1000);
                        // Reads the field into a local once, because onFinish and onDestroy set
                        // the handler to null; without the check a late callback would throw.
                        Handler lHandler = handler;
                        if (null != lHandler) {
                            lHandler.obtainMessage(1, lPayResult).sendToTarget();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        initView();
    }

    private void initView() {
        topupingMoneyTv = (TextView) findViewById(R.id.topuping_money);
        topupingBankNumTv = (TextView) findViewById(R.id.topuping_bank_number);
        // For example, a money value of "50" is shown as "50.00".
        topupingMoneyTv.setText(money + ".00");
        // Only numbers longer than 10 characters are shown, and only their last four digits:
        // "6222020200112233445" gives "3445".
        if (bankNo.length() > 10) {
            topupingBankNumTv.setText("充值卡号：卡号尾号"
                    + bankNo.substring(bankNo.length() - 4));
        }
        /** 设置动画Frame */
        anim1 = (ImageView) findViewById(R.id.animation01);
        scaleImage(anim1);
        anim1.setImageResource(R.drawable.step01_anim);
        // The cast requires step01_anim to be an animation-list drawable.
        animationDrawable = (AnimationDrawable) anim1.getDrawable();
        animationDrawable.start();
        // Adds up the frame durations so the switch to the second animation happens once the first
        // one has run through a single time.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                stopAnim();
                recycleDrawable(anim1);
                anim2 = (ImageView) findViewById(R.id.animation02);
                anim2.setVisibility(View.VISIBLE);
                scaleImage(anim2);
                anim2.setImageResource(R.drawable.step02_anim);
                animationDrawable = (AnimationDrawable) anim2.getDrawable();
                animationDrawable.start();
                // The first view is hidden only after the second is visible and running, so the
                // screen never shows an empty frame.
                anim1.setVisibility(View.INVISIBLE);
            }
        }, duration);
        /******************************** 倒计时的开启******************************************************/
        countDownTv = (TextView) findViewById(R.id.count_down);
        // 2 * 60 * 1000 = 120000 ms, ticking once per second.
        vCodeCountDown = new VCodeCountDownTimer(2 * 60 * 1000, 1000);
        vCodeCountDown.start();
    }

    /**
     * Success path: it stops the second animation, frees its image and shows the third view, then
     * after the frame time cancels the timer and opens ResultActivity with code 1.
     */
    private void playAnim3(final String payMessage) {
        stopAnim();
        recycleDrawable(anim2);
        anim3 = (ImageView) findViewById(R.id.animation03);
        anim3.setVisibility(View.VISIBLE);
        scaleImage(anim3);
        // The SceneAnimation instance is not stored; it is only given the view and the two arrays.
        new SceneAnimation(anim3, pFrameRess, pDurations);
        // 14 * 100 = 1400 ms, the total of pDurations.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != vCodeCountDown) {
                    vCodeCountDown.cancel();
                    vCodeCountDown = null;
                }
                ResultActivity.show(TopupingActivity.this, 1, payMessage, money, bankNo, false);
                stopAnim();
            }
        }, pDurations.length * 100);
    }

    /**
     * 停止动画
     */
    private void stopAnim() {
        // Setting the field to null makes a repeated call do nothing.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    /**
     * 缩放图片
     */
    private void scaleImage(ImageView imageView) {
        // On a 1080-pixel-wide screen, wScale = 1080 / 640 = 1.6875, so the height is (int)(538 *
        // 1.6875) = 907 and the width is 1080, which keeps the 640x538 design ratio.
        int width = Utils.getScreenWidth(this);
        float wScale = (float) width / 640;
        RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imgParam.height = (int) (538 * wScale);
        imgParam.width = (int) (640 * wScale);
        imageView.setLayoutParams(imgParam);
    }

    /**
     * Left empty, so this screen adds nothing to the parent's back action.
     */
    @Override
    protected void backToParentActivity() {

    }

    /**
     * 针对充值而言的，处理放回结果
     */
    private Handler handler = new Handler() {

        // Only message 1 carries a PayResult; any other message is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    PayResult lResult = (PayResult) msg.obj;
                    String payMessage = lResult.message;
                    int payStatus = lResult.payStatus;
                    // Status 1000 cancels the countdown so it can't fire the timeout result while
                    // the success animation plays.
                    if (1000 == payStatus) {
                        if (null != vCodeCountDown) {
                            vCodeCountDown.cancel();
                        }
                        /** 加入充值的统计 */
                        UmengEvent.postDataEvent(TopupingActivity.this, "TOPUP_EVENT", money, "", "", getAccountUserId());
                        /** 充值成功动画 */
                        playAnim3(payMessage);
                    } else {
                        // Status 203 is ignored and the screen keeps waiting. Any other failure
                        // opens ResultActivity with code 2, but only while the timer field is
                        // still set, that is, before onFinish or onDestroy has cleared it.
                        if (203 != payStatus) {
                            /** 倒计时停止 */
                            if (null != vCodeCountDown) {
                                vCodeCountDown.cancel();
                                ResultActivity.show(TopupingActivity.this, 2, payMessage, "", "", true);
                            }
                        }
                    }
                    break;
            }

        }

    };

    private class VCodeCountDownTimer extends CountDownTimer {

        public VCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (countDownTv == null) {
                throw new NullPointerException("You should call registerComponents() first!");
            }
            // Rounds instead of truncating, so 119998 ms left shows as 120 rather than 119.
            int second = (int) Math.round(millisUntilFinished / 1000.0);
            countDownTv.setText(second + "秒");

        }

        @Override
        public void onFinish() {
            S.p("onFinish");
            if (countDownTv == null)
                throw new NullPointerException("You should call registerComponents() first!");
            countDownTv.setText("1秒");
            // Clears the timer field so the failure branch in handleMessage and the later cleanup
            // find it null.
            if (null != vCodeCountDown) {
                vCodeCountDown.cancel();
                vCodeCountDown = null;
            }
            // With the handler gone, a pay callback arriving after the timeout no longer posts a
            // result.
            handler = null;
            // Sets the inherited retry counter to 100 before the timeout result is shown.
            currentRetryCount = 100;
            // Waits one second so "1秒" stays visible before ResultActivity opens with code 3.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != vCodeCountDown) {
                        vCodeCountDown.cancel();
                        vCodeCountDown = null;
                    }
                    /** 充值出现异常 */
                    ResultActivity.show(TopupingActivity.this, 3, "第三方支付异常，请及时联系客服解决", "", "", true);
                }
            }, 1000);
        }
    }

    /**
     * Clears the handler and cancels the timer so neither can post a result or open another screen
     * after this activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        /** Activity关闭时销毁倒计时 */
        handler = null;
        if (null != vCodeCountDown) {
            vCodeCountDown.cancel();
            vCodeCountDown = null;
        }
        recycleDrawable(anim3);
    }

    /**
     * Recycles the bitmap only for BitmapDrawable, then detaches the drawable from the view. Any
     * exception is swallowed; for example, anim3 is still null if playAnim3 never ran, and the
     * resulting NullPointerException is caught here.
     */
    private void recycleDrawable(ImageView imageView) {
        try {
            Drawable d = imageView.getDrawable();
            if (d != null && d instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) d).getBitmap();
                bmp.recycle();
            }
            imageView.setImageBitmap(null);
            if (d != null)
                d.setCallback(null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the fixed name of this screen.
     */
    @Override
    public String currSubActivityName() {
        return "充值中界面";
    }
}
