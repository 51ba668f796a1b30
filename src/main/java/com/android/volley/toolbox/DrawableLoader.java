package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;

/**
 * The app's image loader: Volley's ImageLoader on the app queue, with decoded bitmaps kept in
 * an in-memory cache of an eighth of the heap.
 */
public class DrawableLoader extends ImageLoader {

    public DrawableLoader(RequestQueue queue) {
        super(queue, new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8)));
    }

    private static class BitmapCache extends LruCache<String, Bitmap> implements ImageCache {
        BitmapCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
