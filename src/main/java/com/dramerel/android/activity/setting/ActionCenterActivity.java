/*
 * Activity center screen that lists activities fetched from the server for the current user. The
 * field list is shared with ActionCenterAdapter: a successful ACTIVITY_LIST_TYPE response replaces
 * its contents in place and notifies the adapter. When offline at setup, or when any request
 * fails, UiHelper.showErrorView covers the list with a retry view whose click sends the same
 * request again. The title bar's right button opens the reward web page.
 */
package com.dramerel.android.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.adapter.ActionCenterAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.Config;
import com.dramerel.android.common.UmengEvent;
import com.dramerel.android.model.ActivityList;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.widget.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心界面
 */
public class ActionCenterActivity extends BaseActivity {

    /**
     * The adapter holds this same list, so it is only cleared and refilled, never reassigned.
     */
    private List<ActivityList.Info> list = new ArrayList<>();

    private ListView listView;
    private ActionCenterAdapter adapter;

    private void requestActivityList() {
        // Concatenating with an empty string turns the numeric user id into the string the input
        // expects.
        BaseInput<Object> input = ActivityList.Input.buildInput(getAccountUserId() + "");
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.ACTIVITY_LIST_TYPE, true, true);
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_action_center);

        // An analytics event counting visits is posted with the user id each time the screen is
        // set up, whether or not the list loads.
        UmengEvent.postDataEvent(this, "ACTIVE_CLICK_COUNT", "", "", "", getAccountUserId());

        topTitleView.setTitle("活动中心");
        topTitleView.setRightText("领取奖励");
        // Right title area clicks are handled by MyOnClickListener, which matches on
        // root_right_rl.
        topTitleView.getRootRightRl().setOnClickListener(new MyOnClickListener());

        listView = (ListView) findViewById(R.id.list_activitylist);
        adapter = new ActionCenterAdapter(this, list);
        listView.setAdapter(adapter);

        // While offline no request is made and the retry view is shown straight away.
        if (!isNetworkConnected()) {
            showError();
        } else {
            requestActivityList();
        }

    }

    @Override
    protected String currActivityName() {
        return "活动中心界面";
    }

    /**
     * 请求失败界面
     */
    private void showError() {
        // Retrying calls requestActivityList again, so repeated failures keep cycling back to this
        // view.
        UiHelper.showErrorView(this, listView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestActivityList();
            }
        });
    }

    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.ACTIVITY_LIST_TYPE: {
                    ActivityList activityList = (ActivityList) response;
                    // Clearing before adding makes each success replace the list, so a retry does
                    // not duplicate entries.
                    list.clear();
                    list.addAll(activityList.infoList.infos);
                    adapter.notifyDataSetChanged();
                }
                break;

                default:
                    break;

            }
        }

        @Override
        public void fail(int iType, String error) {
            // Every failure type, whatever its iType, shows the retry view.
            showError();
        }
    }

    /**
     * 标题按钮点击响应
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                // The 10 is passed through to WebActivity.createIntent unchanged with the reward
                // URL and title.
                case R.id.root_right_rl:
                    intent = WebActivity.createIntent(ActionCenterActivity.this, Config.GET_REWARD,
                            "领取奖励", 10);
                    startActivity(intent);
                    break;
            }
        }
    }
}
