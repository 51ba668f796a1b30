// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): refresh listener.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface c {
    /** Pulled down to refresh. */
    void b(j layout);
}
