/*
 * Shows a pull-to-refresh list of matched scattered loan items for one of two product kinds, with
 * a header of totals above the list. setupViews inflates the header, wires up the list and
 * adapter, picks pageType from projectId and sends the first request through loadScatter; pulling
 * down sends the same request again. ScatterResponseHandler ends the refresh animation on both
 * success and failure. When the response code is 1000, it also fills the header and replaces the
 * adapter's data. bindItem draws each row, and the row's layout depends on the item's status.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.FireScatter;
import com.dramerel.android.widget.adapter.ItemViewHolder;
import com.dramerel.android.widget.adapter.ListItemAdapter;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

public class FireScatteredActivity extends BaseActivity implements PullToRefreshBase.OnPullRefreshListener<ListView> {

    /**
     * Request code passed to sendRequest and matched in both ScatterResponseHandler callbacks;
     * responses carrying any other code are ignored.
     */
    private final static int objectId_GET_SCATTER_32800 = 32800;

    /**
     * Holds 1 or 2 after setupViews has derived it from projectId, before the first load.
     */
    public int pageType = 2;
    /**
     * onPullDown sets this just before calling loadScatter, which passes its negation as the last
     * sendRequest argument and then clears it. As a result, the initial load passes true and a
     * pull-down load passes false.
     */
    private boolean isRefreshing = false;

    public String projectId;
    public ListItemAdapter<FireScatter.Info> adapter;

    @BindView(R.id.fire_listview)
    PullToRefreshListView fireListview;

    private TextView rateTitle;
    private TextView loanMoney;
    private RelativeLayout rateLayout;
    private TextView rateText;
    private TextView countText;
    private TextView scatteredAmountTip;
    private LinearLayout amountLayout;
    private LinearLayout topLayout;
    private TextView titleText;

    @Override
    protected String currActivityName() {
        return "零火宝-散标";
    }

    /**
     * projectId "2" selects the 零火宝 mode; any other value, including a missing extra (null),
     * selects the 定期宝 mode.
     */
    public static void start(Activity context, String projectId) {
        Intent intent = new Intent(context, FireScatteredActivity.class);
        intent.putExtra("projectId", projectId);
        context.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        projectId = intent.getStringExtra("projectId");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invest_fire);
        ButterKnife.bind(this);

        // The header is inflated without a parent and added before the adapter is set, which
        // ListView requires on older Android versions; it then scrolls with the rows.
        View headerView = getLayoutInflater().inflate(R.layout.view_fire_header, null);
        rateTitle = (TextView) headerView.findViewById(R.id.detail_rate_title);
        loanMoney = (TextView) headerView.findViewById(R.id.fire_loan_money);
        rateLayout = (RelativeLayout) headerView.findViewById(R.id.layout_rate);
        rateText = (TextView) headerView.findViewById(R.id.fire_rate);
        countText = (TextView) headerView.findViewById(R.id.fire_count);
        scatteredAmountTip = (TextView) headerView.findViewById(R.id.detail_scattered_amount_tip);
        amountLayout = (LinearLayout) headerView.findViewById(R.id.layout_amount);
        topLayout = (LinearLayout) headerView.findViewById(R.id.linear_top);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);

        fireListview.getRefreshableView().addHeaderView(headerView);

        // Only a pull from the top triggers a refresh, which is why onPullUp has no body.
        fireListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fireListview.setOnRefreshListener(this);

        // The adapter hands every row to bindItem, so all row layout logic lives in one method.
        adapter = new ListItemAdapter<FireScatter.Info>(this, R.layout.item_fire_scatter) {
            @Override
            protected void convert(ItemViewHolder holder, FireScatter.Info item) {
                bindItem(holder, item);
            }
        };
        fireListview.setAdapter(adapter);

        // 散标转让：2.零火宝  1.定期宝
        if ("2".equals(projectId)) {
            pageType = 2;
        } else {
            pageType = 1;
        }

        switch (pageType) {
            case 1:
                // 定期宝散标匹配
                titleBar.setTitle("定期宝-散标");
                titleText.setText("定期宝散标匹配列表");
                loadScatter(projectId);
                break;
            case 2:
                // 零火宝散标匹配
                titleBar.setTitle("零火宝-散标");
                titleText.setText("零火宝散标匹配列表");
                // In this branch projectId equals "2", so this is the same request that onPullDown
                // sends later.
                loadScatter("2");
                break;
            default:
                break;
        }
    }

    /**
     * Row layout depends on status "1" to "4"; any other status leaves the row's views untouched
     * but for text_third and des_third, shown first for every row.
     */
    private void bindItem(ItemViewHolder holder, final FireScatter.Info info) {
        // These two must be restored on every bind because status "2" hides them; otherwise a
        // reused row view could keep them hidden for a row of another status.
        holder.setVisible(R.id.text_third, true);
        holder.setVisible(R.id.des_third, true);

        holder.setText(R.id.project_name, info.dName);
        if ("1".equals(info.status)) {
            // isTransfer "0" hides the transfer marker; any other value, including null, shows it.
            if ("0".equals(info.isTransfer)) {
                holder.setVisible(R.id.to_transfer, false);  // 转让
            } else {
                holder.setVisible(R.id.to_transfer, true);  // 转让
            }
            holder.setVisible(R.id.extra1_parent, true);
            holder.setVisible(R.id.progres_parent, false);
            holder.setVisible(R.id.space_image, false);
            holder.setVisible(R.id.stamp, false);
            //设置数据
            holder.setText(R.id.des_first, "出借本金(元)");
            holder.setText(R.id.des_second, "期望年回报率");
            holder.setText(R.id.des_third, "已收回报(元)");

            holder.setText(R.id.text_first, MoneyFormatter.formatMoney(info.lendAmout));
            holder.setText(R.id.text_second, info.rate + "%");
            holder.setText(R.id.text_third, MoneyFormatter.formatMoney(info.investIncoming));

            // collectSatus "5" shows a fund-raising label in place of the due date.
            if ("5".equals(info.collectSatus)) {
                holder.setText(R.id.next_date, "募集中");
            } else {
                holder.setText(R.id.next_date, "到期日：" + info.nextDate);
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is final, so the listener reads this row's own item; the detail
                    // screen opens only when tId is non-empty.
                    if (info != null && !TextUtils.isEmpty(info.tId)) {
                        LoanDetailActivity.start(FireScatteredActivity.this, info.tId);
                    }
                }
            });
        } else if ("2".equals(info.status)) {
            holder.setVisible(R.id.extra1_parent, false);
            holder.setVisible(R.id.progres_parent, true);
            holder.setVisible(R.id.space_image, false);
            holder.setVisible(R.id.stamp, false);

            holder.setVisible(R.id.text_third, false);
            holder.setVisible(R.id.des_third, false);

            //设置数据
            holder.setText(R.id.des_first, "转让本金(元)");
            holder.setText(R.id.des_second, "申请转让时间");

            holder.setText(R.id.text_first, MoneyFormatter.formatMoney(info.lendAmout));
            holder.setText(R.id.text_second, info.nextDate);

            // 设置进度条
            int progressResult = 0;
            // An empty or null possers leaves progress at 0. Any exception from formatting or
            // parsing also leaves it at 0, so unparsable text such as "abc" gives 0.
            if (!TextUtils.isEmpty(info.possers)) {
                try {
                    progressResult = Integer.parseInt(AmountFormatter.formatInteger(info.possers));
                } catch (Exception e) {
                }
            }
            // Values above 100 are capped, e.g. 130 becomes 100; values at or below 100 pass
            // through unchanged.
            if (progressResult > 100) {
                // 数据异常
                progressResult = 100;
            }

            // The bar gets at least 1 so it never looks empty, while the text shows the real
            // value: progress 0 draws a bar of 1 but reads "0%".
            holder.setProgress(R.id.item_record_progress, progressResult > 0 ? progressResult : 1);  // 进度条最少显示 1
            holder.setText(R.id.trans_progress, progressResult + "%");

        } else if ("3".equals(info.status)) {
            // Statuses "3" and "4" share this layout and differ only in the stamp image, which is
            // white for "3" and gray for "4".
            holder.setVisible(R.id.extra1_parent, false);
            holder.setVisible(R.id.progres_parent, false);
            holder.setVisible(R.id.space_image, true);
            holder.setVisible(R.id.stamp, true);
            //设置数据
            holder.setText(R.id.des_first, "退出本金(元)");
            holder.setText(R.id.des_second, "已收回报(元)");
            holder.setText(R.id.des_third, "退出日期");

            holder.setText(R.id.text_first, MoneyFormatter.formatMoney(info.lendAmout));
            holder.setText(R.id.text_second, info.investIncoming);
            holder.setText(R.id.text_third, info.nextDate);

            holder.setImageResource(R.id.stamp, R.drawable.icon_stamp_white);
        } else if ("4".equals(info.status)) {
            holder.setVisible(R.id.extra1_parent, false);
            holder.setVisible(R.id.progres_parent, false);
            holder.setVisible(R.id.space_image, true);
            holder.setVisible(R.id.stamp, true);
            //设置数据
            holder.setText(R.id.des_first, "退出本金(元)");
            holder.setText(R.id.des_second, "已收回报(元)");
            holder.setText(R.id.des_third, "退出日期");
            holder.setText(R.id.text_first, MoneyFormatter.formatMoney(info.lendAmout));
            holder.setText(R.id.text_second, info.investIncoming);
            holder.setText(R.id.text_third, info.nextDate);
            holder.setImageResource(R.id.stamp, R.drawable.icon_stamp_gray);
        }
    }

    @Override
    public void onPullUp(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullDown(PullToRefreshBase<ListView> refreshView) {
        isRefreshing = true;
        loadScatter(projectId);
    }

    private void loadScatter(String id) {
        FireScatter.Input input = (FireScatter.Input) FireScatter.Input.buildInput(id);
        // The flag is cleared right after sending rather than in the callback, so it affects only
        // this one call.
        sendRequest(input, new ScatterResponseHandler(), objectId_GET_SCATTER_32800, false, !isRefreshing);
        isRefreshing = false;
    }

    private class ScatterResponseHandler implements ResponseCallback {

        @Override
        public void onSuccess(int requestCode, Object object) {
            switch (requestCode) {
                case objectId_GET_SCATTER_32800:
                    // The refresh is ended before the code is checked, so the spinner stops even
                    // when the code is not 1000; in that case the header and rows keep their
                    // previous content.
                    fireListview.onRefreshComplete();
                    FireScatter fireScatter = (FireScatter) object;
                    int code = fireScatter.getErrorCode();
                    if (code == 1000) {

                        loanMoney.setText(MoneyFormatter.formatMoney(fireScatter.data.scatterMoney));
                        rateText.setText(fireScatter.data.scatterRate + "%");
                        countText.setText(fireScatter.data.scatterCount);
                        // setData replaces every row with infoList; the title's visibility is then
                        // chosen from the same list's size.
                        adapter.setData(fireScatter.data.infoList);
                        // An empty list hides the list title, and a non-empty list shows it.
                        if (fireScatter.data.infoList.size() == 0) {
                            titleText.setVisibility(View.GONE);
                        } else {
                            titleText.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestCode, String errorMsg) {
            switch (requestCode) {
                case objectId_GET_SCATTER_32800:
                    // On failure only the refresh is ended; the header and rows are left as they
                    // were.
                    fireListview.onRefreshComplete();
                    break;
            }
        }
    }

}
