package com.dramerel.android.widget;

/**
 * Refresh listener a PullToRefreshLayout keeps (not called back yet).
 */
public interface RefreshListener {
}
