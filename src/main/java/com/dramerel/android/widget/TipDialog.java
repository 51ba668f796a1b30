/*
 * Set up by chained setters before show. onCreateDialog reads the fields once to build a new
 * Dialog, so setters called after the dialog exists do not change it. One click handler first
 * dismisses the dialog, then routes the tapped view's id to the listener. onDismiss reports every
 * close. Display fields survive recreation through onSaveInstanceState and onCreate, while the
 * listener and the check callback do not.
 */
package com.dramerel.android.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramerel.android.R;

/**
 * Notice and confirm dialog. Types 1 and 6 have a left and a right button, the others one button;
 * the icon, the amount and coupon lines (type 6) and the "don't show again" box (type 8) appear
 * when set. The setters return the dialog for chaining; the screens spell most of them in several
 * ways.
 */
public class TipDialog extends DialogFragment {

    /**
     * Button callbacks. Screens implement one of several spellings of the same three buttons, so
     * every method has a default and the first three hand on to the other spellings.
     */
    public interface TipDialogListener {
        /** Left button; also spelt onCancel or onNegativeClick. */
        default void onLeftClick() {
            // Both spellings are called in this order, so a screen that implements only one still
            // gets the click; overriding onLeftClick itself replaces both.
            onCancel();
            onNegativeClick();
        }

        /** Right button; also spelt onConfirm or onPositiveClick. */
        default void onRightClick() {
            // As with the left button, a screen that overrides onRightClick no longer reaches
            // onConfirm or onPositiveClick.
            onConfirm();
            onPositiveClick();
        }

        /** The button of a one-button dialog; also spelt onConfirmClick, onSingleButtonClick or onConfirm. */
        default void onSingleClick() {
            onConfirmClick();
            onSingleButtonClick();
            // onConfirm is reached from the right button and from the single button alike, so a
            // screen that implements only onConfirm hears both.
            onConfirm();
        }

        /** Close mark; also spelt onNeutral. */
        default void onClose() {
            // A screen that implements only onNeutral still hears the close mark.
            onNeutral();
        }

        /** The dialog is gone, whichever way it closed. */
        default void onDismiss() {
        }

        default void onCancel() {
        }

        default void onNegativeClick() {
        }

        default void onConfirm() {
        }

        default void onPositiveClick() {
        }

        default void onConfirmClick() {
        }

        default void onSingleButtonClick() {
        }

        default void onNeutral() {
        }
    }

    /**
     * Adds nothing to TipDialogListener, so its implementations pass to either setListener
     * spelling.
     */
    public interface OnButtonClickListener extends TipDialogListener {
    }

    /**
     * The check box is shown whenever a callback is set, whatever the type, and each change of the
     * box is passed on.
     */
    public interface CheckCallback {
        void onCheckChanged(boolean checked);
    }

    /**
     * 1 and 6 give two buttons; every other value, including the default 0, gives one.
     */
    private int type;
    private String title;
    private CharSequence message;
    private boolean centerMessage;
    private String leftText;
    private String rightText;
    /**
     * Zero means no icon; the icon view is left as the layout has it.
     */
    private int iconResId;
    private String amount;
    private String coupon;
    private TipDialogListener listener;
    private CheckCallback checkCallback;

    /**
     * The type goes into a field, not fragment arguments, and survives recreation only through
     * onSaveInstanceState.
     */
    public static TipDialog newInstance(int type) {
        TipDialog dialog = new TipDialog();
        dialog.type = type;
        return dialog;
    }

    public static TipDialog create(int type) {
        return newInstance(type);
    }

    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /** align 1 centres the text. */
    public TipDialog setMessage(CharSequence message, int align) {
        // Any align other than 1, including the setContent path, leaves the text aligned left.
        centerMessage = align == 1;
        return setMessage(message);
    }

    public TipDialog setContent(CharSequence content) {
        return setMessage(content);
    }

    public TipDialog setContent(CharSequence content, int align) {
        return setMessage(content, align);
    }

    public TipDialog setLeftText(String text) {
        leftText = text;
        return this;
    }

    public TipDialog setCancelText(String text) {
        return setLeftText(text);
    }

    public TipDialog setNegativeText(String text) {
        return setLeftText(text);
    }

    public TipDialog setLeftButton(String text) {
        return setLeftText(text);
    }

    public TipDialog setLeftButtonText(String text) {
        return setLeftText(text);
    }

    /** Right button, or the only button of a one-button dialog. */
    public TipDialog setRightText(String text) {
        rightText = text;
        return this;
    }

    public TipDialog setConfirmText(String text) {
        return setRightText(text);
    }

    public TipDialog setActionText(String text) {
        return setRightText(text);
    }

    public TipDialog setPositiveText(String text) {
        return setRightText(text);
    }

    public TipDialog setRightButton(String text) {
        return setRightText(text);
    }

    public TipDialog setRightButtonText(String text) {
        return setRightText(text);
    }

    public TipDialog setSingleText(String text) {
        return setRightText(text);
    }

    public TipDialog setSingleButton(String text) {
        return setRightText(text);
    }

