package com.dramerel.android.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public class EditUtils {

    /**
     * 明文/密文切换。The eye icon is selected while the text is shown, and the cursor stays at the
     * end of the text.
     */
    public static void setVisible(EditText editText, ImageView eye, boolean visible) {
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        if (eye != null) {
            eye.setSelected(visible);
        }
    }
}
