package com.dramerel.android.adapter;

import android.content.Context;
import android.widget.ListView;

import com.dramerel.android.R;
import com.dramerel.android.widget.adapter.ItemViewHolder;
import com.dramerel.android.widget.adapter.ListItemAdapter;

/**
 * Repayment plan of a loan: date, what is paid back and the amount. Subclasses read these three
 * from their model's plan rows. The list view the callers pass is the one the rows go into.
 */
public abstract class PlanAdapter<T> extends ListItemAdapter<T> {

    protected PlanAdapter(Context context, ListView listView) {
        super(context, R.layout.item_plan_row);
    }

    @Override
    protected void convert(ItemViewHolder holder, T plan) {
        String[] row = row(plan);
        holder.setText(R.id.plan_date, row[0]).setText(R.id.plan_name, row[1]).setText(R.id.plan_amount, row[2] + "元");
    }

    /** The plan's date, what is paid back and the amount. */
    protected abstract String[] row(T plan);
}
