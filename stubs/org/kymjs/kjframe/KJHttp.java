/*
 * Each post runs on its own new thread with one HttpURLConnection, then hands the result to the
 * main thread; an IOException, including a failed connect, reaches onFailure as status -1 with the
 * exception's text.
 */
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the KJFrame HTTP client (org.kymjs.kjframe.KJHttp): sends a multipart/form-data
 * POST with HttpURLConnection on a background thread and calls back on the main thread.
 */
public class KJHttp {

    private static final int TIMEOUT_MS = 15000;

    public void post(final String url, final HttpParams params, final HttpCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String body;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    for (Map.Entry<String, String> e : params.getHeaders().entrySet()) {
                        conn.setRequestProperty(e.getKey(), e.getValue());
                    }
                    conn.setRequestProperty("Content-Type", params.getContentType());
                    OutputStream out = conn.getOutputStream();
                    params.writeTo(out);
                    out.close();
                    code = conn.getResponseCode();
                    InputStream in = code >= 200 && code < 300 ? conn.getInputStream() : conn.getErrorStream();
                    body = in == null ? conn.getResponseMessage() : read(in);
                    conn.disconnect();
                } catch (IOException e) {
                    code = -1;
                    body = e.toString();
                }
                final int status = code;
                final String result = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (status >= 200 && status < 300) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(status, result);
                        }
                        callback.onFinish();
                    }
                });
            }
        }, "KJHttp").start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString(StandardCharsets.UTF_8.name());
    }
}
