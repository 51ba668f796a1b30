/*
 * Binds the activity's view fields from a root view and sends clicks on six of them to
 * onClickView, keeping those views so unbind can detach the listeners. The constructor looks up
 * each view by id, casts it to the field's type and assigns it, throwing if a view is missing or
 * of another type. setPwdTip and setParent are bound without click handling. unbind clears every
 * field and listener and works only once.
 */
package com.dramerel.android.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramerel.android.R;
import com.dramerel.android.widget.MyCleanEditText;

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Each held view exists only so unbind can remove its click listener later.
   */
  private View view2131624541;

  private View view2131624543;

  private View view2131624545;

  private View view2131624546;

  private View view2131624540;

  private View view2131624542;

  public SetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent from the layout
    // or the cast fails.
    view = Utils.findRequiredView(source, R.id.set_password_input, "field 'setPasswordInput' and method 'onClickView'");
    target.setPasswordInput = Utils.castView(view, R.id.set_password_input, "field 'setPasswordInput'", MyCleanEditText.class);
    view2131624541 = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession before
    // forwarding to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_img_pwd_scan, "field 'setImgPwdScan' and method 'onClickView'");
    target.setImgPwdScan = Utils.castView(view, R.id.set_img_pwd_scan, "field 'setImgPwdScan'", ImageView.class);
    view2131624543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_again, "field 'setPasswordAgain' and method 'onClickView'");
    target.setPasswordAgain = Utils.castView(view, R.id.set_password_again, "field 'setPasswordAgain'", MyCleanEditText.class);
    view2131624545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_img_scan_again, "field 'setImgScanAgain' and method 'onClickView'");
    target.setImgScanAgain = Utils.castView(view, R.id.set_img_scan_again, "field 'setImgScanAgain'", ImageView.class);
    view2131624546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sure_button, "field 'setSureButton' and method 'onClickView'");
    target.setSureButton = Utils.castView(view, R.id.set_sure_button, "field 'setSureButton'", Button.class);
    view2131624540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step; no listener is attached to this
    // view.
    target.setPwdTip = Utils.findRequiredViewAsType(source, R.id.set_pwd_tip, "field 'setPwdTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_contact_service, "field 'setContactService' and method 'onClickView'");
    target.setContactService = Utils.castView(view, R.id.set_contact_service, "field 'setContactService'", TextView.class);
    view2131624542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.setParent = Utils.findRequiredViewAsType(source, R.id.set_parent, "field 'setParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind call throws here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setPasswordInput = null;
    target.setImgPwdScan = null;
    target.setPasswordAgain = null;
    target.setImgScanAgain = null;
    target.setSureButton = null;
    target.setPwdTip = null;
    target.setContactService = null;
    target.setParent = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous click handlers.
    view2131624541.setOnClickListener(null);
    view2131624541 = null;
    view2131624543.setOnClickListener(null);
    view2131624543 = null;
    view2131624545.setOnClickListener(null);
    view2131624545 = null;
    view2131624546.setOnClickListener(null);
    view2131624546 = null;
    view2131624540.setOnClickListener(null);
    view2131624540 = null;
    view2131624542.setOnClickListener(null);
    view2131624542 = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
