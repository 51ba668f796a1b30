/*
 * Connects AKeyInfoActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the matching field and gives eight views a debounced click listener that calls
 * onClickView. The views that got a listener are also kept in this object's own fields, so unbind
 * can still reach them after the activity's fields are cleared. unbind nulls all nineteen view
 * fields, removes the eight listeners and drops target; a second call throws.
 */
package com.dramerel.android.activity.invest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramerel.android.R;
import com.dramerel.android.widget.MyCleanEditText;

/**
 * T allows the same binder to serve AKeyInfoActivity or any subclass of it.
 */
public class AKeyInfoActivity_ViewBinding<T extends AKeyInfoActivity> implements Unbinder {
    protected T target;

    /**
     * These references exist only so unbind can remove the click listeners, since the target's own
     * fields are nulled before those calls.
     */
    private View viewInvestMoney;
    private View viewAllInvest;
    private View viewTopup;
    private View viewLoanTicket;
    private View viewPayBack;
    private View viewCannotBuy;
    private View viewBtnInvest;
    private View viewContactService;

    /**
     * Every lookup is a required one, so a missing id or a view of the wrong type in the layout
     * fails here, and the quoted description names the field or method in the error.
     */
    public AKeyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.loan_invest_money, "field 'investMoney' and method 'onClickView'");
        target.investMoney = Utils.castView(view, R.id.loan_invest_money, "field 'investMoney'", MyCleanEditText.class);
        viewInvestMoney = view;
        // DebouncingOnClickListener ignores a quick repeat click, and doClick passes the view on
        // so onClickView can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.investTitle = Utils.findRequiredViewAsType(source, R.id.loan_invest_title, "field 'investTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loan_all_invest, "field 'allInvest' and method 'onClickView'");
        target.allInvest = Utils.castView(view, R.id.loan_all_invest, "field 'allInvest'", TextView.class);
        viewAllInvest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.loanLastMoney = Utils.findRequiredViewAsType(source, R.id.loan_last_money, "field 'loanLastMoney'", TextView.class);
        target.loanName = Utils.findRequiredViewAsType(source, R.id.loan_name, "field 'loanName'", TextView.class);
        target.rate = Utils.findRequiredViewAsType(source, R.id.loan_rate, "field 'rate'", TextView.class);
        target.rateTitle = Utils.findRequiredViewAsType(source, R.id.loan_rate_title, "field 'rateTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loan_topup, "field 'Topup' and method 'onClickView'");
        target.Topup = Utils.castView(view, R.id.loan_topup, "field 'Topup'", TextView.class);
        viewTopup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // onClickView has no case for loan_ticket_rl, so this click reaches its default branch.
        view = Utils.findRequiredView(source, R.id.loan_ticket_rl, "field 'loanTicket' and method 'onClickView'");
        target.loanTicket = Utils.castView(view, R.id.loan_ticket_rl, "field 'loanTicket'", RelativeLayout.class);
        viewLoanTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.loan_pay_back, "field 'payBack' and method 'onClickView'");
        target.payBack = Utils.castView(view, R.id.loan_pay_back, "field 'payBack'", TextView.class);
        viewPayBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.payBackMoney = Utils.findRequiredViewAsType(source, R.id.loan_payback_money, "field 'payBackMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loan_cannt_buy, "field 'cannotBuy' and method 'onClickView'");
        target.cannotBuy = Utils.castView(view, R.id.loan_cannt_buy, "field 'cannotBuy'", TextView.class);
        viewCannotBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.loan_btn_invest, "field 'btnInvest' and method 'onClickView'");
        target.btnInvest = Utils.castView(view, R.id.loan_btn_invest, "field 'btnInvest'", Button.class);
        viewBtnInvest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.riskCheckBox = Utils.findRequiredViewAsType(source, R.id.risk_check_box, "field 'riskCheckBox'", CheckBox.class);
        target.loanPrompt = Utils.findRequiredViewAsType(source, R.id.loan_prompt, "field 'loanPrompt'", TextView.class);
        target.loanTxtBalMoney = Utils.findRequiredViewAsType(source, R.id.loan_balmoney, "field 'loanTxtBalMoney'", TextView.class);
        target.riskTip = Utils.findRequiredViewAsType(source, R.id.risk_tip, "field 'riskTip'", TextView.class);
        target.useableTicket = Utils.findRequiredViewAsType(source, R.id.loan_useable_ticket, "field 'useableTicket'", TextView.class);
        target.useableTicketRegular = Utils.findRequiredViewAsType(source, R.id.useable_ticket_regular, "field 'useableTicketRegular'", TextView.class);
        // contact_service has no field, only a click handler, so its description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.contact_service, "method 'onClickView'");
        viewContactService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.investMoney = null;
        target.investTitle = null;
        target.allInvest = null;
        target.loanLastMoney = null;
        target.loanName = null;
        target.rate = null;
        target.rateTitle = null;
        target.Topup = null;
        target.loanTicket = null;
        target.payBack = null;
        target.payBackMoney = null;
        target.cannotBuy = null;
        target.btnInvest = null;
        target.riskCheckBox = null;
        target.loanPrompt = null;
        target.loanTxtBalMoney = null;
        target.riskTip = null;
        target.useableTicket = null;
        target.useableTicketRegular = null;

        // Listeners are removed through the stored views, not through target, because the target's
        // view fields were nulled just above.
        viewInvestMoney.setOnClickListener(null);
        viewInvestMoney = null;
        viewAllInvest.setOnClickListener(null);
        viewAllInvest = null;
        viewTopup.setOnClickListener(null);
        viewTopup = null;
        viewLoanTicket.setOnClickListener(null);
        viewLoanTicket = null;
        viewPayBack.setOnClickListener(null);
        viewPayBack = null;
        viewCannotBuy.setOnClickListener(null);
        viewCannotBuy = null;
        viewBtnInvest.setOnClickListener(null);
        viewBtnInvest = null;
        viewContactService.setOnClickListener(null);
        viewContactService = null;

        // With target null, any later unbind call hits the check at the top of this method.
        this.target = null;
    }
}
