/*
 * Glide module that stores cached images in the app's internal cache directory and fetches network
 * images through VolleyUrlLoader, so GlideUrl loads come back as InputStreams from Volley.
 */
package com.android.volley.glide_volley;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * 1.配置glide本地缓存
 * 2.使用VolleyUrlLoader加载网络图片
 */

public class VolleyGlideModule implements GlideModule{
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 100*1024*1024 is 104,857,600 bytes, so the dramerel_img_cache directory is capped at 100
        // MB.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,"dramerel_img_cache",100*1024*1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Registering a factory for the GlideUrl to InputStream pair replaces Glide's default
        // network loader for that pair.
        glide.register(GlideUrl.class, InputStream.class,
                new VolleyUrlLoader.Factory(context));
    }

}
