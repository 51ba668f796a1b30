/*
 * Payment screen that collects a recharge amount, a card number and, at the bound-card SMS step, a
 * verification code, then passes them to the inherited recharge call together with a handler for
 * the outcome. onCreate binds the views and reads the intent extras. onResume asks PayActivity for
 * the pay state when isReady allows it. onSaveInstanceState stores the loaded recharge info so
 * onCreate can restore the balance and card string after recreation. Submitting disables the
 * button until enableSubmitButton restores it; the static helpers act on an activity passed in
 * rather than on this instance.
 */
package com.dramerel.android.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.R;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.model.RechargeLoading;
import com.dramerel.android.util.DisplayUtils;
import com.dramerel.android.util.InputUtils;
import com.dramerel.android.util.InputValidator;
import com.dramerel.android.util.ToastUtils;
import com.dramerel.android.widget.LoadingDialog;
import com.dramerel.android.widget.LoadingDialogBuilder;

public class LianPay extends PayActivity implements View.OnClickListener {

	private EditText amountInput;
	Button submitButton;
	TextView accountBalanceView;
	private LinearLayout rootLayout;
	/**
	 * Loaded recharge state. When it is null, onClick submits an empty card number; when its
	 * info.cardNumber is non-empty, that stored number is used instead of the typed one.
	 */
	RechargeLoading loadingInfo;
	EditText cardNumberInput;
	String amount;
	/**
	 * bankCode and remark start empty and are passed unchanged to recharge, except that remark is
	 * replaced by an empty string at the bound-card SMS step.
	 */
	String bankCode = "";
	String remark = "";
	private RelativeLayout cardContainer;
	/**
	 * Created lazily by showMessageDialog and then reused, so each later message overwrites the
	 * message and button set on the same builder.
	 */
	LoadingDialogBuilder loadingDialogBuilder;
	private EditText smsCodeInput;
	/**
	 * Full-screen popup built by showConfirmPopup; each call replaces this reference with a new
	 * window.
	 */
	PopupWindow confirmDialog;
	private Button confirmButton;
	// 编辑框输入的验证码
	private String smsCode = "";
	private KeyValueStorage storage;
	private UserManager userSession;

	private int payType;
	private String bankNo;
	private String bankNoVerify;
	private String account;

