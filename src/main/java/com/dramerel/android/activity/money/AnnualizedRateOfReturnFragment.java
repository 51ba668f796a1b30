/*
 * Shows one tab of annualized-rate data: a today-rate label, a list of past rates and a line
 * chart. The tab type (10, 11 or 21) comes from the arguments set by newInstance and selects the
 * request path, the label text and the chart title. onActivityCreated binds the list and chart and
 * calls getData, which checks login and sends one request through the host InAndEarningsActivity.
 * MyHttpRequestListener then fills the label, list and chart from the response. The host must be
 * an InAndEarningsActivity, since onCreate casts it.
 */
package com.dramerel.android.activity.money;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.adapter.IncomingListAdapter;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.AnnualRevenue;
import com.dramerel.android.utils.DateUtil;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;
import com.dramerel.android.widget.DrawLineView;
import com.dramerel.android.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 年化收益率分页
 */
@SuppressLint("ValidFragment")
public class AnnualizedRateOfReturnFragment extends BaseFragment {

    /**
     * Host activity cast in onCreate; it sends every request and is the context for the list
     * adapter.
     */
    private InAndEarningsActivity mActivity;

    private IncomingListAdapter adapter;

    private TextView current_total_rate;

    private MyListView incoming_listview;

    private DrawLineView drawLineView = null;

    /**
     * Stays empty in this class and is sent unchanged with each request.
     */
    private String revenueid = "";

    /**
     * Chart values, rebuilt by setDrawLineData on every response; xValueList holds the matching
     * formatted dates.
     */
    private List<String> yValueList = new ArrayList<String>();

    private List<String> xValueList = new ArrayList<String>();

    private ImageView earn_seven_help = null;// 帮助图标

    private TextView chartTitleTv = null;// 图表标题

    /**
     * Only 10, 11 and 21 are handled; any other value sets no path, label or title in
     * requestAnnualRevenue.
     */
    private int iChoosedType = 0;// 分页id

    /**
     * The type goes into the arguments Bundle rather than a constructor, so the framework restores
     * it when it re-creates the fragment.
     */
    public static AnnualizedRateOfReturnFragment newInstance(int iType) {
        AnnualizedRateOfReturnFragment f = new AnnualizedRateOfReturnFragment();
        Bundle args = new Bundle();
        args.putInt("iChoosedType", iType);
        f.setArguments(args);
        return f;
    }

