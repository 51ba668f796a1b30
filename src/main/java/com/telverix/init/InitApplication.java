package com.telverix.init;

import android.app.Application;

/**
 * Application base: sets up Init (context, config, network, storage) for the whole process.
 */
public class InitApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    Init.init(this);
  }
}
