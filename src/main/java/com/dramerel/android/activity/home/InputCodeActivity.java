/*
 * Shows the screen where the user types the six-digit SMS code that confirms a recharge, using the
 * amount, card number, request id and order id passed in by show(). A two-minute countdown starts
 * when the views are set up. The top-up button is enabled only while the field holds exactly six
 * digits, and a click hands the code to TopupingActivity. If the countdown ends first, a timeout
 * result screen opens one second later. A new intent with iType 1 restarts the countdown and asks
 * the parent PayActivity to resend the code; a 102 reply through the IPayUpdate callback replaces
 * orderId.
 */
package com.dramerel.android.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.RechargeLoading;
import com.dramerel.android.model.RechargeSendPay;
import com.dramerel.android.utils.S;
import com.dramerel.android.utils.WordUtil;

public class InputCodeActivity extends PayActivity {

	//充值卡号
	private TextView bankNumberTv = null;
	
	private String money = "";
	private String bankNumber = "";
	private String requestId = "";
	private String orderId = "";
	
	/**
	 * Packs the four values under the same keys that onCreate and onRestore read back, so the key
	 * strings must stay in step.
	 */
	public static void show(Activity mActivity ,String money, String bankNumber, String requestId , String orderId){
		Intent intent = new Intent(mActivity, InputCodeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("money", money);
		bundle.putString("bankNumber", bankNumber);
		bundle.putString("requestId", requestId);
		bundle.putString("orderId", orderId);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topTitleView.setTitleImageResource(R.drawable.title_bkg_top);
        setContentView(R.layout.activity_input_code);
        Intent intent = this.getIntent();
        if (intent != null) {
            money = intent.getStringExtra("money");
            bankNumber = intent.getStringExtra("bankNumber");
            requestId = intent.getStringExtra("requestId");
            orderId = intent.getStringExtra("orderId");
        }
        topTitleView.setTitle(R.string.label_recharge_confirm);
        initView();
        
        // Registered with PayActivity so send-pay replies reach this screen; recharge info updates
        // are ignored here.
        setIPayUpdateListener(new IPayUpdate(){

            @Override
            public void updateRechargingUI(
                    RechargeLoading recharegeLoading) {
                
            }

            @Override
            public void pay(RechargeSendPay rechargeSendPay, int statusCode) {
                // 102 is the pay-confirmation step in PayActivity.setStep; other status codes are
                // ignored.
                switch (statusCode) {
                    case 102:
                        setRequestIdAndOrderId(rechargeSendPay);
                        WordUtil.topUpToast(InputCodeActivity.this,"验证码已成功发送", 2000);
                        break; 
                }
            }
             private void setRequestIdAndOrderId(RechargeSendPay recharegeSendPay) {
                 // The reply's order id replaces the stored one, so the next top-up click sends
                 // the order the server just issued.
                 orderId = recharegeSendPay.info.orderId;
             }
        });
        // On recreation the saved values replace the intent ones, and the toast is shown only on
        // first creation so that a rotation does not repeat it.
        if (savedInstanceState != null) {
            money = savedInstanceState.getString("money");
            bankNumber = savedInstanceState.getString("bankNumber");
            requestId = savedInstanceState.getString("requestId");
            orderId = savedInstanceState.getString("orderId");
       } else {
           WordUtil.topUpToast(this,"验证码已成功发送", 2000);
       }
	}

	//初始化页面
	private TextView topupMoneyTv = null;
	private TextView countDownTv = null;
	private EditText inputEt = null;
	private Button btnTopup = null;
	private void initView() {		
		topupMoneyTv = (TextView) findViewById(R.id.topup_money);
		bankNumberTv = (TextView) findViewById(R.id.bank_number);
		countDownTv = (TextView) findViewById(R.id.count_down);
		inputEt = (EditText) findViewById(R.id.input_code);
		inputEt.setCursorVisible(false);
		btnTopup = (Button) findViewById(R.id.btn_topup);
		// Starts grey and disabled; MyTextWatch is the only thing that enables it.
		btnTopup.setEnabled(false);
		btnTopup.setBackgroundResource(R.drawable.bcbcbc_round_corner_bg);
		btnTopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Stopping the countdown and removing the pending timeoutTask keeps the timeout
			    // screen from opening after the code was submitted.
			    if (vCodeCountDown != null){
			        vCodeCountDown.cancel();
			    }
				btnTopup.setEnabled(false);
				btnTopup.setBackgroundResource(R.drawable.bcbcbc_round_corner_bg);

				handler.removeCallbacks(timeoutTask);
				TopupingActivity.show(InputCodeActivity.this, bankNumber, money, inputEt.getText().toString(), orderId);
			}
		});
		// The amount is shown with two zero decimals appended, e.g. "50" becomes "50.00".
		topupMoneyTv.setText(money + ".00");
		// Only numbers longer than 10 characters are masked to their last four, e.g.
		// "12345678901234" shows "1234"; shorter ones leave the layout's text.
		if (bankNumber.length() > 10) {
			bankNumberTv.setText("充值卡号：卡号尾号" + bankNumber.substring(bankNumber.length() - 4));
		}
        // 2 * 60 * 1000 = 120000 ms, ticking once a second.
        vCodeCountDown = new VCodeCountDownTimer(2 * 60 * 1000, 1000);
        vCodeCountDown.start();
        inputEt.addTextChangedListener(new MyTextWatch());
	}
	
	// 输入6位数字验证码后才可点击充值
	public class MyTextWatch implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			String content = s.toString();
			// Both checks are needed: "12345a" has six characters but fails the digit match, and
			// "1234567" is all digits but too long.
			if (content.length() == 6 && content.matches("[0-9]+")){
				btnTopup.setEnabled(true);
				btnTopup.setBackgroundResource(R.drawable.red_button_selector);
			}else{
				btnTopup.setEnabled(false);
				btnTopup.setBackgroundResource(R.drawable.bcbcbc_round_corner_bg);
			}
		}
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Removing the queued timeout before restarting keeps an old timeout from firing during
		// the new two minutes.
		if (intent != null && intent.getIntExtra("iType", 0) == 1){
			handler.removeCallbacks(timeoutTask);
			vCodeCountDown.start();
			sendPayConfirmationMessage(handler, bankNumber, money, "", false);
		}
	}
	
	//获取验证码倒计时
	private VCodeCountDownTimer vCodeCountDown;
    /**
     * Passed to the parent's pay requests, which post PayResult messages with what 1; this handler
     * does nothing with them, and it also runs timeoutTask.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private final Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            ResultActivity.show(InputCodeActivity.this, 2, "输入验证码超时", "", "", true);
        }
    };
    private class VCodeCountDownTimer extends CountDownTimer {

        public VCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            if (countDownTv == null) {
                throw new NullPointerException("You should call registerComponents() first!");
            }

            // Rounds rather than truncates, so 119600 ms left shows "120秒" instead of "119秒".
            int second = (int) Math.round((millisUntilFinished / 1000.0));
            countDownTv.setText(second + "秒");
        }


        @Override
        public void onFinish() {
        	S.p("onFinish");
            if (countDownTv == null) {
                throw new NullPointerException("You should call registerComponents() first!");
            }
            // The last tick can land above one second, so the label is set to "1秒" before the
            // delayed timeout.
            countDownTv.setText("1秒");
            if (vCodeCountDown != null){
                vCodeCountDown.cancel();
            }
            // The timeout screen opens one second after the countdown ends.
            handler.postDelayed(timeoutTask, 1000);
        }

    }
    

    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
            outState.putString("money", money);
            outState.putString("bankNumber", bankNumber);
            outState.putString("requestId", requestId);
            outState.putString("orderId", orderId);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending timeout is removed before the handler reference is dropped, so it cannot
        // open a result screen after destruction.
        handler.removeCallbacks(timeoutTask);
        handler = null;
        if (vCodeCountDown != null) {
            vCodeCountDown.cancel();
            vCodeCountDown = null;
        }
    }

    @Override
    protected void backToParentActivity() {
        TopupActivity.showExit(this);
    }

    @Override
    public String currSubActivityName() {
        return "验证码界面";
    }
}
