/*
 * Attaches a LoanActivity to the views of its investment form. The constructor looks up every
 * required view by id in source, casts it and assigns it to the activity. If an id is missing or
 * has the wrong widget type, construction fails at once with the field named in the message. Ten
 * views also get a debouncing click listener, and each one forwards to the single handler
 * target.onClickView. unbind must run at most once: it nulls all thirty-four activity fields,
 * removes the ten listeners and clears target.
 */
package com.dramerel.android.activity.invest;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramerel.android.R;
import com.dramerel.android.widget.MyCleanEditText;

/**
 * Each private View field mirrors one clickable view, so its listener can still be found during
 * unbind.
 */
public class LoanActivity_ViewBinding<T extends LoanActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind, which nulls it; unbind uses that null as
   * the "already cleared" marker.
   */
  protected T target;

  private View contactServiceView;

  private View imgPayBackView;

  private View allInvestView;

  private View topupView;

  private View loanTicketView;

  private View investMoneyView;

  private View payBackView;

  private View btnInvestView;

  private View tipTextView;

  private View cannotBuyView;

  /**
   * Binding order follows the layout field order and has no dependencies between steps; any lookup
   * failure aborts before later fields are set.
   */
  public LoanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The amount entry field gets a click listener as well as its field. On Android, setting a
    // click listener also makes the view clickable.
    view = Utils.findRequiredView(source, R.id.loan_invest_money, "field 'investMoney' and method 'onClickView'");
    target.investMoney = Utils.castView(view, R.id.loan_invest_money, "field 'investMoney'", MyCleanEditText.class);
    investMoneyView = view;
    // All ten listeners route to onClickView with the clicked view, so the activity tells the
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference.
    target.investTitle = Utils.findRequiredViewAsType(source, R.id.loan_invest_title, "field 'investTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loan_all_invest, "field 'allInvest' and method 'onClickView'");
    target.allInvest = Utils.castView(view, R.id.loan_all_invest, "field 'allInvest'", TextView.class);
    allInvestView = view;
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
    // The field is named Topup with a capital T, so the lookup message and the unbind line must
    // use that exact spelling.
    view = Utils.findRequiredView(source, R.id.loan_topup, "field 'Topup' and method 'onClickView'");
    target.Topup = Utils.castView(view, R.id.loan_topup, "field 'Topup'", TextView.class);
    topupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The whole loan_ticket_rl RelativeLayout is the click target, not a child of it.
    view = Utils.findRequiredView(source, R.id.loan_ticket_rl, "field 'loanTicket' and method 'onClickView'");
    target.loanTicket = Utils.castView(view, R.id.loan_ticket_rl, "field 'loanTicket'", RelativeLayout.class);
    loanTicketView = view;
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
    // payBack and imgPayBack are two separate clickable views, a text and an image, both feeding
    // the same handler.
    view = Utils.findRequiredView(source, R.id.img_loan_pay_back, "field 'imgPayBack' and method 'onClickView'");
    target.imgPayBack = Utils.castView(view, R.id.img_loan_pay_back, "field 'imgPayBack'", ImageView.class);
    imgPayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.payBackMoney = Utils.findRequiredViewAsType(source, R.id.loan_payback_money, "field 'payBackMoney'", TextView.class);
    // Bound to the id loan_cannt_buy; the field name cannotBuy differs from the id spelling.
    view = Utils.findRequiredView(source, R.id.loan_cannt_buy, "field 'cannotBuy' and method 'onClickView'");
    target.cannotBuy = Utils.castView(view, R.id.loan_cannt_buy, "field 'cannotBuy'", TextView.class);
    cannotBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The main invest button follows the same handler path as every other clickable view here; no
    // separate method exists for it.
    view = Utils.findRequiredView(source, R.id.loan_btn_invest, "field 'btnInvest' and method 'onClickView'");
    target.btnInvest = Utils.castView(view, R.id.loan_btn_invest, "field 'btnInvest'", Button.class);
    btnInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // riskCheckBox is bound only as a RelativeLayout and gets no listener here, so any click
    // handling for it lives in the activity.
    target.riskCheckBox = Utils.findRequiredViewAsType(source, R.id.risk_check_box, "field 'riskCheckBox'", RelativeLayout.class);
    target.loanPrompt = Utils.findRequiredViewAsType(source, R.id.loan_prompt, "field 'loanPrompt'", TextView.class);
    target.loanTxtBalMoney = Utils.findRequiredViewAsType(source, R.id.loan_balmoney, "field 'loanTxtBalMoney'", TextView.class);
    target.riskTip = Utils.findRequiredViewAsType(source, R.id.risk_tip, "field 'riskTip'", TextView.class);
    target.useableTicket = Utils.findRequiredViewAsType(source, R.id.loan_useable_ticket, "field 'useableTicket'", TextView.class);
    target.useableTicketRegular = Utils.findRequiredViewAsType(source, R.id.useable_ticket_regular, "field 'useableTicketRegular'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.loan_rel, "field 'rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tip_text, "field 'tipText' and method 'onClickView'");
    target.tipText = Utils.castView(view, R.id.tip_text, "field 'tipText'", TextView.class);
    tipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.layoutPayBack = Utils.findRequiredViewAsType(source, R.id.layout_pay_back, "field 'layoutPayBack'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.scrParent = Utils.findRequiredViewAsType(source, R.id.scr_parent, "field 'scrParent'", ScrollView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkImg'", ImageView.class);
    // The "prefer" group mirrors the plain risk-tip group: its own check image, box, tip text and
    // container.
    target.checkImgPrefer = Utils.findRequiredViewAsType(source, R.id.check_img_prefer, "field 'checkImgPrefer'", ImageView.class);
    target.riskCheckBoxPrefer = Utils.findRequiredViewAsType(source, R.id.risk_check_box_prefer, "field 'riskCheckBoxPrefer'", RelativeLayout.class);
    target.riskTipPrefer = Utils.findRequiredViewAsType(source, R.id.risk_tip_prefer, "field 'riskTipPrefer'", TextView.class);
    target.relativePrefer = Utils.findRequiredViewAsType(source, R.id.relative_prefer, "field 'relativePrefer'", RelativeLayout.class);
    target.relativeLoan = Utils.findRequiredViewAsType(source, R.id.relative_loan, "field 'relativeLoan'", RelativeLayout.class);
    target.linearLoanPrefer = Utils.findRequiredViewAsType(source, R.id.linear_loan_prefer, "field 'linearLoanPrefer'", LinearLayout.class);
    // contact_service is the last clickable view bound, and unbind releases it last.
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'contactService' and method 'onClickView'");
    target.contactService = Utils.castView(view, R.id.contact_service, "field 'contactService'", TextView.class);
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // preferSpace is the support library Space widget, so the layout must use that class or
    // castView fails.
    target.preferSpace = Utils.findRequiredViewAsType(source, R.id.prefer_space, "field 'preferSpace'", Space.class);
  }

  @Override
  public void unbind() {
    // Reads target once into a local, then rejects a second unbind with IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the activity's view fields so the views are no longer reachable through it after
    // unbind.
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
    target.imgPayBack = null;
    target.payBackMoney = null;
    target.cannotBuy = null;
    target.btnInvest = null;
    target.riskCheckBox = null;
    target.loanPrompt = null;
    target.loanTxtBalMoney = null;
    target.riskTip = null;
    target.useableTicket = null;
    target.useableTicketRegular = null;
    target.rel = null;
    target.tipText = null;
    target.layoutPayBack = null;
    target.parent = null;
    target.scrParent = null;
    target.checkImg = null;
    target.checkImgPrefer = null;
    target.riskCheckBoxPrefer = null;
    target.riskTipPrefer = null;
    target.relativePrefer = null;
    target.relativeLoan = null;
    target.linearLoanPrefer = null;
    target.contactService = null;
    target.preferSpace = null;

    // Each anonymous listener captures target, so removing it cuts the link from the view back to
    // the activity; the saved views make this possible after the fields above are cleared.
    investMoneyView.setOnClickListener(null);
    investMoneyView = null;
    allInvestView.setOnClickListener(null);
    allInvestView = null;
    topupView.setOnClickListener(null);
    topupView = null;
    loanTicketView.setOnClickListener(null);
    loanTicketView = null;
    payBackView.setOnClickListener(null);
    payBackView = null;
    imgPayBackView.setOnClickListener(null);
    imgPayBackView = null;
    cannotBuyView.setOnClickListener(null);
    cannotBuyView = null;
    btnInvestView.setOnClickListener(null);
    btnInvestView = null;
    tipTextView.setOnClickListener(null);
    tipTextView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;

    // Cleared last, so a later unbind call fails at the null check above.
    this.target = null;
  }
}
