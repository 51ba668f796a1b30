/*
 * bind stores a URL and its placeholder resources, then calls load. load drops any earlier request
 * and asks the shared DrawableLoader for the image, and its listener sets the bitmap, the loading
 * image or the error image. container holds the current request handle and is nulled by release.
 * Detach calls release and clears the drawable, so attach can tell it must load again.
 */
package com.telverix.init.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.telverix.init.Init;

/**
 * ImageView that shows an image from a URL through the app's DrawableLoader. It lets go of the
 * request and the bitmap while detached and loads again when attached.
 */
public class RecyclingImageView extends ImageView {

    private String url;
    private int loadingResId;
    private int errorResId;
    /**
     * Handle of the current request; null when none was started, when the URL was empty, or after
     * release.
     */
    private ImageLoader.ImageContainer container;

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param loadingResId shown while loading, 0 = nothing
     * @param errorResId   shown when the URL is empty or fails, 0 = nothing
     */
    public void bind(String url, int loadingResId, int errorResId) {
        this.url = url;
        this.loadingResId = loadingResId;
        this.errorResId = errorResId;
        load();
    }

    private void load() {
        // The previous request is cancelled first so its reply cannot overwrite the new image.
        release();
        if (TextUtils.isEmpty(url)) {
            showRes(errorResId);
            return;
        }
        // The URL of this request is captured, so a reply that arrives after bind has changed url
        // is ignored.
        final String requested = url;
        container = Init.getDrawableLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (!requested.equals(url)) {
                    return;
                }
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                } else if (isImmediate) {
                    showRes(loadingResId);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (requested.equals(url)) {
                    showRes(errorResId);
                }
            }
        });
    }

    private void showRes(int resId) {
        if (resId != 0) {
            setImageResource(resId);
        } else {
            setImageDrawable(null);
        }
    }

    private void release() {
        if (container != null) {
            container.cancelRequest();
            container = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads only when detach has released the request; a view attached before any bind has url
        // null and does nothing.
        if (container == null && url != null) {
            load();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }
}
