package com.dramerel.android.activity.product;

/**
 * 持有中: the loans held, all or only those that can (2) or cannot (3) be transferred.
 */
public class HoldingLoanFragment extends LoanListFragment {

    public void filterBy(int filterType) {
        this.filterType = String.valueOf(filterType);
        load();
    }

    @Override
    protected String state() {
        return "1";
    }

    @Override
    protected String currPageName() {
        return "持有中";
    }
}
