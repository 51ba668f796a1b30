/*
 * Collects a message and one button's text and listener, and passes them to LoadingDialog's
 * constructor in create().
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a LoadingDialog. It can be kept and reused: each create() takes the current settings.
 */
public class LoadingDialogBuilder {

    private final Context context;
    /**
     * Fields left unset stay null: a null positiveText keeps the layout's own button text, and a
     * null listener means the button only dismisses.
     */
    private String message;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public LoadingDialog create() {
        return new LoadingDialog(context, message, positiveText, positiveListener);
    }
}
