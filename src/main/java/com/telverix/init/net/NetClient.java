package com.telverix.init.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ResponseDelivery;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.DrawableLoader;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.RequestFuture;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

/**
 * Owns the app's Volley queue and image loader, and tells the network state.
 */
public class NetClient {
  /** The one queue of the process; null before getInstance and after destroy. */
  public static RequestQueue requestQueue;
  private static NetClient instance;

  private final Context context;
  private final DrawableLoader drawableLoader;
  /** Requests a requestSync caller waits on, with the future their result goes to. */
  private final Map<Request<?>, RequestFuture<Object>> waiting = new ConcurrentHashMap<Request<?>, RequestFuture<Object>>();

  private NetClient(Context context) {
    this.context = context.getApplicationContext();
    requestQueue = new RequestQueue(new DiskBasedCache(new File(this.context.getCacheDir(), "volley")),
        new BasicNetwork(new HurlStack()), 4, new SyncDelivery());
    requestQueue.start();
    drawableLoader = new DrawableLoader(requestQueue);
  }

  public static synchronized NetClient getInstance(Context context) {
    if (instance == null) {
      instance = new NetClient(context);
    }
    return instance;
  }

  public void request(Request<?> req) {
    requestQueue.add(req);
  }

  /** Queues req and blocks until its reply; its own listeners are still called on the main thread. */
  @SuppressWarnings("unchecked")
  public <T> T requestSync(Request<T> req) throws ExecutionException, InterruptedException {
    RequestFuture<Object> future = RequestFuture.newFuture();
    future.setRequest(req);
    waiting.put(req, future);
    requestQueue.add(req);
    return (T) future.get();
  }

  private NetworkInfo getActiveNetwork() {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return cm == null ? null : cm.getActiveNetworkInfo();
  }

  public boolean isNetworkConnected() {
    NetworkInfo info = getActiveNetwork();
    return info != null && info.isConnected();
  }

  /**
   * ConnectivityManager.TYPE_WIFI on Wi-Fi; on mobile data the generation 2, 3 or 4; -1 when
   * not connected.
   */
  public int getNetworkType() {
    NetworkInfo info = getActiveNetwork();
    if (info == null || !info.isConnected()) {
      return -1;
    }
    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
      return ConnectivityManager.TYPE_WIFI;
    }
    switch (info.getSubtype()) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return 2;
      case TelephonyManager.NETWORK_TYPE_LTE:
        return 4;
      default:
        return 3;
    }
  }

  /** Mobile data through a WAP access point (cmwap, uniwap, 3gwap, ctwap ...). */
  public boolean isWap() {
    NetworkInfo info = getActiveNetwork();
    if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
      return false;
    }
    String apn = info.getExtraInfo();
    return apn != null && apn.toLowerCase().contains("wap");
  }

  /** The WAP gateway as an HTTP proxy, or null when the connection is direct. */
  @SuppressWarnings("deprecation")
  public Proxy getProxy() {
    String host = isWap() ? android.net.Proxy.getDefaultHost() : null;
    if (TextUtils.isEmpty(host)) {
      return null;
    }
    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, android.net.Proxy.getDefaultPort()));
  }

  public DrawableLoader getDrawableLoader() {
    return drawableLoader;
  }

  /** Stops the queue; the next getInstance starts a new one. */
  public void destroy() {
    synchronized (NetClient.class) {
      requestQueue.stop();
      requestQueue = null;
      instance = null;
    }
  }

  /**
   * Volley's main-thread delivery that first hands a reply to the future of a requestSync
   * caller, on the network thread, so a caller blocked on the main thread is woken too.
   */
  private class SyncDelivery implements ResponseDelivery {
    private final ExecutorDelivery main = new ExecutorDelivery(new Handler(Looper.getMainLooper()));

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
      postResponse(request, response, null);
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
      RequestFuture<Object> future = waiting.remove(request);
      if (future != null) {
        future.onResponse(response.result);
      }
      main.postResponse(request, response, runnable);
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
      RequestFuture<Object> future = waiting.remove(request);
      if (future != null) {
        future.onErrorResponse(error);
      }
      main.postError(request, error);
    }
  }
}
