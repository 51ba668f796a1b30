/*
 * Draws the header or footer of a pull-to-refresh view: an indicator image, a spinner and a text
 * label. The constructor chooses labels, rotation and gravity by the fromEnd flag, applies
 * optional styled attributes and ends in the reset state. The owning view calls onPull while the
 * user drags, the label setters as the pull crosses the release point, refreshing when a refresh
 * starts and reset when it ends; it also reads the content height and sets the outer height.
 */
package com.dramerel.android.widget.pullrefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dramerel.android.R;

/**
 * Header (pull down) or footer (pull up) of a PullToRefreshBase: indicator image, spinner and
 * label for the pull / release / refreshing states.
 */
class LoadingLayout extends FrameLayout {

    private final FrameLayout mInnerLayout;
    private final ImageView mHeaderImage;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final float mBaseRotation;
    private final CharSequence mPullLabel;
    private final CharSequence mReleaseLabel;
    private final CharSequence mRefreshingLabel;

    LoadingLayout(Context context, boolean fromEnd, TypedArray attrs) {
        super(context);
        // Inflating with this as parent attaches the layout, so the lookups below search it.
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
        mInnerLayout = (FrameLayout) findViewById(R.id.fl_inner);
        mHeaderImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        mHeaderProgress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        mHeaderText = (TextView) findViewById(R.id.pull_to_refresh_text);
        // the content sits at the edge next to the list
        ((FrameLayout.LayoutParams) mInnerLayout.getLayoutParams()).gravity =
                fromEnd ? Gravity.TOP : Gravity.BOTTOM;
        // A footer starts half a turn round from a header, so its indicator points the other way.
        mBaseRotation = fromEnd ? 180f : 0f;
        mPullLabel = context.getString(fromEnd ? R.string.pull_to_refresh_from_bottom_pull_label
                : R.string.pull_to_refresh_pull_label);
        mReleaseLabel = context.getString(fromEnd ? R.string.pull_to_refresh_from_bottom_release_label
                : R.string.pull_to_refresh_release_label);
        mRefreshingLabel = context.getString(fromEnd ? R.string.pull_to_refresh_from_bottom_refreshing_label
                : R.string.pull_to_refresh_refreshing_label);
        // Each styled attribute is optional; when it is absent the layout's own default stays.
        Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
        if (background != null) {
            setBackgroundDrawable(background);
        }
        ColorStateList textColor = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor);
        if (textColor != null) {
            mHeaderText.setTextColor(textColor);
        }
        Drawable image = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
        if (image != null) {
            mHeaderImage.setImageDrawable(image);
        }
        // Puts the view into its resting state: pull label, image at its base rotation and spinner
        // hidden.
        reset();
    }

    /**
     * Only the inner content's height counts, not this view's full height; the owner uses it as
     * the pull distance at which a release starts a refresh.
     */
    final int getContentSize() {
        return mInnerLayout.getHeight();
    }

    /**
     * Needs layout params to be set already; createLoadingLayout and the list rows set them before
     * this is called.
     */
    final void setHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * Turns the indicator half a turn as the pull reaches the release point (scale 1).
     */
    final void onPull(float scale) {
        // Example for a header: scale 0.5 gives 90 degrees, scale 2 is capped at 1 and gives 180.
        // A footer adds the same amounts to 180.
        mHeaderImage.setRotation(mBaseRotation + Math.min(scale, 1f) * 180f);
    }

    final void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
    }

    final void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
    }

    /**
     * The spinner takes the image's place; INVISIBLE keeps the image's space so the label does not
     * move.
     */
    final void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        mHeaderImage.setVisibility(View.INVISIBLE);
        mHeaderProgress.setVisibility(View.VISIBLE);
    }

    final void reset() {
        mHeaderText.setText(mPullLabel);
        mHeaderImage.setRotation(mBaseRotation);
        mHeaderImage.setVisibility(View.VISIBLE);
        mHeaderProgress.setVisibility(View.GONE);
    }
}
