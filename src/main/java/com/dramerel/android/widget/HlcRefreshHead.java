/*
 * Custom pull-to-refresh header view handed to SmartRefreshLayout by
 * HlcRefreshViewForRecycleView.createHeader; it inflates a layout with a progress bar and a status
 * label. The layout drives it through the overridden callbacks. The state-change callback switches
 * the label between the pull, release and refreshing strings, and the finish callback writes a
 * success or failure message. The context stored by initView is shared by these callbacks to read
 * colours and strings, and every constructor calls initView first.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dramerel.android.R;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HlcRefreshHead extends FrameLayout implements g {

    /**
     * Kept so the callbacks can resolve colour and string resources after construction.
     */
    private Context context;
    private TextView statusText;
    private ProgressBar progressBar;

    public HlcRefreshHead(Context context) {
        super(context);
        initView(context);
    }

    public HlcRefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HlcRefreshHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root makes the layout's views children of the header, so the
        // findViewById calls below search only this header.
        inflate(context, R.layout.layout_hlc_head, this);
        progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        statusText = (TextView) findViewById(R.id.tv_refresh_status);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void a(i kernel, int height, int maxDragHeight) {
        // Resolves the color_f5f5f5 resource through the stored context and passes it to the
        // kernel on each call.
        kernel.a(context.getResources().getColor(R.color.color_f5f5f5));
    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) {
        Log.d("HlcRefreshHead", "onPulling: " + percent);
    }

    @Override
    public void b(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void a(j layout, int height, int maxDragHeight) {

    }

    @Override
    public void b(j layout, int height, int maxDragHeight) {

    }

    @Override
    public int a(j layout, boolean success) {
        // Writes a fixed message, "refresh succeeded" or "refresh failed", and returns 500 in both
        // cases.
        if (success) {
            statusText.setText("刷新成功");
        } else {
            statusText.setText("刷新失败");
        }
        return 500;
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(j layout, RefreshState oldState, RefreshState newState) {
        // Only these three states change the label, so any other new state keeps the last text,
        // such as the success or failure message, until the next PullDownToRefresh.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(context.getResources().getText(R.string.pull_to_refresh_pull_label));
                break;
            case ReleaseToRefresh:
                statusText.setText(context.getResources().getText(R.string.pull_to_refresh_release_label));
                break;
            case Refreshing:
                statusText.setText(context.getResources().getText(R.string.pull_to_refresh_refreshing_label));
                break;
            default:
                break;
        }
    }
}
