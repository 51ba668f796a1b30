package com.telverix.init.net.core;

import android.net.Uri;
import android.util.Base64;

import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.SubmitHelper;
import com.dramerel.android.common.Utils;
import com.telverix.init.Init;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One server call: absolute URL, HTTP method, the class the reply is parsed into, and the
 * request parameters in the @InputKey fields of the subclass.
 */
public class BaseInput<T> {
  /** BaseApplication.domainStr + path, as it was when the input was built. */
  public String url;
  public int method;
  public Class<T> clazz;
  /** Sends the stored token as Authorization; on by default, as calls without the uid rely on it. */
  public boolean bUserId = true;

  protected BaseInput(String path, int method, Class<T> parseClass) {
    this.url = BaseApplication.domainStr + path;
    this.method = method;
    this.clazz = parseClass;
  }

  /** typeClass only fixes T; replies are parsed into parseClass. */
  @SuppressWarnings("unchecked")
  protected BaseInput(String path, int method, Class<T> typeClass, Class<?> parseClass) {
    this(path, method, (Class<T>) parseClass);
  }

  /** The @InputKey fields of the runtime class, by key name. */
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    for (Class<?> c = getClass(); c != BaseInput.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        InputKey key = field.getAnnotation(InputKey.class);
        if (key == null) {
          continue;
        }
        field.setAccessible(true);
        try {
          params.put(key.name(), field.get(this));
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return params;
  }

  /** Query string "i=..." carrying the encrypted {"i": uid, "u": device id}, for H5 pages. */
  public static String getDefaultUrlStringWithUserIdAndDeviceId(String uid) {
    Map<String, String> map = new HashMap<String, String>();
    map.put("i", uid);
    map.put("u", Init.getDeviceId());
    byte[] json = Utils.createBuilder().create().toJson(map).getBytes(StandardCharsets.UTF_8);
    return "i=" + Uri.encode(Base64.encodeToString(SubmitHelper.encryptMode(json), Base64.DEFAULT));
  }
}
