package com.dramerel.android.adapter;

import com.dramerel.android.base.HlcBaseAdapter;
import com.dramerel.android.model.ClaimBean;

/**
 * Debts of a plan: name, amount and due date with the days left.
 */
public class ClaimListAdapter extends HlcBaseAdapter<ClaimBean> {

    @Override
    protected void bindItem(ItemHolder holder, ClaimBean item) {
        holder.title.setText(item.getDtbName());
        holder.left.setText(item.getDtbInvest() + "元");
        holder.right.setText(item.getDtbDue() + "（剩余" + item.getDiffDay() + "天）");
    }
}