    private String sApi = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (InAndEarningsActivity) getActivity();
        // getArguments() is only filled when the fragment was built through newInstance.
        iChoosedType = getArguments().getInt("iChoosedType");
    }

    private void getData() {
        if (isLogin()) {
            // The help icon, whose dialog explains the combined rate, is shown only on the type-21
            // tab.
            if (iChoosedType == 21) {
                earn_seven_help.setVisibility(View.VISIBLE);
            } else {
                earn_seven_help.setVisibility(View.GONE);
            }
            requestAnnualRevenue();
        } else {
            // Not logged in: the login flow starts and no request is sent, so the views keep their
            // layout defaults.
            login();
        }
    }

    private void requestAnnualRevenue() {
        // Each branch shows a "----%" placeholder that stays until a non-empty response replaces
        // it.
        if (iChoosedType == 10) {
            sApi = "User/currentRateList";
            current_total_rate.setText("今日活期年化率：----%");
            chartTitleTv.setText(getResources().getString(R.string.seven_day_current_year_yields));
        } else if (iChoosedType == 11) {
            sApi = "User/regularRateList";
            current_total_rate.setText("今日定期年化率：----%");
            chartTitleTv.setText(getResources().getString(R.string.seven_day_perios_year_yields));
        } else if (iChoosedType == 21) {
            sApi = "User/comprehensiveRateList";
            current_total_rate.setText("今日综合年化率：----%");
            chartTitleTv.setText(getResources().getString(R.string.seven_day_total_year_yields));
        }

        BaseInput<Object> input = AnnualRevenue.Input.buildInput(getAccountUserId(),
                revenueid, sApi);
        // ANNUAL_REVENUE_TYPE is the key that the listener's switch uses to route the result back
        // here.
        mActivity.httpRequestEntrance(input, new MyHttpRequestListener(),
                RequestType.ANNUAL_REVENUE_TYPE, true, true);
    }

    /**
     * 设置曲线数据
     *
     * @param listData
     */
    private void setDrawLineData(List<AnnualRevenue.AnnualRevenueResult> listData) {
        // 查找最大值，各点以最大值的大小为比率画曲线
        float yMax = 0;
        yValueList.clear();
        xValueList.clear();
        for (int i = 0; i < listData.size(); i++) {
            try {
                // A rate that does not parse leaves yMax unchanged, but its raw string is still
                // added as a point; for "3.1", "x", "4.2" yMax ends at 4.2. With no parsable
                // positive rate, yMax stays 0.
                float tempY = Float.parseFloat(listData.get(i).revenuerate);
                if (yMax < tempY) {
                    yMax = tempY;
                }
            } catch (Exception e) {
            }
            // yValueList and xValueList are fields, and are cleared before the points of each
            // response are appended.
            yValueList.add(listData.get(i).revenuerate);
            // The raw time is parsed to a Date and reformatted by DateUtil to give the x label.
            xValueList.add(DateUtil.fromDate2String(DateUtil.StrToDate(listData.get(i).revenuetime)));
        }
        // Both lists are reversed together so each date stays paired with its rate; a response
        // listing days 3, 2, 1 is drawn as 1, 2, 3.
        Collections.reverse(xValueList);
        Collections.reverse(yValueList);
        drawLineView.setData(xValueList, yValueList, yMax);
    }

    /**
     * 圈存收益
     */

    protected void initListData(List<AnnualRevenue.AnnualRevenueResult> list) {

        // The adapter is built from each new list and attached in place of the previous one.
        adapter = new IncomingListAdapter(mActivity, list);

        // Replacing the adapter discards the rows of any earlier response.
        incoming_listview.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.incoming_layout, container,
                false);
        current_total_rate = (TextView) view.findViewById(R.id.current_total_rate);
        chartTitleTv = (TextView) view.findViewById(R.id.label);
        earn_seven_help = (ImageView) view.findViewById(R.id.earn_seven_help);
        // The help icon opens a dialog whose single OK button only dismisses it.
        earn_seven_help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialog.Builder b = new CustomDialog.Builder(getActivity())
                        .setTitle(R.string.current_total_rate_what)
                        .setMessage(R.string.current_total_rate);
                b.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                b.myShow(b.create());
            }
        });
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and chart are found through the activity's view tree after the fragment view
        // exists, not in onCreateView.
        incoming_listview = (MyListView) getActivity().findViewById(
                R.id.incoming_listview);

        drawLineView = (DrawLineView) getActivity().findViewById(
                R.id.draw_line);
        // getData runs last because it uses the label, title and help-icon views bound in
        // onCreateView.
        getData();

    }

    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void success(int iType, Object response) {
            // A response that arrives after the fragment has detached is dropped, so no view is
            // touched.
            if (getActivity() == null) {
                return;
            }

            switch (iType) {
                case RequestType.ANNUAL_REVENUE_TYPE:
                    AnnualRevenue annualRevenue = (AnnualRevenue) response;

                    // A null or empty list leaves the placeholder label, the old list and the old
                    // chart as they were.
                    if (annualRevenue.infoList.revenue != null
                            && annualRevenue.infoList.revenue.size() > 0) {

                        List<AnnualRevenue.AnnualRevenueResult> drawData = annualRevenue.infoList.revenue;
                        // The list and the chart both receive this copy, not the response's own
                        // list.
                        List<AnnualRevenue.AnnualRevenueResult> listData = new ArrayList<AnnualRevenue.AnnualRevenueResult>();
                        listData.clear();
                        for (AnnualRevenue.AnnualRevenueResult annualRevenueResult : drawData) {
                            listData.add(annualRevenueResult);
                        }

                        if (iChoosedType == 10) {
                            current_total_rate.setText("今日活期年化率:"
                                    + annualRevenue.infoList.today_rate + "%");
                        } else if (iChoosedType == 11) {
                            current_total_rate.setText("今日定期年化率:"
                                    + annualRevenue.infoList.today_rate + "%");
                        } else if (iChoosedType == 21) {
                            current_total_rate.setText("今日综合年化率:"
                                    + annualRevenue.infoList.today_rate + "%");
                        }

                        initListData(listData);
                        setDrawLineData(listData);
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
                case RequestType.ANNUAL_REVENUE_TYPE:
                    // The toast uses the application context and is shown only while the fragment
                    // is still added.
                    if (isAdded()) {
                        WordUtil.showToast(BaseApplication.instance, error);
                    }
                    break;
            }
        }

    }

    @Override
    protected String currPageName() {
        return "年华收益率分页";
    }

}
