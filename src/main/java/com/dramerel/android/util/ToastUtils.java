package com.dramerel.android.util;

/**
 * ToastUtil under another name.
 */
public class ToastUtils extends ToastUtil {
}
