package com.dramerel.android.widght.graphview;

/**
 * Selects which grid lines are drawn. GraphViewStyle starts with BOTH.
 */
public enum GraphViewStyle$GridStyle {
    BOTH,
    VERTICAL,
    HORIZONTAL;
}
