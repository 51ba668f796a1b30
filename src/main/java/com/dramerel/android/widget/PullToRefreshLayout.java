/*
 * A RelativeLayout that stacks three children vertically: a refresh header, a content view
 * implementing Pullable, and a load-more footer. It shifts all three by headOffset + footOffset.
 * dispatchTouchEvent turns vertical drags into those offsets only when the content reports it can
 * be pulled. It applies resistance that grows with distance and moves a state machine that
 * switches the arrow, progress and tip views. On release, PullScroller, sharing the handler,
 * scrolls the offsets back. onLayout positions the children from the current offsets.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;

/**
 * 下拉刷新的View <br>
 * 用一个RelativeLayout包含子View，其中第一个子节点为刷新头View， 第二个子节点为要显示的内容View，第3个子节点为上拉加载更多的View
 */
public class PullToRefreshLayout extends RelativeLayout {
    // 刷新回调接口
    private RefreshListener    refreshListener;
    // 相关初始化工作，只需要一次
    private boolean            layoutInitialized = false;
    // 按下Y坐标，上一个事件点Y坐标
    private float              downY, lastY;
    /**
     * Divides finger movement into offset; recomputed on every move from the total pull distance.
     */
    private float              dragRatio = 2.0f;
    // 当前状态 0-初始,1-释放刷新,2-正在刷新,3-释放加载,4-正在加载,5-操作中
    int                        state = 0;
    // 是否正在回弹
    boolean                    isPulling = false;
    // 第一个子View，即刷新头View
    private View               headView;
    View                headArrow;
    private View               headProgress;
    // 要显示的主页面内容
    private View               contentView;
    // 最后一个子View，即上拉加载更多的View
    private View               footView;
    private View               footArrow;
    private View               footProgress;
    private TextView           headTipText;
    private View               headTipView;
    private TextView           footTipText;

    // 箭头翻转动画，由正到反，再由反到正
    private RotateAnimation    pullDownAnim;
    private RotateAnimation    pullUpAnim;
    // 只允许上拉或下拉
    private boolean            canPullDown = true;
    private boolean            canPullUp = true;
    // 触摸状态 0-正常，-1-过渡
    private int                touchState;
    /** 下拉偏移（正）与上拉偏移（负） */
    public float               headOffset = 0;
    /**
     * Zero or negative; the layout shifts up by this amount during a pull-up.
     */
    float               footOffset = 0;
    /** 滚动效果处理 */
    PullScroller               scroller;
    /** ui handler */
    Handler                    handler = new PullHandler(this);
    /** 头部下拉阈值,大于此值松开后回挂载头部,小于此值松开后收起头部 */
    float                      headThreshold = 200;
    /**
     * Stays 200, while headThreshold is replaced on first layout by the height of the header's
     * first child.
     */
    float                      footThreshold = 200;
    /** 回弹效果阻尼系数 */
    public float               dampingFactor = 4f;

