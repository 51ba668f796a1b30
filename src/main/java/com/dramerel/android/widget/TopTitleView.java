package com.dramerel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;

/**
 * 标题栏 (BaseActivity 的 activity_root): left area (back icon), centred title, right area with
 * text and/or icon.
 */
public class TopTitleView extends RelativeLayout {

    private RelativeLayout rootRl;
    private RelativeLayout rootLeftRl;
    private RelativeLayout rootRightRl;
    private ImageView leftImg;
    private ImageView rightImg;
    private TextView titleTv;
    private TextView rightTv;

    public TopTitleView(Context context) {
        this(context, null);
    }

    public TopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.activity_root_title, this, true);
        rootRl = (RelativeLayout) findViewById(R.id.root_rl);
        rootLeftRl = (RelativeLayout) findViewById(R.id.root_left_rl);
        rootRightRl = (RelativeLayout) findViewById(R.id.root_right_rl);
        leftImg = (ImageView) findViewById(R.id.left_img);
        rightImg = (ImageView) findViewById(R.id.right_img);
        titleTv = (TextView) findViewById(R.id.root_title);
        rightTv = (TextView) findViewById(R.id.right_text);
    }

    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Background of the whole bar (drawable or colour).
     */
    public void setTitleImageResource(int resId) {
        rootRl.setBackgroundResource(resId);
    }

    public void setLeftImageResource(int resId) {
        leftImg.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImg.setImageResource(resId);
    }

    /** A view of the screen's own in place of the title text. */
    public void setCenterView(android.view.View view) {
        titleTv.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        rootRl.addView(view, lp);
    }

    public void setRightImageDrawable(android.graphics.drawable.Drawable drawable) {
        rightImg.setImageDrawable(drawable);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }

    public void setRightText(int resId) {
        rightTv.setText(resId);
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public RelativeLayout getRootRl() {
        return rootRl;
    }

    public RelativeLayout getRootLeftRl() {
        return rootLeftRl;
    }

    public RelativeLayout getRootRightRl() {
        return rootRightRl;
    }

    /**
     * Puts a custom view into the left area (callers empty it first).
     */
    public void setRootLeftRl(View view, RelativeLayout.LayoutParams params) {
        rootLeftRl.addView(view, params);
    }
}
