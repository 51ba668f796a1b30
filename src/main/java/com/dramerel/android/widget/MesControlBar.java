/*
 * Two-tab bar linked to a ViewPager. Tapping a label recolours the labels and moves the pager, and
 * the pager's page selection recolours them again, keeping the two in step. setTabStatus is the
 * only place that maps an index to label colours. Each tab has a badge image whose visibility
 * callers set directly. setViewPage must run before a tap, since onClick uses viewPager without a
 * check.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;

public class MesControlBar extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView messageText;
    private TextView noticeText;
    private ImageView messageBadge;
    private ImageView noticeBadge;
    private ViewPager viewPager;

    public MesControlBar(Context context) {
        super(context);
        initView(context);
    }

    public MesControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MesControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_mess_tab_4, this);

        noticeBadge = (ImageView) findViewById(R.id.iv_notice_badge);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        messageText = (TextView) findViewById(R.id.tv_message);
        messageBadge = (ImageView) findViewById(R.id.iv_message);
        messageText.setOnClickListener(this);
        noticeText.setOnClickListener(this);

        // Sets the initial colours before any pager is attached.
        setTabStatus(0);
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setNoticeBadge(int visiable) {
        noticeBadge.setVisibility(visiable);
    }

    public void setIvMessageBadge(int visiable) {
        messageBadge.setVisibility(visiable);
    }

    /**
     * Status 0 gives messageText the color_ffbdbd colour and noticeText white, and 1 does the
     * reverse. Any other value leaves both colours unchanged.
     */
    public void setTabStatus(int status) {
        switch (status) {
            case 0:
                messageText.setTextColor(getContext().getResources().getColor(R.color.color_ffbdbd));
                noticeText.setTextColor(Color.WHITE);
                break;
            case 1:
                noticeText.setTextColor(getContext().getResources().getColor(R.color.color_ffbdbd));
                messageText.setTextColor(Color.WHITE);
                break;
        }
    }

    public void setViewPage(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The listener is added rather than replacing earlier ones, so calling this twice
        // registers the bar twice.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page position is used directly as the status, so pages past index 1 leave the
        // colours as they were.
        setTabStatus(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // A tap sets the status itself and then moves the pager. When the page actually changes,
        // onPageSelected applies the same status again.
        switch (v.getId()) {
            case R.id.tv_notice:
                setTabStatus(0);
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_message:
                setTabStatus(1);
                viewPager.setCurrentItem(1, true);
                break;
        }

    }

}
