/*
 * Coupon picker screen. It reads the amount, debt type, id and currently selected coupon from its
 * intent, shows title-bar tabs for the usable (1) and unusable (2) lists, and has the embedded
 * FireCouponsAbleFragment load the matching list. The fragment reads selectedCoupon through
 * getSelectedCoupon. The back path decides what result the caller gets, based on the current tab
 * and the fragment's list.
 */
package com.dramerel.android.activity.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.ChooseCouponList;

/**
 * 使用火票界面
 */
public class UseFireCouponsActivity extends BaseActivity implements View.OnClickListener {

    private TextView useTab;

    private TextView unuseTab;

    private FireCouponsAbleFragment couponFragment;

    private String amount, debtType, dId;

    /**
     * The tab currently loaded, 1 or 2; set by loadCoupons and read on back navigation and on tab
     * taps.
     */
    private int currentType = 1;

    private String initialType = "1";//1=可用,2=不可用  首次跳转初始化.

    public ChooseCouponList.Data getSelectedCoupon() {
        return selectedCoupon;
    }

    //选中的
    private ChooseCouponList.Data selectedCoupon = null;

    @Override
    protected String currActivityName() {
        return "使用火券";
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_use_fire_coupons);
        initViews();
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        amount = intent.getStringExtra("amount");
        debtType = intent.getStringExtra("debtType");
        dId = intent.getStringExtra("dId");
        selectedCoupon = (ChooseCouponList.Data) intent.getSerializableExtra("coupon");
    }

    private void initViews() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.fire_item_title, null);

        useTab = (TextView) rootView.findViewById(R.id.tv_use);
        unuseTab = (TextView) rootView.findViewById(R.id.tv_unuse);

        // The fragment must be declared in the layout set just before, in setupViews.
        couponFragment = (FireCouponsAbleFragment) getSupportFragmentManager().findFragmentById(R.id.invest_fragment);
        
        getTitleBar().setCenterView(rootView);
        // The right side of the title bar is hidden but keeps its space.
        getTitleBar().getRootRightRl().setVisibility(View.INVISIBLE);

        useTab.setOnClickListener(this);
        unuseTab.setOnClickListener(this);


        // currentType starts at 1, so the first load is the usable list.
        if (currentType == 1) {
            useTab.setSelected(true);
            unuseTab.setSelected(false);
            loadCoupons(1);
        } else {
            useTab.setSelected(false);
            unuseTab.setSelected(true);
            loadCoupons(2);
        }
    }

    private void updateTabs(int selPosition) {
        if (selPosition == 1) {
            useTab.setSelected(true);
            unuseTab.setSelected(false);
        } else {
            useTab.setSelected(false);
            unuseTab.setSelected(true);
        }
    }

    /**
     * The fragment takes the type as a string, "1" or "2".
     */
    private void loadCoupons(int showType) {
        couponFragment.loadCoupons(amount, debtType, String.valueOf(showType), dId);
        currentType = showType;
    }

    /**
     * On the usable tab, the first checked row is returned alone. With no checked row but a
     * non-empty list, the caller gets the list plus either the coupon it passed in or the
     * isDataAndNullItem flag. An empty list returns RESULT_OK with no extras. On the unusable tab
     * the screen closes without setting a result.
     */
    @Override
    protected void backToParentActivity() {
        if (currentType == 1) {
            Intent intent = new Intent();
            for (int i = 0; i < couponFragment.coupons.size(); i++) {
                if (couponFragment.coupons.get(i).checked == true) {
                    intent.putExtra("back_data", couponFragment.coupons.get(i));
                    setResult(Activity.RESULT_OK, intent);
                    this.finish();
                    return;
                }
            }
            if (couponFragment.coupons.size() > 0) {
                Bundle mBundle = new Bundle();
                if (selectedCoupon != null) {
                    mBundle.putSerializable("ChooseCouponList", couponFragment.couponList);
                    intent.putExtras(mBundle);
                    intent.putExtra("back_data", selectedCoupon);
                    setResult(Activity.RESULT_OK, intent);
                    this.finish();
                } else {
                    mBundle.putSerializable("ChooseCouponList", couponFragment.couponList);
                    intent.putExtras(mBundle);
                    intent.putExtra("isDataAndNullItem", true);
                    setResult(Activity.RESULT_OK, intent);
                    this.finish();
                }
            } else {
                setResult(Activity.RESULT_OK, intent);
                this.finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_use:
                // A tap on the tab already shown does nothing, so the list is not reloaded.
                if (currentType != 1) {
                    updateTabs(1);
                    loadCoupons(1);
                }
                break;
            case R.id.tv_unuse:
                if (currentType != 2) {
                    updateTabs(2);
                    loadCoupons(2);
                }
                break;
        }
    }
}
