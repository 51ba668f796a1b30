package com.dramerel.android.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dramerel.android.R;
import com.dramerel.android.adapter.FragmentListPagerAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.widget.MesControlBar;

import java.util.ArrayList;

/**
 * 公告消息页面
 */
public class MessageActivity4 extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private MesControlBar controlBar;
    private NoticeListFragment noticeFragment;
    private UnreadMessageFragment unreadFragment;
    private int unreadCount;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String messageListType = "";

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        messageListType = intent.getStringExtra("message_list");
        if (messageListType == null) {
            messageListType = "";
        }
        // parseInt throws NumberFormatException when the extra is missing or not a number, so
        // callers must always pass a numeric string.
        unreadCount = Integer.parseInt(intent.getStringExtra("UNREAD_MESSAGE"));
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_4);
        controlBar = new MesControlBar(this);
        getTitleBar().addCenterView(controlBar, 13);
        getTitleBar().setRightText("全部已读");
        // The "全部已读" button starts hidden. onPageSelected shows it only on the unread page when
        // unread messages exist.
        getTitleBar().getRightTv().setVisibility(View.GONE);
        getTitleBar().getRightTv().setOnClickListener(this);
        initViews();
        selectPage(messageListType);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        //添加页面
        noticeFragment = NoticeListFragment.newInstance();
        fragments.add(noticeFragment);
        // unreadCount comes from readIntentExtras, which must have run before this point.
        unreadFragment = UnreadMessageFragment.newInstance(unreadCount);
        fragments.add(unreadFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        //绑定切换
        controlBar.setViewPage(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    private void selectPage(String messageListType) {
        // Unlike MessageActivity, this match ignores case. messageListType is never null here
        // because readIntentExtras replaces null with "".
        if (messageListType.equalsIgnoreCase("message_list")) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected String currActivityName() {
        return "公告消息页面";
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right text is handled. It marks every message in the unread page as
        // read.
        switch (v.getId()) {
            case R.id.right_text:
                unreadFragment.markAllRead();
                break;
        }
    }

    public void updateUnreadBadge(int unreadMsgCount) {
        int currentItem = viewPager.getCurrentItem();
        controlBar.setIvMessageBadge(unreadMsgCount);
        if (currentItem != 0) {
            getTitleBar().getRightTv().setVisibility(unreadMsgCount);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // && binds tighter than ||, so the button is hidden on page 0 and on page 1 with nothing
        // unread. It is visible only on page 1 when unread messages exist.
        int visibility = (position == 1 && !hasUnreadMessages() || position == 0) ? View.GONE : View.VISIBLE;
        getTitleBar().getRightTv().setVisibility(visibility);
    }

    private boolean hasUnreadMessages() {
        return unreadFragment.hasUnread();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
