package com.dramerel.android.listener;

/**
 * Filter actions of the batch product list.
 */
public interface ListActionListener {

    void onFilterChanged();

    void onFilterReset();

    void onFilterDismiss();

    boolean hasNoItems();
}
