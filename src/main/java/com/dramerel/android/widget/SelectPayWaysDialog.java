/*
 * Presents a payment-method chooser with a credit card row, a bank card row and a close icon, all
 * routed through one click listener created in onCreate. Choosing a row calls the matching Action
 * method without closing the dialog; only the close icon dismisses it.
 */
package com.dramerel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dramerel.android.R;

public class SelectPayWaysDialog extends Dialog {

    private Context context;
    private DialogActionListener mDialogActionListener;
    private Action mAction;

    private LinearLayout layout_credit_card;

    private LinearLayout layout_bank_card;

    private ImageView  dialog_close;

    public SelectPayWaysDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SelectPayWaysDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pay_ways);
        mDialogActionListener = new DialogActionListener();

        layout_credit_card = (LinearLayout) findViewById(R.id.layout_credit_card);
        layout_bank_card = (LinearLayout) findViewById(R.id.layout_bank_card);
        dialog_close = (ImageView) findViewById(R.id.dialog_close);

        // The listener dispatches on view id, so every view registered here needs a matching case
        // in onClick.
        layout_bank_card.setOnClickListener(mDialogActionListener);
        layout_credit_card.setOnClickListener(mDialogActionListener);
        dialog_close.setOnClickListener(mDialogActionListener);
    }


    public void setAction(Action action) {
        this.mAction = action;
    }
    private final class DialogActionListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.layout_credit_card:
                    // mAction is used without a null check, so setAction must be called before the
                    // user can tap a card row.
                    mAction.useCreditCard();
                    break;
                case R.id.layout_bank_card:
                    mAction.useBankCard();
                    break;
                case R.id.dialog_close:
                    dismiss();
                    break;
            }
        }

    }
    /**
     * Callbacks for the two card rows only; there is none for the close icon, so closing the
     * dialog with it is not reported through this interface.
     */
    public interface Action {
        void useCreditCard();
        void useBankCard();
    }

}
