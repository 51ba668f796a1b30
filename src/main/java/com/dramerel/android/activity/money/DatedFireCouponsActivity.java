/*
 * Shows the expired-coupon screen: setupViews sets a layout that declares the list fragment, then
 * initViews titles the bar and looks that fragment up by its id.
 */
package com.dramerel.android.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;

/**
 * 过期火券界面
 */
public class DatedFireCouponsActivity extends BaseActivity implements View.OnClickListener {

    private FireCouponsUsedFragment usedFragment;

    @Override
    protected String currActivityName() {
        return "过期火券";
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dated);
        initViews();
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {

    }

    private void initViews() {
        titleBar.setTitle("过期火券");
        // Valid only after setContentView; the cast throws if the layout puts another fragment
        // type under this id.
        usedFragment = (FireCouponsUsedFragment) getSupportFragmentManager().findFragmentById(R.id.dated_fragment);
    }

    @Override
    public void onClick(View v) {

    }
}
