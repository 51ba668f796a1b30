/*
 * Draws a payment timeline with one row per step. Each row shows a date, a title and a dot, plus
 * connector segments above and below the dot. A step's is_completed flag picks the dot image and
 * title color. Each connector is picked from that step's flag, and for a step that is not
 * completed, the upper connector also depends on the step before it. The first row hides its upper
 * connector and the last row hides its lower one.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.RegularTimeAxis;

public class RegularTimeOfPaymentAdapter extends BaseAdapter {
    private Context context;
    /**
     * result and its list must both be non-null, because getCount and getItem read result.list
     * directly.
     */
    private RegularTimeAxis.resultInfo result;
    protected LayoutInflater layoutInflater;
    /**
     * This is held as a field instead of a local variable. After each getView it refers to the
     * holder of the row just bound.
     */
    private ViewHolder holder;

    public RegularTimeOfPaymentAdapter(Context _mActivity, RegularTimeAxis.resultInfo _result) {
        super();
        this.result = _result;
        this.context = _mActivity;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Unlike the other adapters here, there is no null check, and the count is read directly from
     * result.list.
     */
    public int getCount() {
        return result.list.size();
    }

    public Object getItem(int position) {
        return result.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_regulartime, null);
            holder.time_left_time_tx = (TextView) convertView
                    .findViewById(R.id.time_left_time_tx);
            holder.time_right_title_tx = (TextView) convertView.findViewById(R.id.time_right_title_tx);

            holder.time_vertical_top_iv = convertView.findViewById(R.id.time_vertical_top_iv);
            holder.time_vertical_bottom_iv = convertView.findViewById(R.id.time_vertical_bottom_iv);
            holder.time_dot_iv = (ImageView) convertView.findViewById(R.id.time_dot_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String title = result.list.get(position).title;
        String str1 = result.list.get(position).amount.trim();
        // The amount is appended only from position 2 on and only when the trimmed value is all
        // digits with an optional decimal part. For example, title "X" with amount "10396.71" becomes
        // "X 10396.71元", while "1,000" adds nothing. The untrimmed value is what gets appended.
        if (!(str1.isEmpty()) && position != 1 && position != 0 && (str1.matches("[0-9]+(\\.[0-9]+)?"))) {
            title = title + " " + result.list.get(position).amount + "元";
        }
        // The title and date are written on every bind, so a reused row never shows text from an
        // earlier step.
        holder.time_right_title_tx.setText(title);
        holder.time_left_time_tx.setText(result.list.get(position).date);


        // For a completed step, both drawn connectors use the on image.
        if (result.list.get(position).is_completed == 1) {
            holder.time_dot_iv.setImageResource(R.drawable.time_dot_on);
            holder.time_right_title_tx.setTextColor(context.getResources().getColor(R.color.part_regular_top_tx2));
            if (position == 0) {
                holder.time_vertical_top_iv.setVisibility(View.INVISIBLE);
            } else {
                holder.time_vertical_top_iv.setVisibility(View.VISIBLE);
                holder.time_vertical_top_iv.setBackgroundResource(R.drawable.time_vertical_on);
            }
            // Calling getCount here means the last row is worked out from the current list size.
            if (position == getCount() - 1) {
                holder.time_vertical_bottom_iv.setVisibility(View.INVISIBLE);
            } else {
                holder.time_vertical_bottom_iv.setVisibility(View.VISIBLE);
                holder.time_vertical_bottom_iv.setBackgroundResource(R.drawable.time_vertical_on);
            }
        } else {
            holder.time_dot_iv.setImageResource(R.drawable.time_dot_off);
            holder.time_right_title_tx.setTextColor(context.getResources().getColor(R.color.color_999999));
            if (position == 0) {
                holder.time_vertical_top_iv.setVisibility(View.INVISIBLE);
            } else {
                holder.time_vertical_top_iv.setVisibility(View.VISIBLE);
                // The upper connector of a step that is not completed follows the previous step.
                // For example, with flags [1, 1, 0, 0], row 2 has an on upper connector and an off
                // lower connector. Row 3 has an off upper connector and a hidden lower connector.
                if (result.list.get(position - 1).is_completed == 1) {
                    holder.time_vertical_top_iv.setBackgroundResource(R.drawable.time_vertical_on);
                } else {
                    holder.time_vertical_top_iv.setBackgroundResource(R.drawable.time_vertical_off);
                }
            }
            if (position == getCount() - 1) {
                holder.time_vertical_bottom_iv.setVisibility(View.INVISIBLE);
            } else {
                holder.time_vertical_bottom_iv.setVisibility(View.VISIBLE);
                // The lower connector below a step that is not completed is always the off image.
                holder.time_vertical_bottom_iv.setBackgroundResource(R.drawable.time_vertical_off);
            }
        }
        return convertView;
    }

    class ViewHolder {
        public TextView time_left_time_tx;
        public TextView time_right_title_tx;
        public ImageView time_dot_iv;
        public View time_vertical_top_iv;
        public View time_vertical_bottom_iv;


    }
}
