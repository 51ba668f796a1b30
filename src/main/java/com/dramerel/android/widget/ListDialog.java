package com.dramerel.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import java.util.List;

/**
 * The item picker and the update dialog, handed on to UiHelper.
 */
public class ListDialog {

    /** The picked item's index goes to handler as message messageId. */
    public static void show(Activity activity, String[] items, Handler handler, int messageId,
                            UiHelper.ChooicePopDismissListener listener) {
        UiHelper.showPopulWindow(activity, items, handler, messageId, listener);
    }

    /** updateState "2" forces the update. */
    public static Dialog show(Activity activity, String updateState, String versionName, String size,
                              String url, List<String> contents) {
        return UiHelper.updateNewVersion(activity, Integer.parseInt(updateState), versionName, size, url, contents);
    }
}
