/*
 * Collects and checks a user's real name, ID card number and bank card number for account
 * verification. onInitParams reads launch extras into three flags, then setupViews binds the
 * views, and updateFieldVisibility uses realNameFlag and bankFlag to show either a text view or an
 * editable field for each item. Pressing the account button runs checkRealName, checkIdCard and
 * checkBankCard; each skips its check when its flag is set and otherwise shows or hides its own
 * prompt. CardNumberWatcher groups the typed card number in blocks of four, and a clickable link
 * in the hint text opens ResetPhoneActivity.
 */
package com.dramerel.android.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.R;
import com.dramerel.android.activity.setting.ResetPhoneActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.ClickableLinkSpan;
import com.dramerel.android.util.Validator;
import com.dramerel.android.model.RechargeLoading;
import com.dramerel.android.widget.MyCleanEditText;

public class AccountCompleteActivity extends BaseActivity implements View.OnClickListener {

	private String phone = "";
	private String vcode = "";
	private String smsTicket = "";
	private RechargeLoading rechargeLoading = null;
	private LinearLayout completeLayout = null;

	private MyCleanEditText realNameEdit = null, idCardEdit = null, bankCardEdit = null;
	private TextView realNamePrompt = null, idCardPrompt = null, bankCardPrompt = null;
	private TextView resetPhoneText = null;
	private Button		accountButton = null;
	private RelativeLayout	bankInfoLayout = null;
	private TextView realNameText=null,idCardText=null,bankCardText=null;
	private TextView bankPhoneText=null,onceMoneyText=null,dayMoneyText = null;
	private TextView cannotAccountText = null,supperBankText = null;
	
	private UserManager userHelper = null;
	private KeyValueStorage keyValueStorage = null;
	private int type = 0;//type为1是账户认证，为2是绑定银行卡
	
	private boolean showFlag = false;
	private boolean realNameFlag = false;//是否显示强绑姓名和身份证
	private boolean bankFlag = false;//是否显示银行卡信息
	
	@Override
	protected void onInitParams(Bundle bundle, Intent intent) {
		phone = intent.getStringExtra("phone");

		vcode = intent.getStringExtra("vcode");

		smsTicket = intent.getStringExtra("smsTicket");
		
		showFlag = intent.getBooleanExtra("isShow",false);
		
		realNameFlag = intent.getBooleanExtra("isRealName",false);
		
		bankFlag = intent.getBooleanExtra("isBank", false);

	}

	@Override
	protected void setupViews(Bundle bundle) {
		// The layout must be inflated before initViews, because findViewById returns views only
		// from the current content view; initViews must run before updateFieldVisibility, which
		// dereferences the fields it fills.
		setContentView(R.layout.activity_account_complete);
		titleBar.setTitle("账户认证");
		keyValueStorage = new KeyValueStorage(this);
		userHelper = UserManager.getInstance(this);
		initViews();	//初始化view
		updateFieldVisibility();	//更新display区域的表现形式
	}

