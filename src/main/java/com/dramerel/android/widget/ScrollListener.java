package com.dramerel.android.widget;

/**
 * Listener a PullableScrollView keeps for its scrolling (not called back yet).
 */
public interface ScrollListener {
}
