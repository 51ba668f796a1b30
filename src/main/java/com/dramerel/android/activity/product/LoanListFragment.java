/*
 * Loads the loans of one state from trade/standardList for loan type "1" or from trade/projectList
 * otherwise, keeps them in loans and shows each as a two-line row. Rows and loans are filled in
 * the same order, so a tapped position indexes straight into loans. setLoanType has to be called
 * before the first load, which ListTabFragment runs in onActivityCreated.
 */
package com.dramerel.android.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.activity.invest.LoanDetailActivity;
import com.dramerel.android.model.ScatteredObjectLoanInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One tab of the loan records: the loans in one state (1 holding, 2 transferring, 3 exited) of
 * ordinary loans (loan type "1") or of directed plans; a tap opens the loan's detail.
 */
abstract class LoanListFragment extends ListTabFragment {

    /**
     * Defaults to "1"; any other value is treated as a directed plan.
     */
    private String loanType = "1";
    /**
     * Subclasses may change it and reload, as HoldingLoanFragment does with 2 or 3.
     */
    protected String filterType = "1";
    private final List<ScatteredObjectLoanInfo.ScatteredObjectLoanItem> loans = new ArrayList<>();

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    /** The state this tab lists. */
    protected abstract String state();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here, after onCreateView, so getListView is not null.
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScatteredObjectLoanInfo.ScatteredObjectLoanItem loan = loans.get(position);
                // Ordinary loans open by tId; plans open by dpiId with "Preferred".
                if ("1".equals(loanType)) {
                    LoanDetailActivity.start(getActivity(), loan.tId);
                } else {
                    LoanDetailActivity.start(getActivity(), loan.dpiId, "Preferred");
                }
            }
        });
    }

    @Override
    protected BaseInput<Object> buildInput() {
        // Both endpoints get the same arguments, and the third value is always "1".
        return "1".equals(loanType) ? ScatteredObjectLoanInfo.Input.buildInput(state(), filterType, "1", "trade/standardList")
                : ScatteredObjectLoanInfo.Input.buildInput(state(), filterType, "1", "trade/projectList");
    }

    @Override
    protected int requestCode() {
        // State "1", "2" or "3" gives code 32830, 32831 or 32832.
        return 32829 + Integer.parseInt(state());
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        ScatteredObjectLoanInfo info = (ScatteredObjectLoanInfo) response;
        // Each reply is the whole list, so the loans are replaced rather than appended.
        loans.clear();
        loans.addAll(info.data.list);
        List<Map<String, String>> rows = new ArrayList<>();
        for (ScatteredObjectLoanInfo.ScatteredObjectLoanItem loan : loans) {
            rows.add(row(loan.dname + "  " + loan.rate + "%", "出借" + loan.LendAmout + "元  " + loan.date));
        }
        setRows(rows);
    }
}
