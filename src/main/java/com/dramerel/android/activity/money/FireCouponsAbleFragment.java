/*
 * Lists coupons for a payment and, in the usable mode, lets the user pick one and returns it
 * through the host UseFireCouponsActivity. The host calls loadCoupons with amount, debt type, list
 * type and id; the fragment rebuilds its list, sends request 32803 through the host, and
 * CouponCallback fills the adapter. For type "1", applyCouponList inserts two header rows and
 * restores the host's selected coupon, and a tap on a coupon row finishes the host with that
 * coupon; other types only display. Pull gestures and the network error view resend the request
 * with the stored parameters.
 */
package com.dramerel.android.activity.money;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.adapter.FireCouponsListAdapter;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.callback.RequestCallback;
import com.dramerel.android.model.ChooseCouponList;
import com.dramerel.android.widget.NetworkExceptionView;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可用火券界面
 */
@SuppressLint("ValidFragment")
public class FireCouponsAbleFragment extends BaseFragment {


    /**
     * Set in onCreate by casting the host; requests, adapter context and the result all go through
     * it, so the fragment works only inside UseFireCouponsActivity.
     */
    private UseFireCouponsActivity activity = null;

    @BindView(R.id.fire_coupons_list)
    PullToRefreshListView fireCouponsList;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;

    @BindView(R.id.invest_list_layout)
    RelativeLayout investListLayout;

    private NetworkExceptionView networkErrorView;

    /**
     * True only while a pull gesture's request is being sent; it turns off the last sendRequest
     * flag for that call and is cleared right after sending.
     */
    private boolean pullRefreshing = false;

    /**
     * Adapter index of the checked row, or -1 when none; starts at 1, the first row under the top
     * header added by applyCouponList.
     */
    private int checkedIndex = 1;   //选中的项

    public ChooseCouponList couponList;

    public ArrayList<ChooseCouponList.Data> coupons;

    private FireCouponsListAdapter couponAdapter;

