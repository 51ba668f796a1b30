package com.dramerel.android.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.dramerel.android.model.HlcList;
import com.dramerel.android.util.ToastUtils;

/**
 * Reply of Project/plist: the header product, and the sold-out rows (replaced on a refresh,
 * appended on load-more); the last row's id is the cursor of the next load.
 */
class InvestListSuccessListener implements Response.Listener<HlcList> {
    final InvestListActivity activity;

    InvestListSuccessListener(InvestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HlcList list) {
        activity.dialogDismiss();
        activity.refreshLayout.setRefreshing(false);
        if (list.getErrorCode() != 1000) {
            ToastUtils.showToast(activity, list.getErrorString(), Toast.LENGTH_SHORT);
            return;
        }
        activity.bindSoonSelling(list.soonSeling);
        if (activity.refreshing) {
            activity.soldOutItems.clear();
            activity.investAdapter.notifyDataSetChanged();
        }
        if (list.soldoutList != null && !list.soldoutList.isEmpty()) {
            activity.soldOutItems.addAll(list.soldoutList);
            activity.pageIndex = list.soldoutList.get(list.soldoutList.size() - 1).productid;
            activity.investAdapter.notifyDataSetChanged();
        }
    }
}
