// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the layout as headers and listeners see it.
package com.scwang.smartrefresh.layout.a;

public interface j {
}
