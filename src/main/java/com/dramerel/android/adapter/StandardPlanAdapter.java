package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.StandardLoanInfo;

import java.util.ArrayList;

/**
 * Repayment plan of a loan: date, what is paid back and the amount.
 */
public class StandardPlanAdapter extends BaseAdapter {

    private final Context context;
    private final ListView listView;
    private ArrayList<StandardLoanInfo.PlanList> plans = new ArrayList<>();

    public StandardPlanAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void setData(ArrayList<StandardLoanInfo.PlanList> plans) {
        this.plans = plans == null ? new ArrayList<StandardLoanInfo.PlanList>() : plans;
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
        StandardLoanInfo.PlanList plan = plans.get(position);
        ((TextView) convertView.findViewById(R.id.plan_date)).setText(plan.planDate);
        ((TextView) convertView.findViewById(R.id.plan_name)).setText(plan.stName);
        ((TextView) convertView.findViewById(R.id.plan_amount)).setText(plan.receivableAmount + "元");
        return convertView;
    }
}
