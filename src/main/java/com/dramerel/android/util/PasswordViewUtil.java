package com.dramerel.android.util;

import android.widget.EditText;
import android.widget.ImageView;

import com.dramerel.android.utils.EditUtils;

/**
 * Shows or hides a password, handed on to EditUtils.
 */
public class PasswordViewUtil {

    public static void setPasswordVisible(EditText editText, ImageView eye, boolean visible) {
        EditUtils.setVisible(editText, eye, visible);
    }
}
