// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): refresh and load-more listener.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d extends c {
    /** Pulled up to load more. */
    void a(j layout);
}
