/*
 * Connects AKeyInvestActivity's annotated fields to views found under source, and routes clicks on
 * the four term rows and the buy button to its onClickView. The constructor fills every field and
 * keeps the five clickable views. unbind later reverses that by nulling each field and detaching
 * the listeners, and it may run only once per binding.
 */
package com.dramerel.android.activity.invest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramerel.android.R;
import com.dramerel.android.widget.NetworkExceptionView;

public class AKeyInvestActivity_ViewBinding<T extends AKeyInvestActivity> implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The five clickable views are kept here rather than read back from target, because unbind nulls
   * the target's fields before it detaches their listeners.
   */
  private View buyNowView;

  private View relOneView;

  private View relThreeView;

  private View relSixView;

  private View relYearView;

  public AKeyInvestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the found view while it is cast, stored and given
    // its listener.
    View view;
    target.akeyOneMonth = Utils.findRequiredViewAsType(source, R.id.akey_txt_one_month, "field 'akeyOneMonth'", TextView.class);
    target.akeyThreeMonth = Utils.findRequiredViewAsType(source, R.id.akey_txt_three_month, "field 'akeyThreeMonth'", TextView.class);
    target.akeySixMonth = Utils.findRequiredViewAsType(source, R.id.akey_txt_six_month, "field 'akeySixMonth'", TextView.class);
    target.akeyOneYear = Utils.findRequiredViewAsType(source, R.id.akey_txt_one_year, "field 'akeyOneYear'", TextView.class);
    target.akeyOneMonthRate = Utils.findRequiredViewAsType(source, R.id.akey_one_month_rate, "field 'akeyOneMonthRate'", TextView.class);
    target.akeyThreeMonthRate = Utils.findRequiredViewAsType(source, R.id.akey_three_month_rate, "field 'akeyThreeMonthRate'", TextView.class);
    target.akeySixMonthRate = Utils.findRequiredViewAsType(source, R.id.akey_six_month_rate, "field 'akeySixMonthRate'", TextView.class);
    target.akeyOneYearRate = Utils.findRequiredViewAsType(source, R.id.akey_one_year_rate, "field 'akeyOneYearRate'", TextView.class);
    target.akeyCannotBuy = Utils.findRequiredViewAsType(source, R.id.akey_txt_cannt_buy, "field 'akeyCannotBuy'", TextView.class);
    // The description names both the field and the method, so a missing view reports both;
    // findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.akey_btn_buy_now, "field 'akeyBtnBuy' and method 'onClickView'");
    // castView throws if the view with this id is not a Button.
    target.akeyBtnBuy = Utils.castView(view, R.id.akey_btn_buy_now, "field 'akeyBtnBuy'", Button.class);
    buyNowView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until it re-enables
    // itself on the main thread, so a quick double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.akey_rel_one, "field 'akeyRelOne' and method 'onClickView'");
    target.akeyRelOne = Utils.castView(view, R.id.akey_rel_one, "field 'akeyRelOne'", RelativeLayout.class);
    relOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.akey_rel_three, "field 'akeyRelThree' and method 'onClickView'");
    target.akeyRelThree = Utils.castView(view, R.id.akey_rel_three, "field 'akeyRelThree'", RelativeLayout.class);
    relThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.akey_rel_six, "field 'akeyRelSix' and method 'onClickView'");
    target.akeyRelSix = Utils.castView(view, R.id.akey_rel_six, "field 'akeyRelSix'", RelativeLayout.class);
    relSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.akey_rel_year, "field 'akeyRelYear' and method 'onClickView'");
    target.akeyRelYear = Utils.castView(view, R.id.akey_rel_year, "field 'akeyRelYear'", RelativeLayout.class);
    relYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The remaining views have no click handling and are only looked up and typed.
    target.networkExceptionView = Utils.findRequiredViewAsType(source, R.id.net_error_layout, "field 'networkExceptionView'", NetworkExceptionView.class);
    target.akeyLinear = Utils.findRequiredViewAsType(source, R.id.akey_linear_canmoney, "field 'akeyLinear'", LinearLayout.class);
    target.akeyCanMoney = Utils.findRequiredViewAsType(source, R.id.akey_can_money, "field 'akeyCanMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since every field below would already be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.akeyOneMonth = null;
    target.akeyThreeMonth = null;
    target.akeySixMonth = null;
    target.akeyOneYear = null;
    target.akeyOneMonthRate = null;
    target.akeyThreeMonthRate = null;
    target.akeySixMonthRate = null;
    target.akeyOneYearRate = null;
    target.akeyCannotBuy = null;
    target.akeyBtnBuy = null;
    target.akeyRelOne = null;
    target.akeyRelThree = null;
    target.akeyRelSix = null;
    target.akeyRelYear = null;
    target.networkExceptionView = null;
    target.akeyLinear = null;
    target.akeyCanMoney = null;

    // Each listener holds target, so detaching it stops the views from referencing the activity
    // once unbound.
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    relOneView.setOnClickListener(null);
    relOneView = null;
    relThreeView.setOnClickListener(null);
    relThreeView = null;
    relSixView.setOnClickListener(null);
    relSixView = null;
    relYearView.setOnClickListener(null);
    relYearView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
