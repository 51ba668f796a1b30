package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.R;
import java.util.ArrayList;

/**
 * Repayment plan of a loan: date, what is paid back and the amount. Subclasses read these three
 * from their model's plan rows.
 */
public abstract class PlanAdapter<T> extends BaseAdapter {

    private final Context context;
    private final ListView listView;
    private ArrayList<T> plans = new ArrayList<>();

    protected PlanAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void setData(ArrayList<T> plans) {
        this.plans = plans == null ? new ArrayList<>() : plans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plan_row, listView, false);
        }
        String[] row = row(plans.get(position));
        ((TextView) convertView.findViewById(R.id.plan_date)).setText(row[0]);
        ((TextView) convertView.findViewById(R.id.plan_name)).setText(row[1]);
        ((TextView) convertView.findViewById(R.id.plan_amount)).setText(row[2] + "元");
        return convertView;
    }

    /** The plan's date, what is paid back and the amount. */
    protected abstract String[] row(T plan);
}
