/*
 * Shows a withdrawal form for one bank card and sends the withdrawal request, with the card,
 * balances, fee and tip lines all taken from the launching Intent. onInitParams copies the extras
 * that createIntent writes into fields, and setupViews then calls initView before initData, so the
 * views exist before data is written into them. The withdraw button runs doWithdraw, which checks
 * the amount and either offers the transfer-cash screen or shows a confirmation dialog whose
 * positive button calls sureWithdraw. MyHttpRequestListener then polls for the result and passes
 * each outcome to handler, which opens WithdrawResultActivity. When the withdraw guide preference
 * is set, two layout listeners measure views and chain two guide dialogs.
 */
package com.dramerel.android.activity.money;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.transfercash.TransferCashActivity;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.UmengEvent;
import com.dramerel.android.model.WithdrawResponse;
import com.dramerel.android.model.WithdrawSend;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;
import com.dramerel.android.widget.UiHelper;

import java.util.ArrayList;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_withdraw_root, ll_withdraw;
	private TextView tv_money, tv_bank, tv_bank_num, tv_money_invest, tv_experience_money;
	private EditText et_money;
	/**
	 * money holds the amount text read by the latest doWithdraw and is reused for the result
	 * screens; event_id is the id from the send response, and every later poll sends it again.
	 */
	private String money, event_id;
	/**
	 * Set in onInitParams to the bank name plus " 尾号", then given the card's last four digits in
	 * initData; it is shown in the confirmation dialog and passed to the success result.
	 */
	private String bankInfo = "";
	private AccountManager accountManager;

	/**
	 * Counts result polls answered with error 1001; a successful send resets it to 0, so each
	 * withdrawal gets the full RETRY budget.
	 */
	private int calRetry = 0;
	private int uid;
    /**
     * All come from Intent extras as strings; amounts may carry comma separators, which are
     * stripped before any parse.
     */
    private String bank, bankId, account, bankName, lockAmount, experienceMoney, counterFee, money_currenting;
    private ArrayList<String> tipsList = new ArrayList<String>();

    /**
     * Extra keys shared by createIntent and onInitParams; a key changed in one place must change
     * in the other.
     */
    private static final String INPUTBANK = "bank";
    private static final String INPUTBANKID = "bankId";
    private static final String INPUTACCONUT = "account";
    private static final String INPUTBANKNAME = "bankName";
    private static final String INPUTLOCKAMOUNT = "lockAmount";
    private static final String EXPERIENCEMONEY = "ExperienceMoney";
    private static final String COUNTERFEE = "counterFee";
    private static final String MONEYCURRENT = "money_currenting";
    private static final String TIPS = "tips";

	/**
	 * With the two-second delay between polls, 30 retries give roughly a minute of polling before
	 * the queued result is shown.
	 */
	private static final int RETRY = 30;
    private TextView lock_amount_tv;
    private TextView accountMoneyTv;
    private TextView go_liquid;

    /**
     * Position and size of tv_money_invest, stored by layout listener type 2 and read when the
     * first guide dialog's callback opens the second; tempY holds the status bar height subtracted
     * from both y values.
     */
    private int xLocation;
    private int yLocation;
    private int circleWidth;
    private int circleHeight;
    private int tempY = 0;

	@Override
    protected String currActivityName() {
        return "提现界面";
    }

    /**
	 * 初始化UI
	 */
	public void initView() {
        lock_amount_tv = (TextView) findViewById(R.id.lock_amount_tv);
		tv_bank = (TextView) findViewById(R.id.tv_bank);
		tv_bank_num = (TextView) findViewById(R.id.tv_bank_num);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_experience_money = (TextView) findViewById(R.id.tv_experience_money);
		et_money = (EditText) findViewById(R.id.et_money);
		tv_money_invest = (TextView) findViewById(R.id.tv_money_invest);
        go_liquid = (TextView) findViewById(R.id.go_liquid);
        accountMoneyTv = (TextView) findViewById(R.id.account_money);
        // Each listener removes itself on its first layout pass, so the views are measured once,
        // after they have a real size.
        if (preference.getBoolean(CommonPreference.NEWUSER_GUIDE_WITHDRAW)) {
            ViewTreeObserver vto = accountMoneyTv.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListenerImp(1));
            ViewTreeObserver vto2 = tv_money_invest.getViewTreeObserver();
            vto2.addOnGlobalLayoutListener(new OnGlobalLayoutListenerImp(2));
        }
		et_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Caps the typed amount at available plus current balance. Example: account
				// "1,000.00" and money_currenting "500" give total 1500; typing 2000 replaces the
				// text with transfor2Decimal(1500). That setText runs this method again, but 1500
				// is not above total, so it stops there. Text that does not parse, such as "" or
				// ".", returns early and stays as typed. A null or empty money_currenting counts
				// as "0".
				account = account.replaceAll(",", "");
                if(money_currenting == null || "".equals(money_currenting)){
                    money_currenting = "0";
                }
                money_currenting = money_currenting.replaceAll(",", "");
				double total = Double.parseDouble(account) + Double.parseDouble(money_currenting);
				double parseDouble = 0;
				try {
					parseDouble = Double.parseDouble(s.toString());
				} catch (Exception e) {
					return;
				}
				if (parseDouble > total) {
					et_money.setText(Utils.transfor2Decimal(total));
				}
				// Puts the cursor after the last character so typing goes on after a clamped
				// value.
				et_money.setSelection(et_money.length());
			}
		});

		ll_withdraw = (LinearLayout) findViewById(R.id.ll_withdraw);
		ll_withdraw_root = (LinearLayout) findViewById(R.id.ll_withdraw_root);
		Button actionButton = (Button) findViewById(R.id.btn_withdraw);
		actionButton.setOnClickListener(this);
		/** 转让 */
        go_liquid.setOnClickListener(this);

		// Touching the form closes the keyboard; returning false lets the touch reach the views'
		// other handlers.
		ll_withdraw.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				/** 隐藏软键盘 实参为获取焦点的输入框Edittext,标志参数为0 */
				imm.hideSoftInputFromWindow(et_money.getWindowToken(), 0);
				return false;
			}
		});
		LinearLayout tipsLl = (LinearLayout) findViewById(R.id.withdraw_tips_ll);
		tipsLl.setVisibility(View.VISIBLE);
		LayoutInflater inflater = LayoutInflater.from(this);
		// One row per tip. Each inflated row is added and then read back with getChildAt(i), which
		// finds it only while tipsLl starts with no children; the row's second child gets the tip
		// text.
		int j = tipsList.size();
		for (int i = 0; i < j; i++) {
			@SuppressLint("InflateParams")
			View view = inflater.inflate(R.layout.item_investdeitail_remind, null);
			tipsLl.addView(view);
			LinearLayout item_ll = (LinearLayout) tipsLl.getChildAt(i);
			TextView tv11 = (TextView) item_ll.getChildAt(1);
			tv11.setText(tipsList.get(i));
		}
	}

    /**
     * 初始化数据
     */
    public void initData() {
        // The last four digits are shown, and added to bankInfo, whenever a card number is given.
        // For example, bank "6222001234" turns bankInfo "X 尾号" into "X 尾号1234". bank needs at
        // least four characters for the substring.
        if (!TextUtils.isEmpty(bank)) {
            tv_bank.setText(bankInfo);
            String bankNum =bank.substring(bank.length() - 4, bank.length());
            tv_bank_num.setText(bankNum);
            bankInfo = bankInfo + bankNum;
        }

        if (!TextUtils.isEmpty(account)) {
            tv_money.setText(account);
        }

        if (!TextUtils.isEmpty(money_currenting)) {
            tv_money_invest.setText(money_currenting);
        }

        // After the commas are stripped, a positive amount is shown; zero or a negative amount
        // hides layout_gray and view_gray instead. Example: "1,250.00" becomes "1250.00" and is
        // shown.
        if (!TextUtils.isEmpty(lockAmount)) {
            lockAmount = lockAmount.replace(",", "");
            if (Float.parseFloat(lockAmount) > 0) {
                lock_amount_tv.setText(lockAmount);
            } else {
                findViewById(R.id.layout_gray).setVisibility(View.GONE);
                findViewById(R.id.view_gray).setVisibility(View.GONE);
            }
        }

        // Same rule as the locked amount: show when positive, otherwise hide layout_exp and
        // view_exp.
        if (!TextUtils.isEmpty(experienceMoney)) {
            experienceMoney = experienceMoney.replace(",", "");
            if (Float.parseFloat(experienceMoney) > 0) {
                tv_experience_money.setText(experienceMoney);
            } else {
                findViewById(R.id.layout_exp).setVisibility(View.GONE);
                findViewById(R.id.view_exp).setVisibility(View.GONE);
            }
		}
	}

	/**
	 * Turns request outcomes into result screens: what 0 means the poll budget ran out and shows
	 * the queued text with the amount, what 1 carries the last poll response, and what 2 carries a
	 * send response.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: {
                WithdrawResultActivity.show(WithdrawActivity.this, false, money, "", "提现排队中......", counterFee);
				break;
			}
			case 1:{
				WithdrawResponse response = (WithdrawResponse) msg.obj;
				if (response.error == 1000) {
                    // A type of 0 shows a failure result without details; any other type records
                    // WITHDRAW_EVENT with the amount and shows success with the amount and
                    // bankInfo.
                    if (0 == response.info.type) {
                        WithdrawResultActivity.show(WithdrawActivity.this, false, "", "", "", counterFee);
                    } else {
                        UmengEvent.postDataEvent(WithdrawActivity.this, "WITHDRAW_EVENT", "", money, "", getAccountUserId());
                        WithdrawResultActivity.show(WithdrawActivity.this, true, money, bankInfo, "", counterFee);
                    }
				}else{
                    // Non-1000 poll responses show a failure result with the server's error text.
                    WithdrawResultActivity.show(WithdrawActivity.this, false, "", "", response.getErrorString(), counterFee);
				}
				break;
			}

			case 2:{
				WithdrawSend response_send = (WithdrawSend) msg.obj;
				if (response_send.error == 1000) {
					String event_id = response_send.info.event_id;
					// The event id is parsed as an integer, and zero is treated as a failed
					// withdrawal.
					if(0==Integer.parseInt(event_id)){
                        WithdrawResultActivity.show(WithdrawActivity.this, false, "", "", "", counterFee);
					}else{
                        UmengEvent.postDataEvent(WithdrawActivity.this, "WITHDRAW_EVENT", "", money, "", getAccountUserId());
						String endbank = "";
						if(!TextUtils.isEmpty(bank)){
							endbank = bank.substring(bank.length() - 4, bank.length());
						}
                        WithdrawResultActivity.show(WithdrawActivity.this, true, money, bankInfo, "", counterFee);
					}
				}else {
                    WithdrawResultActivity.show(WithdrawActivity.this, false, "", "", response_send.getErrorString(), counterFee);
				}
				break;
			}

			default:
				break;
			}
		};
	};
	
	private void doWithdraw(){
		// The checks run in order: empty, zero, above 50000, then above the available balance.
		money = et_money.getText().toString();
		if (TextUtils.isEmpty(money)) {
			WordUtil.showToast(this, "提现金额不能为空", Toast.LENGTH_SHORT);
		} else {
			if (Float.parseFloat(money) == 0) {
				WordUtil.showToast(this, "提现金额不能为0", Toast.LENGTH_SHORT);
			} else if(Float.parseFloat(money) > 50000){
                WordUtil.showToast(this, "单笔提现限额5万元", Toast.LENGTH_SHORT);
            } else {
                // Example with account 1000 and current balance 500: an amount of 1200 exceeds
                // 1000 but not 1500, so the transfer dialog opens and the method returns without
                // sending anything. An amount of 800 goes straight to the confirmation dialog.
                if (Double.parseDouble(money) > Double.parseDouble(account)) {
                    // 金额大于可用余额
                    if (Double.parseDouble(money) <= Double.parseDouble(account) + Double.parseDouble(money_currenting)) {
                        // 金额不超过可用余额和活期余额之和 显示提示
                        // 初始化dialog的界面
                        View v = LayoutInflater.from(this).inflate(R.layout.dialog_current_liquid, null);
                        TextView tv_dis = (TextView) v.findViewById(R.id.liquid_dis);
                        TextView tv_ok = (TextView) v.findViewById(R.id.liquid_ok);
                        // Cancel only closes the dialog; OK closes it and opens
                        // TransferCashActivity so money can be moved out of the current balance
                        // first.
                        final Dialog dialogs = new Dialog(this, R.style.MyDialogStyleCenterFuzzy);
                        dialogs.setContentView(v);
                        dialogs.show();
                        tv_dis.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialogs.dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialogs.dismiss();
                                TransferCashActivity.show(WithdrawActivity.this);
                            }
                        });
                        return;
                    }
                }

                // Reached when the amount fits in the available balance, or when it exceeds the
                // available plus current sum, which the text watcher normally prevents.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.dialog_withdraw, null);
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
                TextView withdraw_money = (TextView) view.findViewById(R.id.withdraw_money);
                TextView withdraw_bank = (TextView) view.findViewById(R.id.withdraw_bank);
                TextView withdraw_counterfee = (TextView) view.findViewById(R.id.withdraw_counterfee);
                // A fee of zero is shown as "免费"; an empty fee leaves the layout's own text.
                if (!TextUtils.isEmpty(counterFee)) {
                    if (Float.parseFloat(counterFee) == 0) {
                        withdraw_counterfee.setText("免费");
                    } else {
                        withdraw_counterfee.setText(counterFee);
                    }
                }
                withdraw_bank.setText(bankInfo);
                withdraw_money.setText(StringUtil.cut3Str(money));
				builder.setTitle("确定提现").setContentView(view)
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								sureWithdraw();
							}
						});
				CustomDialog dialog = builder.create();
				// The dialog cannot be cancelled, so the user must press a button; only the
				// positive one calls sureWithdraw.
				dialog.setCancelable(false);
				builder.myShow(dialog);
			}
		}
		
	}
	
	
	public void sureWithdraw(){
		// uid is stored in a field because every later poll scheduled by the listener sends it
		// again.
		uid = accountManager.getUid();
		// Each path in the listener that ends a withdrawal calls dialogDismiss, closing what this
		// call opens.
		dialogShow(false);
		BaseInput<Object> input = WithdrawSend.Input.buildInput(uid, bankId, money,"0");
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.WITHDRAW_SEND_TYPE, false, false);
	}

	/**
	 * One instance is made per request; it keeps no state of its own and uses only the activity's
	 * fields.
	 */
	private class MyHttpRequestListener implements RequestListener {

		@Override
		public void success(int iType, Object response) {
			switch (iType) {
			case RequestType.WITHDRAW_SEND_TYPE: {
				dialogDismiss();
				WithdrawSend withdrawSend = (WithdrawSend) response;
				int error = withdrawSend.error;
                // On 1000 the event id is saved, the retry count reset, and polling started. A
                // 1001 opens the result screen at once with the amount and error text; any other
                // error goes through handler as what 2.
                if (error == 1000) {
                    event_id = withdrawSend.info.event_id;
                    calRetry = 0;
                    getDialogInfo(uid, event_id);
                } else {
                    // 有错误
                    if (error == 1001) {
                        WithdrawResultActivity.show(WithdrawActivity.this, false, money, "", withdrawSend.getErrorString(), counterFee);
                    } else {
                        Message msg_send = Message.obtain();
                        msg_send.obj = withdrawSend;
                        msg_send.what = 2;
                        handler.sendMessage(msg_send);
                    }
                }
				break;
			}
			case RequestType.WITHDRAW_RESULT_TYPE:
				WithdrawResponse withdraw = (WithdrawResponse) response;
				// A 1001 here makes the code poll again after 2000 ms while calRetry is below
				// RETRY, and calRetry is incremented after the check. Trace: responses seen at
				// calRetry 0 to 29 each schedule another poll, and the one seen at 30 shows the
				// queued result, for 31 poll responses in all.
				if (withdraw.error == 1001) {
					if (calRetry < RETRY) {
						// 未超过重试次数时每两秒请求一次
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								getDialogInfo(uid, event_id);
							}
						}, 2*1000);
					} else {
						// 超过重试次数 显示排队中
						dialogDismiss();
						handler.sendEmptyMessage(0);
					}
					calRetry++;
				} else {
					// Any other error code ends polling and sends the response to handler as what
					// 1.
					dialogDismiss();
					Message msg = Message.obtain();
					msg.obj = withdraw;
					msg.what = 1;
					handler.sendMessage(msg);
				}

				break;
			default:
				break;
			}

		}

		@Override
		public void fail(int iType, String error) {
		}
	}

	/**
	 * Queries the result of the withdrawal identified by event_id; each answer comes back to the
	 * listener as WITHDRAW_RESULT_TYPE.
	 */
	private void getDialogInfo(int uid, String event_id) {
		BaseInput<Object> input = WithdrawResponse.Input.buildInput(uid, event_id);
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.WITHDRAW_RESULT_TYPE, true, false);
	}

	@Override
	protected void onInitParams(Bundle bundle,Intent data) {
		
		account = data.getStringExtra(INPUTACCONUT);
		bank = data.getStringExtra(INPUTBANK);
        bankName = data.getStringExtra(INPUTBANKNAME);
		bankId = data.getStringExtra(INPUTBANKID);
		lockAmount = data.getStringExtra(INPUTLOCKAMOUNT);
        experienceMoney = data.getStringExtra(EXPERIENCEMONEY);
        // A missing bank name gives the text "null 尾号", since Java string concatenation prints
        // null that way.
        bankInfo = bankName+" 尾号";
        counterFee = data.getStringExtra(COUNTERFEE);
        money_currenting = data.getStringExtra(MONEYCURRENT);
        tipsList = data.getStringArrayListExtra(TIPS);
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		// initView must run before initData, because initData writes into the views that initView
		// looks up.
		setContentView(R.layout.activity_card);
		topTitleView.setTitle(R.string.title_withdraw);
		accountManager = AccountManager.getInstance(this);

		initView();
		initData();
		StringUtil.setPricePoint(et_money);
	}

	/**
	 * Builds the Intent that onInitParams reads back with the same keys; every amount is passed as
	 * display text.
	 */
	public static Intent createIntent(Context context, String bankName, String bank, String bankId, String account,
			String lockAmount , String experienceMoney, String counterFee ,String money_currenting, ArrayList<String> tipsList) {
		Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(INPUTBANKNAME, bankName);
		intent.putExtra(INPUTBANK, bank);
		intent.putExtra(INPUTBANKID, bankId);
		intent.putExtra(INPUTACCONUT, account);
		intent.putExtra(INPUTLOCKAMOUNT, lockAmount);
		intent.putExtra(EXPERIENCEMONEY, experienceMoney);
        intent.putExtra(COUNTERFEE, counterFee);
        intent.putExtra(MONEYCURRENT, money_currenting);
		intent.putStringArrayListExtra(TIPS, tipsList);
		return intent;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_liquid:
			// 转让
			TransferCashActivity.show(this);
			break;
		case R.id.btn_withdraw:
			// The button is handed to avoidDouleClick before the checks and any dialog run.
			avoidDouleClick(findViewById(R.id.btn_withdraw));
			doWithdraw();
			break;
		}
	}
	
	
    /**
     * Type 1 watches accountMoneyTv and opens the first guide dialog; type 2 watches
     * tv_money_invest and only stores its position and size. The second guide dialog, opened from
     * the first one's callback, uses those stored values, so type 2 must have run before the user
     * leaves the first guide.
     */
    private class OnGlobalLayoutListenerImp implements ViewTreeObserver.OnGlobalLayoutListener {

        private int iType = 0;

        public OnGlobalLayoutListenerImp(int iType) {
            this.iType = iType;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            if (iType == 1) {
                accountMoneyTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int[] location = new int[2];
                accountMoneyTv.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
                // This call overwrites the window coordinates from the line above, so location
                // ends up holding screen coordinates.
                accountMoneyTv.getLocationOnScreen(location);// 获取在整个屏幕内的绝对坐标
                int x = location[0];
                int y = location[1];
                int withdrawWidth = accountMoneyTv.getWidth();
                int withdrawHeight = accountMoneyTv.getHeight();
                tempY = BaseApplication.getStatusBarHeight(WithdrawActivity.this);
                // The guide area is a square with side equal to the view's width, centered
                // vertically on the view and shifted up by the status bar height. Example: width
                // 300, height 60, y 500, status bar 72 gives 500 - 120 - 72 = 308, and 308 + 150 =
                // 458 = 530 - 72, the view's center minus the status bar.
                UiHelper.guideDialog(WithdrawActivity.this, x, y - (withdrawWidth - withdrawHeight) / 2 - tempY, withdrawWidth, withdrawWidth, 160, 80, 3, new UiHelper.CallBack() {

                    @Override
                    public void returnAction() {
                        UiHelper.guideDialog(WithdrawActivity.this, xLocation, yLocation - tempY, circleWidth, circleHeight, 100, 80, 4, null, preference);
                    }
                }, preference);
            } else if (iType == 2) {
                tv_money_invest.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int[] location = new int[2];
                tv_money_invest.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
                tv_money_invest.getLocationOnScreen(location);// 获取在整个屏幕内的绝对坐标
                // These values are only read later, by the first guide dialog's callback.
                xLocation = location[0];
                yLocation = location[1];
                circleWidth = tv_money_invest.getWidth();
                circleHeight = tv_money_invest.getHeight();
            }
        }

    }
}
