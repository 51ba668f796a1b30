/*
 * Sends a Volley request whose parameters travel encrypted, and parses the encrypted reply into an
 * object of mClazz with Gson. The constructor turns input.getParams() into JSON, encrypts it with
 * SubmitHelper, Base64-encodes it and stores the result as parameter "i". For GET and DELETE the
 * parameter is also appended to the URL; getUrl and getParams hand these values to Volley.
 * getHeaders adds a cookie built from device and app values and, when input.bUserId is set, the
 * stored token. parseNetworkResponse undoes the encoding, logs the account out on status 2000, and
 * reads JSON nulls in String fields as "".
 */
package com.dramerel.android.net;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.common.SubmitHelper;
import com.dramerel.android.common.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley adapter for JSON requests that will be parsed into Java objects by Gson.
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Class that Gson builds from the decrypted reply; it is taken from input.clazz.
     */
    public Class<T> mClazz;

    /** A null in the reply reads as "" in a String field; other fields keep their own handling of null. */
    private static final TypeAdapter<String> NULL_AS_EMPTY = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // Writing keeps the standard string behaviour, so the null-to-"" mapping applies only
            // when reading.
            TypeAdapters.STRING.write(out, value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                // The null token must be consumed here; otherwise the reader stays on it and the
                // next field read fails.
                in.nextNull();
                return "";
            }
            return TypeAdapters.STRING.read(in);
        }
    };

    private Response.Listener<T> mListener;
    private Map<String, String> params;
    private BaseInput<T> input;

    public GsonRequest(BaseInput<T> input, Response.Listener<T> successListener,
                       Response.ErrorListener errorListener) {
        // input.method and input.url go to Volley unchanged; buildRequest may replace the URL
        // afterwards.
        super(input.method, input.url, errorListener);
        params = new HashMap<String, String>();
        mClazz = input.clazz;
        mListener = successListener;
        this.input = input;
        // Runs after params and input are assigned, because buildRequest fills params and sets
        // url.
        buildRequest(input);

        //不缓存此处理
        setShouldCache(false);
    }

    private void buildRequest(BaseInput<T> input) {
        try {

            // If encoding throws, the catch below leaves url null and params empty, so the request
            // goes to input.url without "i".
            String data = getRequestParam(input);

            String url = input.url;
            if (input.method == Request.Method.GET || input.method == Request.Method.DELETE) {
                // For url u and encoded data d this gives u?i=d.
                setUrl(url + "?" + "i" + "=" + data);
            } else {
                setUrl(url);
            }
            // This is stored for every method, so for GET and DELETE the same value is in both the
            // URL and the params.
            params.put("i", data);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // Volley's Request keeps its URL final, so the rewritten one is kept and served here.
    private String url;

    private void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        // url is null only when buildRequest failed, and then the URL passed to the constructor is
        // used.
        return url != null ? url : super.getUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    private String getRequestParam(BaseInput input) throws UnsupportedEncodingException {

        Gson gson = Utils.createBuilder().create();

        String before = gson.toJson((input.getParams()));

        // The UTF-8 bytes of the JSON are encrypted first and then Base64-encoded; Android's
        // DEFAULT flag wraps lines every 76 characters and adds a trailing newline.
        String afterEn = Base64.encodeToString(SubmitHelper.encryptMode(before.getBytes("UTF-8")), Base64.DEFAULT);

        Log.i("NetRequest", "Encode After--->" + afterEn);
        return afterEn;
    }

    @Override
    public java.util.Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, so APP_TIME in the cookie is fresh each time Volley
        // asks for headers.
        java.util.HashMap<String, String> headers = new java.util.HashMap<String, String>();
        headers.put("X-Wap-Proxy-Cookie", "none");
        // The cookie is left out only when there is no Wi-Fi and Init.isWap() is true.
        if (Init.isWifiConnected() || !Init.isWap()) {
            headers.put("Cookie", getCookie());
        }
        if (input.bUserId) {
            // The token is the whole Authorization value; no scheme prefix is added here.
            headers.put("Authorization", Init.getToken());
        }
        return headers;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    /**
     * 由公共参数拼接 Cookie，每项以“;”结尾。
     */
    private static String getCookie() {
        Map<String, String> paramsMap = buildCommonParams();
        StringBuilder sb = new StringBuilder();
        // HashMap order is not fixed, so the order of the pairs may vary. Every pair, including
        // the last, ends with ";", as in "CHANNEL=c;BDUSS=;".
        for (String key : paramsMap.keySet()) {
            sb.append(key).append("=").append(paramsMap.get(key));
            sb.append(";");
        }
        return sb.toString();
    }

    private static Map<String, String> buildCommonParams() {

        Map<String, String> map = new HashMap<String, String>();
        String encodeTid;
        try {
            // Only the device id is URL-encoded; the version name and channel go into the cookie
            // as they are.
            encodeTid = URLEncoder.encode(Init.getDeviceId(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        map.put("TERMINAL", "android_" + encodeTid);
        map.put("APP_VERSION", "android_" + Init.getVersionName());
        map.put("CHANNEL", Init.getChannel());
        map.put("BDUSS", "");
        map.put("APP_TIME", "" + System.currentTimeMillis());
        return map;

    }


    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response result;
        try {

            // Volley's parseCharset falls back to ISO-8859-1 when the headers name no charset; the
            // body is expected to be Base64 text.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            if (!TextUtils.isEmpty(jsonString)) {


                byte[] bytes = android.util.Base64.decode(jsonString, android.util.Base64.DEFAULT);
                // The decrypted bytes become a string in the platform default charset, which is
                // UTF-8 on Android.
                jsonString = new String(SubmitHelper.decryptMode((bytes)));

                // A JSONObject is built here only to read "s"; a reply that is not a JSON object
                // throws JSONException and becomes a ParseError.
                JSONObject jsonObject = new JSONObject(jsonString);

                if (jsonObject.has("s")) {
                    int erroCode = jsonObject.getInt("s");
                    if (erroCode == 2000) {
                        // Status 2000 logs the account out, but parsing continues and the reply is
                        // still delivered as a success.
                        AccountManager.getInstance(Init.getApplication()).logout();
                    }
                }

                // A fresh Gson is built for each reply, with NULL_AS_EMPTY registered so that a
                // JSON null in any String field arrives as "".
                Gson gson = Utils.createBuilder().registerTypeAdapter(String.class, NULL_AS_EMPTY).create();
                T tResult = gson.fromJson(jsonString, mClazz);
                // Cache headers are parsed even though setShouldCache(false) stops Volley from
                // storing the entry.
                result = Response.success(tResult,
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                result = Response.error(new ParseError());
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException | NumberFormatException e) {
            e.printStackTrace();
            result = Response.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        // With no success listener, the parsed result is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
