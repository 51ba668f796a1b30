package com.dramerel.android.utils;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储上的应用目录
 */
public class FileUtil {

    private static final String DIR_NAME = "dramerel";

    /**
     * The app folder on external storage, created when missing.
     */
    public static String getStoragePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static boolean fileIsExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 升级包下载文件。Null when external storage is not mounted or the folder cannot be made.
     */
    public static File createFile(String versionName) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(getStoragePath());
        if (!dir.isDirectory()) {
            return null;
        }
        return new File(dir, DIR_NAME + "_" + versionName + ".apk");
    }
}
