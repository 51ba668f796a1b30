/*
 * One-method callback interface. Implementers supply the work done after the cancellation.
 */
package com.dramerel.android.utils;

/**
 * 等待框被取消后的回调
 */
public interface WaitingDialogCancelListener {

    void doAfterDialogCancel();
}
