package com.dramerel.android.util;

import com.dramerel.android.utils.FileUtil;

import java.io.File;

/**
 * The app's own folder, handed on to FileUtil.
 */
public class AppDirs {

    public static File getRootDir() {
        return new File(FileUtil.getStoragePath());
    }
}
