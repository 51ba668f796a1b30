/*
 * Binds the batch loan screen's views from a root view onto the activity's fields and routes
 * clicks on nine of them to the activity's onClickView, then undoes both on unbind. The
 * constructor looks up each view by id and casts it to the field's type. For each clickable view
 * it keeps the view in a private field so unbind can detach the listener. unbind must run at most
 * once: it clears the target's view fields, removes every listener it set and drops the target
 * reference.
 */
package com.dramerel.android.activity.batch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramerel.android.R;

public class BatchLoanActivity_ViewBinding<T extends BatchLoanActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Each view that gets a click listener is stored here so unbind can remove that listener,
   * including contactService, which has no field on the target.
   */
  private View loanTicketView;

  private View payBackView;

  private View imgPayBackView;

  private View payBackMoneyView;

  private View cannotBuyView;

  private View btnInvestView;

  private View realPayNameView;

  private View imgRealPayView;

  private View contactServiceView;

  /**
   * target is final so the anonymous listeners below can capture it; each one passes the clicked
   * view to onClickView, so the activity tells the views apart by id.
   */
  public BatchLoanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.loan_ticket_rl, "field 'loanTicket' and method 'onClickView'");
    // castView throws if the found view is not a RelativeLayout.
    target.loanTicket = Utils.castView(view, R.id.loan_ticket_rl, "field 'loanTicket'", RelativeLayout.class);
    loanTicketView = view;
    // The debouncing listener ignores a second click that arrives before its posted reset runs on
    // the main thread, so a fast double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_pay_back, "field 'payBack' and method 'onClickView'");
    target.payBack = Utils.castView(view, R.id.loan_pay_back, "field 'payBack'", TextView.class);
    payBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_loan_pay_back, "field 'imgPayBack' and method 'onClickView'");
    target.imgPayBack = Utils.castView(view, R.id.img_loan_pay_back, "field 'imgPayBack'", ImageView.class);
    imgPayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_payback_money, "field 'payBackMoney' and method 'onClickView'");
    target.payBackMoney = Utils.castView(view, R.id.loan_payback_money, "field 'payBackMoney'", TextView.class);
    payBackMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_cannt_buy, "field 'cannotBuy' and method 'onClickView'");
    target.cannotBuy = Utils.castView(view, R.id.loan_cannt_buy, "field 'cannotBuy'", TextView.class);
    cannotBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_btn_invest, "field 'btnInvest' and method 'onClickView'");
    target.btnInvest = Utils.castView(view, R.id.loan_btn_invest, "field 'btnInvest'", Button.class);
    btnInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views without a click handler are found and cast in one call, and nothing else is stored for
    // them.
    target.riskCheckBox = Utils.findRequiredViewAsType(source, R.id.risk_check_box, "field 'riskCheckBox'", RelativeLayout.class);
    target.riskTip = Utils.findRequiredViewAsType(source, R.id.risk_tip, "field 'riskTip'", TextView.class);
    target.useableTicket = Utils.findRequiredViewAsType(source, R.id.loan_useable_ticket, "field 'useableTicket'", TextView.class);
    target.useableTicketRegular = Utils.findRequiredViewAsType(source, R.id.useable_ticket_regular, "field 'useableTicketRegular'", TextView.class);
    target.layoutPayBack = Utils.findRequiredViewAsType(source, R.id.layout_pay_back, "field 'layoutPayBack'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkImg'", ImageView.class);
    target.loanMoney = Utils.findRequiredViewAsType(source, R.id.loan_money, "field 'loanMoney'", TextView.class);
    target.layoutRl = Utils.findRequiredViewAsType(source, R.id.layout_rl, "field 'layoutRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.real_pay_name, "field 'realPayName' and method 'onClickView'");
    target.realPayName = Utils.castView(view, R.id.real_pay_name, "field 'realPayName'", TextView.class);
    realPayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_real_pay, "field 'imgRealPay' and method 'onClickView'");
    target.imgRealPay = Utils.castView(view, R.id.img_real_pay, "field 'imgRealPay'", ImageView.class);
    imgRealPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.realLoanMoney = Utils.findRequiredViewAsType(source, R.id.real_loan_money, "field 'realLoanMoney'", TextView.class);
    target.layoutR2 = Utils.findRequiredViewAsType(source, R.id.layout_r2, "field 'layoutR2'", RelativeLayout.class);
    // contact_service only gets a click handler; the activity has no field for it, so unbind
    // clears only its listener.
    view = Utils.findRequiredView(source, R.id.contact_service, "method 'onClickView'");
    contactServiceView = view;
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
    // target is null after a first unbind, so a second call fails here with a clear message
    // instead of part-way through the clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbind; any later use of
    // them sees null.
    target.loanTicket = null;
    target.payBack = null;
    target.imgPayBack = null;
    target.payBackMoney = null;
    target.cannotBuy = null;
    target.btnInvest = null;
    target.riskCheckBox = null;
    target.riskTip = null;
    target.useableTicket = null;
    target.useableTicketRegular = null;
    target.layoutPayBack = null;
    target.parent = null;
    target.checkImg = null;
    target.loanMoney = null;
    target.layoutRl = null;
    target.realPayName = null;
    target.imgRealPay = null;
    target.realLoanMoney = null;
    target.layoutR2 = null;

    // Removing the listeners breaks the link from each view to the activity that the anonymous
    // listener classes hold.
    loanTicketView.setOnClickListener(null);
    loanTicketView = null;
    payBackView.setOnClickListener(null);
    payBackView = null;
    imgPayBackView.setOnClickListener(null);
    imgPayBackView = null;
    payBackMoneyView.setOnClickListener(null);
    payBackMoneyView = null;
    cannotBuyView.setOnClickListener(null);
    cannotBuyView = null;
    btnInvestView.setOnClickListener(null);
    btnInvestView = null;
    realPayNameView.setOnClickListener(null);
    realPayNameView = null;
    imgRealPayView.setOnClickListener(null);
    imgRealPayView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;

    // Marks this binder as cleared for the check at the top of unbind.
    this.target = null;
  }
}
