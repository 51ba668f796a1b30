/*
 * Implements the screen where a user with a demand investment asks to transfer held cash, either
 * by transferring it themselves or by the disk-access option. Account data arrives from a
 * TRANSFER_REALIZE request and sets the holding cap (mCashCount), the fee rate and the tip list.
 * As the amount is typed, a text watcher caps it at the holding and recomputes the disk-access
 * fee. Submitting sends TRANSFER_REALIZE_SUBMIT; a positive event id then starts polling
 * TRANSFER_EVENT_REDIS every two seconds until a final status, a poll limit or a dialog cancel.
 * Any successful transfer sets mNeedRefresh so the next onResume reloads the data.
 */
package com.dramerel.android.activity.transfercash;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.CurrentRealizationBean;
import com.dramerel.android.model.RealizeEventStatusBean;
import com.dramerel.android.model.RealizedDemandBean;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WaitingDialogCancelListener;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.UiHelper;

import java.text.DecimalFormat;

public class RealizedDemandFragment extends BaseFragment implements
		WaitingDialogCancelListener {

	private static final String TAG = "RealizedDemandFragment";
	/**
	 * Null until the first TRANSFER_REALIZE response arrives; checkButtonCanClick keeps the
	 * transfer button disabled until then, because the submit paths read bean.cashinInfo.
	 */
	private RealizedDemandBean bean;
	private EditText mEditText;
	private TextView mTransferCount, mTransferAll;
	private ImageView mCustomRadio, mDiskRadio, mDiskImage,
			mWhatDiskAccess;
	/**
	 * Largest amount the user may transfer, parsed from money_new in pareseData; stays 0 until
	 * data loads, so any earlier positive input is capped to 0.00.
	 */
	private float mCashCount = 0;
	/**
	 * -1 means no transfer mode has been picked yet; otherwise it holds CHOICE_CUSTOM_TRANSFER or
	 * CHOICE_DISK_ACCESS_TRANSFER and is sent as the transfer type.
	 */
	private int mTransferChooiceItem = -1;
	private int mDiskAccessChooiceItem = 0;
	/**
	 * Percentage fee rate, so an amount of 200 at rate 0.5 gives a fee of 200 * 0.5 / 100 = 1.
	 */
	private float mRate = 0;
	private RelativeLayout mChangeDiskAccess;
	private TextView mDiskName, mTip4, mTip5;
	private LinearLayout mCustomParent, mDiskParent, mTipsParent;
	private Button mTransferNowButton, mNowBuy;
	private boolean mNeedRefresh = false;// 此字段标记是否需要刷新界面(转让成功必须刷新)
	private int mRequestcount = 0;// 记录轮询查询接口的次数
	private int mEventId = -1;// 转让成功后的事件ID 随后请求会带回来
	/**
	 * Last fee string computed by the text watcher; shown in the confirm dialog and handed to the
	 * result screen after a polled success.
	 */
	private String mDiskFee = "0";
	private static final int CHOICE_CUSTOM_TRANSFER = 1;
	private static final int CHOICE_DISK_ACCESS_TRANSFER = 2;
	private static final int DELAY_TIME = 2000;
	/**
	 * Poll limit: a pending status is accepted until mRequestcount passes 65, so at most about 65
	 * re-polls spaced DELAY_TIME (2000 ms) apart, roughly 130 seconds.
	 */
	private static final int REDIS_COUNT = 65;
	public static final int CHOOSE_DISK_ACCESS = 128;
	private boolean mContinusRedis = false;// 是否应该继续轮询(点用户操作按钮为true)
	private ScrollView mDataView;
	private LinearLayout mNoDataView;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHOOSE_DISK_ACCESS:
				break;

			default:
				break;
			}
		}
	};

	public static RealizedDemandFragment newInstance() {
		RealizedDemandFragment fragment = new RealizedDemandFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent; the views are wired before the fragment returns its root.
		View dataView = inflater.inflate(R.layout.fragment_realizecash, null);
		initDataView(dataView);
		changeRightText();
		return dataView;
	}

	/**
	 * 填充转让收款View的布局
	 *
	 * @param view
	 */
	private void initDataView(View view) {
		mDataView = (ScrollView) view.findViewById(R.id.view_parent);
		mNoDataView = (LinearLayout) view.findViewById(R.id.no_data_veiw);
		// Without a demand investment only the empty view shows, and onActivityCreated skips the
		// data request as well.
		if (getContext().hasDemandInvestment()) {
			mDataView.setVisibility(View.VISIBLE);
			mNoDataView.setVisibility(View.GONE);
		} else {
			mDataView.setVisibility(View.GONE);
			mNoDataView.setVisibility(View.VISIBLE);
		}
		mCustomParent = (LinearLayout) view.findViewById(R.id.custom_parent);
		mDiskParent = (LinearLayout) view.findViewById(R.id.disk_parent);
		mTipsParent = (LinearLayout) view.findViewById(R.id.tips_parent);
		mEditText = (EditText) view.findViewById(R.id.transfer_input);
		StringUtil.setPricePoint(mEditText);
		SpannableString tem = new SpannableString(
				getString(R.string.transfer_input_tip));
		// Hint text is drawn at 16 dip whatever the EditText's own text size is.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
		tem.setSpan(ass, 0, tem.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mEditText.setHint(new SpannedString(tem));
		mTransferCount = (TextView) view.findViewById(R.id.transfer_count);
		mTransferAll = (TextView) view.findViewById(R.id.transfer_all);
		mChangeDiskAccess = (RelativeLayout) view
				.findViewById(R.id.change_disk_access);
		mDiskName = (TextView) view.findViewById(R.id.disk_access_name);
		mTip4 = (TextView) view.findViewById(R.id.tip4);
		mTip5 = (TextView) view.findViewById(R.id.tip5);
		UiHelper.setStringColor(2, 4, 8, 14,
				getString(R.string.custom_transfer_tip), mTip4, "#F18C00",
				"#999999");
		UiHelper.setStringColor(
				5,
				7,
				0,
				0,
				String.format(getString(R.string.disk_access_transfer_tip), 0),
				mTip5, "#F18C00", "#999999");
		mTransferCount
				.setText(String.format(getString(R.string.transfer_tip), 0));
		mWhatDiskAccess = (ImageView) view.findViewById(R.id.pic_tip);
		mCustomRadio = (ImageView) view.findViewById(R.id.custom_radio);
		mDiskRadio = (ImageView) view.findViewById(R.id.disk_access_radio);
		mDiskImage = (ImageView) view.findViewById(R.id.disk_access_image);
		mTransferNowButton = (Button) view.findViewById(R.id.transfer_button);
		mTransferNowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value 2 equals CHOICE_DISK_ACCESS_TRANSFER, so that mode first goes through
				// the confirm dialog; the self-transfer mode submits at once with the waiting
				// dialog shown.
				if (mTransferChooiceItem == 2) {// 当前选择的是接盘侠
					showSureDialog();
				} else {
					// 如果选择的是自行转让则直接弹出转圈圈
					showDialog(true);
					requestToTransferInfo(
							getAccountUserId(),
							Float.parseFloat(mEditText.getText().toString()),
							mTransferChooiceItem, bean.cashinInfo.catch_uid);
				}
			}
		});
		mNowBuy = (Button) view.findViewById(R.id.buy_now);
		mNowBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InvestActivity.show(getActivity(), 1);
				getActivity().finish();
			}
		});
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(s.toString())) {
					try {
						double rateCount = 0;
						String rateCountString = null;
						// If the typed value exceeds the holding, the field is replaced with the
						// holding in two decimals. That setText fires this listener again with the
						// capped text, and that second pass redraws the tip.
						if (mCashCount < Float.parseFloat(s.toString())) {
							mEditText.setText(new DecimalFormat("##0.00")
									.format(mCashCount));// 处理输入大于实际持有金额的情况
							rateCount = mCashCount * mRate / 100;
						} else {
							rateCount = Double.parseDouble(s.toString()) * mRate / 100;
						}

						// Fee has a floor of 0.01. For example, 1 at rate 0.5 gives 0.005, which
						// is raised to 0.01.
						if (rateCount < 0.01) {
							rateCount = 0.01;
						}
						rateCountString = Utils.transfor2Decimal(rateCount);
						mDiskFee = rateCountString;
						// The zero check uses the raw text, so an input of 0 shows a fee of 0 in
						// the tip even though mDiskFee still holds the 0.01 floor.
						if (Float.parseFloat(s.toString()) == 0) {// 输入为0时手续费为0
							UiHelper.setStringColor(
									5,
									6,
									0,
									0,
									String.format(
											getString(R.string.disk_access_transfer_tip),
											0), mTip5, "#F18C00", "#999999");
						} else {
							// Highlight range grows with the fee string so the whole formatted fee
							// is coloured, from index 5 to 6 plus its length.
							UiHelper.setStringColor(
									5,
									6 + rateCountString.length(),
									0,
									0,
									String.format(
											getString(R.string.disk_access_transfer_tip),
											rateCountString), mTip5, "#F18C00",
									"#999999");
						}
					} catch (Exception e) {
						// 输入错误
						UiHelper.setStringColor(
								5,
								6,
								0,
								0,
								String.format(
										getString(R.string.disk_access_transfer_tip),
										0), mTip5, "#F18C00", "#999999");
						WordUtil.showToast(
								getActivity(),
								getResources().getString(
										R.string.input_error_tip));
					}
				} else {
					UiHelper.setStringColor(
							5,
							6,
							0,
							0,
							String.format(
									getString(R.string.disk_access_transfer_tip),
									0), mTip5, "#F18C00", "#999999");
				}
				// Runs on every change, including the programmatic capping and the clearing done
				// in onResume, so the button state tracks the field.
				checkButtonCanClick();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mTransferAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipped while no holding has loaded, so the field isn't filled with 0.00.
				if (mCashCount != 0) {
					mEditText.setText(new DecimalFormat("##0.00")
							.format(mCashCount));// 填入全部持有金额
				}

			}
		});
		// Swaps the icon for a pressed look on down and restores it on up or cancel. Only a
		// completed up opens the explanation, and only after data has loaded. Returning true
		// consumes the whole gesture so the up event is delivered.
		mWhatDiskAccess.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mWhatDiskAccess
							.setImageResource(R.drawable.what_is_disk_image_select);
					break;
				case MotionEvent.ACTION_UP:
					mWhatDiskAccess
							.setImageResource(R.drawable.what_is_disk_image);
					if(bean != null)
					UiHelper.whatIsDiskAccess(getActivity(),bean.cashinInfo.about);
					break;
				case MotionEvent.ACTION_CANCEL:
					mWhatDiskAccess
							.setImageResource(R.drawable.what_is_disk_image);
					break;
				default:
					break;
				}
				return true;
			}
		});

		mCustomParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkChoiceItemUI(CHOICE_CUSTOM_TRANSFER);
			}
		});
		mDiskParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkChoiceItemUI(CHOICE_DISK_ACCESS_TRANSFER);
			}
		});
		checkButtonCanClick(); // 初始化完成之后需要检查是否可点击
	}

	/**
	 * 转让方式的点击事件监听
	 *
	 * @param select
	 *            (1:自行转让 2:接盘侠转让)
	 */
	private void checkChoiceItemUI(int select) {
		mTransferChooiceItem = select;
		switch (select) {
		case CHOICE_CUSTOM_TRANSFER:
			// 自行转让
			mDiskRadio.setImageResource(R.drawable.not_choice_image);
			mCustomRadio.setImageResource(R.drawable.chooice_image);
			break;
		case CHOICE_DISK_ACCESS_TRANSFER:
			// 接盘侠转让
			mDiskRadio.setImageResource(R.drawable.chooice_image);
			mCustomRadio.setImageResource(R.drawable.not_choice_image);
			break;
		}
		// 当输入的"金额"大于当前持有金额时,改为当前持有金额
		if (!TextUtils.isEmpty(mEditText.getText().toString())
				&& Float.parseFloat(mEditText.getText().toString()) > mCashCount) {
			mEditText.setText(new DecimalFormat("##0.00").format(mCashCount));
		}

		checkButtonCanClick();
	}

	/**
	 * 选择了接盘侠要检查接盘侠资金与转让资金大小
	 *
	 * @return
	 */
	private boolean checkDiskAndTransferMoney() {
		boolean result = true;
		try {
			if (Double.parseDouble(mEditText.getText().toString()) > Double
					.parseDouble(bean.cashinInfo.catch_money.replace(",", ""))) {
				WordUtil.showToast(getActivity(),
						"转让现金多于接盘侠资金" + bean.cashinInfo.catch_money + ",请使用");
			} else {
				result = false;
			}
		} catch (Exception e) {
			Log.d(TAG, "string to double fail");
		}
		return result;
	}

	/**
	 * Loads the transfer account data; the response is handled in ReuestListenerImp under
	 * TRANSFER_REALIZE, which stores bean and calls pareseData.
	 */
	private void requestData() {
		BaseInput<Object> input = RealizedDemandBean.Input
				.buildInput(getAccountUserId());
		getContext().httpRequestEntrance(input, new ReuestListenerImp(),
				RequestType.TRANSFER_REALIZE, true, true);
	}

	@Override
	protected String currPageName() {
		return getActivity().getString(R.string.reallize_cash_title);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registering as the waiting dialog's cancel listener lets a user cancel stop an ongoing
		// poll through doAfterDialogCancel.
		if (getContext().hasDemandInvestment()) {
			requestData();
			getContext().setWaitingDialogCancelListener(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 解析数据
	 *
	 * @param bean
	 */
	private void pareseData(RealizedDemandBean bean) {
		if (!TextUtils.isEmpty(bean.cashinInfo.money_new)) {
			mCashCount = Float.parseFloat(bean.cashinInfo.money_new.replace(
					",", ""));
		}

		mRate = bean.cashinInfo.rate;
		mTipsParent.removeAllViews();
		for (String item : bean.cashinInfo.tips) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_tip, null);
			TextView tv = (TextView) view.findViewById(R.id.tv_tips);
			tv.setText(item);
			mTipsParent.addView(view);
		}
		if (TextUtils.isEmpty(bean.cashinInfo.money_new)) {
			mTransferCount.setText(String.format(
					getString(R.string.transfer_tip), 0));
		} else {
			mTransferCount.setText(String.format(
					getString(R.string.transfer_tip),
					bean.cashinInfo.money_new));
		}
	}

	/**
	 * 更改标题栏右侧文字为我的转让
	 */
	public void changeRightText() {
		getContext().setRightTitle(
				getResources().getString(R.string.transfer_cash_record),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyAssignmentActivity.show(getActivity());
					}
				});
	}

	/**
	 * Enables the button only when the field is non-empty, a mode is chosen, the account data has
	 * loaded and the amount isn't zero.
	 */
	private void checkButtonCanClick() {
		if (!TextUtils.isEmpty(mEditText.getText())
				&& mTransferChooiceItem != -1 && bean != null
				&& (Float.parseFloat(mEditText.getText().toString()) != 0)) {
			setButtonEnable(true);
		} else {
			setButtonEnable(false);
		}
	}

	/**
	 * Changes background, text colour and enabled state together so the look matches whether the
	 * button responds.
	 */
	private void setButtonEnable(boolean enable) {
		if (!enable) {
			mTransferNowButton
					.setBackgroundResource(R.drawable.gray_round_corner_unselector);
			mTransferNowButton.setTextColor(getResources().getColor(
					R.color.color_a0a0a0));
		} else {
			mTransferNowButton
					.setBackgroundResource(R.drawable.red_button_selector);
			mTransferNowButton.setTextColor(Color.WHITE);
		}
		mTransferNowButton.setEnabled(enable);
	}

	/**
	 * 提交转让请求
	 */
	private void requestToTransferInfo(int uid, float money,
			int transferType, String diskAccessId) {
		BaseInput<Object> input = CurrentRealizationBean.Input.buildInput(uid,
				String.valueOf(money), transferType, diskAccessId);
		getContext().httpRequestEntrance(input, new ReuestListenerImp(),
				RequestType.TRANSFER_REALIZE_SUBMIT, false,
				false);
	}

	/**
	 * 转让成功后需要轮询查询结果
	 *
	 * @param uid
	 * @param eventId
	 *            把信息转让后返回的事件ID带入下面的接口来获取转让成功还是失败
	 */
	private void requestCashedInEventStatus(int uid, int eventId) {
		BaseInput<Object> input = RealizeEventStatusBean.Input.buildInput(uid,
				eventId);
		if (getContext() != null) {
			getContext().httpRequestEntrance(input, new ReuestListenerImp(),
					RequestType.TRANSFER_EVENT_REDIS, false, false);
		}
	}

	/**
	 * After a successful transfer, reloads the account data and clears the field, which through
	 * the text watcher resets the fee tip and disables the button.
	 */
	@Override
	public void onResume() {
		if (mNeedRefresh) {
			requestData();
			mNeedRefresh = false;
			mEditText.setText("");
		}
		super.onResume();
	}

	/**
	 * Dispatches every response by request type: account data, transfer submit and event status
	 * polling. It drives the waiting dialog and the result screens.
	 */
	private class ReuestListenerImp implements RequestListener {
		@Override
		public void success(int iType, Object response) {
			switch (iType) {
			case RequestType.TRANSFER_REALIZE: // 获取定活盈预约转让信息
				bean = (RealizedDemandBean) response;

				pareseData(bean);
				break;
			case RequestType.TRANSFER_REALIZE_SUBMIT:
				// 活期预约转让
				CurrentRealizationBean currentRealizationBean = (CurrentRealizationBean) response;
				// Any code other than 1000 is a rejection; the dialog closes and the server
				// message is shown.
				if (currentRealizationBean.getErrorCode() != 1000) {
					showDialog(false);
					WordUtil.showToast(getActivity(),
							currentRealizationBean.msg);
				} else {
					mEventId = currentRealizationBean.data.eventId;
					// 轮询接口查询转让结果
					switch (mEventId) {
					case -1:
						showDialog(false);
						WordUtil.showToast(getActivity(), "转让出错");
						break;
					case 0:
						showDialog(false);
						String msg = ((CurrentRealizationBean) response).msg;
						String time = "0";
						if (!TextUtils.isEmpty(msg)) {
							time = StringUtil.getNumberFromString(msg);
						}
						TransferResultActivity.show(getActivity(),
								2,
								StringUtil.cut3Str(mEditText.getText()
										.toString()), time);
						mNeedRefresh = true;
						break;
					default:
						mContinusRedis = true;
						mRequestcount = 0;
						requestCashedInEventStatus(getAccountUserId(),
								mEventId);
						break;
					}
				}
				break;
			case RequestType.TRANSFER_EVENT_REDIS:
				RealizeEventStatusBean realizeEventStatusBean = (RealizeEventStatusBean) response;

				switch (realizeEventStatusBean.getErrorCode()) {
				// Final success: the result screen receives the trimmed amount and the last
				// computed fee, and the page is marked for a refresh on resume.
				case 1000: // 转让成功
					showDialog(false);
					String msg = realizeEventStatusBean.msg;
					if (!TextUtils.isEmpty(msg)) {
						StringUtil.getNumberFromString(msg);
					}
					TransferResultActivity.show(getActivity(),
							0,
							StringUtil.cut3Str(mEditText.getText().toString()),
							mDiskFee, true );
					mNeedRefresh = true;
					break;
				case 1001: // 转让中
					// A pending status only re-polls while polling is enabled, so after a dialog
					// cancel the next pending reply stops the loop without another request.
					if (mContinusRedis) {
						mRequestcount++;
						// The counter increases before the check, so the 66th pending reply ends
						// polling with a busy toast instead of scheduling another request.
						if (mRequestcount > REDIS_COUNT) {
							showDialog(false);
							WordUtil.showToast(getActivity(), "服务器繁忙,请稍后再试!");
							mRequestcount = 0;
						} else {
							// Each retry posts a new delayed request on a fresh Handler, so only
							// one poll is outstanding per pending reply.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									requestCashedInEventStatus(
											getAccountUserId(), mEventId);
								}
							}, DELAY_TIME);
						}
					}
					break;

				// Any other status code ends polling with the server message.
				default:
					showDialog(false);
					WordUtil.showToast(getActivity(), realizeEventStatusBean.msg);
					break;

				}
			}
		}

		@Override
		public void fail(int iType, String error) {
			WordUtil.showToast(getActivity(), error);
			switch (iType) {
			case RequestType.TRANSFER_REALIZE_SUBMIT:
				showDialog(false);
				break;
			case RequestType.TRANSFER_EVENT_REDIS:
				showDialog(false);
				break;
			}
		}
	}

	/**
	 * 显示或者隐藏Dialog
	 *
	 * @param show
	 */
	private void showDialog(boolean show) {
		if (show) {
			getContext().dialogShow(false);
		} else {
			getContext().dialogDismiss();
		}
	}

	/**
	 * Casts the host activity, so this fragment must be hosted by TransferCashActivity; it returns
	 * null once detached.
	 */
	public TransferCashActivity getContext() {
		return (TransferCashActivity) getActivity();
	}

	@Override
	public void doAfterDialogCancel() {
		mContinusRedis = false;
		mRequestcount = 0;
	}

	/**
	 * Shows the current fee in a custom dialog. Cancel only dismisses it; confirm dismisses it,
	 * then submits only if checkDiskAndTransferMoney doesn't block the amount.
	 */
	private void showSureDialog() {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_sure_disk, null);
		TextView tv_dis = (TextView) v.findViewById(R.id.trans_dis);
		TextView tv_ok = (TextView) v.findViewById(R.id.trans_ok);
		TextView moneyTip = (TextView) v.findViewById(R.id.money_tip);
		moneyTip.setText(String.format(
				getString(R.string.trans_disk_sure_tip), mDiskFee));
		final Dialog dialogs = new Dialog(getActivity(),
				R.style.MyDialogStyleCenterFuzzy);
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
				if (checkDiskAndTransferMoney()) {
					return;
				}
				showDialog(true);
				requestToTransferInfo(
						getAccountUserId(),
						Float.parseFloat(mEditText.getText().toString()),
						mTransferChooiceItem, bean.cashinInfo.catch_uid);
			}
		});
	}

}
