/*
 * Shows the signed-in user's profile (avatar, name, ID number, phone, VIP level, bank card and
 * risk result) and sends taps on each row to the matching screen. Each onResume re-reads the
 * profile: from the server when the network is up, otherwise from the copy cached under "setting"
 * if the user is logged in. A successful response is bound, cached and kept in settingInfo for the
 * bank-card tap. Changing the avatar is a chain of activity results: the dialog opens the camera
 * (code 2) or the gallery (code 1), both lead to the crop screen (code 3), and the cropped bitmap
 * is uploaded and shown.
 */
package com.dramerel.android.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.telverix.init.Init;
import com.telverix.init.storage.file.FileUtils;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.google.gson.Gson;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.AuthenticationActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.SubmitHelper;
import com.dramerel.android.common.JsonFactory;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.AppDirs;
import com.dramerel.android.util.DensityUtil;
import com.dramerel.android.util.PrefUtils;
import com.dramerel.android.util.RequestType;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.database.LocalDatabase;
import com.dramerel.android.model.SettingInfo;
import com.dramerel.android.model.UploadAvatarInfo;
import com.dramerel.android.widget.ListDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.http.HttpCallBack;

/**
 * 我的账户界面的个人信息模块
 **/
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the last profile from the server or the cache. It stays null until one arrives, and
     * while it is null the bank-card tap does nothing.
     */
    private SettingInfo settingInfo;
    private UserManager userAccount;
    private KeyValueStorage keyValueStorage;
    private RelativeLayout phoneLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout idcardLayout;
    private RelativeLayout bankCardLayout;
    private TextView riskResultText;
    private TextView vipText;
    private TextView bankText;
    private ImageView avatarImage;
    private ImageView nameArrow;
    private ImageView idcardArrow;
    /**
     * Holds the bitmap from the last crop result; it is recycled in onDestroy.
     */
    private Bitmap avatarBitmap;
    /**
     * A fixed file: the camera writes into it, the crop of a camera shot reads from it, and each
     * cropped bitmap is saved back into it.
     */
    private File photoFile;

    private TextView unloginNameText;
    private TextView myNameText;
    private TextView unloginIdcardText;
    private TextView myIdcardText;
    private TextView myPhoneText;

    /**
     * These two are copied from isSuperVIP and VIPDeadLine whenever the server answers with info.
     * They start as "0" and empty.
     */
    private String superVip = "0";
    private String vipDeadline = "";

    public static Intent newIntent(Context context) {

        return new Intent(context, MyAccountActivity.class);
    }

    @Override
    protected String currActivityName() {
        return "我的账户";
    }

    /**
     * Must run after setContentView. The name and ID rows get no listener here, because
     * bindSettingInfo adds or removes it.
     */
    public void initViews() {
        avatarImage = (ImageView) findViewById(R.id.imgPhoto);
        phoneLayout = (RelativeLayout) findViewById(R.id.layout_phone);
        nameLayout = (RelativeLayout) findViewById(R.id.layout_name);
        idcardLayout = (RelativeLayout) findViewById(R.id.layout_idcard);
        bankCardLayout = (RelativeLayout) findViewById(R.id.layout_bank_card);
        // The same view as phoneLayout, looked up again only to attach the click listener.
        View setPhoneLayout = findViewById(R.id.layout_phone);
        riskResultText = (TextView) findViewById(R.id.evaluating_result);
        View riskEvaluationLayout = findViewById(R.id.layout_risk_evaluating);
        View aboutLayout = findViewById(R.id.layout_setting);
        View dealRecordLayout = findViewById(R.id.layout_deal_record);
        View logoutButton = findViewById(R.id.logout_button);
        View vipView = findViewById(R.id.layout_vip);

        idcardArrow = (ImageView) findViewById(R.id.img_idcard_arrow);
        nameArrow = (ImageView) findViewById(R.id.img_name_arrow);
        unloginNameText = (TextView) findViewById(R.id.unlogin_name);
        unloginIdcardText = (TextView) findViewById(R.id.unlogin_idcard);
        myNameText = (TextView) findViewById(R.id.myaccount_name);
        myIdcardText = (TextView) findViewById(R.id.myaccount_idcard);
        myPhoneText = (TextView) findViewById(R.id.myaccount_phone);
        vipText = (TextView) findViewById(R.id.myaccount_vip);
        bankText = (TextView) findViewById(R.id.myaccount_bank);

        dealRecordLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        setPhoneLayout.setOnClickListener(this);
        riskEvaluationLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        vipView.setOnClickListener(this);
    }

    private void loadAvatar(String avatarUrl) {
        // Skips null or empty URLs and does nothing once the activity is finishing.
        if (!TextUtils.isEmpty(avatarUrl) && !isFinishing()) {
            Glide.with(this)
                    .load(avatarUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.icon_setting_photo)
                    .into(new BitmapImageViewTarget(avatarImage) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Replaces the default bitmap set with a rounded drawable whose corner
                            // radius is 33 dp converted to pixels.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DensityUtil.dip2px(MyAccountActivity.this, 33));
                            avatarImage.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Does nothing when info is null. When realName is filled in, the name and ID rows become
     * read-only, with no arrows and no click listener. When realName is empty, they show the
     * placeholder texts and arrows and send taps to AuthenticationActivity.
     */
    private void bindSettingInfo(SettingInfo settingInfo) {
        if (settingInfo.info != null) {
            if (!TextUtils.isEmpty(settingInfo.info.realName)) {
                idcardArrow.setVisibility(View.GONE);
                nameArrow.setVisibility(View.GONE);
                unloginNameText.setVisibility(View.GONE);
                unloginIdcardText.setVisibility(View.GONE);
                myNameText.setVisibility(View.VISIBLE);
                myIdcardText.setVisibility(View.VISIBLE);

                myNameText.setText(settingInfo.info.realName);
                myIdcardText.setText(settingInfo.info.cardIdNumber);
                nameLayout.setOnClickListener(null);
                idcardLayout.setOnClickListener(null);
            } else {
                idcardArrow.setVisibility(View.VISIBLE);
                nameArrow.setVisibility(View.VISIBLE);
                unloginNameText.setVisibility(View.VISIBLE);
                unloginIdcardText.setVisibility(View.VISIBLE);
                myNameText.setVisibility(View.GONE);
                myIdcardText.setVisibility(View.GONE);

                nameLayout.setOnClickListener(this);
                idcardLayout.setOnClickListener(this);
            }
            myPhoneText.setText(settingInfo.info.phone);
            // A missing level is shown as V0.
            if (!TextUtils.isEmpty(settingInfo.info.VIPLeval))
                vipText.setText(settingInfo.info.VIPLeval);
            else
                vipText.setText("V0");
            // Only null is checked here, because loadAvatar itself ignores an empty string.
            if (settingInfo.info.icon != null)
                loadAvatar(settingInfo.info.icon);
            if (TextUtils.isEmpty(settingInfo.info.bankNumber)) {
                bankText.setText("去绑卡");
            } else {
                bankText.setText(settingInfo.info.bankNumber);
            }
            // Risk codes "1", "2" and "3" map to the dovish, enterprising and conservative labels
            // in red. Any other value shows the grey prompt to take the test.
            if ("1".equals(settingInfo.info.riskAssessment)) {
                riskResultText.setTextColor(getResources().getColor(R.color.color_f63c54));
                riskResultText.setText(getResources().getString(R.string.invest_type_dovish));
            } else if ("2".equals(settingInfo.info.riskAssessment)) {
                riskResultText.setTextColor(getResources().getColor(R.color.color_f63c54));
                riskResultText.setText(getResources().getString(R.string.invest_type_enterprising));
            } else if ("3".equals(settingInfo.info.riskAssessment)) {
                riskResultText.setTextColor(getResources().getColor(R.color.color_f63c54));
                riskResultText.setText(getResources().getString(R.string.invest_type_conservative));
            } else {
                riskResultText.setTextColor(getResources().getColor(R.color.color_828282));
                riskResultText.setText("去测评");
            }


            // When the risk result stored in UserManager differs from the server's, the stored one
            // is shown with the same mapping. For example, server "1" with stored "3" ends with
            // the conservative label.
            String riskType = UserManager.getInstance(this).getRiskAssessment();

            if (!riskType.equals(settingInfo.info.riskAssessment)) {
                if ("1".equals(riskType)) {
                    riskResultText.setTextColor(getResources().getColor(R.color.color_f63c54));
                    riskResultText.setText(getResources().getString(R.string.invest_type_dovish));
                } else if ("2".equals(riskType)) {
                    riskResultText.setTextColor(getResources().getColor(R.color.color_f63c54));
                    riskResultText.setText(getResources().getString(R.string.invest_type_enterprising));
                } else if ("3".equals(riskType)) {
                    riskResultText.setTextColor(getResources().getColor(R.color.color_f63c54));
                    riskResultText.setText(getResources().getString(R.string.invest_type_conservative));
                } else {
                    riskResultText.setTextColor(getResources().getColor(R.color.color_828282));
                    riskResultText.setText("去测评");
                }
            }
        }
    }

    public void refreshSettingInfo() {
        // When the device is offline and the user is logged in, the cached copy is shown instead.
        // When offline and logged out, the views keep whatever they had.
        if (isNetworkAvailable()) {
            requestSettingInfo();
        } else {
            if (isLoggedIn()) {
                settingInfo = loadLocalSettingInfo();
                if (settingInfo != null)
                    bindSettingInfo(settingInfo);
            }
        }
    }

    private void cacheSettingInfo(SettingInfo info) {
        LocalDatabase.getInstance().put("setting", info);
    }

    /**
     * Returns a new, empty SettingInfo when nothing is stored under the key; otherwise it parses
     * the stored JSON with Gson.
     */
    private SettingInfo loadLocalSettingInfo() {
        SettingInfo info = new SettingInfo();
        String jsonStr = LocalDatabase.getInstance().get("setting");
        if (jsonStr != null) {
            info = new Gson().fromJson(jsonStr, SettingInfo.class);
        }
        return info;
    }

    private void clearLocalSettingInfo() {
        LocalDatabase.getInstance().remove("setting");
    }

    private void requestSettingInfo() {
        // The response comes back in SettingInfoCallback under RequestType.SETTING_INFO_TYPE.
        sendRequest(SettingInfo.Input.buildInput(getAccountUserId()), new SettingInfoCallback(), RequestType.SETTING_INFO_TYPE, false, true);
    }

    /**
     * Re-reads the profile every time the screen returns to the foreground, for example after
     * AuthenticationActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshSettingInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
        }
    }

    /**
     * Binds first and then caches the same object, so the offline path in refreshSettingInfo shows
     * the last successful response. Failures are ignored and the current views stay as they are.
     */
    private class SettingInfoCallback implements ResponseCallback {

        @Override
        public void onSuccess(int requestId, Object object) {
            switch (requestId) {
                case RequestType.SETTING_INFO_TYPE:
                    settingInfo = (SettingInfo) object;
                    bindSettingInfo(settingInfo);
                    cacheSettingInfo(settingInfo);
                    if (settingInfo.info != null) {
                        superVip = settingInfo.info.isSuperVIP;
                        vipDeadline = settingInfo.info.VIPDeadLine;
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestId, String error) {
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The name and ID rows only reach this switch while realName is empty, because
        // bindSettingInfo removes their listeners otherwise.
        switch (v.getId()) {
            case R.id.layout_deal_record:
                startActivity(WebActivity.createIntent(this, UrlConstants.ADDRESS_URL, "收货地址"));
                break;
            case R.id.imgPhoto:
                String[] items = getResources().getStringArray(R.array.takePhoto);
                // 0x1111 is the message code that photoHandler matches when the choice comes back.
                ListDialog.show(this, items, photoHandler, 0x1111, null);
                break;
            case R.id.layout_vip:
                startActivity(WebActivity.createIntent(this, UrlConstants.VIP_LEVEL_URL, "等级说明"));
                break;
            case R.id.layout_name:
                intent = new Intent(this, AuthenticationActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_idcard:
                intent = new Intent(this, AuthenticationActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_bank_card:
                // Before any profile has loaded, the tap is ignored. Without a real name or a bank
                // number it opens AuthenticationActivity; with both, it opens ResetPhoneActivity
                // in mode 1.
                if (settingInfo == null || settingInfo.info == null) {
                    break;
                }
                if (TextUtils.isEmpty(settingInfo.info.realName) || TextUtils.isEmpty(settingInfo.info.bankNumber)) {
                    intent = new Intent(this, AuthenticationActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(ResetPhoneActivity.createIntent(this, 1));
                }
                break;
            case R.id.layout_phone:
                // The phone row opens ResetPhoneActivity in mode 0.
                startActivity(ResetPhoneActivity.createIntent(this, 0));
                break;
            case R.id.layout_risk_evaluating:
                startActivity(WebActivity.createIntent(this, UrlConstants.RISK_EVALUATION_URL, "风险评测"));
                break;
            case R.id.layout_setting:
                startActivity(NewSettingActivity.createIntent(this));
                break;
            case R.id.logout_button:
                // Logout needs the network. Besides logging out, it zeroes msg_num and msg_time in
                // preferences and removes the cached profile before closing the screen.
                if (isNetworkAvailable()) {
                    userAccount.logout();
                    PrefUtils.putInt(this, "msg_num", 0);
                    PrefUtils.putLong(this, "msg_time", 0L);

                    clearLocalSettingInfo();
                    finish();
                } else {
                    ToastUtil.show(this, "当前网络不可用，请检查你的网络设置");
                }
                break;
        }
    }

    /**
     * Receives the avatar dialog's choice, with msg.obj holding the chosen index as an Integer.
     * Index 1 starts the camera writing into photoFile, and any other index opens the image
     * picker. needCheckLock is set false before either one is launched.
     */
    private Handler photoHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0x1111:
                    int which = (Integer) msg.obj;
                    UrlConstants.needCheckLock = false;
                    if (which == 1) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        startActivityForResult(intent, 2);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleBar.setTitle("我的账户");
        setContentView(R.layout.activity_my_account);

        keyValueStorage = new KeyValueStorage(this);
        userAccount = UserManager.getInstance(this);
        // The avatar file has a fixed path, so each new photo overwrites the previous one.
        photoFile = new File(AppDirs.getRootDir(), "head.jpeg");

        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 (gallery) and 2 (camera) pass the image to cropImage, and code 3 is the crop
        // result carrying the bitmap. Picks and captures that are not RESULT_OK are dropped.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    cropImage(uri);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    cropImage(Uri.fromFile(photoFile));
                }
                break;
            case 3:
                // Set false again on the crop result, as in photoHandler.
                UrlConstants.needCheckLock = false;
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // This return skips super.onActivityResult, which every other path reaches at
                    // the end.
                    if (extras == null) {
                        return;
                    }
                    avatarBitmap = extras.getParcelable("data");
                    if (avatarBitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Compressed as JPEG at quality 50; these bytes become the avatar part of
                        // the upload.
                        avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                        KJHttp kjHttp = new KJHttp();
                        HttpParams httpParams = new HttpParams();
                        // Adds the app version, device model, device type "2" and a millisecond
                        // timestamp, plus Authorization only when a token is set.
                        httpParams.putHeaders("appVersion", Init.getVersionName());
                        httpParams.putHeaders("system", android.os.Build.MODEL);
                        httpParams.putHeaders("deviceType", "2");
                        httpParams.putHeaders("authTimestamp", System.currentTimeMillis() + "");
                        if (!TextUtils.isEmpty(Init.getToken())) {
                            httpParams.putHeaders("Authorization", Init.getToken());
                        }
                        HashMap<String, String> map = new HashMap<>();
                        // _data carries the device uuid as JSON, encrypted with
                        // SubmitHelper.encryptRSA.
                        map.put("uuid", Init.getDeviceId());
                        httpParams.put("_data", SubmitHelper.encryptRSA(JsonFactory.getBuilder().create().toJson(map)));
                        httpParams.put("avatar", stream.toByteArray());
                        kjHttp.post(UrlConstants.UPLOAD_AVATAR_URL, httpParams, new HttpCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                Log.i("avatar:", response);
                                try {
                                    // The body is Base64-decoded, AES-decrypted and parsed. Only a
                                    // non-empty url updates the shown image and the stored avatar
                                    // and shows the toast. Any exception in that chain is caught
                                    // and nothing is shown.
                                    String decryptResult = SubmitHelper.decryptAES("YOUR_AES_KEY_16B", Base64.decode(response, Base64.DEFAULT));
                                    UploadAvatarInfo uploadAvatarInfo = JsonFactory.getBuilder().create().fromJson(decryptResult, UploadAvatarInfo.class);
                                    if (uploadAvatarInfo != null && uploadAvatarInfo.data != null && !TextUtils.isEmpty(uploadAvatarInfo.data.url)) {
                                        loadAvatar(uploadAvatarInfo.data.url);
                                        userAccount.setAvatar(uploadAvatarInfo.data.url);
                                        ToastUtil.showWithDuration(MyAccountActivity.this, "上传头像成功", Toast.LENGTH_SHORT);
                                    }
                                } catch (Exception ex) {

                                }
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                // Shows the error message from the HTTP callback as a short toast.
                                ToastUtil.showWithDuration(MyAccountActivity.this, strMsg, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
                        // Sits outside the callbacks, so the cropped bitmap is written to
                        // photoFile whatever the upload returns.
                        FileUtils.writeBitmap(avatarBitmap, photoFile.getPath());
                    }
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the crop activity for a 1:1 crop scaled to 150 x 150. With return-data set, the bitmap
     * comes back in the result's extras, where the code 3 branch reads it as "data".
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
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
