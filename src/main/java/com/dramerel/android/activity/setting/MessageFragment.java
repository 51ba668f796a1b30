/*
 * Shows the signed-in account's messages in a pull-to-refresh list that pages by the id of the
 * last loaded message. onActivityCreated wires the list, adapter, retry view and pull listeners,
 * then sends the first request. requestMessage passes the current cursor to the hosting
 * MessageCenterActivity. MyHttpRequestListener.success then appends the page, advances the cursor,
 * and switches the no-more footer and the pull modes. The fields list, count and isRefresh are
 * shared by all of these paths. isRefresh must be set before each requestMessage call, because it
 * decides both the cursor reset and whether success clears the list.
 */
package com.dramerel.android.activity.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.transfercash.TransferResultActivity;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.MessagesList;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.widget.NetworkExceptionView;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class MessageFragment extends BaseFragment {

    /**
     * Looked up through the activity's view tree, so R.id.listview_msg must be unique in the host
     * layout.
     */
    private PullToRefreshListView msgListview;
    /**
     * Paging cursor sent with each request: 0 asks for the first page, otherwise it holds the
     * messageId of the last loaded row. For example, if the last row has messageId 120, the next
     * pull-up sends 120.
     */
    private int count = 0;
    /**
     * True for pull-down and retry, false for pull-up. It is read both when the request is built
     * and again when its response arrives.
     */
    private boolean isRefresh = false;
    /**
     * Backing data for MyAdapter; each successful page is appended here in server order.
     */
    private List<MessagesList.Info> list = new ArrayList<MessagesList.Info>();
    private MyAdapter adapter = null;
    private NetworkExceptionView networkExceptionView;
    private View noMoreDataRl = null;                             //加载全部标志


    /**
     * Arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static MessageFragment newInstance() {
        MessageFragment fMessage = new MessageFragment();

        Bundle bundle = new Bundle();
        fMessage.setArguments(bundle);

        return fMessage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        msgListview = (PullToRefreshListView) getActivity().findViewById(R.id.listview_msg);

        // Inflated once and reused, so the footer can later be removed by this same reference.
        noMoreDataRl = LayoutInflater.from(getActivity()).inflate(R.layout.no_more_data, null);
        adapter = new MyAdapter();
        msgListview.setAdapter(adapter);

        networkExceptionView = new NetworkExceptionView(getActivity());
        // Retry clears the error view and reloads from the first page.
        networkExceptionView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgListview.removeView(networkExceptionView);
                isRefresh = true;
                requestMessage();
            }
        });

        // Pull-down restarts from cursor 0; pull-up continues from the current cursor.
        msgListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                requestMessage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                requestMessage();
            }
        });

        // The first load runs with isRefresh false, but count is still 0, so it fetches the first
        // page.
        requestMessage();

    }

    private void requestMessage() {
        if (isRefresh) {
            count = 0;
        }

        // The host must be a MessageCenterActivity or the cast throws; the user id is turned into
        // a String by concatenation.
        BaseInput<Object> input = MessagesList.Input.buildInput(count, getAccountUserId() + "");
        ((MessageCenterActivity) getActivity()).httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.MESSAGES_LIST_TYPE, true, true);
    }


    private class MyAdapter extends BaseAdapter {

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

        /**
         * Set by the listener after an empty page; getView then gives the last row different
         * margins.
         */
        private boolean isNoMore;

        public void setNoMore(boolean noMore) {
            isNoMore = noMore;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // A new row records its layout margins in the holder, so recycled rows can be put back
            // to those values later.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message_item, null);
                viewHolder.contentTv = (TextView) convertView.findViewById(R.id.fragment_message_item_content);
                viewHolder.dateTv = (TextView) convertView.findViewById(R.id.fragment_message_item_date);
                viewHolder.txtDetail = (TextView) convertView.findViewById(R.id.txtDetail);
                viewHolder.tagIv = (ImageView) convertView.findViewById(R.id.fragment_message_item_tag);
                viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.relativeLayout.getLayoutParams();
                viewHolder.margins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The tag colour cycles with position: 0 red, 1 orange, 2 blue, 3 red again; position
            // 4 gives 4 % 3 = 1, orange.
            if (position % 3 == 0) {
                viewHolder.tagIv.setBackgroundResource(R.drawable.xiaotiaored);
            } else if (position % 3 == 1) {
                viewHolder.tagIv.setBackgroundResource(R.drawable.xiaotiaoorange);
            } else if (position % 3 == 2) {
                viewHolder.tagIv.setBackgroundResource(R.drawable.xiaotiaoblue);
            }

            final MessagesList.Info info = list.get(position);
            viewHolder.contentTv.setText(info.messageTitle);
            viewHolder.dateTv.setText(info.messageTime);
            // Layout params travel with recycled views, so both branches must set the margins. The
            // final row after the last page gets 5dp side margins and zero vertical margins; every
            // other row gets its saved margins back.
            if (isNoMore && position == list.size() - 1) {
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) viewHolder.relativeLayout.getLayoutParams();
                ll.setMargins(Utils.dip2px(getActivity(), 5), 0, Utils.dip2px(getActivity(), 5), 0);
                viewHolder.relativeLayout.setLayoutParams(ll);
            } else {
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) viewHolder.relativeLayout.getLayoutParams();
                ll.setMargins(viewHolder.margins[0], viewHolder.margins[1], viewHolder.margins[2], viewHolder.margins[3]);
                viewHolder.relativeLayout.setLayoutParams(ll);
            }
            // Only msgType 6 shows the detail label and opens TransferResultActivity with the
            // row's sourceId. Other rows clear the listener so a recycled view does not keep an
            // old one.
            if (info.msgType == 6) {
                viewHolder.txtDetail.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransferResultActivity.show(getActivity(), 1, info.sourceId);
                    }
                });
            } else {
                convertView.setOnClickListener(null);
                viewHolder.txtDetail.setVisibility(View.GONE);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView contentTv = null;
            TextView dateTv = null;
            TextView txtDetail = null;
            ImageView tagIv = null;
            RelativeLayout relativeLayout = null;
            int[] margins = null;
        }

    }

    private class MyHttpRequestListener implements RequestListener {

        @SuppressWarnings({"ConstantConditions", "UnusedAssignment"})
        @Override
        public void success(int iType, Object response) {
            // Responses that arrive after the fragment has detached are dropped.
            if (getActivity() != null) {
                switch (iType) {
                    case RequestType.MESSAGES_LIST_TYPE:

                        MessagesList messagesList = (MessagesList) response;
                        msgListview.onRefreshComplete();
                        // A refresh empties the list before the new page is added, so rows are not
                        // duplicated.
                        if (isRefresh) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page leaves the cursor on the last loaded id, or at 0 when
                        // nothing is loaded.
                        if (messagesList.infoList.size() == 0) {
                            if (list.size() > 0) {
                                count = list.get(list.size() - 1).messageId;
                            }
                        } else {
                            list.addAll(messagesList.infoList);
                            adapter.notifyDataSetChanged();
                            // The cursor moves to the new last row; a page ending at messageId 87
                            // makes the next pull-up send 87.
                            count = list.get(list.size() - 1).messageId;
                        }

                        //数据加载完毕，判断是否显示或移除“全部加载”标志
                        if (Utils.isEmptyList(messagesList.infoList)) {
                            msgListview.onRefreshComplete();
                            // The footer is added only while the ListView reports exactly one
                            // footer, so later empty pages do not add it again once the count is
                            // two.
                            if (msgListview.getRefreshableView().getFooterViewsCount() == 1) {
                                msgListview.getRefreshableView().addFooterView(noMoreDataRl);
                                adapter.setNoMore(true);
                            }
                            // With no more data, only pull-down stays enabled.
                            msgListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            msgListview.onRefreshComplete();
                            // Removal runs on every non-empty page; ListView returns false when
                            // the view is not attached as a footer.
                            msgListview.getRefreshableView().removeFooterView(noMoreDataRl);
                            adapter.setNoMore(false);
                            msgListview.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                        break;
                }
            }
        }

        @Override
        public void fail(int iType, String error) {
            // Stops the spinner. The network error view is set as the empty view only while the
            // fragment is still added.
            if (getActivity() != null) {
                switch (iType) {
                    case RequestType.MESSAGES_LIST_TYPE:
                        msgListview.onRefreshComplete();
                        if (isAdded()){
                            msgListview.setEmptyView(networkExceptionView);
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected String currPageName() {
        return "消息分页";
    }
}
