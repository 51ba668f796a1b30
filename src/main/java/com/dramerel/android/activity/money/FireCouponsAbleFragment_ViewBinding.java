/*
 * Binds and releases the four view fields of a FireCouponsAbleFragment; ButterKnife.bind in the
 * fragment's onCreateView creates this binding over the inflated view.
 */
package com.dramerel.android.activity.money;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramerel.android.R;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

public class FireCouponsAbleFragment_ViewBinding<T extends FireCouponsAbleFragment> implements Unbinder {
    protected T target;

    public FireCouponsAbleFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the field name if the id is missing or the view has another
        // type.
        target.fireCouponsList = Utils.findRequiredViewAsType(source, R.id.fire_coupons_list, "field 'fireCouponsList'", PullToRefreshListView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
        target.investListLayout = Utils.findRequiredViewAsType(source, R.id.invest_list_layout, "field 'investListLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fireCouponsList = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.investListLayout = null;

        this.target = null;
    }
}
