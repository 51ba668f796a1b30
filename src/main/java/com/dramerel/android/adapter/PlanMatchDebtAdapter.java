package com.dramerel.android.adapter;

import com.dramerel.android.base.HlcBaseAdapter;
import com.dramerel.android.model.PlanMatchDebtInfo;

/**
 * Debts a plan loan is matched to: name, amount and rate, next repayment.
 */
public class PlanMatchDebtAdapter extends HlcBaseAdapter<PlanMatchDebtInfo.PlanMatchDebtItem> {

    @Override
    protected void bindItem(ItemHolder holder, PlanMatchDebtInfo.PlanMatchDebtItem item) {
        holder.title.setText(item.name);
        holder.left.setText(item.amount + "元  " + item.interestRate + "%");
        holder.right.setText("下期回款 " + item.nextRepay);
    }
}
