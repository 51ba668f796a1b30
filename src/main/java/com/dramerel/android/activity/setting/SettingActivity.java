/*
 * Builds the account screen and loads its data from the network when connected, or from values
 * cached in KeyValueStorage when offline and logged in. A successful response is shown, cached,
 * and its isVIP and disableDate values are kept in fields for PersonalSettingActivity. Tapping the
 * avatar opens a popup whose choice reaches the handler, which starts the camera (request 2) or
 * the gallery (request 1). Both results go through cropPhoto (request 3); the cropped bitmap is
 * then shown, compressed, uploaded with KJHttp and written to headImageFile. Logout clears the
 * account, the message counters and the cached settings.
 */
package com.dramerel.android.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.storage.file.FileUtils;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.google.gson.Gson;
import com.dramerel.android.R;
import com.dramerel.android.activity.money.MyFireCouponsActivity;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.Config;
import com.dramerel.android.common.SubmitHelper;
import com.dramerel.android.model.SettingInfo;
import com.dramerel.android.model.UploadPhotoModel;
import com.dramerel.android.utils.FileUtil;
import com.dramerel.android.utils.NetEncodeUtil;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.SharedPrefencesHelper;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CircleImageView;
import com.dramerel.android.widget.UiHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Used as the log tag when the avatar upload fails.
	 */
	public static final String TAG = "SettingActivity";
	private TextView setting_name;
	private TextView setting_vip;
	private TextView setting_moneytovip;
	private CircleImageView imgPhoto;

	private AccountManager accountManager;
	private KeyValueStorage keyValueStorage;

	/**
	 * Stays "2" until a server response replaces it; only MyHttpRequestListener updates it and
	 * sDisableDate, and onClick passes both to PersonalSettingActivity.
	 */
	private String sSVIP = "2";
	private String sDisableDate = "";

	/**
	 * The same file is the camera output target, the crop source for request 2, the write target
	 * after upload, and the avatar source read in initView.
	 */
	private File headImageFile;
	/**
	 * Holds the latest cropped bitmap so onDestroy can recycle it.
	 */
	private Bitmap head;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		return intent;
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		topTitleView.setTitleImageResource(R.drawable.title_bkg_top);
		topTitleView.setTitle(R.string.title_setting);
		// The layout must be set before initView, because initView looks up its views by id.
		setContentView(R.layout.activity_setting);

		accountManager = AccountManager.getInstance(this);
		keyValueStorage = new KeyValueStorage(this);
		headImageFile = new File(FileUtil.getStoragePath(), "head.jpeg");
		initView();
		// Must run after initView, since displaySettingUI writes into the views it looks up.
		reqeustSettingPageData();

	}

	@Override
	protected void onInitParams(Bundle bundle, Intent intent) {

	}

	@Override
	protected String currActivityName() {
		return "我的账户界面";
	}

	public void initView() {
		setting_name = (TextView) findViewById(R.id.setting_name);
		setting_vip = (TextView) findViewById(R.id.setting_vip);
		setting_moneytovip = (TextView) findViewById(R.id.setting_moneytovip);
		imgPhoto = (CircleImageView) findViewById(R.id.imgPhoto);
		View ll_setting = findViewById(R.id.ll_setting);
		View layout_integral_mall = findViewById(R.id.layout_integral_mall);
		View layout_my_coupons = findViewById(R.id.layout_my_coupons);
		View layout_security_center = findViewById(R.id.layout_security_center);
		View layout_about_hlc = findViewById(R.id.layout_about_hlc);
		View layout_more = findViewById(R.id.layout_more);
		View layout_help = findViewById(R.id.layout_help);
		View layout_weixin_service = findViewById(R.id.layout_weixin_service);
		View logout_button = findViewById(R.id.logout_button);

		ll_setting.setOnClickListener(this);
		layout_integral_mall.setOnClickListener(this);
		layout_my_coupons.setOnClickListener(this);
		layout_security_center.setOnClickListener(this);
		layout_about_hlc.setOnClickListener(this);
		layout_more.setOnClickListener(this);
		layout_help.setOnClickListener(this);
		layout_weixin_service.setOnClickListener(this);
		logout_button.setOnClickListener(this);
		imgPhoto.setOnClickListener(this);
		// Shows the locally saved avatar right away, before any response; displaySettingUI may
		// later bind a server icon over it.
		if (FileUtil.fileIsExists(headImageFile)) {
			imgPhoto.setImageBitmap(new BitmapTransformerFactory.CircleBitmapTransformer()
					.transform(BitmapFactory.decodeFile(headImageFile.getPath())));
		}

	}

	/**
	 * If there is no network and no login, nothing is loaded and the layout keeps its defaults.
	 */
	public void reqeustSettingPageData() {
		if (isNetworkConnected()) {
			requestSetting();
		} else {
			if (isLogin()) {
				SettingInfo mSetting = getSettingCacheData();
				if (mSetting != null) {
					displaySettingUI(mSetting);
				}
			}
		}
	}

	private void requestSetting() {
		BaseInput<Object> mInput = SettingInfo.Input.buildInput(getAccountUserId());
		httpRequestEntrance(mInput, new MyHttpRequestListener(), RequestType.SETTING_INFO_TYPE, false, true);
	}

	/**
	 * 显示设置页的数据
	 * 
	 * @param mSetting
	 */
	private void displaySettingUI(SettingInfo mSetting) {
		// An isVIP value of "3" adds the SVIP icon to the right of the name; setBounds is required
		// because setCompoundDrawables draws with the drawable's existing bounds.
		if ("3".equals(mSetting.info.isVIP)) {
			Drawable nav_up = getResources().getDrawable(R.drawable.ic_setting_svip);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			setting_name.setCompoundDrawables(null, null, nav_up, null);
		}
		setting_name.setText(mSetting.info.phone);
		setting_vip.setText(mSetting.info.level);

		// At level "LV10" the money field shows the top-level label instead, e.g. "LV9" shows
		// money but "LV10" does not.
		if (mSetting.info.level.equals("LV10")) {
			setting_moneytovip.setText(R.string.lab_top_vip);
		} else {
			setting_moneytovip.setText(mSetting.info.money);
		}

		// getSettingCacheData leaves icon unset, so an offline display keeps the avatar set in
		// initView.
		if (mSetting.info.icon != null) {
			imgPhoto.bind(mSetting.info.icon, 0, R.drawable.ic_setting_photo);
		}

	}

	/**
	 * 缓存个人中心的数据
	 * 
	 * @param mSetting
	 */
	private void saveSettingCacheData(SettingInfo mSetting) {

		// These keys are the ones getSettingCacheData reads back and removeSettingCacheData
		// blanks.
		keyValueStorage.setString(CommonPreference.SETTING_USERID, String.valueOf(getAccountUserId()));
		keyValueStorage.setString(CommonPreference.SETTING_PHONE, mSetting.info.phone);
		keyValueStorage.setString(CommonPreference.SETTING_ISVIP, mSetting.info.isVIP);
		keyValueStorage.setString(CommonPreference.SETTING_LEVEL, mSetting.info.level);
		keyValueStorage.setString(CommonPreference.SETTING_MONEY, mSetting.info.money);
	}

	/**
	 * 获取个人中心的数据
	 */
	private SettingInfo getSettingCacheData() {
		// Returns null only when keyValueStorage is not yet created; disableDate and icon are not
		// restored, so sDisableDate stays "" offline.
		SettingInfo mSetting = null;
		if (keyValueStorage != null) {
			mSetting = new SettingInfo();
			mSetting.info.phone = keyValueStorage.getString(CommonPreference.SETTING_PHONE);
			mSetting.info.isVIP = keyValueStorage.getString(CommonPreference.SETTING_ISVIP);
			mSetting.info.level = keyValueStorage.getString(CommonPreference.SETTING_LEVEL);
			mSetting.info.money = keyValueStorage.getString(CommonPreference.SETTING_MONEY);
		}
		return mSetting;
	}

	/**
	 * 删除个人中心的数据
	 */
	private void removeSettingCacheData() {
		// Keys are overwritten with empty strings, not removed, so a later cache read yields empty
		// values.
		keyValueStorage.setString(CommonPreference.SETTING_USERID, "");
		keyValueStorage.setString(CommonPreference.SETTING_PHONE, "");
		keyValueStorage.setString(CommonPreference.SETTING_ISVIP, "");
		keyValueStorage.setString(CommonPreference.SETTING_LEVEL, "");
		keyValueStorage.setString(CommonPreference.SETTING_MONEY, "");
	}

	/**
	 * fail is empty, so a failed request leaves whatever the screen already shows.
	 */
	private class MyHttpRequestListener implements RequestListener {

		public void fail(int iType, String error) {

		}

		public void success(int iType, Object obj) {
			switch (iType) {

			case RequestType.SETTING_INFO_TYPE:
				SettingInfo mSetting = (SettingInfo) obj;
				// The response is shown first, then cached for offline use, then its VIP fields
				// are kept for the settings screen.
				displaySettingUI(mSetting);
				// 缓存个人中心页的基本信息
				saveSettingCacheData(mSetting);
				sSVIP = mSetting.info.isVIP;
				sDisableDate = mSetting.info.disableDate;

				break;
			default:
				break;

			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ll_setting:
			Intent intent1 = new Intent(this, PersonalSettingActivity.class);
			Bundle bundle = new Bundle();
			// PersonalSettingActivity reads these values under the keys "svip" and "disableDate".
			bundle.putString("svip", sSVIP);
			bundle.putString("disableDate", sDisableDate);
			intent1.putExtras(bundle);
			startActivity(intent1);
			break;
		case R.id.layout_integral_mall:// 积分商场
			startActivity(
					WebActivity.createIntent(SettingActivity.this, Config.POINTS_MALL, "积分商城", 1));
			break;
		case R.id.layout_my_coupons:// 我的火券
			startActivity(new Intent(this, MyFireCouponsActivity.class));
			break;
		case R.id.layout_about_hlc:// 关于火理财
			Intent intent = WebActivity.createIntent(this, Config.ABOUT_HLC_URL, "关于火理财");
			startActivity(intent);
			break;
		case R.id.layout_weixin_service:
			startActivity(new Intent(this, WeiXinServiceActivity.class));
			break;
		case R.id.layout_security_center:// 安全中心
			startActivity(new Intent(this, SecurityCenterActivity.class));
			break;
		case R.id.layout_help:// 帮助中心
			Intent help = WebActivity.createIntent(this, Config.HELP_CENTER_URL, "帮助中心", 2);
			startActivity(help);
			break;
		case R.id.layout_more:// 更多
			Intent about_intent = AboutActivity.createIntent(this);
			startActivity(about_intent);
			break;
		case R.id.logout_button:// 退出按钮
			// finish only schedules closing, so the cache clearing after it still runs in this
			// call.
			accountManager.logout();
			// 设置消息数和当前读取消息的时间
			SharedPrefencesHelper.saveInt(this, "msg_num", 0);
			SharedPrefencesHelper.saveLong(this, "msg_time", 0);
			finish();
			removeSettingCacheData();
			break;

		case R.id.imgPhoto:

			// CHOOSE_PHOTOS_HANDLER must match the msg.what checked in handler.
			UiHelper.showPopulWindow(this, getResources().getStringArray(R.array.takePhoto), handler,
					Config.CHOOSE_PHOTOS_HANDLER, null);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// head is set only after a crop result, so it can be null here.
		if (head != null)
			head.recycle();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request codes pair with the starters: 1 is the gallery and 2 the camera (both from
		// handler), 3 is the crop from cropPhoto.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// The gallery returns the picked image as the intent's data Uri.
				Uri originalUri = data.getData();
				cropPhoto(originalUri);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				// The camera wrote its image to headImageFile through EXTRA_OUTPUT, so the crop
				// reads that file instead of data.
				cropPhoto(Uri.fromFile(headImageFile));
			}
			break;
		case 3:
			// resultCode is not checked here; a cancelled crop is skipped because it returns no
			// "data" extra.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The bitmap comes back in extras because cropPhoto asked for return-data.
					head = extras.getParcelable("data");
					if (head != null) {
						imgPhoto.setImageBitmap(head);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// The bitmap is compressed to JPEG at quality 50 in memory and sent as the
						// "icon" field.
						head.compress(Bitmap.CompressFormat.JPEG, 50, baos);
						BaseInput<Object> model = UploadPhotoModel.Input.buildInput(getAccountUserId());
						String param = null;
						try {
							// If encoding throws, param stays null and the "i" field is sent as
							// null.
							param = NetEncodeUtil.getRequestParam(model);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						KJHttp http = new KJHttp();
						HttpParams params = new HttpParams();
						// 设置http post请求header
						params.putHeaders("Authorization", Init.getToken());
						params.put("i", param);
						params.put("icon", baos.toByteArray());
						// The post is asynchronous, so the write to headImageFile below happens
						// before any response arrives.
						http.post(Config.UPLOAD_USER_PHOTO, params, new HttpCallBack() {
							@Override
							public void onSuccess(String t) {
								// 服务器返回的是编码数据，先进行base64解码，要得到解密数据
								byte[] outData = Base64.decode(t, Base64.DEFAULT);
								// The response is Base64-decoded, decrypted, parsed as JSON into
								// UploadPhotoModel, and its error string is shown as a toast even
								// on success.
								byte[] innerData = SubmitHelper.decryptMode(outData);
								String outerStr2 = new String(innerData);
								Gson gson = new Gson();
								UploadPhotoModel output = gson.fromJson(outerStr2, UploadPhotoModel.class);
								WordUtil.showToast(SettingActivity.this, output.getErrorString(), 0);
							}

							@Override
							public void onFailure(int errorNo, String strMsg) {
								// A failure is only logged; the avatar stays on screen and the
								// local file is still written.
								Log.v(TAG, "ERROR=" + strMsg);
							}

							@Override
							public void onFinish() {
								super.onFinish();

							}
						});
						// Saving the crop locally lets the next initView show the new avatar
						// without waiting for the server.
						FileUtils.writeBitmap(head, headImageFile.getPath());
					}
				} else {
					// Leaves without calling super.onActivityResult when the crop returns no
					// extras.
					return;
				}

			}

			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * handleMessage receives the popup choice sent with Config.CHOOSE_PHOTOS_HANDLER.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Config.CHOOSE_PHOTOS_HANDLER) {
				int position = (Integer) msg.obj;
				// Position 1 opens the camera; any other position opens the gallery.
				if (position == 1) {
					// 拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT the camera saves the full image to headImageFile, which is
					// why case 2 crops that file.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headImageFile));
					startActivityForResult(intent, 2);
				} else {
					// 从相册选择
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, 1);
				}
			}

		}
	};

	/**
	 * Asks for a 1:1 crop scaled to 150x150 and returned inline, so the result arrives as the
	 * "data" extra under request code 3.
	 */
	public void cropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP"); // 剪裁
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

}
