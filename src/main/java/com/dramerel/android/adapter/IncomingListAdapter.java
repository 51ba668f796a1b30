/*
 * Feeds a ListView with one row per annual-revenue result, showing its date and its rate followed
 * by a percent sign. Rows are inflated once and then reused through convertView.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.AnnualRevenue;

import java.util.List;

//年化收益率列表：日期 + 年化率
public class IncomingListAdapter extends BaseAdapter {

    private Context context;
    private List<AnnualRevenue.AnnualRevenueResult> list;

    public IncomingListAdapter(Context context, List<AnnualRevenue.AnnualRevenueResult> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a recycled convertView already has the layout, and both of
        // its texts are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.incoming_list_item, parent, false);
        }
        AnnualRevenue.AnnualRevenueResult result = list.get(position);
        ((TextView) convertView.findViewById(R.id.revenue_date)).setText(result.revenuetime);
        ((TextView) convertView.findViewById(R.id.revenue_rate)).setText(result.revenuerate + "%");
        return convertView;
    }
}
