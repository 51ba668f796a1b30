/*
 * Splits the work between onInterceptTouchEvent, which records where a touch began and takes over
 * a downward drag once the content can no longer scroll up, and onTouchEvent, which turns the drag
 * into an offset for moveContent and decides on release whether to start an update. The updating
 * flag is set on release and cleared only by endUpdate, and it makes both touch methods step aside
 * in between.
 */
package com.telverix.init.ui.widget.list;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dramerel.android.R;

import java.util.Date;

/**
 * Pull-down-to-update container. While its content is scrolled to the top, pulling down moves the
 * content with a tip above it; released at least the tip's height down, it asks its UpdateHandle
 * to update, and endUpdate puts it back, showing when it was last updated.
 */
public class PullDownView extends FrameLayout {

    public interface UpdateHandle {
        void onUpdate();
    }

    private final TextView tipView;
    private final int threshold;
    private final int touchSlop;
    private UpdateHandle updateHandle;
    private boolean enable = true;
    private boolean updating;
    private float downY;
    private Date lastUpdate;

    public PullDownView(Context context) {
        this(context, null);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pull distance needed to start an update, and also the tip's height: 60 dp, for example
        // 180 px at density 3.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, Gravity.TOP));
    }

    /** The view that is pulled; the last child unless a subclass says otherwise. */
    protected View getContentView() {
        return getChildAt(getChildCount() - 1);
    }

    public void setUpdateHandle(UpdateHandle handle) {
        updateHandle = handle;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** The update is over: the content goes back and the tip will show this time. */
    public void endUpdate(Date date) {
        lastUpdate = date;
        // Cleared before moveContent so the tip no longer reads as refreshing and the next pull is
        // accepted.
        updating = false;
        moveContent(0);
    }

    private void moveContent(float offset) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        tipView.setVisibility(offset > 0 ? VISIBLE : GONE);
        // The tip reads refreshing while updating, release once the offset reaches threshold, and
        // pull otherwise; the last update time goes on a second line when it is known and no
        // update is running.
        int tip = updating ? R.string.refreshing : offset >= threshold ? R.string.release_to_refresh : R.string.pull_to_refresh;
        tipView.setText(getContext().getString(tip) + (lastUpdate == null || updating ? ""
                : "\n" + DateFormat.format("MM-dd HH:mm", lastUpdate)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (!enable || updating || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only a downward drag past the touch slop, while the content cannot scroll up, is
            // taken; upward or small moves stay with the child.
            return ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable || updating) {
            return super.onTouchEvent(ev);
        }
        // The content moves half as far as the finger and never above its rest position, so
        // reaching a 180 px threshold takes a 360 px drag.
        float offset = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(offset);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like release, so a cancelled pull past threshold also starts an
            // update.
            case MotionEvent.ACTION_CANCEL:
                if (offset >= threshold && updateHandle != null) {
                    // updating is set before moveContent so the tip shows the refreshing text, and
                    // the content stays held at threshold until endUpdate.
                    updating = true;
                    moveContent(threshold);
                    updateHandle.onUpdate();
                } else {
                    // A short pull, or a pull with no handle set, springs back with no update.
                    moveContent(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
