/*
 * A Dialog with the OvDialog style and the ov_dialog_message layout, whose message text view is
 * hidden. Tapping its button runs the optional action listener and then always dismisses the
 * dialog.
 */
package com.dramerel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dramerel.android.R;

/**
 * A prompt with one action button; the action listener runs before the dialog closes.
 */
public class PromptDialog extends Dialog {

    private View.OnClickListener actionListener;

    public PromptDialog(Context context) {
        super(context, R.style.OvDialog);
        setContentView(R.layout.ov_dialog_message);
        findViewById(R.id.ov_message_text).setVisibility(View.GONE);
        findViewById(R.id.ov_message_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClick(v);
                }
                // Dismissal comes after the listener, so the listener still runs while the dialog
                // is showing.
                dismiss();
            }
        });
    }

    /**
     * Each call replaces the previous listener, and null leaves a button that only closes the
     * dialog.
     */
    public void setActionListener(View.OnClickListener listener) {
        actionListener = listener;
    }
}
