/*
 * Lets callers decide how a Volley byte[] request is built for a URL, given a future expecting an
 * InputStream, a priority and headers.
 */
package com.android.volley.glide_volley;

import com.android.volley.Request;

import java.io.InputStream;
import java.util.Map;

public interface VolleyRequestFactory {
    public Request<byte[]> create(String url, VolleyRequestFuture<InputStream> future, Request.Priority priority, Map<String, String> headers);
}
