/*
 * Runs the buy screen for one investment product. It requests the product details, fills the
 * balance, title, investment cap and reminder rows, and reprices a whole-yuan amount on each edit.
 * A purchase posts the amount and then polls the buy status every two seconds with the returned
 * event id. All three requests report to MyHttpRequestListener, which picks a branch by request
 * type. The details reply stores idm, which the text watcher, the click listener and getSureData
 * all read, so details must arrive before typing or buying.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.Config;
import com.dramerel.android.model.HlcDetails;
import com.dramerel.android.model.HlcDetailsBuy;
import com.dramerel.android.model.HlcDetailsBuyStatus;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.SDKUtil;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;
import com.dramerel.android.widget.UiHelper;

public class HlcInvestDetailesCurrentActivity extends BaseActivity {
    private ScrollView detail_layout;// 滚动布局的根布局
    private TextView invest_detail_periods; // 产品名称
    private TextView invest_detailes_remainder; // 账户余额
	private EditText invest_amount; // 购买金额
    private TextView invest_details_can_invest; // 最多可投资 余额
    private TextView anticipated_income; // 预计收益
    private LinearLayout detail_sure_btn; // 确认购买
    private Button btnShowHand; // 填入全部余额

    /**
     * Written both by the text watcher, as a clamped value, and by getSureData, as the raw trimmed
     * text; the result screens display whichever was written last.
     */
    private String inputMoney; // 用户输入的购买金额
    private LinearLayout layout_account_root_current;//账户余额
    private LinearLayout layout_left_money_current;

    private ImageView iv_show_invert;
    private TextView tv_word1;
    private TextView tv_word2;
    private TextView btn_current_num;

	private Activity context;
    /**
     * Null until a details reply carries a model; paths that dereference it assume that reply has
     * already arrived.
     */
    private HlcDetails.InvestDetailModel idm = null;
    private int eventId = 0; // 购买的事件ID，用来查看购买结果
    private int calRetry = 0; // 已轮询查看购买结果的次数
    /**
     * calRetry is checked before it is incremented and starts at 0, so at most eight delayed
     * re-polls are scheduled; if the ninth status reply still carries 1001, the congestion dialog
     * is shown instead.
     */
    private final static int RETRY = 8;
    /**
     * Passed to setInvertShow on each tap and flipped there, so taps alternate: true hides the
     * balance detail row, false shows it.
     */
    private boolean invertShow = true;
    /**
     * Set true by initDetailView and false when the details reply code is not 1000; the confirm
     * button starts a purchase only while it is true.
     */
    private boolean canBuy;
    /**
     * Holds the builder of the latest recharge dialog; the status-timeout dialog uses a local
     * builder instead.
     */
    CustomDialog.Builder builder;

    /** 提醒文字的容器 */
    private LinearLayout ll1;
	private ImageView arrow = null;

    //预期年化率
    private double yearRate;
    private RelativeLayout invest_detail_periods_ll;
    /**
     * Taken from the launch bundle and sent with the details and buy requests; stays 0 if the
     * bundle is absent.
     */
    private int productid;
    /**
     * Remains 0 until a details request is made while logged in; onRestart treats 0 as "loaded
     * while logged out".
     */
    int userid = 0;

    @Override
    protected String currActivityName() {
        return "投资界面";
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After the login screen that getProductData opened, this refetches details with the real
        // user id, but only if the user actually signed in.
        if (userid == 0 && isLogin()) {
            getProductData();
        }
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        // The product id sits inside a nested bundle extra named "bundle", not directly in the
        // intent extras.
        Bundle b = intent.getBundleExtra("bundle");
        if (b != null) {
            productid = b.getInt("hlc_detaile_productid");
        }
    }

    @Override
    protected void setupViews(Bundle bundle) {
        topTitleView.setTitle(R.string.label_invest_current_button);
        // The content view must be set before initView, or its findViewById lookups find nothing.
        setContentView(R.layout.activity_hlc_invest_detailes_current);
        context = this;
        initView();
        getProductData();
		arrow = (ImageView) findViewById(R.id.arrow);
        // 引导页代码
        if (preference.getBoolean(CommonPreference.NEWUSER_GUIDE_INVEST)) {
            ViewTreeObserver vto = arrow.getViewTreeObserver();
            // The arrow's position exists only after layout, so the guide waits for the first
            // layout pass; the listener removes itself so the guide opens once.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    arrow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int[] location = new int[2];
                    arrow.getLocationInWindow(location);
                    // This call overwrites the window coordinates written just before, so x and y
                    // end up as screen coordinates.
                    arrow.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    int withdrawWidth = arrow.getWidth();
                    arrow.getHeight();
                    // Subtracting the status bar height gives y below the status bar; the arrow
                    // width is passed as both width and height of the highlight.
                    int tempY = BaseApplication.getStatusBarHeight(HlcInvestDetailesCurrentActivity.this);
                    UiHelper.guideDialog(HlcInvestDetailesCurrentActivity.this, x, y - tempY, withdrawWidth, withdrawWidth, 220, 0, 5,
                            null, preference);
                }
            });
        }

    }

	/**
	 * 初始化组件
	 */
	private void initView() {
		detail_layout = (ScrollView) findViewById(R.id.detail_layout);
		invest_detail_periods = (TextView) findViewById(R.id.invest_detail_periods);
		invest_detailes_remainder = (TextView) findViewById(R.id.invest_detailes_remainder);
		invest_amount = (EditText) findViewById(R.id.invest_amount);
		invest_amount.setFocusable(true);
		// Attaching the watcher here means every text change runs the clamping logic, including
		// setText from the all-in button.
		invest_amount.addTextChangedListener(tw);
		invest_details_can_invest = (TextView) findViewById(R.id.invest_details_can_invest);
		anticipated_income = (TextView) findViewById(R.id.anticipated_income);
		detail_sure_btn = (LinearLayout) findViewById(R.id.detail_sure_btn);
		btnShowHand = (Button) findViewById(R.id.btnShowHand);
        layout_account_root_current= (LinearLayout)findViewById(R.id.layout_account_root_current);
        layout_left_money_current= (LinearLayout)findViewById(R.id.layout_left_money_current);
        iv_show_invert= (ImageView)findViewById(R.id.iv_show_invert);
        tv_word1= (TextView)findViewById(R.id.tv_word1);
        tv_word2= (TextView)findViewById(R.id.tv_word2);
        btn_current_num= (TextView)findViewById(R.id.btn_current_num);

		// All tappable areas share one listener that dispatches on view id.
		btnShowHand.setOnClickListener(detailClickListener);
		detail_sure_btn.setOnClickListener(detailClickListener);
        layout_account_root_current.setOnClickListener(detailClickListener);
        layout_left_money_current.setOnClickListener(detailClickListener);
        ll1 = (LinearLayout) findViewById(R.id.invite_circle_ll1);
        invest_detail_periods_ll= (RelativeLayout)findViewById(R.id.invest_detail_periods_ll);
        invest_detail_periods_ll.setOnClickListener(detailClickListener);
	}

    //获取不带小数点的金额
    private String getIntMoney(String balance) {
        // Truncates rather than rounds: "1234.99" gives "1234", empty or null gives "0", and text
        // without a dot is returned unchanged.
        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        } else {
            int index = balance.indexOf(".");
            if (index >= 0) {//说明带小数点
               balance = balance.substring(0, index);
            }
        }
        return balance;
    }

    //切换余额明细的显示与隐藏
    private void setInvertShow(boolean invertShows) {
        // invertShow is set to the opposite of the argument, so passing the field itself toggles
        // it on every call.
        if (invertShows) {
            //隐藏明细，文字变黑
            layout_left_money_current.setVisibility(View.GONE);
            iv_show_invert.setBackgroundResource(R.drawable.img_arraw_down);
            tv_word1.setTextColor(getResources().getColor(R.color.black));
            tv_word2.setTextColor(getResources().getColor(R.color.black));
            invertShow = !invertShows;
        } else {
            //显示明细，文字变红
            layout_left_money_current.setVisibility(View.VISIBLE);
            iv_show_invert.setBackgroundResource(R.drawable.img_up_arraw_red);
            tv_word1.setTextColor(getResources().getColor(R.color.red));
            tv_word2.setTextColor(getResources().getColor(R.color.red));
            invertShow = !invertShows;
        }

    }

	public void scrollToEnd() {
		// The 100 ms delay lets pending layout finish, so the scroll reaches the real bottom.
		detail_layout.postDelayed(new Runnable() {
			public void run() {
				detail_layout.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}, 100);
	}

    /**
     * 请求产品详情，未登录时先跳转登录
     */
    private void getProductData() {
        // When logged out, the login screen opens and the details request is still sent, with
        // userid at its current value (0 on first load).
        if (isLogin()) {
            userid = getAccountUserId();
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
        BaseInput<Object> input = HlcDetails.Input.buildInput(userid, productid);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.HLC_DETAILS_TYPE, true, true);
    }

    /**
     * 初始化详情内容
     * @param detailModel
     */
    protected void initDetailView(HlcDetails.InvestDetailModel detailModel) {
        if (detailModel != null) {
            canBuy = true;
            if (detailModel.balance != null) {
                // The balance is parsed as a double and shown with two decimals and thousand
                // separators.
                invest_detailes_remainder.setText(Utils.moneyDescriptionUseThousandStandard(Utils.transfor2Decimal(Double.parseDouble(detailModel.balance))));
            }
            // Only a null balance or the exact string "0" disables the all-in button; a balance
            // such as "0.00" leaves it enabled.
            if (("0".equals(detailModel.balance) || detailModel.balance == null)) {
                btnShowHand.setEnabled(false);
            } else {
                btnShowHand.setEnabled(true);
                btnShowHand.setBackgroundResource(R.drawable.red_button_selector);
            }
            // 将标题中“火理财”与“期”之间的文字标红
            int start = detailModel.title.indexOf("火理财") + "火理财".length();
            int end = detailModel.title.indexOf("期");
            // The title is coloured only when the marker exists, the period character follows it
            // and at least one character lies between; otherwise the title is shown plain.
            if (start >= "火理财".length() && end > 0 && end > start) {
                SpannableString ss = new SpannableString(detailModel.title);
                ss.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                invest_detail_periods.setText(ss);
            } else {
                invest_detail_periods.setText(detailModel.title);
            }

            invest_details_can_invest.setText(getString(R.string.max_can_invest_money_current,Utils.moneyDescriptionUseThousandStandard(detailModel.caninvest)));

            yearRate = detailModel.yeareraning;
            LayoutInflater inflater = LayoutInflater.from(this);
            ll1.setVisibility(View.VISIBLE);
            int j = detailModel.remindTx.size();
            // The container is emptied before reminder rows are added, so repeated details replies
            // do not pile up old rows.
            ll1.removeAllViews();
            for (int i = 0; i < j; i++) {
                View view = inflater.inflate(R.layout.item_investdeitail_remind, null);
                ll1.addView(view);
                // Index i refers to the row just added because the container was emptied first;
                // the second child of each row receives the reminder text.
                TextView tv11 = (TextView) ((LinearLayout) ll1.getChildAt(i)).getChildAt(1);
                tv11.setText(detailModel.remindTx.get(i));
            }
        }
    }

    /**
     * 接下来的购买流程
     */
    protected void sureBuy(View v) {
        getSureData();// 购买
    }

    /**
     * 购买
     */
    private void getSureData() {
        inputMoney = invest_amount.getText().toString().trim();
        if (StringUtil.equalsNullOrEmpty(inputMoney)) {
            WordUtil.showToast(context, getString(R.string.input_money_should_not_empty), Toast.LENGTH_SHORT);
        } else {
            double money;
            try {
                // Text that does not parse becomes 0, so it gets the under-50 message.
                money = Double.parseDouble(inputMoney);
            } catch (NumberFormatException e) {
                money = 0;
            }
			// Checks run in order: at least 50, whole number, not above the balance. For example
			// 75.5 passes the first check and fails the second. An amount above a non-null balance
			// matches no branch, so no request is sent.
			if(money < 50){
				WordUtil.showToast(context,getString(R.string.input_money_should_not_less_than_50),Toast.LENGTH_SHORT);
			}else if(money != (int)money){
				WordUtil.showToast(context,getString(R.string.input_money_should_be_integer),Toast.LENGTH_SHORT);
            } else if (idm.balance == null || !(money > Double.parseDouble(idm.balance))) {
                // The progress dialog opened here is closed on the final paths of the buy and
                // status responses.
                dialogShow(false);
                // The cast is exact because the preceding check only lets through whole numbers.
                BaseInput<Object> input = HlcDetailsBuy.Input.buildInput(userid, productid, (int) money);
                httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.HLC_DETAILS_BUY_TYPE, true, false);
            }

        }
    }

    /**
     * Each call sends one status query; its reply goes to the HLC_DETAILS_BUY_STATUS_TYPE branch,
     * which may schedule the next call.
     */
    protected void getBuyStatus(int eventId) {
        BaseInput<Object> input = HlcDetailsBuyStatus.Input.buildInput(userid, eventId);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.HLC_DETAILS_BUY_STATUS_TYPE, true, false);
    }

	/**
	 * A new instance is created per request; the branch is chosen by the request type passed back,
	 * not by the instance.
	 */
	private class MyHttpRequestListener implements RequestListener {

		@Override
		public void success(int iType, Object response) {
			switch (iType) {
				case RequestType.HLC_DETAILS_TYPE://理财详情
				{
					HlcDetails details = (HlcDetails)response;
					idm = details.detailModel;
                    // The model is shown even when the code is not 1000. The error check must come
                    // after initDetailView, because that method sets canBuy to true.
                    if (idm != null) {
                        initDetailView(idm);
                    }
					if(details.error!=1000){
						SDKUtil.setBackground(detail_sure_btn, getResources().getDrawable(R.drawable.gray_round_corner_bg));
						canBuy=false;
						WordUtil.showToast(context, Utils.matchStatus(context, details.error), Toast.LENGTH_SHORT);
					}
					break;
				}
				case RequestType.HLC_DETAILS_BUY_TYPE: {
					HlcDetailsBuy detailsBuy = (HlcDetailsBuy)response;
					if (detailsBuy.error == 1000) {
                        // The event id is stored so delayed re-polls query the same event.
                        // calRetry is reset so each purchase gets the full retry budget.
                        eventId = detailsBuy.eventid;
                        getBuyStatus(eventId);
						calRetry = 0;
					} else {
						// 3007 opens the recharge dialog, 1001 shows a failed result without text,
						// and other codes show the server's error text; each of these paths closes
						// the progress dialog.
						if (detailsBuy.error == 3007) {
                            recharge();
						} else if (detailsBuy.error == 1001) {
                            InvestResultActivity.show(context, false, String.valueOf(inputMoney), invest_detail_periods.getText().toString(), "");
						} else {
                            InvestResultActivity.show(context, false, String.valueOf(inputMoney), invest_detail_periods.getText().toString(), detailsBuy.getErrorString());
						}
                        dialogDismiss();
					}
					break;
				}
				case RequestType.HLC_DETAILS_BUY_STATUS_TYPE: {
					final HlcDetailsBuyStatus detailsBuyStatus = (HlcDetailsBuyStatus)response;
					// For 1001 the polling continues: below RETRY, a new query is posted 2 s
					// later; otherwise the progress dialog closes and a congestion message
					// appears. calRetry grows on both paths.
					if (detailsBuyStatus.error == 1001) {
                        if (calRetry < RETRY) {
                            // A Handler built without arguments uses the looper of the thread
                            // running this callback; the runnable reads eventId when it runs.
                            Handler handler = new Handler();
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            getBuyStatus(eventId);
                                        }
                                    }, 2000L);
                        } else {
                            dialogDismiss();
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setTitle(null)
                                    .setMessage("网络堵塞了！");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.myShow(builder.create());
                        }
						calRetry++;
					} else if (detailsBuyStatus.error == 1000) {
                        // The title is passed as plain text; toString drops the red span.
                        InvestResultActivity.show(context, true, String.valueOf(inputMoney), invest_detail_periods.getText().toString(), "");
                        dialogDismiss();
					} else {
						if (detailsBuyStatus.error == 3007) {
                            recharge();
						} else {
                            InvestResultActivity.show(context, false, String.valueOf(inputMoney), invest_detail_periods.getText().toString(), detailsBuyStatus.getErrorString());
						}
                        dialogDismiss();
					}
					break;
				}
			}
        }

		@Override
		public void fail(int request_id, String error_message) {
        }
    }


	private TextWatcher tw = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			// A lone "0" is deleted at once with a toast. Any other edit goes through
			// modifyInputMoney, and any exception it throws, for example from a null idm, is
			// swallowed.
			if (s.length() == 1 && s.toString().equals("0")) {
				WordUtil.showToast(HlcInvestDetailesCurrentActivity.this, "输入的金额不能为0");
				// The deletion fires afterTextChanged again with empty text, which
				// modifyInputMoney handles as the empty case.
				s.delete(0, 1);
			} else {
				try {
					modifyInputMoney();
				} catch (Exception e) {
				}
			}
		}

		private void modifyInputMoney() {
			inputMoney = invest_amount.getText().toString().trim();
            // With a zero balance, every edit opens the recharge dialog and the field is left as
            // typed.
            if (Double.parseDouble(idm.balance) == 0) {
                recharge();
            } else {
                // Empty input resets the income preview, the amount label and the remaining
                // balance to their zero-entry values.
                if ("".equals(inputMoney)) {
                    anticipated_income.setText("0.00");
                    invest_detailes_remainder.setText(Utils.moneyDescriptionUseThousandStandard(Utils.transfor2Decimal(Double.parseDouble(idm.balance))));
                    btn_current_num.setText("0");

                } else {
                    // Commas are stripped before parsing; text that still fails to parse leaves
                    // dInputMoney at 0.
                    inputMoney = inputMoney.replaceAll(",", "");//将逗号去掉
                    double dInputMoney = 0;
                    try {
                        dInputMoney = Double.parseDouble(inputMoney);
                    } catch (NumberFormatException e) {

                    }
                    if (null != idm) {
                        double caninvest = Double.parseDouble(idm.caninvest);
                        // The entry is capped first at the product's investable amount and then at
                        // the whole-yuan balance, so the field never shows more than either.
                        // BigDecimal.valueOf(5000.0).toPlainString() is "5000.0", which getIntMoney
                        // later cuts to "5000".
                        if (dInputMoney > caninvest) {
                            inputMoney = BigDecimal.valueOf(caninvest).toPlainString();
                        }
                        // The balance cap uses only the whole-yuan part. Example: balance
                        // "120.80", input 200 and caninvest 500 give inputMoney "120".
                        int balance_idm = Integer.parseInt(getIntMoney(idm.balance));
                        if (Double.parseDouble(inputMoney) > balance_idm) {
                            inputMoney = String.valueOf(balance_idm);
                        }
                    }
                    double predictEarning = 0;
                    if (inputMoney.length() > 0) {
                        try {
                            // If parsing fails, the income stays 0 and inputMoney becomes "0.00",
                            // which getIntMoney later shows as "0".
                            predictEarning = Utils.predictIncoming(Double.parseDouble(inputMoney), yearRate);
                        } catch (NumberFormatException e) {
                            predictEarning = 0;
                            inputMoney = "0.00";
                        }
                    } else {
                        inputMoney = "0.00";
                    }
                    anticipated_income.setText(predictEarning + "");
                    // A zero income concatenates to "0.0", so it is rewritten as "0.00" to match
                    // the empty case.
                    if ("0.0".equals(anticipated_income.getText().toString())) {
                        anticipated_income.setText("0.00");
                    }
                    // The watcher is detached while the field is rewritten, or setText would
                    // re-enter afterTextChanged. The cursor is then moved to the end of the new
                    // text.
                    invest_amount.removeTextChangedListener(tw);
                    invest_amount.setText(getIntMoney(inputMoney));
                    invest_amount.addTextChangedListener(tw);
                    invest_amount.setSelection(invest_amount.getText().toString().trim().length());
                    // The amount label shows the whole-yuan entry with thousand separators.
                    btn_current_num.setText(Utils.moneyDescriptionUseThousandStandard(getIntMoney(inputMoney)));

                    int amountInt;
                    if (inputMoney == null || "".equals(inputMoney)) {
                        amountInt = Integer.parseInt(getIntMoney(idm.balance));
                    } else {
                        amountInt = Integer.parseInt(getIntMoney(idm.balance)) - Integer.parseInt(getIntMoney(inputMoney));
                    }
                    // The integer part of the balance string is replaced by the remaining whole
                    // amount, so the decimals survive. Example: balance "120.80" and input "50"
                    // give 70, then "70.80".
                    invest_detailes_remainder.setText(Utils.moneyDescriptionUseThousandStandard(Utils.transfor2Decimal(Double.parseDouble(idm.balance.replaceFirst(getIntMoney(idm.balance), amountInt + "")))));

                }
            }
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	};

	/**
	 * 投资详情的按钮点击事件
	 */
	private View.OnClickListener detailClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

				case R.id.invest_detail_periods_ll:
					if(idm!=null){//跳转到项目投向页面
						// Opens the project-direction page using the product id from the loaded
						// model.
						startActivity(WebActivity.createProjectIntent(HlcInvestDetailesCurrentActivity.this, Config.PROJECT_FORWARD, "项目投向",
								Integer.valueOf(idm.productid)));
					}
					break;
                case R.id.layout_account_root_current:
                   setInvertShow(invertShow);
                    break;

				case R.id.btnShowHand:
                    if (idm != null) {
                        // Setting the text fires the watcher, which caps it at caninvest and
                        // refreshes the income and remaining balance.
                        invest_amount.setText(getIntMoney(idm.balance));
                    }
                    break;
                case R.id.detail_sure_btn:
                    // 确认购买，不可购买时置灰按钮
                    if (canBuy) {
                        sureBuy(v);
                    } else {
                        SDKUtil.setBackground(detail_sure_btn, getResources().getDrawable(R.drawable.gray_round_corner_bg));
                        detail_sure_btn.setClickable(false);
                    }
                    break;
            }
        }
    };

    /**
     * Each call builds a new dialog and keeps its builder in the field. Its positive button opens
     * the top-up screen when logged in and the login screen otherwise.
     */
    public void recharge() {
        builder = new CustomDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("账户余额不足,马上去充值?");
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("充值", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isLogin()) {
                    TopupActivity.show(HlcInvestDetailesCurrentActivity.this);
                }else{
                    Intent intent=LoginActivity.createIntent(HlcInvestDetailesCurrentActivity.this);
                    startActivity(intent);
                }
            }
        });
        builder.myShow(builder.create());
    }

}
