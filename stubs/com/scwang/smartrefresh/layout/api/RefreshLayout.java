// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the layout as footers see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
