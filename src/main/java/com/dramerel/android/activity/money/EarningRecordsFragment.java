/*
 * Shows one tab of earnings history in a pull-to-refresh list whose header holds the total profit.
 * The tab type (10, 11 or 21) comes from the newInstance arguments and selects the request path
 * and the message shown when the total is zero. Paging runs on a date cursor: pulling down clears
 * it and reloads, while pulling up sends the time of the last record received.
 * MyHttpRequestListener stops the refresh indicator, posts the response to mHandler, which updates
 * the adapter, the cursor and the header, and switches the footer and pull mode by whether the
 * page was empty.
 */
package com.dramerel.android.activity.money;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.adapter.EarningRecordsAdapter;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.EarnMoneyList;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

/**
 * 圈存钱包，收益记录分页
 */
@SuppressLint("ValidFragment")
public class EarningRecordsFragment extends BaseFragment {
    private View rootView; // 页面
    private View headView; // 头部
    private TextView tv_record_profit; // 顶部总收益
    private static final int SHOW_EARNING_RECORD_LIST = 1; // 获取收益记录列表的信息
    private EarningRecordsAdapter mEarningRecordsAdapter; // 收益记录适配器
    private PullToRefreshListView recordListView; // 收益记录列表
    /**
     * Request path, reassigned in requestData from the tab type before every request.
     */
    public String urlEarring = null;// 请求接口地址
    private InAndEarningsActivity mActivity; // 拿到activity 去进行httprequest

    private TextView noneDisplayTv = null;// 自定义返回数据错误或无法显示提示

    private View noMoreDataRl = null;// 无更多数据显示view

    /**
     * Set by the pull listeners before each request, and read again by mHandler when the response
     * is handled, where it tells the adapter whether the page is a refresh; the first load runs
     * with false.
     */
    private boolean isRefresh = false;// 判断是否刷新
    private String date = ""; // 分页时间，取上一页最后一条记录的时间，刷新时清空

    private int iChoosedType = 0;// 分页id

