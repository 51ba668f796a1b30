/*
 * A logged-out user is sent to LoginActivity and does not reach the detail screen. A logged-in
 * user opens HlcInvestDetailesActivity for the activity's productId.
 */
package com.dramerel.android.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dramerel.android.activity.user.LoginActivity;

/**
 * 立即投资: the buy screen of the header product, after logging in.
 */
final class InvestClickListener implements View.OnClickListener {
    private final InvestListActivity activity;

    InvestClickListener(InvestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.userManager.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(activity, HlcInvestDetailesActivity.class);
        // The id travels two keys deep: under "hlc_detaile_productid" inside a Bundle, which is
        // itself stored as the "bundle" extra.
        Bundle b = new Bundle();
        b.putInt("hlc_detaile_productid", activity.productId);
        intent.putExtra("bundle", b);
        activity.startActivity(intent);
    }
}
