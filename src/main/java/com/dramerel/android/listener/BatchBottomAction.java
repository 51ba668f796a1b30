package com.dramerel.android.listener;

/**
 * Clicks of the batch bottom bar. The bar calls onSelectClick/onLendClick/onInfoClick; the screen
 * implements them as onToggleSheet/onSubmit/showRealPayTip.
 */
public interface BatchBottomAction {

    void onToggleSheet();

    void onSubmit();

    void showRealPayTip();

    /** The selected-items icon opens or closes the sheet. */
    default void onSelectClick() {
        onToggleSheet();
    }

    default void onLendClick() {
        onSubmit();
    }

    /** The info icon explains the real payment amount. */
    default void onInfoClick() {
        showRealPayTip();
    }
}