    public static EarningRecordsFragment newInstance(int iType) {
        EarningRecordsFragment f = new EarningRecordsFragment();
        Bundle args = new Bundle();
        args.putInt("iChoosedType", iType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (InAndEarningsActivity) getActivity();
        iChoosedType = getArguments().getInt("iChoosedType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_earning_records,
                container, false);
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and the adapter must exist before the first request, because its response handlers
        // use them.
        initView();
        requestData();
    }

    /**
     * 页面数据请求
     */
    private void requestData() {
        if (isLogin()) {

            // Clearing the cursor makes a pull-down ask for the first page again.
            if (isRefresh) {
                date = "";
            }
            if (iChoosedType == 10) {
                urlEarring = "AccountLog/currentMoneyList";
            } else if (iChoosedType == 11) {
                urlEarring = "AccountLog/regularMoneyList";
            } else if (iChoosedType == 21) {
                urlEarring = "AccountLog/comprehensiveMoneyList";
            }

            // date is the paging cursor: empty for the first page, otherwise the last record time
            // of the previous page.
            BaseInput<Object> input = EarnMoneyList.Input.buildInput(getAccountUserId(),
                    date, urlEarring);
            mActivity.httpRequestEntrance(input, new MyHttpRequestListener(),
                    RequestType.PROFIT_RECORD_LIST_TYPE, true, true);

        } else {
            login();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_EARNING_RECORD_LIST:
                    EarnMoneyList earnMoneyList = (EarnMoneyList) msg.obj;
                    // 刷新累计收益以及收益记录列表
                    if (earnMoneyList.info.profitList.size() != 0) {
                        // The page goes to the adapter with the refresh flag. The cursor then
                        // moves to the last record's time, so the next pull-up continues after it.
                        mEarningRecordsAdapter.setDatas(earnMoneyList.info.profitList, isRefresh, 1);
                        date = earnMoneyList.info.profitList
                                .get(earnMoneyList.info.profitList
                                        .size() - 1).time;
                    } else if (isRefresh) {
                        mEarningRecordsAdapter.setDatas(earnMoneyList.info.profitList, true, 1);
                    }
                    try {
                        // A total that parses to zero, such as "0.00", hides the amount and shows
                        // the per-type message. "12.5" is shown as is.
                        if (Double.parseDouble(earnMoneyList.info.profit) == 0) {// 总收益为0
                            tv_record_profit.setVisibility(View.GONE);
                            noneDisplayTv.setVisibility(View.VISIBLE);
                            if (iChoosedType == 10) {
                                noneDisplayTv.setText("投资当日开始计算收益，于次日显示");
                            } else if (iChoosedType == 11) {
                                noneDisplayTv.setText("投资次日开始计算收益，于第二日显示");
                            } else if (iChoosedType == 21) {
                                noneDisplayTv.setText("投资并计算收益后开始显示");
                            }
                        } else {
                            tv_record_profit.setText(earnMoneyList.info.profit);
                            tv_record_profit.setVisibility(View.VISIBLE);
                            noneDisplayTv.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A total that does not parse to a double, for example an empty string, is
                        // shown as the raw text instead of the message.
                        tv_record_profit.setText(earnMoneyList.info.profit);
                        tv_record_profit.setVisibility(View.VISIBLE);
                        noneDisplayTv.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化视图
     */
    private void initView() {
        recordListView = (PullToRefreshListView) rootView
                .findViewById(R.id.listview_record);
        // 加载没有更多数据布局
        noMoreDataRl = LayoutInflater.from(getActivity())
                .inflate(R.layout.no_more_data, null);
        headView = LayoutInflater.from(getActivity()).inflate(
                R.layout.head_record_list, null);
        tv_record_profit = (TextView) headView
                .findViewById(R.id.tv_record_profit);// 收益
        noneDisplayTv = (TextView) headView
                .findViewById(R.id.none_dislpay);// 没有数据显示

        ListView listview = recordListView.getRefreshableView();

        // The header is added before setAdapter, an order that ListView requires on older platform
        // versions.
        listview.addHeaderView(headView);

        mEarningRecordsAdapter = new EarningRecordsAdapter(getActivity());
        recordListView.setAdapter(mEarningRecordsAdapter);

        recordListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // The flag must be set before requestData, which reads it to clear the
                        // cursor and later lets mHandler read it.
                        isRefresh = true;
                        requestData();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        isRefresh = false;
                        requestData();
                    }
                });
    }

    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void success(int iType, Object response) {
            if (getActivity() == null) {
                return;
            }

            switch (iType) {
                case RequestType.PROFIT_RECORD_LIST_TYPE:
                    // 关闭刷新
                    recordListView.onRefreshComplete();
                    EarnMoneyList earnMoneyList = (EarnMoneyList) response;
                    Message msg = Message.obtain();
                    msg.what = SHOW_EARNING_RECORD_LIST;
                    msg.obj = response;
                    // The list and header update is queued on mHandler instead of running here,
                    // while the footer and mode are set right away below.
                    mHandler.sendMessage(msg);

                    // An empty page ends paging: the footer is removed first so it is never added
                    // twice, and PULL_FROM_START disables pull-up until a refresh returns rows.
                    if (Utils.isEmptyList(earnMoneyList.info.profitList)) {
                        recordListView.onRefreshComplete();
                        recordListView.getRefreshableView()
                                .removeFooterView(noMoreDataRl);
                        recordListView.getRefreshableView()
                                .addFooterView(noMoreDataRl);
                        recordListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {

                        recordListView.onRefreshComplete();
                        recordListView.getRefreshableView()
                                .removeFooterView(noMoreDataRl);
                        // A non-empty page drops the footer and allows both pull directions again.
                        recordListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    break;
            }
        }

        @Override
        public void fail(int iType, String error) {
            if (getActivity() == null) {
                return;
            }

            switch (iType) {
                case RequestType.PROFIT_RECORD_LIST_TYPE:
                    // The refresh indicator is stopped on failure too, and the cursor is
                    // unchanged, so the same page can be requested again.
                    recordListView.onRefreshComplete();
                    if (isAdded()) {
                        WordUtil.showToast(BaseApplication.instance, error);
                    }
                    break;
            }
        }

    }

    @Override
    protected String currPageName() {
        // Page name returned to BaseFragment.
        return "收益记录分页";
    }

}
