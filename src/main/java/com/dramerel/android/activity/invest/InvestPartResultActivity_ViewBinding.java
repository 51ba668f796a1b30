/*
 * Attaches an InvestPartResultActivity to the views of its layout. The constructor looks up each
 * required view by id in source, casts it to the field's type and stores it on the activity. It
 * also sends clicks on the loan button and on the contact-service text to the activity's onClick.
 * unbind undoes all of this once: it nulls every field, detaches both listeners and clears target,
 * so a second call throws.
 */
package com.dramerel.android.activity.invest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramerel.android.R;

/**
 * Holds the activity until unbind, plus the two clickable views whose listeners unbind must
 * remove.
 */
public class InvestPartResultActivity_ViewBinding<T extends InvestPartResultActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is the "already unbound" marker that unbind checks.
   */
  protected T target;

  /**
   * Raw reference kept only so unbind can remove the listener after target.contactService has been
   * nulled.
   */
  private View contactServiceView;

  private View loanBtnResultView;

  public InvestPartResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if result_title is missing from source or is not a TextView;
    // the quoted field text appears only in that message.
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'resultTitle'", TextView.class);
    target.totalMoneytxt = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoneytxt'", TextView.class);
    target.investSuccessMoneyTitle = Utils.findRequiredViewAsType(source, R.id.invest_success_money_title, "field 'investSuccessMoneyTitle'", TextView.class);
    target.investFailMoneyTitle = Utils.findRequiredViewAsType(source, R.id.invest_fail_money_title, "field 'investFailMoneyTitle'", TextView.class);
    target.investSuccessMoney = Utils.findRequiredViewAsType(source, R.id.invest_success_money, "field 'investSuccessMoney'", TextView.class);
    target.investFailMoney = Utils.findRequiredViewAsType(source, R.id.invest_fail_money, "field 'investFailMoney'", TextView.class);
    target.investSuccessLl = Utils.findRequiredViewAsType(source, R.id.invest_success_ll, "field 'investSuccessLl'", LinearLayout.class);
    // Views that need both a field and a click handler are found first, then cast, so the uncast
    // view can be saved for unbind.
    view = Utils.findRequiredView(source, R.id.loan_btn_result, "field 'loanBtnResult' and method 'onClick'");
    target.loanBtnResult = Utils.castView(view, R.id.loan_btn_result, "field 'loanBtnResult'", Button.class);
    loanBtnResultView = view;
    // Both listeners call the same onClick with the clicked view, so the activity must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.resultTxt1 = Utils.findRequiredViewAsType(source, R.id.result_txt1, "field 'resultTxt1'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.resultTxt2 = Utils.findRequiredViewAsType(source, R.id.result_txt2, "field 'resultTxt2'", TextView.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'contactService' and method 'onClick'");
    target.contactService = Utils.castView(view, R.id.contact_service, "field 'contactService'", TextView.class);
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultTitle = null;
    target.totalMoneytxt = null;
    target.investSuccessMoneyTitle = null;
    target.investFailMoneyTitle = null;
    target.investSuccessMoney = null;
    target.investFailMoney = null;
    target.investSuccessLl = null;
    target.loanBtnResult = null;
    target.img1 = null;
    target.resultTxt1 = null;
    target.img2 = null;
    target.resultTxt2 = null;
    target.first = null;
    target.contactService = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable after unbind.
    loanBtnResultView.setOnClickListener(null);
    loanBtnResultView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;

    this.target = null;
  }
}
