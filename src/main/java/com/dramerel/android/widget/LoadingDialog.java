/*
 * Shows, in the OvDialog style, a dialog with one message and one button that runs an optional
 * listener and then always dismisses.
 */
package com.dramerel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.R;

/**
 * A message with one button; made by LoadingDialogBuilder.
 */
public class LoadingDialog extends Dialog {

    /**
     * Package-private, so dialogs are made through LoadingDialogBuilder; a null buttonText keeps
     * the button text set in the layout.
     */
    LoadingDialog(Context context, String message, String buttonText,
                  final DialogInterface.OnClickListener listener) {
        super(context, R.style.OvDialog);
        setContentView(R.layout.ov_dialog_message);
        ((TextView) findViewById(R.id.ov_message_text)).setText(message);
        TextView button = (TextView) findViewById(R.id.ov_message_button);
        if (buttonText != null) {
            button.setText(buttonText);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss(), with which set to BUTTON_POSITIVE.
                    listener.onClick(LoadingDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });
    }
}
