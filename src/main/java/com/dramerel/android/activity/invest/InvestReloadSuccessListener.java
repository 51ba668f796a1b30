/*
 * Passes the InvestListActivity straight to InvestListSuccessListener and adds no behaviour of its
 * own.
 */
package com.dramerel.android.activity.invest;

final class InvestReloadSuccessListener extends InvestListSuccessListener {
    InvestReloadSuccessListener(InvestListActivity activity) {
        super(activity);
    }
}
