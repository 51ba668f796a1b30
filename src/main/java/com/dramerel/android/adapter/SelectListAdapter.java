/*
 * Fills a ListView with one text row per string of the given array, in array order. The array is
 * used as passed, and its length is the row count.
 */
package com.dramerel.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;

//底部弹出的选择列表（每行一个选项）
public class SelectListAdapter extends BaseAdapter {

    private Activity mActivity;
    private String[] itemArray;
    // 联系客服列表：第一行（在线客服）显示为灰色
    private boolean isContactService;

    public SelectListAdapter(Activity mActivity, String[] itemArray) {
        // The two-argument form keeps every row in the normal dark color.
        this(mActivity, itemArray, false);
    }

    public SelectListAdapter(Activity mActivity, String[] itemArray, boolean isContactService) {
        this.mActivity = mActivity;
        this.itemArray = itemArray;
        this.isContactService = isContactService;
    }

    @Override
    public int getCount() {
        return itemArray.length;
    }

    @Override
    public Object getItem(int position) {
        return itemArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_select_list, parent, false);
        }
        TextView tvSelect = (TextView) convertView.findViewById(R.id.tvSelect);
        tvSelect.setText(itemArray[position]);
        // Gray 0xFF999999 goes only to position 0, and only when isContactService is set. Every
        // other row gets 0xFF333333, which also resets the color of recycled rows.
        tvSelect.setTextColor(isContactService && position == 0 ? 0xFF999999 : 0xFF333333);
        return convertView;
    }
}
