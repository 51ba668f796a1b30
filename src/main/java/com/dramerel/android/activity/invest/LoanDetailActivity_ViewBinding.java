/*
 * Connects a LoanDetailActivity to the views of its layout and disconnects it again. The
 * constructor looks up each required view in the source hierarchy by resource id, casts it to the
 * field's declared type and stores it on the target. Six of those views also get a click listener
 * that forwards to the target's onClickView. The binder keeps its own references to those six
 * views so that unbind can later remove their listeners. unbind may run only once, and afterwards
 * the target's bound fields are null again.
 */
package com.dramerel.android.activity.invest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramerel.android.R;
import com.dramerel.android.widget.NetworkExceptionView;

/**
 * The type parameter lets the binder write directly into the fields of LoanDetailActivity or any
 * subclass of it; target stays set from construction until unbind clears it.
 */
public class LoanDetailActivity_ViewBinding<T extends LoanDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Reference to the agreement row, kept only so that unbind can remove the listener that the
   * constructor installs on this same view object; the five fields below do the same for the other
   * clickable views.
   */
  private View agreementView;

  private View detailView;

  private View transferView;

  private View swapsListView;

  private View detailInvestView;

  private View planTitleView;

  /**
   * Every lookup is required: if an id is absent from source, or a view has a different class than
   * the field expects, the Utils call throws and the constructor stops, leaving already-bound
   * fields set. The description strings only appear in those error messages.
   */
  public LoanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it receives the untyped lookup so the same object can be
    // cast for the field, saved for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_loan_agreement, "field 'layout_agreement' and method 'onClickView'");
    target.layout_agreement = Utils.castView(view, R.id.layout_loan_agreement, "field 'layout_agreement'", RelativeLayout.class);
    agreementView = view;
    // Each listener captures the final target, which is why the constructor parameter is final;
    // the debouncing base class suppresses rapid repeated clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one entry point, so onClickView must tell them apart
        // by v.getId(), for example R.id.btn_transfer versus R.id.btn_detail_invest.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loan_detail, "field 'layout_detail' and method 'onClickView'");
    target.layout_detail = Utils.castView(view, R.id.layout_loan_detail, "field 'layout_detail'", RelativeLayout.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Fields without a click handler need no reference on the binder, so they use the combined
    // find-and-cast call.
    target.detailName = Utils.findRequiredViewAsType(source, R.id.loan_detail_name, "field 'detailName'", TextView.class);
    target.detailMoney = Utils.findRequiredViewAsType(source, R.id.detail_money, "field 'detailMoney'", TextView.class);
    target.returnMoney = Utils.findRequiredViewAsType(source, R.id.detail_return_money, "field 'returnMoney'", TextView.class);
    target.toyalMoney = Utils.findRequiredViewAsType(source, R.id.detail_total_money, "field 'toyalMoney'", TextView.class);
    target.createdDate = Utils.findRequiredViewAsType(source, R.id.tv_createddate, "field 'createdDate'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.tv_startdate, "field 'startDate'", TextView.class);
    target.standAmount = Utils.findRequiredViewAsType(source, R.id.tv_standAmount, "field 'standAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onClickView'");
    target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.mCouponDay = Utils.findRequiredViewAsType(source, R.id.coupon_day, "field 'mCouponDay'", TextView.class);
    target.mDueDate = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'mDueDate'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_planlist, "field 'listView'", ListView.class);
    target.linearPlanList = Utils.findRequiredViewAsType(source, R.id.linear_planlist, "field 'linearPlanList'", LinearLayout.class);
    target.img_money = Utils.findRequiredViewAsType(source, R.id.img_money, "field 'img_money'", ImageView.class);
    target.standAmount_title = Utils.findRequiredViewAsType(source, R.id.tv_standAmount_title, "field 'standAmount_title'", TextView.class);
    target.rel_bottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'rel_bottom'", RelativeLayout.class);
    target.linear_coupon = Utils.findRequiredViewAsType(source, R.id.linear_coupon, "field 'linear_coupon'", LinearLayout.class);
    target.linear_due_date = Utils.findRequiredViewAsType(source, R.id.linear_due_date, "field 'linear_due_date'", LinearLayout.class);
    // The divider is looked up without a type, so the field is bound as a plain View and no cast
    // check applies.
    target.detail_coupon_divider = Utils.findRequiredView(source, R.id.detail_coupon_divider, "field 'detail_coupon_divider'");
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error_layout, "field 'netErrorLayout'", NetworkExceptionView.class);
    target.detailScatteredAmountTip = Utils.findRequiredViewAsType(source, R.id.detail_scattered_amount_tip, "field 'detailScatteredAmountTip'", TextView.class);
    target.mConditionsAmout = Utils.findRequiredViewAsType(source, R.id.conditions_amout, "field 'mConditionsAmout'", TextView.class);
    target.couponImg = Utils.findRequiredViewAsType(source, R.id.coupon_img, "field 'couponImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_swaps_list, "field 'layoutSwapsList' and method 'onClickView'");
    target.layoutSwapsList = Utils.castView(view, R.id.layout_swaps_list, "field 'layoutSwapsList'", RelativeLayout.class);
    swapsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvInvestdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_investdate_title, "field 'tvInvestdateTitle'", TextView.class);
    target.tvPaydayTitle = Utils.findRequiredViewAsType(source, R.id.tv_payday_title, "field 'tvPaydayTitle'", TextView.class);
    target.parentLinear = Utils.findRequiredViewAsType(source, R.id.parent_linear, "field 'parentLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_detail_invest, "field 'btnDetailInvest' and method 'onClickView'");
    target.btnDetailInvest = Utils.castView(view, R.id.btn_detail_invest, "field 'btnDetailInvest'", Button.class);
    detailInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.layoutInvestRoot = Utils.findRequiredViewAsType(source, R.id.layout_invest_root, "field 'layoutInvestRoot'", RelativeLayout.class);
    target.detailRateTitle = Utils.findRequiredViewAsType(source, R.id.detail_rate_title, "field 'detailRateTitle'", TextView.class);
    target.layoutRate = Utils.findRequiredViewAsType(source, R.id.layout_rate, "field 'layoutRate'", RelativeLayout.class);
    target.detailScatteredDivider = Utils.findRequiredView(source, R.id.detail_scattered_divider, "field 'detailScatteredDivider'");
    target.detailScatteredTermTip = Utils.findRequiredViewAsType(source, R.id.detail_scattered_term_tip, "field 'detailScatteredTermTip'", TextView.class);
    target.layoutAmount = Utils.findRequiredViewAsType(source, R.id.layout_amount, "field 'layoutAmount'", LinearLayout.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
    target.qMarkLayout = Utils.findRequiredViewAsType(source, R.id.q_mark_layout, "field 'qMarkLayout'", LinearLayout.class);
    target.imgDetailArrow = Utils.findRequiredViewAsType(source, R.id.img_detail_arrow, "field 'imgDetailArrow'", ImageView.class);
    target.imgAgreementArrow = Utils.findRequiredViewAsType(source, R.id.img_agreement_arrow, "field 'imgAgreementArrow'", ImageView.class);
    target.imgSwapsArrow = Utils.findRequiredViewAsType(source, R.id.img_swaps_arrow, "field 'imgSwapsArrow'", ImageView.class);
    // The plan title is a TextView rather than a layout or button, yet it is made clickable and
    // routed to onClickView exactly like the rows above.
    view = Utils.findRequiredView(source, R.id.text_plan_title, "field 'textPlanTitle' and method 'onClickView'");
    target.textPlanTitle = Utils.castView(view, R.id.text_plan_title, "field 'textPlanTitle'", TextView.class);
    planTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.preferSpace = Utils.findRequiredViewAsType(source, R.id.prefer_space, "field 'preferSpace'", Space.class);
  }

  @Override
  public void unbind() {
    // Reading the field once into a local; a null value means unbind already ran, so a second call
    // fails fast with IllegalStateException instead of doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field set by the constructor is cleared so the activity stops holding view references;
    // a field added to the constructor must also be nulled here.
    target.layout_agreement = null;
    target.layout_detail = null;
    target.detailName = null;
    target.detailMoney = null;
    target.returnMoney = null;
    target.toyalMoney = null;
    target.createdDate = null;
    target.startDate = null;
    target.standAmount = null;
    target.btnTransfer = null;
    target.tvTransfer = null;
    target.mCouponDay = null;
    target.mDueDate = null;
    target.listView = null;
    target.linearPlanList = null;
    target.img_money = null;
    target.standAmount_title = null;
    target.rel_bottom = null;
    target.linear_coupon = null;
    target.linear_due_date = null;
    target.detail_coupon_divider = null;
    target.netErrorLayout = null;
    target.detailScatteredAmountTip = null;
    target.mConditionsAmout = null;
    target.couponImg = null;
    target.layoutSwapsList = null;
    target.tvInvestdateTitle = null;
    target.tvPaydayTitle = null;
    target.parentLinear = null;
    target.btnDetailInvest = null;
    target.layoutInvestRoot = null;
    target.detailRateTitle = null;
    target.layoutRate = null;
    target.detailScatteredDivider = null;
    target.detailScatteredTermTip = null;
    target.layoutAmount = null;
    target.itemLl = null;
    target.qMarkLayout = null;
    target.imgDetailArrow = null;
    target.imgAgreementArrow = null;
    target.imgSwapsArrow = null;
    target.textPlanTitle = null;
    target.preferSpace = null;

    // Removing each listener breaks the link from the view back to the target captured by the
    // anonymous listener, and nulling the binder field drops the binder's own reference. Each view
    // is non-null here because the constructor either set all six or threw.
    agreementView.setOnClickListener(null);
    agreementView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    swapsListView.setOnClickListener(null);
    swapsListView = null;
    detailInvestView.setOnClickListener(null);
    detailInvestView = null;
    planTitleView.setOnClickListener(null);
    planTitleView = null;

    // Clearing target last is what makes the null check above reject any later call.
    this.target = null;
  }
}
