/*
 * Wires the view fields of an OldFireRegularActivity to views found by id under a given root view,
 * and later releases them. The constructor fills eleven fields through Butter Knife's
 * Utils.findRequiredViewAsType, which throws with the quoted field name when an id is absent or
 * the view has another type, so the layout must contain every id listed. unbind nulls the same
 * fields and drops the target, and a second call throws, so it runs once per binding.
 */
package com.dramerel.android.activity.invest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramerel.android.R;
import com.dramerel.android.widget.MyListView;
import com.dramerel.android.widget.pullrefresh.PullToRefreshScrollView;

/**
 * T may be the activity or any subclass of it; the reference is held only until unbind.
 */
public class OldFireRegularActivity_ViewBinding<T extends OldFireRegularActivity> implements Unbinder {
    protected T target;

    public OldFireRegularActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.noactionTip = Utils.findRequiredViewAsType(source, R.id.noaction_tip, "field 'noactionTip'", TextView.class);
        target.noDataVeiw = Utils.findRequiredViewAsType(source, R.id.no_data_veiw, "field 'noDataVeiw'", LinearLayout.class);
        target.fireRegularScrollview = Utils.findRequiredViewAsType(source, R.id.fire_regular_scrollview, "field 'fireRegularScrollview'", PullToRefreshScrollView.class);
        target.fireRegularToalmoney = Utils.findRequiredViewAsType(source, R.id.fire_regular_toalmoney, "field 'fireRegularToalmoney'", TextView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.fireRegularBackmoney = Utils.findRequiredViewAsType(source, R.id.fire_regular_backmoney, "field 'fireRegularBackmoney'", TextView.class);
        target.fireListview = Utils.findRequiredViewAsType(source, R.id.fire_listview, "field 'fireListview'", MyListView.class);
        target.regularListview = Utils.findRequiredViewAsType(source, R.id.regular_listview, "field 'regularListview'", MyListView.class);
        target.dataParent = Utils.findRequiredViewAsType(source, R.id.data_parent, "field 'dataParent'", LinearLayout.class);
        target.fireTitle = Utils.findRequiredViewAsType(source, R.id.fire_title, "field 'fireTitle'", TextView.class);
        target.regularTitle = Utils.findRequiredViewAsType(source, R.id.regular_title, "field 'regularTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null only at the end of unbind, so this check rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.noactionTip = null;
        target.noDataVeiw = null;
        target.fireRegularScrollview = null;
        target.fireRegularToalmoney = null;
        target.linear = null;
        target.fireRegularBackmoney = null;
        target.fireListview = null;
        target.regularListview = null;
        target.dataParent = null;
        target.fireTitle = null;
        target.regularTitle = null;

        // Clearing the reference last arms the guard above and leaves no link back to the
        // activity.
        this.target = null;
    }
}
