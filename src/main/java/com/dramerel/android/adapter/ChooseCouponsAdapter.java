/*
 * Lists the coupons that can be applied to an investment and tracks which one is chosen through
 * each model's isChoose flag. setChoosed marks exactly one coupon, or none, and refreshes the
 * list. getChoosedContent reads the choice back, and getView restyles each row from the same flag.
 * The flags live on the caller's model objects, so the selection lasts as long as those objects
 * do.
 */
package com.dramerel.android.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.InvestRegularCoupon;

import java.util.List;

public class ChooseCouponsAdapter extends BaseAdapter {

    private Activity mActivity = null;
    private List<InvestRegularCoupon.CouponModel> couponsList = null;

    public ChooseCouponsAdapter(Activity mActivity, List<InvestRegularCoupon.CouponModel> couponsList) {
        this.mActivity = mActivity;
        this.couponsList = couponsList;
    }

    @Override
    public int getCount() {
        return couponsList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears every flag first, so at most one coupon stays chosen. For example, with four coupons
     * setChoosed(2) leaves only index 2 true. An index outside 0..getCount()-1, such as -1, leaves
     * none chosen.
     */
    public void setChoosed(int iPosition) {
        for(InvestRegularCoupon.CouponModel coupon : couponsList) {
            coupon.isChoose = false;
        }

        for (int i=0; i<getCount(); i++) {
            if (i == iPosition) {
                couponsList.get(i).isChoose = true;
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Returns the first coupon whose flag is set, or null when none is chosen or the list is
     * empty.
     */
    public InvestRegularCoupon.CouponModel getChoosedContent() {
        InvestRegularCoupon.CouponModel coupons = null;
        for (int i=0; i<getCount(); i++) {
            if (couponsList.get(i).isChoose) {
                coupons = couponsList.get(i);
                break;
            }
        }
        return coupons;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (null == convertView) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_use_coupons, null);
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.item_use_coupons_text1);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.item_use_coupons_text2);
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.item_use_coupons_text3);
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.item_use_coupons_text4);
            viewHolder.tv5 = (TextView) convertView.findViewById(R.id.item_use_coupons_text5);

            convertView.setTag(viewHolder);
            // The icon is looked up after setTag, but it is stored in the same holder object, so
            // recycled rows still reach it.
            viewHolder.newUsersIv = (ImageView) convertView.findViewById(R.id.item_use_coupons_new_users_icon);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set every colour and size, because a recycled row keeps the style of the
        // coupon it showed before. A chosen row shows tv2 in red and the other texts in dark grey,
        // all at 19sp. Rows that are not chosen show all texts in light grey at 16sp.
        if(couponsList.get(position).isChoose) {
            viewHolder.tv2.setTextColor(mActivity.getResources().getColor(R.color.hlc_red_btn_color_1));
            viewHolder.tv1.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
            viewHolder.tv3.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
            viewHolder.tv4.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
            viewHolder.tv5.setTextColor(mActivity.getResources().getColor(R.color.color_333333));

            viewHolder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            viewHolder.tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            viewHolder.tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            viewHolder.tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            viewHolder.tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else {
            viewHolder.tv1.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            viewHolder.tv2.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            viewHolder.tv3.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            viewHolder.tv4.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            viewHolder.tv5.setTextColor(mActivity.getResources().getColor(R.color.color_999999));

            viewHolder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // Only tv2 and tv4 get per-coupon values, money and investAmount. The other three texts
        // keep whatever the layout gives them.
        viewHolder.tv2.setText(couponsList.get(position).money + "");
        viewHolder.tv4.setText(couponsList.get(position).investAmount + "");

        // The icon shows only when isFresh is exactly 1; every other value hides it with GONE, so
        // it takes no space.
        if(couponsList.get(position).isFresh == 1) {
            viewHolder.newUsersIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newUsersIv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the five text views and the icon of one row, so styling does not look them up again.
     */
    private class ViewHolder {
        TextView tv1 = null;
        TextView tv2 = null;
        TextView tv3 = null;
        TextView tv4 = null;
        TextView tv5 = null;
        ImageView newUsersIv = null;
    }
}
