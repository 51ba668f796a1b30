/*
 * Supplies the generic plan adapter with the three row values of a project loan plan, in order:
 * its date, the stName of what is repaid and the receivable amount.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.widget.ListView;

import com.dramerel.android.model.ProjectLoanInfo;

/**
 * Repayment plan of a project loan (ProjectLoanInfo).
 */
public class ProjectPlanAdapter extends PlanAdapter<ProjectLoanInfo.PlanList> {

    public ProjectPlanAdapter(Context context, ListView listView) {
        super(context, listView);
    }

    @Override
    protected String[] row(ProjectLoanInfo.PlanList plan) {
        return new String[] {plan.planDate, plan.stName, plan.receivableAmount};
    }
}
