/*
 * Displays two totals and two lists of investment records, liquid and regular, inside a
 * pull-to-refresh scroll view. setupLists creates one adapter per list, each handing row filling
 * to bindLiquidItem or bindRegularItem, and starts the first load. loadRegularData sends a request
 * with code 32793, and FireRegularCallback writes the totals, fills both adapters, toggles each
 * section title and scrolls back to the top. Pulling down repeats the same request with the
 * refreshing flag set.
 */
package com.dramerel.android.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.HasPassed;
import com.dramerel.android.widget.MyListView;
import com.dramerel.android.widget.adapter.ItemViewHolder;
import com.dramerel.android.widget.adapter.ListItemAdapter;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshScrollView;

public class OldFireRegularActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @BindView(R.id.fire_regular_toalmoney)
    TextView fireRegularToalmoney;
    @BindView(R.id.fire_regular_backmoney)
    TextView fireRegularBackmoney;
    @BindView(R.id.regular_title)
    TextView regularTitle;
    @BindView(R.id.fire_title)
    TextView fireTitle;
    @BindView(R.id.fire_listview)
    MyListView fireListview;
    @BindView(R.id.regular_listview)
    MyListView regularListview;
    @BindView(R.id.fire_regular_scrollview)
    PullToRefreshScrollView fireRegularScrollview;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.noaction_tip)
    TextView noactionTip;
    @BindView(R.id.no_data_veiw)
    LinearLayout noDataVeiw;
    @BindView(R.id.data_parent)
    LinearLayout dataParent;

    private ScrollView scrollView;
    private ListItemAdapter liquidAdapter;
    private ListItemAdapter regularAdapter;
    /**
     * True only during a pull-down: onPullDownToRefresh sets it and loadRegularData reads and
     * resets it right after sending.
     */
    private boolean refreshing = false;

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fire_regular);
        titleBar.setTitle("零火宝／定期宝");
        ButterKnife.bind(this);
        setupLists();
    }

    private void setupLists() {

        // Both adapters inflate item_fire_regular; the liquid binder hides views such as tv_rate
        // and tv_investdate that the regular binder shows.
        liquidAdapter = new ListItemAdapter<HasPassed.Liquid>(this, R.layout.item_fire_regular) {
            @Override
            protected void convert(ItemViewHolder holder, HasPassed.Liquid item) {
                bindLiquidItem(holder, item);
            }
        };
        regularAdapter = new ListItemAdapter<HasPassed.Regular>(this, R.layout.item_fire_regular) {
            @Override
            protected void convert(ItemViewHolder holder, HasPassed.Regular item) {
                bindRegularItem(holder, item);
            }
        };

        fireListview.setAdapter(liquidAdapter);
        regularListview.setAdapter(regularAdapter);
        fireRegularScrollview.setOnRefreshListener(this);
        fireRegularScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        loadRegularData();
    }

    /**
     * Liquid rows always show the success stamp and the "还本结息" label, and every tap opens
     * FireScatteredActivity with the fixed argument "2" rather than an id taken from the item.
     */
    private void bindLiquidItem(ItemViewHolder holder, final HasPassed.Liquid item) {
        holder.setVisible(R.id.invite_text, false);
        holder.setText(R.id.tv_profit, "昨日回报:" + MoneyFormatter.format(item.investIncoming) + "元");
        holder.setText(R.id.txtType, "还本结息");
        holder.setVisible(R.id.tv_investdate, false);
        holder.setText(R.id.tv_investmoney, "出借金额:" + MoneyFormatter.format(item.liquidAmout) + "元");
        holder.setText(R.id.tv_payday, item.paybackDate);
        // The title joins the item's label text and rate; for example a rate of "6.5" gives the
        // label followed by ":6.5%".
        holder.setText(R.id.tv_title, item.regularListText + ":" + item.rate + "%");
        holder.setVisible(R.id.tv_rate, false);

        holder.setImageResource(R.id.alreadyprincipal_iv, R.drawable.icon_stampsucces);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireScatteredActivity.start(OldFireRegularActivity.this, "2");
            }
        });
    }

    private void bindRegularItem(ItemViewHolder holder, final HasPassed.Regular item) {
        holder.setVisible(R.id.invite_text,true);
        holder.setText(R.id.tv_profit, "回报:" + MoneyFormatter.format(item.investIncoming) + "元");
        holder.setVisible(R.id.tv_investdate, true);
        holder.setText(R.id.tv_investdate, item.investDate);
        holder.setText(R.id.tv_investmoney, "出借金额:" + MoneyFormatter.format(item.investAmount) + "元");
        holder.setText(R.id.tv_payday, item.paybackDate);
        holder.setText(R.id.tv_title, item.title);
        holder.setVisible(R.id.tv_rate, true);
        holder.setText(R.id.tv_rate, item.regularListText + ":" + item.rate + "%");

        // Stamp, label, arrow and spacer depend on investStatus: "5" shows the success stamp with
        // the arrow, "1" a gray stamp and "3" a white stamp, both without arrow but with spacer,
        // and "0" hides stamp and arrow.
        if ("5".equals(item.investStatus)) {
            holder.setVisible(R.id.alreadyprincipal_iv, true);
            holder.setImageResource(R.id.alreadyprincipal_iv, R.drawable.icon_stampsucces);
            holder.setText(R.id.txtType, "还本结息");
            holder.setVisible(R.id.img_arrow, true);
            holder.setVisible(R.id.item_space, false);
        } else if ("1".equals(item.investStatus)) {
            holder.setVisible(R.id.alreadyprincipal_iv, true);
            holder.setImageResource(R.id.alreadyprincipal_iv, R.drawable.icon_stamp_gray);
            holder.setText(R.id.txtType, "还本");
            holder.setVisible(R.id.img_arrow, false);
            holder.setVisible(R.id.item_space, true);
        } else if ("3".equals(item.investStatus)) {
            holder.setVisible(R.id.alreadyprincipal_iv, true);
            holder.setImageResource(R.id.alreadyprincipal_iv, R.drawable.icon_stamp_white);
            holder.setText(R.id.txtType, "已转让");
            holder.setVisible(R.id.img_arrow, false);
            holder.setVisible(R.id.item_space, true);
        } else if ("0".equals(item.investStatus)) {
            holder.setVisible(R.id.alreadyprincipal_iv, false);
            holder.setVisible(R.id.img_arrow, false);
            holder.setVisible(R.id.item_space, true);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only items with status "5" open the detail page
                if("5".equals(item.investStatus)){
                    // Unlike liquid rows, the detail page here receives this item's own id.
                    FireScatteredActivity.start(OldFireRegularActivity.this, item.id);
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshing = true;
        loadRegularData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    private void loadRegularData() {
        // On the first load refreshing is false, so both boolean arguments are true; a pull-down
        // passes false for both. The flag is reset right after sending, so it affects only this
        // one request.
        sendRequest(HasPassed.Input.buildInput(),
                new FireRegularCallback(), 32793, !refreshing, !refreshing);
        refreshing = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private class FireRegularCallback implements ResponseCallback {

        @Override
        public void onSuccess(int code, Object data) {
            switch (code) {
                case 32793:
                    // Completing the refresh first stops the pull indicator whatever the response
                    // holds; onFailure does the same so the indicator does not stay active after
                    // this request ends.
                    fireRegularScrollview.onRefreshComplete();
                    HasPassed response = (HasPassed) data;
                    // Only error code 1000 updates the screen; any other code leaves totals and
                    // lists as they were, though the scroll reset below still runs.
                    if (response.getErrorCode() == 1000) {
                        fireRegularToalmoney.setText(MoneyFormatter.format(response.data.hasAmout));
                        fireRegularBackmoney.setText(MoneyFormatter.format(response.data.totleAmout));
                        // Clearing the liquid adapter first means every path below that hides
                        // fireTitle also leaves the liquid list empty.
                        liquidAdapter.setData(null);
                        if (response.data.liquidList != null) {
                            if (response.data.liquidList.size() == 0) {
                                fireTitle.setVisibility(View.GONE);
                            } else {
                                // Only the first liquid item's amount decides the whole section: a
                                // first liquidAmout of "0" parses to 0.0, so the title stays
                                // hidden and the list stays empty even if later items have
                                // amounts. The string must be numeric, or parseDouble throws
                                // NumberFormatException.
                                double num = Double.parseDouble(response.data.liquidList.get(0).liquidAmout);
                                if (num <= 0) {
                                    fireTitle.setVisibility(View.GONE);
                                } else {
                                    fireTitle.setVisibility(View.VISIBLE);
                                    liquidAdapter.setData(response.data.liquidList);
                                }
                            }
                        } else {
                            fireTitle.setVisibility(View.GONE);
                        }
                        if (response.data.regularList != null) {
                            // Regular data is set even when empty, which clears old rows. The
                            // regularTitle shows only when the list is non-empty.
                            regularAdapter.setData(response.data.regularList);
                            if (response.data.regularList.size() == 0) {
                                regularTitle.setVisibility(View.GONE);
                            } else {
                                regularTitle.setVisibility(View.VISIBLE);
                            }
                        } else {
                            regularTitle.setVisibility(View.GONE);
                        }
                    }
                    // The inner ScrollView is taken from the pull-to-refresh wrapper so the view
                    // returns to the top after every response that reaches this case.
                    scrollView = fireRegularScrollview.getRefreshableView();
                    scrollView.smoothScrollTo(0, 0);
                    break;
            }
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            switch (code) {
                case 32793:
                    fireRegularScrollview.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    protected String currActivityName() {
        return "零火宝／定期宝";
    }
}
