/*
 * Shows the user's fire coupons as three tabbed lists (unused, locked, used) and links to two web
 * help pages. The help page opened from the title bar's right button uses Config.INCREASE_URL, and
 * the exchange row uses Config.EXCHANGE_COUPON; both pages open in WebActivity. setupViews must
 * inflate the layout before initView, because initView looks up views by id.
 */
package com.dramerel.android.activity.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.adapter.FragmentTabAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的火券
 */
public class MyFireCouponsActivity extends BaseActivity {

    private Context mContext;
    private RadioGroup rgs;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    protected String currActivityName() {
        return "我的火券界面";
    }

    @Override
    protected void onInitParams(Bundle params, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The layout must be set first, because initView's findViewById calls need these views to
        // exist.
        setContentView(R.layout.activity_my_fire_coupons);

        mContext = this;

        topTitleView.setTitle("我的火券");
        initView();
    }

    private void initView() {

        // The right icon is set on the title bar, but the click listener goes on its enclosing
        // container, so the whole area responds to taps.
        topTitleView.setRightImageResource(R.drawable.btn_coupon_info);
        topTitleView.getRootRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //火券使用说明
                startActivity(WebActivity.createIntent(MyFireCouponsActivity.this, Config.INCREASE_URL, "火券使用说明"));
            }
        });

        RelativeLayout layout_how_to_exchange_fire_coupons = (RelativeLayout) findViewById(R.id.layout_how_to_exchange_fire_coupons);
        layout_how_to_exchange_fire_coupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如何兑换火券
                startActivity(WebActivity.createIntent(MyFireCouponsActivity.this, Config.EXCHANGE_COUPON, "兑换火券"));
            }
        });

        rgs = (RadioGroup) findViewById(R.id.layout_tab);
        // The unused tab is checked before the adapter is built.
        rgs.check(R.id.label_unused);// 设置默认显示
        fragmentList.add(new FireCouponsUnusedFragment());// 我的火券未使用列表
        fragmentList.add(new FireCouponsUsingFragment());// 我的火券锁定中列表
        fragmentList.add(new FireCouponsUsedFragment());// 我的火券已使用列表
        // The list order (unused, locked, used) is the order handed to the adapter together with
        // the tab group and the frag_details container; the adapter instance is not kept.
        new FragmentTabAdapter(this, fragmentList, R.id.frag_details, rgs);
    }

}
