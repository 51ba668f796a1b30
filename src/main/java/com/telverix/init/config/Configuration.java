package com.telverix.init.config;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings bundled with the app in assets/config.properties. An absent file reads as empty.
 */
public class Configuration {
  private static final String FILE = "config.properties";
  private static Configuration instance;
  private final Properties properties = new Properties();

  private Configuration(Application application) {
    try (InputStream in = application.getAssets().open(FILE)) {
      properties.load(in);
    } catch (IOException e) {
      // no bundled config
    }
  }

  public static synchronized Configuration getInstance(Application application) {
    if (instance == null) {
      instance = new Configuration(application);
    }
    return instance;
  }

  /** null when the key is not set. */
  public String get(String key) {
    return properties.getProperty(key);
  }
}
