/*
 * Headers and both kinds of field keep insertion order, a repeated key replaces its earlier value,
 * and every body one instance writes uses the same random boundary.
 */
package org.kymjs.kjframe.http;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the KJFrame request parameters (org.kymjs.kjframe.http.HttpParams): request
 * headers plus the text and file fields of a multipart/form-data body.
 */
public class HttpParams {

    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> textParams = new LinkedHashMap<>();
    private final Map<String, byte[]> fileParams = new LinkedHashMap<>();
    private final String boundary = "KJHttp" + UUID.randomUUID().toString().replace("-", "");

    public void putHeaders(String key, String value) {
        headers.put(key, value);
    }

    public void put(String key, String value) {
        textParams.put(key, value);
    }

    /**
     * A file field; the key is also sent as its file name.
     */
    public void put(String key, byte[] value) {
        fileParams.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * Writes the multipart body: text fields first, then files.
     */
    public void writeTo(OutputStream out) throws IOException {
        for (Map.Entry<String, String> e : textParams.entrySet()) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + (e.getValue() == null ? "" : e.getValue()) + "\r\n");
        }
        for (Map.Entry<String, byte[]> e : fileParams.entrySet()) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            out.write(e.getValue());
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
