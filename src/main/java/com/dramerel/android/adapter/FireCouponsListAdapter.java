/*
 * Adapts a list of ChooseCouponList.Data to one row layout and reuses recycled views. Each element
 * is either a section row, which has a title and no id, or a coupon, whose name depends on
 * couponType. The type given at construction decides whether coupons show a check mark and are
 * enabled. setData swaps the list and redraws.
 */
package com.dramerel.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.ChooseCouponList;

import java.util.ArrayList;

/**
 * Coupons a loan can use (type 1: section rows and checkable coupons) or cannot (type 3: greyed).
 */
public class FireCouponsListAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Replaced by setData; getData returns this same list, so checked flags set on it show on the
     * next redraw.
     */
    private ArrayList<ChooseCouponList.Data> data;
    private final int type;

    public FireCouponsListAdapter(Activity activity, ArrayList<ChooseCouponList.Data> data, int type) {
        this.activity = activity;
        this.data = data;
        this.type = type;
    }

    public ArrayList<ChooseCouponList.Data> getData() {
        return data;
    }

    public void setData(ArrayList<ChooseCouponList.Data> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // data must not be null here.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_fire_coupon_choice, parent, false);
        }
        ChooseCouponList.Data coupon = data.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.coupon_choice_name);
        TextView info = (TextView) convertView.findViewById(R.id.coupon_choice_info);
        View check = convertView.findViewById(R.id.coupon_choice_check);
        // A row with a title but a null id is a section row; an element with an id is a coupon
        // even if it has a title.
        boolean header = !TextUtils.isEmpty(coupon.title) && coupon.id == null;
        // couponType "7" reads as an amount, so a rate of 50 gives 50元满返券; any other type reads as
        // a percentage, so 1.5 gives 1.5%加息券.
        name.setText(header ? coupon.title : "7".equals(coupon.couponType) ? coupon.rate + "元满返券" : coupon.rate + "%加息券");
        info.setText(header ? "" : coupon.range + "  " + coupon.expired + "到期");
        info.setVisibility(header ? View.GONE : View.VISIBLE);
        // Check marks show only on coupon rows in a type 1 list; the selected state still follows
        // checked, so a recycled view drops its old state.
        check.setVisibility(header || type != 1 ? View.GONE : View.VISIBLE);
        check.setSelected(coupon.checked);
        // In any list other than type 1 every row is disabled, section rows included; in a type 1
        // list all rows stay enabled.
        convertView.setEnabled(type == 1);
        return convertView;
    }
}
