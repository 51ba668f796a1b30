package com.telverix.init.storage.file;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

  /** Writes bitmap as a JPEG to path, replacing the file; false if it could not be written. */
  public static boolean writeBitmap(Bitmap bitmap, String path) {
    try (FileOutputStream out = new FileOutputStream(path)) {
      return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    } catch (IOException e) {
      return false;
    }
  }
}
