// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a refresh header.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface g {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Attached to the layout's kernel. */
    void a(i kernel, int height, int maxDragHeight);

    /** Being pulled. */
    void a(float percent, int offset, int height, int extendHeight);

    /** Being released. */
    void b(float percent, int offset, int height, int extendHeight);

    /** Released past the threshold. */
    void a(j layout, int height, int maxDragHeight);

    /** The refresh has started. */
    void b(j layout, int height, int maxDragHeight);

    /** The refresh has finished; returns how long (ms) the result stays shown. */
    int a(j layout, boolean success);

    void a(float percentX, int offsetX, int offsetMax);

    /** Whether horizontal drags are followed. */
    boolean a();

    void a(j layout, RefreshState oldState, RefreshState newState);
}
