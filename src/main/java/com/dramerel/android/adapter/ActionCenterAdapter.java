/*
 * Shows the activity banners as a list of images, each scaled to the content width and opening a
 * target page when tapped. getView reuses row views through a ViewHolder kept in the view tag,
 * then fits the image with setLayout and scaleView. Each item's shareType decides whether a tap
 * opens a web page or an invite screen. The list passed to the constructor is held by reference,
 * so changes made to it by the caller show up at the next refresh.
 */
package com.dramerel.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telverix.init.net.RecyclingImageView;
import com.dramerel.android.R;
import com.dramerel.android.activity.setting.InviteFriendPerfectActivity;
import com.dramerel.android.activity.setting.InviteFriendsActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.model.ActivityList;
import com.dramerel.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心
 *
 */

public class ActionCenterAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list. A null
     * argument would make getCount fail.
     */
    private List<ActivityList.Info> list = new ArrayList<>();
    private Activity mContext = null;

    public ActionCenterAdapter(Activity context, List<ActivityList.Info> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder kept in the tag of a recycled row, so findViewById runs only when a
        // row is first inflated.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_list, null);
            viewHolder.imgIv = (RecyclingImageView) convertView.findViewById(R.id.activity_item_img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set again on every bind because a recycled row may be shown for a different position;
        // the listener reads the item at the captured position when it is tapped.
        viewHolder.imgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shareType of 0 opens the item's webUrl in a WebActivity. A shareType of 1
                // picks an invite screen by activityId, and any other shareType does nothing.
                if (list.get(position).shareType == 0) {     //跳转链接
                    Intent intent = WebActivity.createIntent(mContext, list.get(position).webUrl, "活动");
                    mContext.startActivity(intent);
                } else if (list.get(position).shareType == 1) {
                    // Ids 1 and 2 both open InviteFriendsActivity, id 3 opens
                    // InviteFriendPerfectActivity, and other ids do nothing.
                    if (list.get(position).activityId == 1) {
                        InviteFriendsActivity.show(mContext, list.get(position));
                    } else if (list.get(position).activityId == 2) {
                        InviteFriendsActivity.show(mContext, list.get(position));
                    } else if (list.get(position).activityId == 3) {
                        InviteFriendPerfectActivity.show(mContext, list.get(position));
                    }


                }
            }
        });
        // Any exception from binding, parsing the size or casting the layout params ends here. The
        // image then keeps its current width and gets a fixed height of 140dp.
        try {
            setLayout(viewHolder.imgIv, list.get(position).imgUrl, position);
        } catch (Exception e) {
            e.printStackTrace();
            ViewGroup.LayoutParams imgParam = viewHolder.imgIv.getLayoutParams();
            imgParam.height = Utils.dip2px(mContext, 140);
            viewHolder.imgIv.setLayoutParams(imgParam);
        }
        return convertView;
    }

    /**
     * 设置展示样式
     */
    private void setLayout(RecyclingImageView imgIv, String url, int position) {
        // width and height arrive as strings. The image is bound first, so a null or non-integer
        // value only skips the scaling.
        imgIv.bind(url, 0, 0);
        int width = Integer.parseInt(list.get(position).width);
        int height = Integer.parseInt(list.get(position).height);
        scaleView(imgIv, width, height);
        notifyDataSetChanged();
    }

    /**
     * Fits the image to the screen width minus 16dp and keeps the server's aspect ratio. For
     * example, on a 1080px screen at density 3 the target width is 1080 - 48 = 1032. A 690x300
     * image then gets scale 1.4957 and a height of 448.
     */
    private void scaleView(ImageView imageView, int width, int height) {
        int width1 = Utils.getScreenWidth(mContext) - Utils.dip2px(mContext, 16);
        float scale = (float) width1 / (float) width;
        // This cast needs the image's parent to be a RelativeLayout; otherwise the
        // ClassCastException falls through to the 140dp fallback in getView.
        RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imgParam.width = width1;
        imgParam.height = (int) (height * scale);
        imageView.setLayoutParams(imgParam);
    }

    /**
     * Caches the row's image view so recycled rows skip the lookup.
     */
    private class ViewHolder {
        RecyclingImageView imgIv = null;
    }
}
