// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the footer type a layout takes.
package com.scwang.smartrefresh.layout.a;

public interface f {
}
