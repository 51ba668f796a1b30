/*
 * Holds process-wide static state for an Android app, and Init.init(Application) must run before
 * the rest is used. init stores the application, loads the Configuration, reads the package
 * version and first signing certificate, and creates the device id, DirectoryManager, NetClient
 * and KeyValueStorage. Most other static methods delegate to these fields, so calling them before
 * init throws NullPointerException; getChannel and getResources instead check for a missing
 * application. getChannel reads an asset file once and caches its text.
 */
package com.telverix.init;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.DrawableLoader;
import com.baidu.android.common.util.CommonParam;
import com.telverix.init.config.Configuration;
import com.telverix.init.log.InitLog;
import com.telverix.init.net.NetClient;
import com.telverix.init.storage.file.DirectoryManager;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Proxy;
import java.util.concurrent.ExecutionException;

/**
 * Init with the global resource context and common settings
 */
public class Init {
  private static volatile Init instance = new Init();;
  private static InitLog log = InitLog.getLog("Iinit");
  private static Application application;
  private static KeyValueStorage keyValueStorage;
  public static NetClient netClient;
  private static Configuration config;
  private static String channel;
  private static String deviceId;
  private static String versionName;
  private static int versionCode;
  /**
   * Stays false unless init finds a configured RELEASE_SIGN that equals the hash of the app's
   * first signature.
   */
  private static boolean isReleased = false;

  private Init() {
  }

  /**
   * Init the context
   * 
   * @param application
   */
  public static void init(Application application) {
    // Double-checked locking: the outer check skips the lock once initialized, and the inner check
    // under the class lock stops two racing threads from both initializing. Only the first
    // Application passed is kept; later calls do nothing.
    if (Init.application == null) {
      synchronized (Init.class) {
        if (Init.application == null) {
          Init.application = application;
          config = Configuration.getInstance(application);
          try {
            PackageManager manager = application.getPackageManager();
            if (manager != null) {
              PackageInfo packageInfo = manager.getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
              versionName = packageInfo.versionName;
              versionCode = packageInfo.versionCode;
              Signature[] signs = packageInfo.signatures;
              if (signs != null && signs.length > 0) {
                // The signature is only compared when RELEASE_SIGN is configured; with no value,
                // isReleased keeps its default false.
                String releaseSign = config.get("RELEASE_SIGN");
                if (!TextUtils.isEmpty(releaseSign)) {
                  Signature sign = signs[0];
                  // Hashes the hex character form of the first certificate; String.equals is
                  // case-sensitive, so the configured value must match Utils.md5's output case
                  // exactly.
                  String msign = Utils.md5(sign.toCharsString());
                  isReleased = msign.equals(releaseSign);
                  log.d("Init:@md5:%s, isReleased:%s, releaseSign:%s", msign, isReleased, releaseSign);
                }
              }
            }
          } catch (NameNotFoundException e) {
          }

          // Reached even when the package lookup threw, in which case versionName stays null and
          // versionCode stays 0.
          deviceId = CommonParam.getCUID(application);
          DirectoryManager.init(application);
          netClient = NetClient.getInstance(application);
          keyValueStorage = new KeyValueStorage(application);
        }
      }
    }
  }

  public static Application getApplication() {
    return application;
  }

  public static String getConfig(String property) {
    return config.get(property);
  }

  public static void request(Request<?> req) {
    netClient.request(req);
  }

  /**
   * Returns null when the request fails or is interrupted, so callers cannot tell a failure from a
   * null response body.
   */
  public static <T> T requestSync(Request<T> req) {
    try {
      return netClient.requestSync(req);
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (InterruptedException e) {
      // Restores the interrupt flag that catching InterruptedException clears, so code further up
      // the thread still sees the interruption.
      Thread.currentThread().interrupt();
      e.printStackTrace();
    }
    return null;
  }

  public static int getMobileNetworkClass() {
    return netClient.getNetworkType();
  }

  public static boolean isNetworkConnected() {
    return netClient.isNetworkConnected();
  }

  public static boolean isWifiConnected() {
    return netClient.getNetworkType() == ConnectivityManager.TYPE_WIFI;
  }

  public static boolean is3GConnected() {
    return netClient.getNetworkType() == 3;
  }

  public static Proxy getProxy() {
    return netClient.getProxy();
  }

  /**
   * Returns the first signature of the named package, or null if there is no PackageManager, the
   * package is not installed or it lists no signatures.
   */
  public static Signature getAppSignature(String pkgName) {
    Signature sign = null;
    PackageManager pm = application.getPackageManager();
    try {
      if (pm != null) {
        PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
        if (pi != null) {
          Signature[] signs = pi.signatures;
          if (signs != null && signs.length > 0) {
            sign = signs[0];
          }
        }
      }
    } catch (NameNotFoundException e) {
      e.printStackTrace();
    }
    return sign;
  }

  public static String getChannel() {
    if (instance == null || application == null) {
      return "";
    }
    // An empty or failed read leaves channel empty or null, so the next call tries the asset
    // again; a read with content is cached for the life of the process.
    if (TextUtils.isEmpty(channel)) {
      InputStream is = null;
      try {
        is = application.getAssets().open("channel", Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
        Reader reader = new InputStreamReader(is, "utf-8");
        StringBuilder builder = new StringBuilder();
        char[] buff = new char[1024];
        int rn;
        // Reader.read returns -1 at end of stream, which ends the loop; the text is kept as read,
        // including any trailing newline.
        while ((rn = reader.read(buff)) >= 0) {
          builder.append(buff, 0, rn);
        }

        channel = builder.toString();
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        try {
          if (is != null) {
            is.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return channel;
  }

  public static String getDeviceId() {
    return deviceId;
  }

  public static String getVersionName() {
    return versionName;
  }

  public static int getVersionCode() {
    return versionCode;
  }

  public static Resources getResources() {
    if (instance != null && application != null) {
      // getApplication is static, so calling it through instance just returns the application
      // field.
      return instance.getApplication().getResources();
    }
    return null;
  }

  public static boolean isExternalStorageEnable() {
    boolean result = false;
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      result = true;
    }
    return result;
  }

  public static void exit() {
    // Kills the current process at once; no activity or application lifecycle callbacks run.
    Process.killProcess(Process.myPid());
  }

  public static boolean isWap() {
    return netClient.isWap();
  }

  public static void installApk(Context context, File apkFile) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    Uri uri = Uri.fromFile(apkFile);
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the Application, start the
    // installer.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static DrawableLoader getDrawableLoader() {
    return netClient.getDrawableLoader();
  }

  public static void destroy() {
    netClient.destroy();
  }

  public static String getToken() {
    // Before init, keyValueStorage is null and this throws.
    return keyValueStorage.getString(CommonPreference.APP_TOKEN);
  }
}