    /**
     * Kept from the last loadCoupons so reloadCoupons repeats the same query; type "1" is the
     * selectable list.
     */
    private String amount, debtType, type = "1", dId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fire_coupon_choice, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (UseFireCouponsActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the list with a fresh empty adapter before requesting, so rows from a previous type
     * disappear until the response arrives.
     */
    public void loadCoupons(String amount, String debtType, String type, String dId) {
        this.amount = amount;
        this.debtType = debtType;
        this.type = type;
        this.dId = dId;
        setupList();
        BaseInput<Object> input = ChooseCouponList.Input.buildInput(amount, debtType, type, dId);
        activity.sendRequest(input, new CouponCallback(), 32803, true, !pullRefreshing);
        pullRefreshing = false;
    }

    /**
     * Repeats the request with the stored parameters and keeps the current adapter in place.
     */
    public void reloadCoupons() {
        BaseInput<Object> input = ChooseCouponList.Input.buildInput(amount, debtType, type, dId);
        activity.sendRequest(input, new CouponCallback(), 32803, true, !pullRefreshing);
        pullRefreshing = false;
    }


    private void setupList() {
        fireCouponsList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        coupons = new ArrayList<>();
        // Type "1" uses adapter mode 1, every other type mode 3.
        if ("1".equals(type)) {
            couponAdapter = new FireCouponsListAdapter(activity,coupons,1);
        } else {
            couponAdapter = new FireCouponsListAdapter(activity,coupons,3);
        }
        fireCouponsList.setAdapter(couponAdapter);

        fireCouponsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshing = true;
                // While the empty view shows, no request is sent and the pull indicator is closed
                // at once.
                if (llEmpty.getVisibility() == View.GONE) {
                    reloadCoupons();
                } else {
                    pullRefreshing = false;
                    refreshView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshing = true;
                if (llEmpty.getVisibility() == View.GONE) {
                    reloadCoupons();
                } else {
                    pullRefreshing = false;
                    refreshView.onRefreshComplete();
                }
            }
        });
        // A new error view is made on each setupList; tapping it removes it and retries unless the
        // empty view is up.
        networkErrorView = new NetworkExceptionView(getActivity());
        networkErrorView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireCouponsList.removeView(networkErrorView);
                if (llEmpty.getVisibility() == View.GONE) {
                    reloadCoupons();
                }
            }
        });

        // Only type "1" rows react to taps; other types clear any listener left from an earlier
        // load.
        if ("1".equals(type)) {
            fireCouponsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // the list has a header row, so list positions are shifted by one
                    int position = i - 1;
                    // rows with a title are section headers and cannot be chosen
                    if (TextUtils.isEmpty(couponAdapter.getData().get(position).title)) {
                        // Toggles the tapped row. Example: with checkedIndex 1, a tap at list
                        // position 4 gives position 3, which is checked, row 1 is unchecked and
                        // checkedIndex becomes 3; tapping row 3 again unchecks it and sets -1.
                        if (couponAdapter.getData().get(position).checked == true) {
                            couponAdapter.getData().get(position).checked = false;
                            checkedIndex = -1;
                        } else {
                            couponAdapter.getData().get(position).checked = true;
                            if (checkedIndex != -1)
                                couponAdapter.getData().get(checkedIndex).checked = false;
                            checkedIndex = position;
                        }
                        couponAdapter.notifyDataSetChanged();

                        // The whole response and the tapped row go back to the caller as
                        // RESULT_OK, and the host activity closes.
                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("ChooseCouponList", couponList);
                        intent.putExtras(mBundle);
                        intent.putExtra("back_data", (Serializable) couponAdapter.getData().get(position));
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            });

        } else {
            fireCouponsList.setOnItemClickListener(null);
        }


    }


    private class CouponCallback implements RequestCallback {

        @Override
        public void onSuccess(int requestCode, Object response) {
            // Ignores responses that arrive after the fragment lost its activity, and responses
            // for other request codes.
            if (getActivity() != null && 32803 == requestCode) {
                fireCouponsList.onRefreshComplete();
                couponList = (ChooseCouponList) response;
                // Only error code 1000 updates the screen; other codes leave the list and the
                // empty view as they were.
                if (couponList.getErrorCode() == 1000) {
                    if (couponList.lists.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        // Type "1" data gets headers and selection in applyCouponList; other types
                        // are shown as received.
                        if ("1".equals(type)) {
                            applyCouponList(couponList);
                        } else {
                            coupons = couponList.lists;
                            couponAdapter.setData(couponList.lists);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(int requestCode, String error) {
            if (getActivity() == null) {
                return;
            }
            switch (requestCode) {
                case 32803:
                    // On failure the network error view becomes the list's empty view, and tapping
                    // it retries.
                    if (isAdded()) {
                        fireCouponsList.onRefreshComplete();
                        fireCouponsList.setEmptyView(networkErrorView);
                    }
                    break;
            }
        }
    }

    @Override
    protected String currPageName() {
        return "未使用火券分页";
    }


    /**
     * Adds header rows at 0 and 2, so the first coupon from the server sits alone under the first
     * header. Example: [A, B, C] becomes [H1, A, H2, B, C]. The host's selected coupon is found
     * with List.indexOf, which uses Data.equals. If it is absent, row 1 is checked by default;
     * otherwise that row takes the coupon's checked state and checkedIndex follows it.
     */
    private void applyCouponList(ChooseCouponList couponList) {
        if (couponList != null) {
            couponList.lists.add(0, new ChooseCouponList.Data("收益最大火券"));
            couponList.lists.add(2, new ChooseCouponList.Data("其他可用火券"));

            int selectedIndex = couponList.lists.indexOf(activity.getSelectedCoupon());
            if (selectedIndex == -1) {
                couponList.lists.get(1).checked = true;
                checkedIndex = 1;//default选中最大收益.
            } else {
                couponList.lists.get(selectedIndex).checked = activity.getSelectedCoupon().checked;
                if (activity.getSelectedCoupon().checked) {
                    checkedIndex = selectedIndex;
                } else {
                    checkedIndex = -1;
                }
            }
            coupons = couponList.lists;
            couponAdapter.setData(couponList.lists);
        }
    }

}
