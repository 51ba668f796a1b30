// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a load-more footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter extends f {
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percent, int offset, int height);

    /** Being pulled up. */
    void a(float percent, int offset, int height, int extendHeight);

    /** Being released. */
    void b(float percent, int offset, int height, int extendHeight);

    /** Released past the threshold. */
    void a(RefreshLayout layout, int height, int extendHeight);

    /** Loading has started. */
    void b(RefreshLayout layout, int height, int extendHeight);

    int onFinish(RefreshLayout layout, boolean success);

    void setPrimaryColors(int... colors);

    /** Whether there is no more to load; true when the footer shows it. */
    boolean a(boolean noMoreData);

    View getView();

    SpinnerStyle getSpinnerStyle();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
