package com.dramerel.android.widget;

/**
 * Scrolling of an ObservableScrollView, and its reaching the top or the bottom.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

    void onScrollToTop(ObservableScrollView scrollView);

    void onScrollToBottom(ObservableScrollView scrollView);
}
