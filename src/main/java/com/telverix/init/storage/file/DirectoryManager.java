package com.telverix.init.storage.file;

import android.app.Application;

import java.io.File;

/**
 * Makes sure the app's file and cache directories exist (external ones when storage is mounted).
 */
public class DirectoryManager {

  public static void init(Application application) {
    File[] dirs = {application.getFilesDir(), application.getCacheDir(),
        application.getExternalFilesDir(null), application.getExternalCacheDir()};
    for (File dir : dirs) {
      if (dir != null && !dir.exists()) {
        dir.mkdirs();
      }
    }
  }
}
