/*
 * Lists the options for receiving a payout as rows with a radio mark, an icon, a name and a row of
 * cash images. Like the coupon adapter, it keeps a single choice in each model's isSelect flag.
 * setChoosed writes that flag, getChoosedContent reads it, and getView draws the radio image from
 * it.
 */
package com.dramerel.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.RealizedDemandBean;
import com.dramerel.android.widget.CircleImageView;

import java.util.List;

public class ChooseDiskAccessAdapter extends BaseAdapter {

    private Activity mActivity = null;
    private List<RealizedDemandBean.DiskAccess> diskAccessesList = null;

    public ChooseDiskAccessAdapter(Activity mActivity, List<RealizedDemandBean.DiskAccess> diskAccessesList) {
        this.mActivity = mActivity;
        this.diskAccessesList = diskAccessesList;
    }

    @Override
    public int getCount() {
        return diskAccessesList.size();
    }

    @Override
    public Object getItem(int position) {
        return diskAccessesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears all flags, then sets only the one at iPosition. An out-of-range index leaves nothing
     * selected, and the list is redrawn in either case.
     */
    public void setChoosed(int iPosition) {
        for(RealizedDemandBean.DiskAccess diskAccess : diskAccessesList) {
            diskAccess.isSelect = false;
        }

        for (int i=0; i<getCount(); i++) {
            if (i == iPosition) {
                diskAccessesList.get(i).isSelect = true;
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Returns the first selected entry, or null when none is selected.
     */
    public RealizedDemandBean.DiskAccess getChoosedContent() {
        RealizedDemandBean.DiskAccess diskAccess = null;
        for (int i=0; i<getCount(); i++) {
            if (diskAccessesList.get(i).isSelect) {
                diskAccess = diskAccessesList.get(i);
                break;
            }
        }
        return diskAccess;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (null == convertView) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_disk_access, null);
            viewHolder.diskRadio = (ImageView) convertView.findViewById(R.id.radio_check);
            viewHolder.diskImage = (CircleImageView) convertView.findViewById(R.id.disk_image);
            viewHolder.diskName = (TextView) convertView.findViewById(R.id.disk_name);
            viewHolder.cashCount = (LinearLayout) convertView.findViewById(R.id.cash_root);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(diskAccessesList.get(position).isSelect) {
            viewHolder.diskRadio.setImageResource(R.drawable.chooice_image);
        } else {
            viewHolder.diskRadio.setImageResource(R.drawable.not_choice_image);
        }
        // Every row gets the same fixed drawable, whatever the entry holds.
        viewHolder.diskImage.setImageResource(R.drawable.ic_back);
        viewHolder.diskName.setText(diskAccessesList.get(position).name);

        // The cast to int happens before the integer division by 100000. For example, "250000.5"
        // becomes 250000, which gives 2. An empty or null cashCount keeps 0, while text that is
        // not a number makes parseFloat throw.
        int count = 0;
        if(!TextUtils.isEmpty(diskAccessesList.get(position).cashCount)) {
            count = (int)Float.parseFloat(diskAccessesList.get(position).cashCount) / 100000;
        }

        // The first three rows override the computed value with 2, 3 and 4 icons, so cashCount
        // affects only rows from index 3 on.
        if (position == 0) {
            count = 2;
        } else if (position == 1) {
            count = 3;
        } else if (position == 2) {
            count = 4;
        }

        // The margins are raw pixels, not dp, and one params object is shared by every icon in the
        // row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);

        // A recycled row still holds the icons of its previous item, so they are removed before
        // the new count is added.
        viewHolder.cashCount.removeAllViews();
        for(int i=0; i<count; i++) {
            ImageView cashImage = new ImageView(mActivity);
            cashImage.setImageResource(R.drawable.cash_image);
            viewHolder.cashCount.addView(cashImage, params);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView diskRadio = null;
        CircleImageView diskImage = null;
        TextView diskName = null;
        LinearLayout cashCount = null;
    }
}
