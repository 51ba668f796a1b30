/*
 * Serves as the load-more footer for a SmartRefreshLayout by inflating a text label and a progress
 * bar. It reads the library's ClassicsFooter attributes for finish duration, spinner style and
 * colours. It then updates the label and spinner as the layout reports state changes and finishes.
 * A noMoreData flag, switched through a(boolean), freezes the footer on the "no more" text, and
 * while it is set the state, finish and b(RefreshLayout...) callbacks leave the views alone. The
 * background colour is remembered and handed to the RefreshKernel once onInitialized supplies one.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 自定义的 footer。
 * 上拉进入加载状态
 * 释放开始加载
 * 加载中
 * 加载完毕/加载失败
 * 没有更多了
 */
public class CustomerSmartRefreshLayoutFooter extends RelativeLayout implements RefreshFooter {

    /**
     * Mutable statics shared by every instance; a change affects any text set afterwards in all
     * footers.
     */
    public static String TEXT_PULL_UP = "上拉加载";
    public static String TEXT_RELEASE = "松开加载";
    public static String TEXT_LOADING = "正在加载...";
    public static String TEXT_REFRESHING = "正在刷新...";
    public static String TEXT_FINISH = "加载完成";
    public static String TEXT_FAILED = "加载失败";
    public static String TEXT_NO_MORE = "没有更多内容了";

    protected TextView titleText;
    protected ProgressBar progressBar;
    protected com.scwang.smartrefresh.layout.internal.pathview.b pathView;

    protected RefreshKernel refreshKernel;
    /**
     * Despite its name, this holds the accent (text) colour set by setAccentColor.
     */
    protected Integer primaryColor;
    protected Integer backgroundColor;
    protected int backgroundColorValue;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    /**
     * Milliseconds returned from onFinish, during which the finished text stays visible.
     */
    protected int finishDuration = 300;
    protected int paddingTop = 20;
    protected int paddingBottom = 20;
    protected boolean noMoreData = false;

    public CustomerSmartRefreshLayoutFooter(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CustomerSmartRefreshLayoutFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CustomerSmartRefreshLayoutFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // 自定义的布局
        View refreshView = LayoutInflater.from(context).inflate(
                R.layout.layout_load_more_footer, null);

        titleText = (TextView) refreshView.findViewById(R.id.pull_to_refresh_text);//标题文本
        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_b2b2b2));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleText.setText(TEXT_PULL_UP);
        progressBar = (ProgressBar) refreshView.findViewById(R.id.pull_to_refresh_progress);

        // The view was inflated without a parent, so its root's XML layout params are dropped and
        // these centred params are applied instead.
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(refreshView, lp);

        // 从XML中获取值
        TypedArray ta = context.obtainStyledAttributes(attrs,
                com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter);
        finishDuration = ta.getInt(
                com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlFinishDuration, finishDuration);

        // The stored integer is used as an index into SpinnerStyle.values(), so it must be a valid
        // ordinal; the default is Translate's.
        spinnerStyle = SpinnerStyle.values()[ta.getInt(
                com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, spinnerStyle.ordinal())];

        // 背景色
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlPrimaryColor)) {
            setFooterBackgroundColor(ta.getColor(
                    com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }

        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlAccentColor)) {
            setAccentColor(ta.getColor(
                    com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlAccentColor, 0));
        }
        // The TypedArray must be recycled once it has been read, and no value can be taken from it
        // afterwards.
        ta.recycle();
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        // The kernel is null until this point, so a background colour set during construction was
        // only stored and is passed on now; if no colour was ever set, 0 is passed.
        refreshKernel = kernel;
        refreshKernel.b(backgroundColorValue);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void b(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void a(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void b(RefreshLayout refreshLayout, int height, int extendHeight) {
        // Shows the spinner when this callback runs, unless the footer is in the no-more-data
        // state.
        if (!noMoreData) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns finishDuration after showing the success or failure text; in the no-more-data state
     * the text is untouched and 0 is returned.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            progressBar.setVisibility(View.GONE);
            if (success) {
                titleText.setText(TEXT_FINISH);
            } else {
                titleText.setText(TEXT_FAILED);
            }
            return finishDuration;
        }
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Colours are applied only for the FixedBehind style, and a bitmap background is kept
        // rather than replaced. With a single colour, the accent is chosen for contrast: white
        // gives 0xff666666 text and any other colour gives white text, so {WHITE} yields a white
        // background with grey text.
        if (spinnerStyle == SpinnerStyle.FixedBehind) {
            if (colors.length > 0) {
                if (!(getBackground() instanceof BitmapDrawable)) {
                    setFooterBackgroundColor(colors[0]);
                }
                if (colors.length > 1) {
                    setAccentColor(colors[1]);
                } else {
                    setAccentColor(colors[0] == Color.WHITE ? 0xff666666 : Color.WHITE);
                }
            }
        }
    }

    @Override
    public boolean a(boolean noMoreData) {
        // The views are updated only when the flag actually changes, and true is returned either
        // way.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                titleText.setText(TEXT_NO_MORE);
                progressBar.setVisibility(GONE);
            } else {
                titleText.setText(TEXT_PULL_UP);
                progressBar.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!noMoreData) {
            // None falls into the PullUpToLoad branch; Loading and LoadReleased change only the
            // text and leave the spinner as it was; any state not listed leaves the views
            // unchanged.
            switch (newState) {
                case None:
                    progressBar.setVisibility(View.VISIBLE);
                    // falls through to the normal state
                case PullUpToLoad://普通状态
                    titleText.setText(TEXT_PULL_UP);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Loading:
                case LoadReleased:
                    titleText.setText(TEXT_LOADING);
                    break;
                case ReleaseToLoad://释放开始加载
                    titleText.setText(TEXT_RELEASE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Refreshing:
                    titleText.setText(TEXT_REFRESHING);
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public CustomerSmartRefreshLayoutFooter setAccentColor(int color) {
        primaryColor = color;
        titleText.setTextColor(color);
        if (pathView != null) {
            pathView.a(new int[]{color});
        }
        return this;
    }

    public CustomerSmartRefreshLayoutFooter setFooterBackgroundColor(int color) {
        backgroundColor = color;
        backgroundColorValue = backgroundColor;
        // Before onInitialized there is no kernel, so the colour is only kept in
        // backgroundColorValue for onInitialized to pass on.
        if (refreshKernel != null) {
            refreshKernel.b(backgroundColor);
        }
        return this;
    }


    public TextView getTitleText() {
        return titleText;
    }



    public ProgressBar getProgressView() {
        return progressBar;
    }
}
