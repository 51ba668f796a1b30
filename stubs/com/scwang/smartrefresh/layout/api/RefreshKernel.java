// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the kernel a footer talks to.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    /** Background colour behind the footer. */
    void b(int color);
}
