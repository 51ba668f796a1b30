// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the kernel a header talks to.
package com.scwang.smartrefresh.layout.a;

public interface i {
    /** Background colour behind the header. */
    void a(int color);
}