	@Override
	protected String currActivityName() {
		return "账户认证";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Never returns null: a null EditText or a null Editable both yield "", so the checks below
	 * can call TextUtils.isEmpty and String methods directly.
	 */
	public static String textOf(EditText editText) {
		String text;
		if (editText == null) {
			text = "";
		} else {
			Editable editable = editText.getText();
			if (editable == null) {
				text = "";
			} else {
				text = editable.toString();
			}
		}

		return text;
	}

	public void initViews() {
		this.realNameEdit = (MyCleanEditText) this.findViewById(R.id.et_realName);
		this.idCardEdit = (MyCleanEditText) this.findViewById(R.id.et_idCard);
		this.bankCardEdit = (MyCleanEditText) this.findViewById(R.id.et_bankCard);
		this.completeLayout = (LinearLayout) this.findViewById(R.id.ll_complete);
		this.realNamePrompt = (TextView) this.findViewById(R.id.realname_prompt);
		this.idCardPrompt = (TextView) this.findViewById(R.id.idCard_prompt);
		this.bankCardPrompt = (TextView) this.findViewById(R.id.bankCard_prompt);
		this.bankInfoLayout = (RelativeLayout) this.findViewById(R.id.layout_bank_info);
		this.resetPhoneText = (TextView) this.findViewById(R.id.reset_phone);
		this.cannotAccountText = (TextView) this.findViewById(R.id.account_cannt_btn);
		this.accountButton = (Button) this.findViewById(R.id.account_btn);
		this.bankPhoneText = (TextView)findViewById(R.id.tv_bank_phone);
		this.onceMoneyText = (TextView)findViewById(R.id.tv_once_money);
		this.dayMoneyText = (TextView)findViewById(R.id.tv_day_money);
		this.realNameText = (TextView)findViewById(R.id.tv_realName);
		this.idCardText = (TextView)findViewById(R.id.tv_idCard);
		this.bankCardText = (TextView)findViewById(R.id.tv_bankCard);
		this.supperBankText = (TextView)findViewById(R.id.supper_bank);
		// The activity itself is the listener; onClick tells the views apart by id.
		this.cannotAccountText.setOnClickListener(this);
		this.accountButton.setOnClickListener(this);
		this.setupLinkText();
		
		updateTitle();
		
		//卡号添加空格
		bankCardEdit.addTextChangedListener(new CardNumberWatcher(bankCardEdit));
	}
	
	//卡号添加空格类
	public class CardNumberWatcher implements TextWatcher {

		private String tag="SpaceText";
		    private EditText editText;
		    /**
		     * Length of the text just before an edit, set in beforeTextChanged and compared in
		     * afterTextChanged to tell typing from deleting.
		     */
		    int lastLength = 0;
		    int currentLength = 0;
		    public CardNumberWatcher(EditText editText) {
		        this.editText = editText;
		    }

		    public String removeSpaces(String content) {
		        //去掉空格数字连接
		        return content.replace(" ", "");
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		        // Runs before every change, including the ones this watcher makes through setText,
		        // so lastLength always refers to the edit now being handled.
		        lastLength = s.length();
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {


		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		        String mText = editText.getText().toString();
		        Log.d(tag, "mEditText length = " + removeSpaces(mText).length() + ".");

		        // The length counts the grouping spaces as well as the digits.
		        currentLength = mText.length();
		        Log.d(tag, "beforeLen = " + lastLength + "afterLen = " + currentLength);
		        // Growth means a character was added; a space goes in each time the total length
		        // reaches a multiple of 5, which is every four digits plus their separator.
		        if (currentLength > lastLength) {
		            //每4位字符后增加一个空格
		            if (mText.length() % 5 == 0) {
		                // Example: with "1234" shown, typing 5 gives "12345" (length 5), so a
		                // space is inserted before the last character to give "1234 5". The
		                // setText call re-enters this watcher with lastLength 5 and length 6, and
		                // since 6 % 5 is not 0 it stops there. Later, "1234 56789" (length 10)
		                // becomes "1234 5678 9".
		                editText.setText(new StringBuffer(mText).insert(mText.length() - 1, " ").toString());
		                // setText moves the cursor, so it is put back at the end, after the new
		                // character.
		                editText.setSelection(editText.getText().length());
		                Log.d(tag, "selection = " + editText.getText().length());
		            }
		        } else {
		            //删除时，如果以空格结尾则删去最后一个字符
		            if (mText.endsWith(" ")) {
		                // This runs only when the text did not grow and ends with a space. It
		                // drops the last character, and the resulting setText calls this watcher
		                // again.
		                editText.setText(new StringBuffer(mText).delete(currentLength - 1, currentLength).toString());
		                editText.setSelection(editText.getText().length());
		                Log.d(tag, "else start space");
		            }

		        }
		    }
		}
	
	//根据type 修改title
	private void updateTitle(){

		// Values other than 1 and 2 leave the title set in setupViews unchanged.
		switch (type){
			case 1:{
				titleBar.setTitle("账户认证");
				break;
			}
			case 2:{
				titleBar.setTitle("绑定银行卡");
				break;
			}
		}
	}

	//提示文字后附加可点击的"修改注册手机号"
	private void setupLinkText() {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("银行预留手机号与星河财富注册手机号需保持一致，若不一致，请");
		// The span covers the whole link phrase, from 0 to its length, so tapping any part of it
		// opens ResetPhoneActivity with argument 0.
		SpannableString linkText = new SpannableString("修改注册手机号");
		linkText.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(ResetPhoneActivity.createIntent(AccountCompleteActivity.this, 0));
			}
		}, true), 0, linkText.length(), 33);
		builder.append(linkText);
		this.resetPhoneText.setText(builder);
		// Without LinkMovementMethod the TextView does not pass touches to the ClickableLinkSpan,
		// and the link would not respond.
		this.resetPhoneText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	//显示隐藏姓名、身份证、银行卡
	public void updateFieldVisibility() {
		if(showFlag){
		}

		// One flag controls both name and ID card: when it is set, both appear as plain text and
		// checkRealName and checkIdCard skip validation.
		if(realNameFlag){
			realNameText.setVisibility(View.VISIBLE);
			realNameEdit.setVisibility(View.GONE);
			idCardText.setVisibility(View.VISIBLE);
			idCardEdit.setVisibility(View.GONE);
		}else{
			realNameText.setVisibility(View.GONE);
			realNameEdit.setVisibility(View.VISIBLE);
			idCardText.setVisibility(View.GONE);
			idCardEdit.setVisibility(View.VISIBLE);
		}
		
		if(bankFlag){
			bankCardText.setVisibility(View.VISIBLE);
			bankCardEdit.setVisibility(View.GONE);
		}else{
			bankCardText.setVisibility(View.GONE);
			bankCardEdit.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.supper_bank: {
				startActivity(WebActivity.createIntent(AccountCompleteActivity.this, UrlConstants
						.RECHARGE_LIMIT_URL, "充值限额"));
				break;
			}
			// The three checks run one after another with no early return, so every invalid field
			// shows its prompt at the same time.
			case R.id.account_btn:{
				checkRealName();
				checkIdCard();
				checkBankCard();
				break;
			}
			default: {
				break;
			}
			case R.id.realname_button: {
				this.onRealNameClick();
				break;
			}
		}

	}

	/**
	 * Uses rechargeLoading's card number when rechargeLoading is non-null and that number is
	 * non-empty; otherwise it falls back to the raw edit text, which still holds the spaces added
	 * by CardNumberWatcher.
	 */
	private String getCardNumber() {
		String cardNumber;
		if (rechargeLoading == null) {
			cardNumber = bankCardEdit.getText().toString();
		} else {
			cardNumber = rechargeLoading.info.cardNumber;
			if (TextUtils.isEmpty(cardNumber)) {
				cardNumber = bankCardEdit.getText().toString();
			}
		}

		return cardNumber;
	}

	private void checkBankCard() {
		// When bankFlag is set, the card appears as text rather than input, so there is nothing to
		// validate and the prompt stays hidden.
		if (bankFlag) {
			bankCardPrompt.setVisibility(View.GONE);
			return;
		}
		String cardNumber = this.getCardNumber();
		// Emptiness is checked first, so a blank field shows the empty message rather than the
		// format message.
		if (Validator.isEmpty(cardNumber)) {
			bankCardPrompt.setVisibility(View.VISIBLE);
			bankCardPrompt.setText("银行卡号不能为空");
		} else if (Validator.isInvalidBankCard(cardNumber)) {
			bankCardPrompt.setVisibility(View.VISIBLE);
			bankCardPrompt.setText("请输入正确的银行卡号");
		} else {
			bankCardPrompt.setVisibility(View.GONE);
		}

	}

	private void checkRealName() {
		if (realNameFlag) {
			this.realNamePrompt.setVisibility(View.GONE);
			return;
		}
		String name = textOf(this.realNameEdit);
		if (TextUtils.isEmpty(name)) {
			this.realNamePrompt.setVisibility(View.VISIBLE);
			this.realNamePrompt.setText("姓名不能为空");
		} else {
			if (!isValidName(name)) {
				this.realNamePrompt.setVisibility(View.VISIBLE);
				this.realNamePrompt.setText("姓名格式有误");
			} else {
				this.realNamePrompt.setVisibility(View.GONE);
			}
		}
	}

	public static boolean isValidName(String name) {
		boolean valid;
		if (!name.contains("·") && !name.contains("•")) {
			valid = name.matches("^[\\u4e00-\\u9fa5]+$");
		} else {
			valid = name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$");
		}

		return valid;
	}

	private void checkIdCard() {
		if (realNameFlag) {
			this.idCardPrompt.setVisibility(View.GONE);
			return;
		}
		String idCard = textOf(this.idCardEdit);
		// Validity is computed before the emptiness test, but the empty message takes priority
		// when both apply.
		boolean valid = Validator.isIdCard(idCard);
		if (TextUtils.isEmpty(idCard)) {
			this.idCardPrompt.setVisibility(View.VISIBLE);
			this.idCardPrompt.setText("身份证号不能为空");
		} else {
			if (!valid) {
				this.idCardPrompt.setVisibility(View.VISIBLE);
				this.idCardPrompt.setText("请输入正确的身份证号");
			} else {
				this.idCardPrompt.setVisibility(View.GONE);
			}
		}
	}

	public void onRealNameClick() {

	}

}
