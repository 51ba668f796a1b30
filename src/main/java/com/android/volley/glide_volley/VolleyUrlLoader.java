/*
 * Lets Glide fetch a GlideUrl's image through the app's Volley client. Each fetcher builds a GET
 * request that carries the URL's headers and a Volley priority mapped from Glide's. It sends the
 * request through NetClient and blocks Glide's loading thread on a VolleyRequestFuture until the
 * bytes arrive. The delivered body reaches the future as a ByteArrayInputStream. A Volley error
 * surfaces from get as an ExecutionException, and cancel cancels the request and releases the
 * waiting thread. Factory stores the application context, and every loader it builds uses that
 * context.
 */
package com.android.volley.glide_volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.telverix.init.net.NetClient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * 用应用的Volley请求队列下载GlideUrl指向的图片
 */
public class VolleyUrlLoader implements StreamModelLoader<GlideUrl> {

    /** 默认的请求：GET，按Glide给的优先级，带上GlideUrl的header */
    private static final VolleyRequestFactory DEFAULT_REQUEST_FACTORY = new VolleyRequestFactory() {
        // The future is the request's error listener, and deliverResponse hands it the body as a
        // stream, so both outcomes end in the same future.
        @Override
        public Request<byte[]> create(String url, final VolleyRequestFuture<InputStream> future,
                                      final Request.Priority priority, final Map<String, String> headers) {
            return new Request<byte[]>(Request.Method.GET, url, future) {
                @Override
                public Priority getPriority() {
                    return priority;
                }

                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }

                // The raw body is kept as bytes, with a cache entry parsed from the response
                // headers.
                @Override
                protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                    return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                }

                @Override
                protected void deliverResponse(byte[] response) {
                    future.onResponse(new ByteArrayInputStream(response));
                }
            };
        }
    };

    private final Context context;

    public VolleyUrlLoader(Context context) {
        this.context = context;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final GlideUrl url, int width, int height) {
        return new DataFetcher<InputStream>() {
            // There is one future per fetcher, shared by loadData and cancel, so cancel reaches
            // the request that loadData sent.
            private final VolleyRequestFuture<InputStream> future = new VolleyRequestFuture<InputStream>();

            @Override
            public InputStream loadData(com.bumptech.glide.Priority priority) throws Exception {
                Request<byte[]> request = DEFAULT_REQUEST_FACTORY.create(url.toStringUrl(), future,
                        volleyPriority(priority), url.getHeaders());
                // The request is set before it is sent, so a cancel that arrives while it is in
                // flight can stop it; until then cancel returns false.
                future.setRequest(request);
                NetClient.getInstance(context).request(request);
                // Blocks until the future is released. A Volley error is thrown as
                // ExecutionException, and a cancel without a result as CancellationException.
                return future.get();
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return url.getCacheKey();
            }

            @Override
            public void cancel() {
                future.cancel(true);
            }
        };
    }

    /**
     * Glide's IMMEDIATE, HIGH and LOW map to the Volley values of the same name, and any other
     * value becomes NORMAL.
     */
    private static Request.Priority volleyPriority(com.bumptech.glide.Priority priority) {
        switch (priority) {
            case IMMEDIATE:
                return Request.Priority.IMMEDIATE;
            case HIGH:
                return Request.Priority.HIGH;
            case LOW:
                return Request.Priority.LOW;
            default:
                return Request.Priority.NORMAL;
        }
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final Context context;

        public Factory(Context context) {
            // The application context is kept here, and build ignores the context it is passed.
            this.context = context.getApplicationContext();
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new VolleyUrlLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
