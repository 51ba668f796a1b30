/*
 * Loads a project's lending records by the pid stored in its arguments. Each record is listed as
 * phone and time over the amount in 元. ListTabFragment sends the request once the activity is
 * created and hands the reply to onSuccess.
 */
package com.dramerel.android.activity.product;

import android.os.Bundle;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.model.InvestScatteredDetailLoanList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 出借记录: who lent to a project, how much and when.
 */
public class InvestRecordFragment extends ListTabFragment {

    public static InvestRecordFragment newInstance(String pid) {
        InvestRecordFragment fragment = new InvestRecordFragment();
        Bundle args = new Bundle();
        args.putString("pid", pid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseInput<Object> buildInput() {
        // Requires the arguments set by newInstance; the second value is always "0".
        return InvestScatteredDetailLoanList.Input.buildInput(getArguments().getString("pid"), "0");
    }

    @Override
    protected int requestCode() {
        return 32826;
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        InvestScatteredDetailLoanList list = (InvestScatteredDetailLoanList) response;
        List<Map<String, String>> rows = new ArrayList<>();
        // Each record makes one row, for example phone and time two spaces apart over "500元".
        for (InvestScatteredDetailLoanList.InvestScatteredDetailLoanData item : list.data) {
            rows.add(row(item.phoneNum + "  " + item.loanTime, item.loanAmount + "元"));
        }
        setRows(rows);
    }

    @Override
    protected String currPageName() {
        return "出借记录";
    }
}