    public TipDialog setSingleButtonText(String text) {
        return setRightText(text);
    }

    public TipDialog setButton(String text) {
        return setRightText(text);
    }

    /**
     * Only this field reaches the click handler; when it is null, a button just closes the dialog.
     */
    public TipDialog setListener(TipDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public TipDialog setOnButtonClickListener(TipDialogListener listener) {
        return setListener(listener);
    }

    public TipDialog setIcon(int resId) {
        iconResId = resId;
        return this;
    }

    public TipDialog setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public TipDialog setCoupon(String coupon) {
        this.coupon = coupon;
        return this;
    }

    public TipDialog setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    /** State loss is allowed, so a reply that arrives after onSaveInstanceState can still show it. */
    public TipDialog show(FragmentActivity activity, String tag) {
        // add(this, tag) queues the fragment; the dialog appears when the transaction runs, not
        // during this call.
        activity.getSupportFragmentManager().beginTransaction().add(this, tag).commitAllowingStateLoss();
        return this;
    }

    public TipDialog showDialog(FragmentActivity activity, String tag) {
        return show(activity, tag);
    }

    /**
     * A dialog that Android recreates, after a rotation say, gets back its type and what it shows.
     * The listener and the check callback belong to the screen that set them and are not kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on recreation; its keys must match those written in
        // onSaveInstanceState, and a missing int key reads as 0.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getCharSequence("message");
            centerMessage = savedInstanceState.getBoolean("centerMessage");
            leftText = savedInstanceState.getString("leftText");
            rightText = savedInstanceState.getString("rightText");
            iconResId = savedInstanceState.getInt("iconResId");
            amount = savedInstanceState.getString("amount");
            coupon = savedInstanceState.getString("coupon");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any new display field has to be written here and read back in onCreate, or it is lost on
        // recreation.
        outState.putInt("type", type);
        outState.putString("title", title);
        outState.putCharSequence("message", message);
        outState.putBoolean("centerMessage", centerMessage);
        outState.putString("leftText", leftText);
        outState.putString("rightText", rightText);
        outState.putInt("iconResId", iconResId);
        outState.putString("amount", amount);
        outState.putString("coupon", coupon);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.OvDialog);
        dialog.setContentView(R.layout.ov_dialog_tip);
        // Outside touches do not close the dialog; the back key is left cancelling as usual.
        dialog.setCanceledOnTouchOutside(false);
        // Worked out once per dialog and captured by the click handler, so it also chooses which
        // callback the right button calls.
        final boolean twoButtons = type == 1 || type == 6;
        // Title, amount and coupon are hidden when null or empty and shown otherwise, for any
        // type.
        setText(dialog, R.id.ov_tip_title, title);
        setText(dialog, R.id.ov_tip_amount, amount);
        setText(dialog, R.id.ov_tip_coupon, coupon);
        TextView messageView = (TextView) dialog.findViewById(R.id.ov_tip_message);
        // The message view is never hidden, and spans in the CharSequence are kept.
        messageView.setText(message);
        messageView.setGravity(centerMessage ? Gravity.CENTER : Gravity.LEFT);
        if (iconResId != 0) {
            ImageView icon = (ImageView) dialog.findViewById(R.id.ov_tip_icon);
            icon.setImageResource(iconResId);
            icon.setVisibility(View.VISIBLE);
        }
        if (checkCallback != null) {
            CheckBox check = (CheckBox) dialog.findViewById(R.id.ov_tip_check);
            check.setVisibility(View.VISIBLE);
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkCallback.onCheckChanged(isChecked);
                }
            });
        }
        TextView left = (TextView) dialog.findViewById(R.id.ov_tip_left);
        TextView right = (TextView) dialog.findViewById(R.id.ov_tip_right);
        // Null button texts keep the layout's own labels.
        if (leftText != null) {
            left.setText(leftText);
        }
        if (rightText != null) {
            right.setText(rightText);
        }
        // A one-button dialog hides the left button and the divider, and the right button serves
        // as the single button.
        left.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.ov_tip_button_divider).setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before any callback, including when no listener is set.
                dismissAllowingStateLoss();
                if (listener == null) {
                    return;
                }
                // Routing is by id. On type 6, the right button calls onRightClick, then onConfirm
                // and onPositiveClick. On type 3 it calls onSingleClick, then onConfirmClick,
                // onSingleButtonClick and onConfirm.
                if (v.getId() == R.id.ov_tip_left) {
                    listener.onLeftClick();
                } else if (v.getId() == R.id.ov_tip_close) {
                    listener.onClose();
                } else if (twoButtons) {
                    listener.onRightClick();
                } else {
                    listener.onSingleClick();
                }
            }
        };
        left.setOnClickListener(clicks);
        right.setOnClickListener(clicks);
        // The close mark is wired for every type; whether it shows depends on the layout.
        dialog.findViewById(R.id.ov_tip_close).setOnClickListener(clicks);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every way of closing ends here, whether a button, the back key or a dismiss from code.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private static void setText(Dialog dialog, int id, String text) {
        TextView view = (TextView) dialog.findViewById(id);
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either hides the view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
