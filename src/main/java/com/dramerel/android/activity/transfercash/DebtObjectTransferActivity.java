/*
 * Shows how much of the user's holdings can be transferred, with a help link and a button that
 * opens SelectTransferObjectActivity. Every onResume calls loadDebtInfo, which requests the
 * transfer info under action id 32801. A reply with error code 1000 is stored in transferData and
 * drawn by bindDebtData. Any other reply or a failure hides the info block and shows the network
 * error view, whose retry button calls loadDebtInfo again. The info block and the error view are
 * kept exclusive: whenever one is made visible, the other is hidden.
 */
package com.dramerel.android.activity.transfercash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.HlcDebtTransferInfo;
import com.dramerel.android.widget.NetworkExceptionView;

/**
 * 转让标的页面
 */

public class DebtObjectTransferActivity extends BaseActivity {
    //<editor-fold desc="控件定义">
    private LinearLayout transferInfoLayout;
    private TextView amountText;
    private TextView feeTipText;
    private Button transferButton;
    private NetworkExceptionView networkErrorView;
    //</editor-fold>

    private HlcDebtTransferInfo.HlcDebtTransferData transferData;

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_debt_transfer);
        initViews();
    }

    private void initViews() {
        titleBar.setTitle(getResources().getString(R.string.label_debt_transfer));
        titleBar.setRightImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_debt_transfer_help));
        // The right side of the title bar opens the help centre in WebActivity, with "cash"
        // appended to the help-center base URL.
        titleBar.getRootRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = WebActivity.createIntent(DebtObjectTransferActivity.this, UrlConstants
                                .HELP_CENTER_URL + "cash", "帮助中心"
                        , 4);
                startActivity(intent);
            }
        });

        transferInfoLayout = (LinearLayout) findViewById(R.id.layout_transfer_info);
        networkErrorView = (NetworkExceptionView) findViewById(R.id.net_error_layout);
        // The error view starts hidden; only a failed or empty load shows it.
        networkErrorView.setVisibility(View.GONE);
        networkErrorView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDebtInfo();
            }
        });

        amountText = (TextView) findViewById(R.id.txt_transfer_amount);
        feeTipText = (TextView) findViewById(R.id.txt_transfer_amount_tip);
        transferButton = (Button) findViewById(R.id.btn_transfer);
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebtObjectTransferActivity.this, SelectTransferObjectActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows a fresh amount after returning from the selection
        // screen.
        loadDebtInfo();
    }

    private void loadDebtInfo() {
        sendRequest(HlcDebtTransferInfo.Input.buildInput(), new ResponseCallback() {
            @Override
            public void onSuccess(int actionId, Object obj) {
                // The callback only reacts to the same action id that was passed to sendRequest
                // below.
                if (32801 == actionId) {
                    HlcDebtTransferInfo data = (HlcDebtTransferInfo) obj;
                    // 1000 is the only error code treated as success here; a null reply falls into
                    // the error branch as well.
                    if (data != null && data.getErrorCode() == 1000) {
                        transferData = data.data;
                        bindDebtData();
                    } else {
                        transferInfoLayout.setVisibility(View.GONE);
                        networkErrorView.setVisibility(View.VISIBLE);
                        networkErrorView.setShowType(1);
                    }
                }
            }

            @Override
            public void onFailure(int actionId, String errorMessage) {
                transferInfoLayout.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
                networkErrorView.setShowType(1);
            }
        }, 32801, true, true);
    }

    private void bindDebtData() {
        // An empty amount or the exact string "0" counts as nothing to transfer and shows the
        // empty state (type 2) instead. Other spellings such as "0.00" are not caught by this test
        // and are drawn as an amount.
        if (transferData != null && !TextUtils.isEmpty(transferData.amount) && !"0".equals(transferData.amount)) {
            networkErrorView.setVisibility(View.GONE);
            transferInfoLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(transferData.amount)) {
                // Thousands separators are removed before formatting, e.g. "1,200.50" goes to
                // MoneyFormatter as "1200.50".
                amountText.setText(MoneyFormatter.format(transferData.amount.replace(",", "")));
            }

            // The fee note appears only for a non-empty poundage other than "0", "0.0" and "0.00".
            if (!TextUtils.isEmpty(transferData.poundage) && !"0".equals(transferData.poundage)
                    && !"0.0".equals(transferData.poundage) && !"0.00".equals(transferData.poundage)) {
                feeTipText.setVisibility(View.VISIBLE);
                feeTipText.setText("(含收费转让额度：" + MoneyFormatter.format(transferData.poundage) + "元)");
            } else {
                // INVISIBLE rather than GONE keeps the note's space, so the layout does not shift
                // when the fee comes and goes.
                feeTipText.setVisibility(View.INVISIBLE);
            }

        } else {
            transferInfoLayout.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            networkErrorView.setShowType(2);
            networkErrorView.setEmptyContentText("当前暂无可转让标的");
        }
    }

    @Override
    protected String currActivityName() {
        return "债券转让页面";
    }
}
