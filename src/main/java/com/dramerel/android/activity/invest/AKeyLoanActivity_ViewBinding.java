/*
 * Binds views from a layout root onto an AKeyLoanActivity's fields, routes clicks on five of them
 * to its onClickView, and undoes all of this in unbind. The constructor looks up each view by id
 * and assigns it to the target. For each clickable view it also keeps a private reference, so that
 * unbind can detach the listener later. Every click handler calls the same onClickView, which must
 * tell the views apart by the View it receives. unbind may run only once: a second call finds
 * target null and throws.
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

public class AKeyLoanActivity_ViewBinding<T extends AKeyLoanActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well as in the target's fields, so unbind can still reach
   * them to clear their listeners after the target's references have been nulled.
   */
  private View viewLoanTicket;

  private View viewPayBack;

  private View viewCannotBuy;

  private View viewBtnInvest;

  private View viewLoanNumRel;

  public AKeyLoanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View, then cast for the
    // target field, stored in the matching private field and given its listener.
    View view;
    target.riskTip = Utils.findRequiredViewAsType(source, R.id.akey_risk_tip, "field 'riskTip'", TextView.class);
    target.riskCheckBox = Utils.findRequiredViewAsType(source, R.id.akey_risk_check_box, "field 'riskCheckBox'", CheckBox.class);
    target.useableTicket = Utils.findRequiredViewAsType(source, R.id.akey_loan_useable_ticket, "field 'useableTicket'", TextView.class);
    target.useableTicketRegular = Utils.findRequiredViewAsType(source, R.id.akey_useable_ticket_regular, "field 'useableTicketRegular'", TextView.class);
    view = Utils.findRequiredView(source, R.id.akey_loan_ticket_rl, "field 'loanTicket' and method 'onClickView'");
    target.loanTicket = Utils.castView(view, R.id.akey_loan_ticket_rl, "field 'loanTicket'", RelativeLayout.class);
    viewLoanTicket = view;
    // Each listener captures the final target, so clicks keep reaching onClickView until unbind
    // removes the listener; DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.akey_loan_pay_back, "field 'payBack' and method 'onClickView'");
    target.payBack = Utils.castView(view, R.id.akey_loan_pay_back, "field 'payBack'", TextView.class);
    viewPayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.payBackMoney = Utils.findRequiredViewAsType(source, R.id.akey_loan_payback_money, "field 'payBackMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.akey_loan_cannt_buy, "field 'cannotBuy' and method 'onClickView'");
    target.cannotBuy = Utils.castView(view, R.id.akey_loan_cannt_buy, "field 'cannotBuy'", TextView.class);
    viewCannotBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.akey_loan_btn_invest, "field 'btnInvest' and method 'onClickView'");
    target.btnInvest = Utils.castView(view, R.id.akey_loan_btn_invest, "field 'btnInvest'", Button.class);
    viewBtnInvest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.LoanMoneyTitle = Utils.findRequiredViewAsType(source, R.id.akey_loan_name, "field 'LoanMoneyTitle'", TextView.class);
    target.investMoney = Utils.findRequiredViewAsType(source, R.id.akey_loan_money, "field 'investMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.akey_loannum_rel, "field 'akeyLoanNumRel' and method 'onClickView'");
    target.akeyLoanNumRel = Utils.castView(view, R.id.akey_loannum_rel, "field 'akeyLoanNumRel'", RelativeLayout.class);
    viewLoanNumRel = view;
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
    // Because this.target is nulled at the end, this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riskTip = null;
    target.riskCheckBox = null;
    target.useableTicket = null;
    target.useableTicketRegular = null;
    target.loanTicket = null;
    target.payBack = null;
    target.payBackMoney = null;
    target.cannotBuy = null;
    target.btnInvest = null;
    target.LoanMoneyTitle = null;
    target.investMoney = null;
    target.akeyLoanNumRel = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // target.
    viewLoanTicket.setOnClickListener(null);
    viewLoanTicket = null;
    viewPayBack.setOnClickListener(null);
    viewPayBack = null;
    viewCannotBuy.setOnClickListener(null);
    viewCannotBuy = null;
    viewBtnInvest.setOnClickListener(null);
    viewBtnInvest = null;
    viewLoanNumRel.setOnClickListener(null);
    viewLoanNumRel = null;

    this.target = null;
  }
}
