/*
 * Shows a screen for changing either the bound mobile number or the bound bank card, choosing its
 * title and button text from the integer type passed in the launching intent. onInitParams reads
 * the type before setupViews inflates the layout and calls initView, which applies the wording.
 * Tapping the phone row opens a bottom popup, built once and reused. Its tel button dismisses the
 * popup and opens the dialer with the service number.
 */
package com.dramerel.android.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.widget.TelPopupWindow;

public class ResetPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key shared by createIntent and onInitParams, so the two must stay in step.
     */
    private static final String INPUTTYPE = "type";
    private static final int TYPE_MODIFY_MOBILE_NUMBER = 0;
    private LinearLayout ll_phone;
    private TelPopupWindow telPopupWindow;
    private TextView tv_reset;       //重置按钮
    /**
     * Only 0 means mobile-number mode; any other value, such as the 1 sent for the bank card row,
     * selects the bank card wording.
     */
    private int type = TYPE_MODIFY_MOBILE_NUMBER;

    @Override
    protected String currActivityName() {
        return "充值手机号界面";
    }

    public void initView() {
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_phone.setOnClickListener(this);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        // Relies on onInitParams having set type before setupViews runs; otherwise the default 0
        // picks the mobile-number texts.
        if (type == TYPE_MODIFY_MOBILE_NUMBER) {
            topTitleView.setTitle(R.string.modify_bound_mobile_number);
            tv_reset.setText(R.string.go_modify_bound_mobile_number);
        } else {
            topTitleView.setTitle(R.string.modify_bound_bank_card);
            tv_reset.setText(R.string.go_modify_bound_bank_card);
        }
    }

    public static Intent createIntent(Context context, int inputType) {
        Intent intent = new Intent(context, ResetPhoneActivity.class);
        intent.putExtra(INPUTTYPE, inputType);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                // The popup is built on the first tap and kept in the field, so later taps reuse
                // the same instance and its label.
                if (telPopupWindow == null) {
                    telPopupWindow = new TelPopupWindow(ResetPhoneActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every button in the popup closes it first; only btn_tel goes on to
                            // dial, and other ids just close it.
                            telPopupWindow.dismiss();
                            switch (v.getId()) {
                                case R.id.btn_tel:
                                    callPhone();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, null);
                    // The label shows the same server_tel resource that callPhone dials, so the
                    // visible number and the dialed number match.
                    telPopupWindow.getBtn_tel().setText(getResources().getString(R.string.server_tel));
                }
                // Anchored to the tapped row but placed at the bottom centre of the window with no
                // offset.
                telPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number; it needs no CALL_PHONE permission.
        Intent localIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.server_tel)));
        startActivity(localIntent);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        // A missing extra falls back to mobile-number mode.
        type = intent.getIntExtra(INPUTTYPE, TYPE_MODIFY_MOBILE_NUMBER);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The layout must be inflated before initView looks up its views.
        setContentView(R.layout.activity_resetphone);
        initView();
    }

}
