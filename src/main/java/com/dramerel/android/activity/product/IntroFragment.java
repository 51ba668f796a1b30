/*
 * Shows a directed plan's lending scope, minimum amount, repayment method and interest start as
 * one block of text. setProductInfo and onCreateView both call bind, so the values may arrive
 * before or after the view.
 */
package com.dramerel.android.activity.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseFragment;

/**
 * 产品介绍 of a directed plan: what it lends to, the least amount, how it pays back and from when.
 */
public class IntroFragment extends BaseFragment {

    private TextView infoText;
    private String categoryId, aboutSelect, minInvest, repayType, startPay;

    public static IntroFragment newInstance() {
        return new IntroFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_text, container, false);
        infoText = (TextView) view.findViewById(R.id.tab_text);
        bind();
        return view;
    }

    public void setCategoryId(String categoryId) {
        // Changes only the page name and does not rebind.
        this.categoryId = categoryId;
    }

    public void setProductInfo(String aboutSelect, String minInvest, String repayType, String startPay) {
        this.aboutSelect = aboutSelect;
        this.minInvest = minInvest;
        this.repayType = repayType;
        this.startPay = startPay;
        bind();
    }

    private void bind() {
        // A non-null aboutSelect is taken to mean all four values are set; any still null among
        // the others prints as "null".
        if (infoText != null && aboutSelect != null) {
            infoText.setText("出借范围：" + aboutSelect + "\n起投金额：" + minInvest + "元\n回款方式：" + repayType
                    + "\n计息时间：" + startPay);
        }
    }

    @Override
    protected String currPageName() {
        // With categoryId "2" the name is 产品介绍2; when unset it is plain 产品介绍.
        return "产品介绍" + (categoryId == null ? "" : categoryId);
    }
}
