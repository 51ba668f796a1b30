/*
 * Passes the InvestListActivity straight to InvestListErrorListener and adds no behaviour of its
 * own.
 */
package com.dramerel.android.activity.invest;

final class InvestReloadErrorListener extends InvestListErrorListener {
    InvestReloadErrorListener(InvestListActivity activity) {
        super(activity);
    }
}
