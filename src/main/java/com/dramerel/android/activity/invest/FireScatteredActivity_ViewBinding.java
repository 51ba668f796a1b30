/*
 * Looks up the pull-to-refresh list by id on the layout root and assigns it to the activity's
 * fireListview. unbind clears that field and nulls target, so a second unbind throws
 * IllegalStateException.
 */
package com.dramerel.android.activity.invest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramerel.android.R;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

public class FireScatteredActivity_ViewBinding<T extends FireScatteredActivity> implements Unbinder {
  protected T target;

  public FireScatteredActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fireListview = Utils.findRequiredViewAsType(source, R.id.fire_listview, "field 'fireListview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fireListview = null;

    this.target = null;
  }
}
