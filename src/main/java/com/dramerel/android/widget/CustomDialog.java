/*
 * Builds a styled alert dialog. The Builder collects a title, a message or a custom view, and up
 * to two buttons. create() then inflates dialog_custom, fills or hides each part, and wires the
 * buttons through bindButton. The fields are read only in create(), so the setters may be called
 * in any order. myShow() is the separate step that shows the dialog and widens its window.
 */
package com.dramerel.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;

/**
 * 通用提示对话框（标题、内容或自定义视图、确定/取消按钮），由 Builder 创建
 */
public class CustomDialog extends Dialog {

    /**
     * The title feature is dropped here, before any content is set, because requestWindowFeature
     * must come before setContentView; the title is shown by the layout's own TextView instead.
     */
    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** null 表示不显示标题 */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The resource-id overloads resolve the string at once with the builder's context and then
         * behave like the String versions.
         */
        public Builder setTitle(int title) {
            return setTitle(context.getString(title));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        /** 自定义内容，替代 message */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TextView titleTv = (TextView) layout.findViewById(R.id.title);
            titleTv.setText(title);
            // Both null and "" hide the title row, since TextUtils.isEmpty treats them alike.
            titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            TextView messageTv = (TextView) layout.findViewById(R.id.message);
            // A custom view takes the message's place: the message TextView is hidden and any text
            // given to setMessage is ignored.
            if (contentView != null) {
                // A view can have only one parent, and addView throws if it already has one. The
                // view is detached first, which also lets a later create() reuse the same view.
                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                messageTv.setVisibility(View.GONE);
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView);
            } else {
                messageTv.setText(message);
            }
            // A button whose text is null is hidden; empty text still shows the button.
            bindButton(dialog, (TextView) layout.findViewById(R.id.confirm_btn), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) layout.findViewById(R.id.cancel_btn), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            // The divider between the buttons is hidden when either text is null, so it appears
            // only when both buttons do.
            if (positiveText == null || negativeText == null) {
                layout.findViewById(R.id.view_line).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // Replaces the window's default background so only the inflated layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        /**
         * With a listener, the click is passed on with which set to BUTTON_POSITIVE or
         * BUTTON_NEGATIVE and the dialog stays open, so the listener must dismiss it itself. With
         * no listener, the click just dismisses.
         */
        private void bindButton(final CustomDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        /** 显示对话框：所在界面已关闭时不显示，宽度为屏幕的 4/5 */
        public void myShow(CustomDialog dialog) {
            // Showing a dialog for an Activity that is finishing can fail with a bad window token,
            // so the call is skipped then; with a non-Activity context the dialog is always shown.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            dialog.show();
            // The width is set after show(), once the window exists. A 1080 px wide screen gives
            // 1080 * 4 / 5 = 864 px, with integer division rounding down.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            dialog.getWindow().setAttributes(lp);
        }
    }
}