	/**
	 * Passed to recharge on submit, so recharge results are delivered through PayHandler, which is
	 * constructed with this activity.
	 */
	Handler handler = new PayHandler(LianPay.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storage = new KeyValueStorage(LianPay.this);
		setTitle(R.string.recharge);
		setContentView(R.layout.activity_lian_pay);

		// 去除背景
		getWindow().setBackgroundDrawable(null);

		rootLayout = (LinearLayout) findViewById(R.id.root_layout);

		amountInput = (EditText) findViewById(R.id.et_amount);
		submitButton = (Button) findViewById(R.id.btn_submit);
		cardNumberInput = (EditText) findViewById(R.id.et_card_number);
		accountBalanceView = (TextView) findViewById(R.id.tv_account_balance);
		submitButton.setOnClickListener(this);

		cardContainer = (RelativeLayout) findViewById(R.id.rl_card_container);
		smsCodeInput = (EditText) findViewById(R.id.et_sms_code);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		registerComponents(confirmButton, cardContainer);
		// Only on recreation: the saved card encryption string goes into the card field and the
		// saved balance into the balance view, using the keys written by onSaveInstanceState.
		if (savedInstanceState != null) {
			String accountBalance = savedInstanceState.getString("state_account_balance");
			String cardNumberSecurity1 = savedInstanceState.getString("state_card_encryption_string");
			savedInstanceState.getString("state_card_number");
			cardNumberInput.setText(cardNumberSecurity1);
			accountBalanceView.setText(accountBalance);
		}
		userSession = UserManager.getInstance(this);

		// The pay type defaults to 0 when the extra is absent, while the string extras stay null
		// if they are missing.
		payType = getIntent().getIntExtra("type", 0);
		bankNo = getIntent().getStringExtra("bank_no");
		bankNoVerify = getIntent().getStringExtra("bank_noV");
		account = getIntent().getStringExtra("account");

		InputUtils.configureAmountInput(amountInput);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The pay state is requested on every resume, not only the first, so returning to the
		// screen reloads it; PayStateCallback receives the result.
		if (isReady()) {
			startLoading();

			requestPayState(new PayStateCallback(this));
		} else {
			handleNotReady();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存用户界面的相关信息
		if (getRechargeLoading() != null) {
			outState.putString("state_account_balance", getRechargeInfo().accountBalance);
			outState.putString("state_card_encryption_string", getRechargeInfo().CardEncryptionString);
			outState.putString("state_card_number", getRechargeInfo().cardNumber);
			outState.putString("state_mobile_number_encryption_string", getRechargeInfo().mobileNumberEncryptionString);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// The card number comes from one of three sources: no loaded info gives an empty
			// string, loaded info with a stored number uses that number, and otherwise the user's
			// typed number is used.
			amount = amountInput.getText().toString().trim();
			String cardNumberInputValue = null;
			if (loadingInfo == null) {
				cardNumberInputValue = "";
			} else {
				String cardNumberTextHidden = loadingInfo.info.cardNumber;
				if (TextUtils.isEmpty(cardNumberTextHidden)) {
					cardNumberInputValue = cardNumberInput.getText().toString();
				} else {
					cardNumberInputValue = cardNumberTextHidden;
				}
			}

			// 如果在本地验证不通过，则通知用户信息填写不正确
			if (InputValidator.isCardNumberEmpty(cardNumberInputValue) || InputValidator.isCardNumberInvalid(cardNumberInputValue)
					|| InputValidator.isAmountEmpty(amount) || InputValidator.isAmountInvalid(amount)) {
				ToastUtils.show(LianPay.this, InputValidator.getErrorMessage(), Toast.LENGTH_SHORT);
				InputValidator.resetErrorMessage();
			} else {
				String remarkValue = remark;
				// At the bound-card SMS step the typed code is also read and validated, and remark
				// is sent empty. Outside that step, smsCode keeps its last value, which starts as
				// an empty string.
				if (getStep() == STEP.STEP_SEND_MSG_FOR_BOUND_CARD) {
					smsCode = smsCodeInput.getText().toString().trim();
					remarkValue = "";
					if (InputValidator.isSmsCodeInvalid(smsCode)) {
						ToastUtils.show(LianPay.this, InputValidator.getErrorMessage(), Toast.LENGTH_SHORT);
						InputValidator.resetErrorMessage();
						return;
					}
				}

				// Disabling the button blocks a second submit while the request runs. The padding
				// is set again because replacing a view's background drawable can replace its
				// padding.
				submitButton.setEnabled(false);
				submitButton.setBackgroundResource(R.drawable.button_default_disable);
				int padding = DisplayUtils.dipToPx(getApplicationContext(), 13);
				submitButton.setPadding(padding, padding, padding, padding);
				// 调用充值方法
				recharge(handler, cardNumberInputValue, amount, smsCode, "", bankCode, remarkValue);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Dismisses only when both the dialog and the activity exist and the activity is not
	 * finishing.
	 */
	static void dismissDialog(LianPay pay, Dialog dialog) {
		if (dialog != null && pay != null && !pay.isFinishing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The dialog cannot be cancelled with Back, so it stays until its positive button, handled by
	 * MessageDialogListener, or other code dismisses it.
	 */
	static void showMessageDialog(LianPay pay, String message) {
		if (pay.loadingDialogBuilder == null) {
			pay.loadingDialogBuilder = new LoadingDialogBuilder(pay);
		}
		pay.loadingDialogBuilder.setMessage(message);
		pay.loadingDialogBuilder.setPositiveButton(pay.getString(R.string.lian_pay_ok), new MessageDialogListener(pay));
		LoadingDialog dialog = pay.loadingDialogBuilder.create();
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Reverses the disabled look set in onClick, reapplying the same 13 dp padding after the
	 * background change.
	 */
	static void enableSubmitButton(LianPay pay) {
		pay.submitButton.setEnabled(true);
		pay.submitButton.setBackgroundResource(R.drawable.button_default);
		int padding = DisplayUtils.dipToPx(pay.getApplicationContext(), 13);
		pay.submitButton.setPadding(padding, padding, padding, padding);
	}

	@Override
	public final void showConfirmPopup(String maskCardNumber) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindowView = inflater.inflate(R.layout.include_pop_window, null);
		confirmDialog = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		TextView textView = (TextView) popupWindowView.findViewById(R.id.tv_content);
		textView.setText(getString(R.string.content_confirm_recharge_amount, maskCardNumber));

		Button cancelButton = (Button) popupWindowView.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new PopupCancelListener(this));

		Button confirmButton = (Button) popupWindowView.findViewById(R.id.btn_pop_confirm);
		confirmButton.setOnClickListener(new PopupConfirmListener(this));
		// 显示窗口
		if (LianPay.this != null && !LianPay.this.isFinishing()) {
			// The popup is anchored to rootLayout at the bottom centre only while the activity is
			// not finishing.
			confirmDialog.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

}