    public PullToRefreshLayout(Context context) {
        super(context);
        initAnimations(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimations(context);
    }

    /** 重置触摸标志 */
    private void resetFlags() {
        canPullDown = true;
        canPullUp = true;
    }

    /** 修改当前状态 */
    private void setState(int state) {
        // Only states 0, 1, 2 and 4 change views. States 3 and 5 just update the field.
        this.state = state;
        switch (this.state) {
        case 0: // 初始状态
            // 隐藏刷新提示
            headTipView.setVisibility(View.GONE);
            headTipText.setText(R.string.pull_to_refresh);
            headArrow.clearAnimation();
            headArrow.setVisibility(View.VISIBLE);
            headProgress.clearAnimation();
            headProgress.setVisibility(View.INVISIBLE);
            footArrow.setVisibility(View.VISIBLE);
            footProgress.clearAnimation();
            footProgress.setVisibility(View.INVISIBLE);
            break;
        case 1: // 释放刷新
            headTipText.setText(R.string.release_to_refresh);
            headArrow.startAnimation(pullDownAnim);
            break;
        case 2: // 正在刷新
            headArrow.clearAnimation();
            headProgress.setVisibility(View.VISIBLE);
            headArrow.setVisibility(View.INVISIBLE);

            // 开始执行动画
            headProgress.startAnimation(pullUpAnim);
            headTipText.setText(R.string.refreshing);
            break;
        case 4: // 正在加载
            footArrow.clearAnimation();
            footProgress.setVisibility(View.VISIBLE);
            footArrow.setVisibility(View.INVISIBLE);

            // 开始执行动画
            footProgress.startAnimation(pullUpAnim);
            footTipText.setText(R.string.loading);
            break;
        default:
            break;
        }
    }

    /** 初始化动画加载内容 */
    private void initAnimations(Context context) {
        // The handler field initializer has already run by now, so the scroller receives a
        // non-null handler.
        scroller = new PullScroller(this, handler);

        // The casts require both animation resources to be rotate animations.
        pullDownAnim = (RotateAnimation) AnimationUtils.loadAnimation(context,
                R.anim.anim_pull_to_refresh);
        pullUpAnim = (RotateAnimation) AnimationUtils.loadAnimation(context,
                R.anim.anim_pull_to_refresh_reverse);

        // A linear interpolator keeps the arrow flip and spinner at a constant speed.
        LinearInterpolator lir = new LinearInterpolator();
        pullDownAnim.setInterpolator(lir);
        pullUpAnim.setInterpolator(lir);
    }

    /** 恢复初始状态 */
    static void resetState(PullToRefreshLayout layout) {
        layout.setState(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The masked action lets secondary-pointer events match ACTION_POINTER_UP and
        // ACTION_POINTER_DOWN.
        int eventAction = event.getActionMasked();
        switch (eventAction) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            lastY = downY;
            // 取消惯性滚动
            scroller.stop();
            // A new gesture clears the multi-touch marker and both direction locks.
            touchState = 0;
            resetFlags();
            break;
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_POINTER_DOWN:
            // 多指触摸，无视诸多操作
            touchState = -1;
            break;
        case MotionEvent.ACTION_MOVE:
            // After a pointer change, one move is skipped and touchState returns to 0. lastY is
            // still updated, so the offset does not jump.
            if (touchState != -1) {
                // 滑动中
                // 通过移动的举例判断上拉或下拉
                if (headOffset > 0 || (((Pullable) contentView).canPullDown()
                        && canPullDown && state != 4)) {
                    // 可以下拉，正在加载时不能下拉
                    // 对实际滑动的距离做缩小，造成用力拉的感觉
                    headOffset = headOffset + (event.getY() - lastY)
                            / dragRatio;
                    // Pushing a pull-down back past zero clamps it and locks out pull-down until
                    // the direction flags are reset, so the same gesture can turn into a pull-up.
                    if (headOffset < 0) {
                        headOffset = 0;
                        canPullDown = false;
                        canPullUp = true;
                    }
                    // The pull never exceeds this layout's own height.
                    if (headOffset > getMeasuredHeight()) {
                        headOffset = getMeasuredHeight();
                    }
                    if (state == 2) {
                        isPulling = true;
                    }
                } else if (footOffset < 0 || (((Pullable) contentView)
                        .canPullUp() && canPullUp && state != 2)) {
                    // 可以上拉，正在刷新时不能上拉

                    footOffset = footOffset + (event.getY() - lastY)
                            / dragRatio;
                    // Mirror of the pull-down clamp: the offset stays at or below zero and pull-up
                    // is locked out until the flags reset.
                    if (footOffset > 0) {
                        footOffset = 0;
                        canPullDown = true;
                        canPullUp = false;
                    }
                    if (footOffset < -getMeasuredHeight()) {
                        footOffset = -getMeasuredHeight();
                    }
                    // 正在加载时滑动Y值
                    if (state == 4) {
                        isPulling = true;
                    }
                } else {
                    // Neither direction applies, so both locks are released for the next move.
                    resetFlags();
                }
            } else {
                touchState = 0;
            }
            lastY = event.getY();
            // Resistance is dragRatio = 2 + 2·tan(π/2 · pull/height). At no pull it is 2. At half
            // the height tan(π/4) = 1 gives 4. Near the full height it grows without bound, so the
            // drag stalls.
            double var = Math.tan(Math.PI / 2 / getMeasuredHeight()
                    * (headOffset + Math.abs(footOffset)));
            dragRatio = (float) (2 + 2 * var);

            // 重置布局参数
            this.requestLayout();
            if (headOffset > 0) {
                // Crossing the threshold toggles between states 0 and 1. Example: with a threshold
                // of 120, a pull of 130 in state 0 gives state 1, and dropping to 100 returns it
                // to 0.
                if (headOffset <= headThreshold
                        && (state == 1 || state == 5)) {
                    // 如果下拉距离没达到刷新的距离,且当前状态是释放刷新
                    setState(0);
                }
                if ((headOffset >= headThreshold) && state == 0) {
                    // 如果下拉距离达到刷新的距离
                    setState(1);
                }
            } else if (footOffset < 0) {
                // 上拉过程
                if (-footOffset <= footThreshold
                        && (state == 3 || state == 5)) {
                    setState(0);
                }
                if (-footOffset >= footThreshold && state == 0) {
                    setState(3);
                }
            }
            // 下拉位移>8后,cancel事件,避免子View还在处理 (例如textview的点击事件)
            if (headOffset + Math.abs(footOffset) > 8) {
                // Rewriting the action before the super call makes the children receive a cancel,
                // so they drop presses such as clicks.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (headOffset > headThreshold || -footOffset > footThreshold) {
                // 正在刷新时往下拉（正在加载时往上拉），释放后下拉头/上拉头不隐藏
                isPulling = false;
            }
            // 刷新操作
            if (state == 1) {
                setState(2);
                if (refreshListener != null) {
                    // 监听器暂不回调
                }
            } else if (state == 3) {
                setState(4);
            }
            // 直接复位
            scroller.scrollBack();
            break;
        default:
            break;
        }
        // 通知子View重置触摸状态
        super.dispatchTouchEvent(event);

        // Returning true keeps the rest of each gesture coming to this layout.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            ev.getX();
            ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            float deltaX = 0;
            float deltaY = 0;
            deltaX = +Math.abs(ev.getX() - 0);
            deltaY = 0 + Math.abs(ev.getY() - 0);
            // 横向滑动距离大于纵向时不拦截
            if (deltaX > deltaY) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first layout caches the children and their tip views. It expects at least three
        // children in head, content, foot order, with those ids in the head and foot.
        if (!layoutInitialized) {
            // 初始化各个控件
            headView = getChildAt(0);
            contentView = getChildAt(1);
            footView = getChildAt(2);
            layoutInitialized = true;

            headArrow = headView.findViewById(R.id.iv_pull_tip);
            headTipText = (TextView) headView.findViewById(R.id.tv_pull_tip);
            headProgress = headView.findViewById(R.id.tv_progress);
            headTipView = headView.findViewById(R.id.layout_pull_tip);
            footArrow = footView.findViewById(R.id.iv_pull_tip);
            footTipText = (TextView) footView.findViewById(R.id.tv_pull_tip);
            footProgress = footView.findViewById(R.id.tv_progress);
            ViewGroup headGroup = (ViewGroup) headView;
            headThreshold = headGroup.getChildAt(0).getMeasuredHeight();
        }
        // With a total offset of 150 and a 200-pixel header, the header spans -50 to 150, the
        // content starts at 150, and the footer sits right below the content. A negative total
        // shifts all three up, bringing the footer into view.
        headView.layout(0, (int) (headOffset + footOffset) - headView.getMeasuredHeight(),
                headView.getMeasuredWidth(), (int) (headOffset + footOffset));

        contentView.layout(0, (int) (headOffset + footOffset), contentView.getMeasuredWidth(),
                (int) (headOffset + footOffset) + contentView.getMeasuredHeight());

        footView.layout(0, (int) (headOffset + footOffset) + contentView.getMeasuredHeight(),
                footView.getMeasuredWidth(), (int) (headOffset + footOffset)
                        + contentView.getMeasuredHeight() + footView.getMeasuredHeight());
    }

    /**
     * 设置刷新事件监听器
     */
    public void setOnRefreshListener(RefreshListener listener) {
        // The listener is only stored here; no method in this class calls it.
        refreshListener = listener;
    }
}
