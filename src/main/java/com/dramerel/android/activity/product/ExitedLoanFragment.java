package com.dramerel.android.activity.product;

/**
 * 已退出: the loans paid back or transferred.
 */
public class ExitedLoanFragment extends LoanListFragment {

    @Override
    protected String state() {
        return "3";
    }

    @Override
    protected String currPageName() {
        return "已退出";
    }
}
