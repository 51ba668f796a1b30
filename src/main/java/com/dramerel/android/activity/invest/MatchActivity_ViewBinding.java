/*
 * Binds MatchActivity's pull-to-refresh list field from the layout by id and clears it on unbind;
 * a second unbind call throws IllegalStateException.
 */
package com.dramerel.android.activity.invest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramerel.android.R;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

public class MatchActivity_ViewBinding<T extends MatchActivity> implements Unbinder {
  protected T target;

  public MatchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.match_listview, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mListView = null;

    this.target = null;
  }
}
