/*
 * Supplies the generic plan adapter with the three row values of a standard loan plan, in order:
 * its date, the stName of what is repaid and the receivable amount.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.widget.ListView;

import com.dramerel.android.model.StandardLoanInfo;

/**
 * Repayment plan of a standard loan (StandardLoanInfo).
 */
public class StandardPlanAdapter extends PlanAdapter<StandardLoanInfo.PlanList> {

    public StandardPlanAdapter(Context context, ListView listView) {
        super(context, listView);
    }

    @Override
    protected String[] row(StandardLoanInfo.PlanList plan) {
        return new String[] {plan.planDate, plan.stName, plan.receivableAmount};
    }
}
