/*
 * Shows a pull-to-refresh list of match targets whose rows the user selects or deselects by
 * tapping. setupViews binds the list view, then setupList wires an adapter over the shared
 * targetList. Every onResume requests the list again with request code 10111. MatchCallback
 * refills targetList in place on success and shows a toast with the error message on failure.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramerel.android.R;
import com.dramerel.android.adapter.MatchListAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.util.PrefUtils;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.model.MatchTargetList;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配项目
 */
public class MatchActivity extends BaseActivity {

    @BindView(R.id.match_listview)
    PullToRefreshListView mListView;

    private MatchListAdapter adapter;
    private String filterType;
    private String filterValue;
    private int pageNumber = 0;
    /**
     * The adapter is given this exact list object, so updates must change it in place rather than
     * assign a new list.
     */
    private List<MatchTargetList.tatgetList> targetList = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MatchActivity.class));
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_match);
        titleBar.setTitle("匹配項目");
        // Binding must follow setContentView, since the looked-up views only exist once the layout
        // is inflated; setupList then relies on mListView being set.
        ButterKnife.bind(this);
        setupList();
    }

    private void setupList() {

        adapter = new MatchListAdapter(this, targetList, new MatchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // toggle the selection state of the tapped item
                if (targetList.get(position).isSelect() == true) {
                    targetList.get(position).setIsSelect(false);
                } else {
                    targetList.get(position).setIsSelect(true);
                }
                // The flag lives on the model object, so it survives row recycling; redrawing the
                // whole list makes the tapped row show its new state.
                adapter.notifyDataSetChanged();
            }
        });

        mListView.setAdapter(adapter);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen; because a response replaces all
        // items with new objects, selections made before leaving are not kept.
        loadMatchList();
    }

    private void loadMatchList() {
        // 10111 is the request code handed back to the callback; the switch cases in MatchCallback
        // must use the same value, and any other code is ignored.
        sendRequest(MatchTargetList.Input.buildInput(filterType, filterValue),
                new MatchCallback(), 10111, true, true);
    }


    private class MatchCallback implements ResponseCallback {
        @Override
        public void onSuccess(int code, Object data) {
            switch (code) {
                case 10111:
                    MatchTargetList response = (MatchTargetList) data;
                    // Nothing changes unless both info and info.list are non-null; an empty list,
                    // however, clears all rows.
                    if (response.info != null) {
                        if (response.info.list != null) {
                            // Clearing and refilling keeps the adapter's list reference valid,
                            // which reassigning targetList would not.
                            targetList.clear();
                            targetList.addAll(response.info.list);
                            adapter.notifyDataSetChanged();
                            boolean flag = PrefUtils.getBoolean(MatchActivity.this, "regular_invest_tip");
                            if (!flag) {

                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            switch (code) {
                case 10111:
                    // The toast uses the application-wide instance as its context.
                    ToastUtil.show(BaseApplication.instance, errorMsg);
                    break;
            }
        }
    }

    @Override
    protected String currActivityName() {
        return "匹配項目";
    }
}
