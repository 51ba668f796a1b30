// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the footer's arrow path view.
package com.scwang.smartrefresh.layout.internal.pathview;

import android.content.Context;
import android.view.View;

public class b extends View {
    public b(Context context) {
        super(context);
    }

    /** Colours the path with the first colour. */
    public void a(int[] colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }
}
