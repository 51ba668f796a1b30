/*
 * Switches between a message tab and a notice tab in a message center, and lets the user mark all
 * items read. setupViews picks the starting tab from the launch "type" extra: "message_list" opens
 * messages, anything else opens notices. The title bar's right button sends a mark-all-read
 * request. When the server answers with code 1000 or 1001, the fragment registered through
 * setReadRefreshListener is told to refresh.
 */
package com.dramerel.android.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.MessageStatus;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {
    private TextView leftTv = null;
    private TextView rightTv = null;

    private MessageFragment fMessage = null;
    private NoticeFragment fNotice = null;
    public static final String ACTION_READ_ALL_NOTICE = "com.dramerel.readnotice";
    private static final String UMENG_MSG_TYPE = "message_list";//友盟推送消息类型
    String type;//消息类型
    /**
     * Tracks the tab being shown, so the two tab handlers only rebuild when the selection actually
     * changes.
     */
    private boolean isChoosed = false;///true消息   false公告

    public interface ReadRefreshListener {
        void onAllRead();
    }

    /**
     * Holds a single listener; each call to setReadRefreshListener replaces the previous one.
     */
    private ReadRefreshListener readListener;

    @Override
    protected String currActivityName() {
        return "消息中心界面";
    }

    /**
     * The selected tab's label turns red and the other turns gray. A fresh fragment instance is
     * created on every switch, so the tab's previous fragment state is not reused.
     */
    private void chooseTabStatus(boolean bFlag) {
        isChoosed = bFlag;
        if (bFlag) {
            leftTv.setTextColor(getResources().getColor(R.color.gray_text_1));
            rightTv.setTextColor(getResources().getColor(R.color.hlc_red_btn_color_1));
            fMessage = MessageFragment.newInstance();
            switchFragment(fMessage);
        } else {
            leftTv.setTextColor(getResources().getColor(R.color.hlc_red_btn_color_1));
            rightTv.setTextColor(getResources().getColor(R.color.gray_text_1));
            fNotice = NoticeFragment.newInstance();
            switchFragment(fNotice);
        }
    }

    public void btn_notice(View view) {
        if (true == isChoosed) {
            chooseTabStatus(false);
        }
    }

    public void btn_message(View view) {
        if (true != isChoosed) {
            chooseTabStatus(true);
        }
    }

    private class MyHttpRequestListener implements RequestListener {

        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.MESSAGES_CENTER_TYPE:
                    MessageStatus messageStatus = (MessageStatus) response;
                    // A toast with the server's message is shown whether or not the code is 1000
                    // or 1001; only those two codes trigger the list refresh.
                    if (messageStatus.error == 1000
                            || messageStatus.error == 1001) {
                        //通知fragment刷新列表
                        if (null != readListener) {
                            readListener.onAllRead();
                        }
                    }
                    WordUtil.showToast(MessageCenterActivity.this, messageStatus.getErrorString());
                    break;
            }
        }

        @Override
        public void fail(int iType, String error) {

        }
    }

    /**
     * 请求将全部消息标为已读
     */
    @Override
    public void onClick(View v) {

        // The second argument 0 is the value this request always sends for marking everything
        // read.
        BaseInput<Object> input = MessageStatus.Input.buildInput(getAccountUserId(), 0);

        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.MESSAGES_CENTER_TYPE, true, true);
    }

    public void setReadRefreshListener(ReadRefreshListener listener) {
        readListener = listener;
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        type = intent.getStringExtra("type");
        intent.getIntExtra("id", 0);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_message_center);
        topTitleView.setTitle("消息中心");

        leftTv = (TextView) findViewById(R.id.message_center_left);
        rightTv = (TextView) findViewById(R.id.message_center_right);
        View layout_bar = findViewById(R.id.layout_bar);
        // The tab bar is shown only to logged-in users, but a default tab is still chosen below
        // either way.
        if (isLogin()) {
            layout_bar.setVisibility(View.VISIBLE);
        } else {
            layout_bar.setVisibility(View.GONE);
        }

        topTitleView.setRightText("全部标为已读");
        topTitleView.getRootRightRl().setOnClickListener(this);

        //根据头部消息类型，标记当前Fragment类型
        if (UMENG_MSG_TYPE.equals(type)) {
            chooseTabStatus(true);

        } else {
            chooseTabStatus(false);
        }
    }

}
