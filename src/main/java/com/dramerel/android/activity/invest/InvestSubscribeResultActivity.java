/*
 * Shows the outcome of a booking identified by dealId and lets the user cancel it. setupViews
 * blocks both back routes and disables the cancel button, then requests the details. The details
 * response fills in amount and rank and enables cancel only when the server allows it. Confirming
 * in the dialog sends the cancel request, whose response shows a toast and closes the screen.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.SubscribeCancel;
import com.dramerel.android.model.SubscribeDetail;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;

/**
 * 预约结果界面，没有返回键
 * <br/>
 * 显示预约金额和排名，可取消预约
 */
public class InvestSubscribeResultActivity extends BaseActivity {

    private TextView subscribeMoneyTv = null;//预约金额
    private TextView subscribeRankTv = null;//排名
    private TextView rankTv = null;

    private Button btnCancel = null;

    /**
     * Booking id from the "dealId" extra, defaulting to 0, sent with both the details request and
     * the cancel request.
     */
    private int dealId = 0;


    /**
     * Static launcher used once the query loop on the booking screen has produced a deal id.
     */
    public static void startActivity(Activity mActivity, int dealId) {
        Intent intent = new Intent(mActivity, InvestSubscribeResultActivity.class);
        intent.putExtra("dealId", dealId);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        dealId = intent.getIntExtra("dealId", 0);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invest_subscribe_result);
        topTitleView.setTitle(R.string.invest_subscribe_result1);
        // The title bar's left area is hidden and backToParentActivity below does nothing, so the
        // user leaves through the home button or by cancelling.
        topTitleView.getRootLeftRl().setVisibility(View.GONE);

        subscribeMoneyTv = (TextView) findViewById(R.id.subscribe_invest_money);
        subscribeRankTv = (TextView) findViewById(R.id.subscribe_invest_rank);
        rankTv = (TextView) findViewById(R.id.rank_text);
        findViewById(R.id.btn_invest_subscribe).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the home screen without finishing this one.
                        startActivity(new Intent(InvestSubscribeResultActivity.this, HomeActivity.class));
                    }
                });

        btnCancel = (Button) findViewById(R.id.btn_subscribe_cancel);
        // Cancel starts grey and disabled, so it cannot be pressed before the details say whether
        // cancelling is allowed.
        btnCancel.setBackgroundResource(R.drawable.grey_round_bg);
        btnCancel.setTextColor(getResources().getColor(R.color.white));
        btnCancel.setEnabled(false);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExit(InvestSubscribeResultActivity.this);
            }
        });
        //请求预约数据
        requestSubscribeDetail();
    }

    /**
     * Builds a confirm dialog. Keeping the booking just closes it, while confirming sends the
     * cancel request first and then closes it.
     */
    public void showExit(Activity mActivity) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setMessage("确认是否取消预约");

        builder.setNegativeButton("继续预约",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("取消预约",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestSubscribeCancel();
                        dialog.dismiss();
                    }
                });
        builder.myShow(builder.create());

    }

    @Override
    protected String currActivityName() {
        return getResources().getString(R.string.invest_subscribe_result2);
    }

    @Override
    protected void backToParentActivity() {
        //重写此方法，不做其他任何操作
    }

    /**
     * 预约详情请求
     */
    private void requestSubscribeDetail() {
        BaseInput<Object> input = SubscribeDetail.Input.buildInput(getAccountUserId(), dealId);
        httpRequestEntrance(input, new HttpListenerImp(), RequestType.SUBSCRIBE_DETAIL_TYPE, true, true);
    }

    /**
     * 预约取消请求
     */
    private void requestSubscribeCancel() {
        BaseInput<Object> input = SubscribeCancel.Input.buildInput(getAccountUserId(), dealId);
        httpRequestEntrance(input, new HttpListenerImp(), RequestType.SUBSCRIBE_CANCEL_TYPE, true, true);
    }

    private class HttpListenerImp implements RequestListener {

        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.SUBSCRIBE_DETAIL_TYPE:
                    SubscribeDetail subscribeDetail = (SubscribeDetail) response;
                    subscribeMoneyTv.setText("预约金额为：" + subscribeDetail.info.money + "元");
                    // The rank is inserted into a format string resource and rendered as HTML.
                    subscribeRankTv.setText(Html.fromHtml(String.format(getString(R.string.invest_subscribe_result7), subscribeDetail.info.number)));
                    rankTv.setVisibility(View.VISIBLE);
                    // A cancel value of 0 keeps the button grey and disabled, and 1 enables it
                    // with the normal style; any other value leaves the current state.
                    if (subscribeDetail.info.cancel == 0) {//设置为不可点击的
                        btnCancel.setEnabled(false);
                        btnCancel.setBackgroundResource(R.drawable.grey_round_bg);
                        btnCancel.setTextColor(getResources().getColor(R.color.white));
                    } else if (subscribeDetail.info.cancel == 1) {
                        btnCancel.setEnabled(true);
                        btnCancel.setBackgroundResource(R.drawable.white_btn_corner_bg);
                        btnCancel.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                    break;
                case RequestType.SUBSCRIBE_CANCEL_TYPE:
                    SubscribeCancel subscribeCancel = (SubscribeCancel) response;
                    // An empty error string yields the default success text; otherwise the
                    // server's text is shown. The screen finishes in both cases.
                    WordUtil.showToast(InvestSubscribeResultActivity.this, TextUtils.isEmpty(subscribeCancel.getErrorString()) ? "取消成功" : subscribeCancel.getErrorString());
                    finish();
                    break;
                default:
                    break;
            }
        }

        /**
         * Nothing is done here on failure, so the screen stays as it was.
         */
        @Override
        public void fail(int iType, String error) {
        }
    }
}
