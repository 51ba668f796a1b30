/*
 * Shows paged notices with images and unread dots, using the same pull-to-refresh cursor scheme as
 * the message list but keyed by noticeId. The fragment registers with MessageCenterActivity as its
 * ReadRefreshListener; onAllRead then marks every loaded notice read and broadcasts
 * UPDATE_MSG_RED_DOT. Tapping a notice cover opens its URL in WebActivity. If the notice is
 * unread, the tap also sends a status request, and that request's listener holds the tapped Info
 * so a successful reply sets isRead. Requests go through mActivity, which is cached in onCreate,
 * so requestMessage relies on onCreate having run first.
 */
package com.dramerel.android.activity.setting;

import android.content.Intent;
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

import com.telverix.init.net.RecyclingImageView;
import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.MessageStatus;
import com.dramerel.android.model.NoticeList;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.widget.NetworkExceptionView;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment implements MessageCenterActivity.ReadRefreshListener {

    /**
     * Broadcast action sent from onAllRead so that receivers can refresh the message red dot.
     */
    public static final String UPDATE_MSG_RED_DOT = "com.android.updatemsgdot";

    private PullToRefreshListView noticeListView;
    private NetworkExceptionView networkExceptionView;
    /**
     * Paging cursor: 0 for the first page, otherwise the noticeId of the last loaded notice.
     */
    private int count = 0;
    private boolean isRefresh = false;
    private MyAdapter adapter = null;
    private List<NoticeList.Info> list = new ArrayList<NoticeList.Info>();
    private View noMoreDataRl = null;                           //加载全部标志
    private int mPosition;
    /**
     * Cached host activity; the cast in onCreate requires the host to be a MessageCenterActivity.
     */
    private MessageCenterActivity mActivity;


    public static NoticeFragment newInstance() {
        NoticeFragment fNotice = new NoticeFragment();

        Bundle bundle = new Bundle();
        fNotice.setArguments(bundle);

        return fNotice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MessageCenterActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Found through the activity's view tree, so R.id.listview_notice must be unique in the
        // host layout.
        noticeListView = (PullToRefreshListView) getActivity().findViewById(R.id.listview_notice);
        noMoreDataRl = LayoutInflater.from(getActivity()).inflate(R.layout.no_more_data, null);
        ((MessageCenterActivity) getActivity()).setReadRefreshListener(this);

        adapter = new MyAdapter();
        noticeListView.setAdapter(adapter);

        networkExceptionView = new NetworkExceptionView(getActivity());
        // Retry removes the error view and reloads from the first page.
        networkExceptionView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeListView.removeView(networkExceptionView);
                isRefresh = true;
                requestMessage();
            }
        });

        // Pull-down resets the cursor to 0; pull-up continues from the last noticeId.
        noticeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

        requestMessage();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return, so isRead changes set by status replies while WebActivity was open
        // hide their unread dots.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void requestMessage() {

        if (isRefresh) {
            count = 0;
        }

        BaseInput<Object> input = NoticeList.Input.buildInput(count, getAccountUserId() + "");
        // Uses the activity cached in onCreate rather than calling getActivity again.
        mActivity.httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.NORICE_LIST_TYPE, false, true);

    }

    /**
     * Marks rows read only in memory and sends no request. The broadcast goes out even when the
     * list is empty, but only while the fragment is added.
     */
    @Override
    public void onAllRead() {
        if (list.size() > 0) {
            for (NoticeList.Info noticeInfo : list) {
                noticeInfo.isRead = true;
            }
            adapter.notifyDataSetChanged();
        }

        Intent intent = new Intent();
        intent.setAction(UPDATE_MSG_RED_DOT);
        if (isAdded()) {
            getActivity().sendBroadcast(intent);
        }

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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_notice_item, null);
                viewHolder.timeTv = (TextView) convertView.findViewById(R.id.fragment_notice_item_time);
                viewHolder.imgIv = (RecyclingImageView) convertView.findViewById(R.id.fragment_notice_item_img);
                viewHolder.unreadIv = (ImageView) convertView.findViewById(R.id.fragment_notice_item_unread);
                viewHolder.titleTv = (TextView) convertView.findViewById(R.id.fragment_notice_item_title);
                viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.notice_item_ll);

                convertView.setTag(viewHolder);
                viewHolder.imgCoverIv = (ImageView) convertView.findViewById(R.id.fragment_notice_item_cover);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final NoticeList.Info info = list.get(position);

            viewHolder.timeTv.setText(info.noticeTime);

            // The listener is rebuilt on every bind, so it holds this row's info and position
            // instead of a recycled row's.
            viewHolder.imgCoverIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = WebActivity.createIntent(getActivity(), info.noticeUrl, "公告");
                    startActivity(intent);
                    // Already-read notices send no status request. isRead turns true only when the
                    // status reply succeeds, so the dot stays until then.
                    if (!info.isRead) {
                        updateMsgStatus(info.noticeId, position);
                    }
                }
            });

            if (info.isRead) {
                viewHolder.unreadIv.setVisibility(View.GONE);
            } else {
                viewHolder.unreadIv.setVisibility(View.VISIBLE);
            }

            // The image and its cover are sized the same, so the cover fully overlays the image.
            scaleImage(viewHolder.imgIv);
            scaleImage(viewHolder.imgCoverIv);
            viewHolder.imgIv.bind(info.noticePhotoAddress, 0, 0);

            viewHolder.titleTv.setText(info.noticeTitle);

            // While the ListView has any footer, each bound row's container margins are set to
            // zero.
            if (noticeListView.getRefreshableView().getFooterViewsCount() > 0) {
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) viewHolder.linearLayout.getLayoutParams();
                ll.setMargins(0, 0, 0, 0);
                viewHolder.linearLayout.setLayoutParams(ll);
            }

            return convertView;
        }

        /**
         * Each request's listener holds the notice it was sent for, so the 14205 response marks
         * that row.
         */
        protected void updateMsgStatus(int msgId, int position) {
            // Finds the first loaded notice with this id. If none matches, statusInfo stays null
            // and a successful reply changes no row.
            mPosition = position;
            MyHttpRequestListener statusListener = new MyHttpRequestListener();
            for (NoticeList.Info item : list) {
                if (item.noticeId == msgId) {
                    statusListener.statusInfo = item;
                    break;
                }
            }
            BaseInput<Object> input = MessageStatus.Input.buildInput(getAccountUserId(), msgId);
            mActivity.httpRequestEntrance(input, statusListener, RequestType.MESSAGE_STATUS_TYPE, false, true);

        }

        /**
         * Sizes the view to the full screen width while keeping a 600:237 ratio. On a 1080px
         * screen the scale is 1.8, giving a width of 1080 and a height of (int) 426.6 = 426.
         */
        private void scaleImage(ImageView imageView) {
            int width = Utils.getScreenWidth(getActivity());
            float fScale = (float) width / 600f;

            RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imgParam.height = (int) (237f * fScale);
            imgParam.width = (int) (600f * fScale);
            imageView.setLayoutParams(imgParam);
        }

        private class ViewHolder {
            TextView timeTv = null;
            RecyclingImageView imgIv = null;
            ImageView imgCoverIv = null;
            ImageView unreadIv = null;
            TextView titleTv = null;
            LinearLayout linearLayout = null;
        }

    }


    private class MyHttpRequestListener implements RequestListener {

        /**
         * Stays null for list requests; it is set only on listeners created by updateMsgStatus.
         */
        NoticeList.Info statusInfo = null;

        @Override
        public void success(int iType, Object response) {
            if (getActivity() != null) {
                switch (iType) {
                    case RequestType.NORICE_LIST_TYPE:
                        NoticeList noticeList = (NoticeList) response;
                        noticeListView.onRefreshComplete();
                        // A refresh drops the old rows before the new page is added.
                        if (isRefresh) {
                            list.clear();
                        }

                        // An empty page removes and re-adds the footer, so exactly one copy is
                        // attached. It then turns off pull-up and leaves the cursor on the last
                        // loaded id.
                        if (noticeList.infoList.size() == 0) {
                            noticeListView.getRefreshableView().removeFooterView(noMoreDataRl);
                            noticeListView.getRefreshableView().addFooterView(noMoreDataRl);
                            noticeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            if (list.size() > 0) {

                                count = list.get(list.size() - 1).noticeId;
                            }
                        } else {
                            // A non-empty page removes the footer, turns both pull directions back
                            // on, appends the rows and moves the cursor to the new last noticeId.
                            noticeListView.getRefreshableView().removeFooterView(noMoreDataRl);
                            noticeListView.setMode(PullToRefreshBase.Mode.BOTH);

                            list.addAll(noticeList.infoList);
                            adapter.notifyDataSetChanged();

                            count = list.get(list.size() - 1).noticeId;
                        }
                        break;

                    case RequestType.MESSAGE_STATUS_TYPE:
                        MessageStatus messageStatus = (MessageStatus) response;
                        // Updates only the model; the dot disappears the next time the adapter
                        // redraws, for example in onResume.
                        if (statusInfo != null) {
                            statusInfo.isRead = true;
                        }
                        break;
                }
            }
        }

        @Override
        public void fail(int iType, String error) {
            if (getActivity() != null) {
                switch (iType) {
                    // Only list failures show the error view; a failed status request leaves the
                    // notice unread.
                    case RequestType.NORICE_LIST_TYPE:
                        noticeListView.onRefreshComplete();
                        if (isAdded()) {
                            noticeListView.setEmptyView(networkExceptionView);
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected String currPageName() {
        return "公告分页";
    }

}
