/*
 * Shows a user's assignment records in a ListView, mixing month header rows, one static leading
 * row and detail rows. getItemViewType picks one of three row kinds from each entry's title and
 * isFirst flag. getView inflates or reuses a view for that kind and then binds the entry's fields
 * to it. The current month, in "yyyy-MM" form, is captured once in the constructor, and a header
 * whose title equals it gets a "本月" label. setData swaps in a new list and asks the list to
 * redraw.
 */
package com.dramerel.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.MyAssignmentBean;
import com.dramerel.android.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAssignmentAdapter extends BaseAdapter {

    /**
     * These are view-type ids 0 to 2. ListView only hands back a recycled convertView built for
     * the same id, so TYPE_COUNT must stay one more than the largest id.
     */
    private final static int TYPE_TITLE = 0;
    private final static int TYPE_CONTENT = 1;
    private final static int TYPE_FIRST_CONTENT = 2;
    private final static int TYPE_COUNT = 3;

    private Activity mActivity = null;
    private List<MyAssignmentBean.Assignment> assignmentList = null;
    /**
     * This is set once in the constructor and never refreshed, so it keeps the month in which the
     * adapter was created, using the default locale and time zone.
     */
    private String thisMOnth = "";

    public MyAssignmentAdapter(Activity mActivity, List<MyAssignmentBean.Assignment> assignmentList) {
        this.mActivity = mActivity;
        this.assignmentList = assignmentList;

        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM");
        thisMOnth = myFmt.format(new Date());
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the other methods, which read the list without a null
        // check, are not asked for any position.
        return assignmentList == null ? 0 : assignmentList.size();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty title on an entry that is not first gives TYPE_CONTENT. Any entry with isFirst
        // set gives TYPE_FIRST_CONTENT, whatever its title. A non-empty title on an entry that is
        // not first gives TYPE_TITLE. For example, title "" with isFirst false gives 1.
        return TextUtils.isEmpty(assignmentList.get(position).getTitle()) && !assignmentList.get(position).isFirst()
                ? TYPE_CONTENT : assignmentList.get(position).isFirst() ? TYPE_FIRST_CONTENT : TYPE_TITLE;

    }

    @Override
    public Object getItem(int position) {
        return assignmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewTitleHolder viewTitleHolder = null;
        ViewContentHolder viewContentHolder = null;
        int type = getItemViewType(position);
        // Each fresh view stores its holder in the tag, so later reuse can skip the findViewById
        // lookups.
        if (convertView == null) {
            switch (type) {
                case TYPE_TITLE:

                    viewTitleHolder = new ViewTitleHolder();
                    convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_assignment_title, null);
                    viewTitleHolder.mTitleTv = (TextView) convertView.findViewById(R.id.assignment_title_tv);
                    convertView.setTag(viewTitleHolder);

                    break;
                case TYPE_FIRST_CONTENT:
                    // The first-content layout is fixed. It gets no holder or tag, and the binding
                    // switch below leaves it as inflated.
                    convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_assignment_first_content, null);
                    break;
                case TYPE_CONTENT:
                    viewContentHolder = new ViewContentHolder();
                    convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_assignment_content, null);
                    viewContentHolder.mCount = (TextView) convertView.findViewById(R.id.count_tv);
                    viewContentHolder.mStartTime = (TextView) convertView.findViewById(R.id.start_time_tv);
                    viewContentHolder.mFinishTime = (TextView) convertView.findViewById(R.id.end_time_tv);
                    viewContentHolder.mFee = (TextView) convertView.findViewById(R.id.fee_tv);
                    viewContentHolder.line = convertView.findViewById(R.id.content_line);
                    convertView.setTag(viewContentHolder);
                    break;
            }
        } else {
            // The cast matches because the recycled view was built for this same view type.
            switch (type) {
                case TYPE_TITLE:
                    viewTitleHolder = (ViewTitleHolder) convertView.getTag();
                    break;
                case TYPE_CONTENT:
                    viewContentHolder = (ViewContentHolder) convertView.getTag();
                    break;
                case TYPE_FIRST_CONTENT:
                    break;
            }
        }

        switch (type) {
            case TYPE_TITLE:
                // When the title equals the current month, only the part of the formatted text
                // before the first "年" is kept, followed by "年本月". For example, formatted text
                // "A年B" becomes "A年本月".
                if (!TextUtils.isEmpty(assignmentList.get(position).getTitle()) && assignmentList.get(position).getTitle().equals(thisMOnth)) {
                    viewTitleHolder.mTitleTv.setText(DateUtil.transferFomateDate(assignmentList.get(position).getTitle()).split("年")[0] + "年本月");
                } else {
                    viewTitleHolder.mTitleTv.setText(DateUtil.transferFomateDate(assignmentList.get(position).getTitle()));
                }
                break;
            case TYPE_CONTENT:
                viewContentHolder.mCount.setText(assignmentList.get(position).amount);
                viewContentHolder.mStartTime.setText(assignmentList.get(position).start);
                // Both branches set the size and the color, so a recycled row never keeps styling
                // left over from an earlier entry. An end text containing "转让" gets the larger
                // size, and red only if it also contains "转让失败".
                if (!TextUtils.isEmpty(assignmentList.get(position).end) && assignmentList.get(position).end.contains("转让")) {
                    // getDimension returns pixels, which is why the size is given in
                    // COMPLEX_UNIT_PX.
                    viewContentHolder.mFinishTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.sp_14));
                    if (assignmentList.get(position).end.contains("转让失败")) {
                        viewContentHolder.mFinishTime.setTextColor(mActivity.getResources().getColor(R.color.color_e7343a));
                    } else {
                        viewContentHolder.mFinishTime.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
                    }
                } else {
                    viewContentHolder.mFinishTime.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
                    viewContentHolder.mFinishTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.sp_13));
                }
                viewContentHolder.mFee.setText(assignmentList.get(position).cost);
                viewContentHolder.mFinishTime.setText(assignmentList.get(position).end);

                // INVISIBLE hides the divider but keeps its space, so the row height does not
                // change.
                if (assignmentList.get(position).isDeleteUiLine()) {
                    viewContentHolder.line.setVisibility(View.INVISIBLE);
                } else {
                    viewContentHolder.line.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_FIRST_CONTENT:
                break;
        }

        return convertView;
    }

    private class ViewTitleHolder {
        TextView mTitleTv;
    }

    private class ViewContentHolder {
        TextView mCount;
        TextView mStartTime;
        TextView mFinishTime;
        TextView mFee;
        View line;
    }

    /**
     * The list is stored by reference, not copied. Later changes to the caller's list show up on
     * the next redraw.
     */
    public void setData(List<MyAssignmentBean.Assignment> assignmentList) {
        this.assignmentList = assignmentList;
        notifyDataSetChanged();
    }
}
