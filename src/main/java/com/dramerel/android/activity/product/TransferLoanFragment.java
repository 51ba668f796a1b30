package com.dramerel.android.activity.product;

/**
 * 转让中: the loans offered for transfer.
 */
public class TransferLoanFragment extends LoanListFragment {

    @Override
    protected String state() {
        return "2";
    }

    @Override
    protected String currPageName() {
        return "转让中";
    }
}
