/*
 * On any failed list request, closes the loading dialog, stops the pull-to-refresh spinner and
 * shows the load-failed toast, whatever the error was.
 */
package com.dramerel.android.activity.invest;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dramerel.android.R;
import com.dramerel.android.util.ToastUtils;

class InvestListErrorListener implements Response.ErrorListener {
    final InvestListActivity activity;

    InvestListErrorListener(InvestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dialogDismiss();
        activity.refreshLayout.setRefreshing(false);
        ToastUtils.showToast(activity, R.string.toast_load_failed);
    }
}
