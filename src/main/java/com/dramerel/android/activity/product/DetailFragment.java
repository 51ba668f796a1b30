/*
 * Shows a scattered loan's details as one block of text, plus a link that opens the borrower page
 * in WebActivity. The data may arrive before or after the view exists. setDetailData and
 * onCreateView both call bind, and bind does nothing until the views and loanInfo are both
 * present.
 */
package com.dramerel.android.activity.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.InvestScatteredDetailInfo;

/**
 * 借款信息 of a scattered loan: the product, the borrower and the audit, with the borrower's page.
 */
public class DetailFragment extends BaseFragment {

    private TextView infoText, linkText;
    private InvestScatteredDetailInfo.InvestScatteredDetailData detailData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_text, container, false);
        infoText = (TextView) view.findViewById(R.id.tab_text);
        linkText = (TextView) view.findViewById(R.id.tab_link);
        bind();
        return view;
    }

    public void setDetailData(InvestScatteredDetailInfo.InvestScatteredDetailData detailData) {
        this.detailData = detailData;
        bind();
    }

    private void bind() {
        // Covers both orders of arrival; with no loanInfo the views keep the layout's own text.
        if (infoText == null || detailData == null || detailData.loanInfo == null) {
            return;
        }
        final InvestScatteredDetailInfo.DetailLoanInfo info = detailData.loanInfo;
        // isReport and isApprove count as yes only for the exact string "1"; any other value, null
        // included, shows 无 or 待审批.
        infoText.setText("项目介绍：" + info.productIntro + "\n借款人类型：" + info.borrType
                + "\n益派报告：" + ("1".equals(info.isReport) ? "有" : "无")
                + "\n满标审批：" + ("1".equals(info.isApprove) ? "已审批" : "待审批"));
        // The link hides when borrowInfoUrl is null or empty.
        linkText.setVisibility(TextUtils.isEmpty(info.borrowInfoUrl) ? View.GONE : View.VISIBLE);
        linkText.setText("借款人信息");
        // Each bind sets a new listener that replaces the old one, so a tap uses the latest info.
        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.createIntent(getActivity(), info.borrowInfoUrl, "借款人信息"));
            }
        });
    }

    @Override
    protected String currPageName() {
        return "借款信息";
    }
}
