/*
 * Adds a clear icon to an EditText as its right compound drawable, shown only while the field has
 * focus and holds text. Focus and text changes toggle the icon through setClearIconVisible.
 * onTouchEvent treats a release over the icon as a clear: it empties the field and tells the
 * ClearListener.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dramerel.android.R;

/**
 * 带一键清除按钮的输入框：获得焦点且有内容时右侧显示删除图标，点击清空
 */
public class MyCleanEditText extends EditText {

    private Drawable mClearDrawable;
    private ClearListener mClearListener;

    /** Told when the clear icon has emptied the field. */
    public interface ClearListener {
        void onClear();
    }

    public MyCleanEditText(Context context) {
        this(context, null);
    }

    public MyCleanEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyCleanEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A drawableRight given in XML becomes the icon; the default resource is loaded only when
        // there is none.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.edittext_delete_selector);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    // Callers set their own OnFocusChangeListener, so focus is followed here instead.
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checks the drawable actually shown, so taps in that area do nothing while the icon is
        // hidden. With width 600, right padding 20 and an icon 48 wide, the hit band is x between
        // 532 and 580.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            if (event.getX() > right - mClearDrawable.getBounds().width() && event.getX() < right) {
                // Clearing fires onTextChanged, which hides the icon again; returning true keeps
                // super.onTouchEvent from seeing this release.
                setText("");
                if (mClearListener != null) mClearListener.onClear();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnListener(ClearListener listener) {
        mClearListener = listener;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes; the other three drawables are kept as they are.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor can call onTextChanged while setting the initial text, before
        // this class has assigned the field, hence the null check.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }
}
