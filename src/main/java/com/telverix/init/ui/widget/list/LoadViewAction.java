/*
 * Callbacks for the loading state and a normal state that takes a flag.
 */
package com.telverix.init.ui.widget.list;

/**
 * 空数据界面更改回调
 */
public interface LoadViewAction {
    public void onLoading();
    public boolean onNormal(boolean flag);
}
