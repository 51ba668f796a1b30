/*
 * About screen that shows the installed version name and reacts to four rows. Three rows open
 * WebActivity on fixed Config URLs with a title string; the version row starts an update check
 * when the device is online. The check goes requestCheckVersion, then httpRequestEntrance, then
 * MyHttpRequestListener.success, which either toasts that the app is current or hands the server's
 * details to UiHelper.updateNewVersion. A long press on the version row instead toasts the
 * packaging channel read from the manifest meta-data.
 */
package com.dramerel.android.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.Config;
import com.dramerel.android.model.UpdateVersion;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.UiHelper;

/**
 * @describe 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected String currActivityName() {
        return "关于我们界面";
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        topTitleView.setTitle(R.string.about);
        initView();
    }

    /**
     * Wires the rows to this activity's onClick and fills the version label; it must run after
     * setContentView because it looks views up by id.
     */
    public void initView() {
        View layout_advise = findViewById(R.id.layout_advise);
        View layout_introduce = findViewById(R.id.layout_introduce);
        View layout_check_new_version = findViewById(R.id.layout_check_new_version);
        View layout_contact = findViewById(R.id.layout_contact);
        TextView label_version = (TextView) findViewById(R.id.label_version);

        layout_advise.setOnClickListener(this);
        layout_introduce.setOnClickListener(this);
        layout_check_new_version.setOnClickListener(this);
        layout_contact.setOnClickListener(this);

        // Reads the manifest meta-data of the hard-coded package name and toasts the channel
        // value; returning true consumes the long press, so the update-check click does not also
        // fire.
        layout_check_new_version.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ApplicationInfo appInfo = null;
                try {
                    appInfo = getApplicationContext().getPackageManager()
                            .getApplicationInfo("com.dramerel.android", PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // getString returns null when the key is absent, and the toast then shows the text
                // null.
                String msg = appInfo.metaData.getString("UMENG_CHANNEL");
                Toast.makeText(AboutActivity.this, "该App打包渠道为:" + msg, Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        // The version name comes from this package's own info; if the lookup fails or the name is
        // empty, the label keeps its layout text.
        String pkName = this.getPackageName();
        String versionName = null;
        try {
            versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(versionName)) {
            label_version.setText(versionName);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four rows registered in initView route here; the update check is gated on
        // connectivity so that no request is sent while offline.
        switch (v.getId()) {
            case R.id.layout_check_new_version:
                if (!isNetworkConnected()) {
                    WordUtil.showToast(AboutActivity.this, "无网络连接", Toast.LENGTH_SHORT);
                } else {
                    requestCheckVersion();
                }
                break;
            case R.id.layout_advise:
                startActivity(WebActivity.createIntent(AboutActivity.this, Config.ADVISE_URL,
                        getString(R.string.hlc_feedback)));
                break;
            case R.id.layout_introduce:
                startActivity(WebActivity.createIntent(AboutActivity.this, Config.INTRODUCE_URL,
                        getString(R.string.hlc_introduction)));
                break;
            case R.id.layout_contact:
                startActivity(WebActivity.createIntent(AboutActivity.this, Config.CONTACT_URL,
                        getString(R.string.hlc_contact)));
                break;
        }
    }

    /**
     * 网络请求
     */
    private void requestCheckVersion() {
        // The toast appears before the request is sent, so the user gets feedback even while the
        // response is pending.
        Toast.makeText(this, "正在检测更新...", Toast.LENGTH_SHORT).show();
        BaseInput<Object> input;
        // The request carries the current version code from Init and the channel held in
        // BaseApplication.currChannel.
        input = UpdateVersion.Input.buildInput(Init.getVersionCode(), BaseApplication.currChannel);
        // The listener switches on UPDATE_VERSION_TYPE to recognise this response.
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.UPDATE_VERSION_TYPE, true, false);
    }

    public class MyHttpRequestListener implements RequestListener {
        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.UPDATE_VERSION_TYPE:
                    UpdateVersion updateVersion = (UpdateVersion) response;
                    // Status 0 means no update and ends with a toast; any other status is
                    // forwarded together with the version name, size, download link and change
                    // list, so UiHelper.updateNewVersion receives the status itself.
                    if (updateVersion.info.status == 0) {
                        Toast.makeText(AboutActivity.this, "您当前正在使用的版本为最新版，无需升级！", Toast.LENGTH_SHORT).show();
                    } else {
                        UiHelper.updateNewVersion(AboutActivity.this, updateVersion.info.status, updateVersion.info.versionName, updateVersion.info.size, updateVersion.info.downLoad, updateVersion.info.updateList);
                    }
                    break;

                default:
                    break;
            }
        }

        /**
         * Failures are not reported; the user sees only the earlier checking toast.
         */
        @Override
        public void fail(int iType, String error) {

        }
    }

    /**
     * Description : 创建无参数的Intent
     *
     * @param context 上下文对象
     * @return Intent 生成Intent对象
     */
    public static Intent createIntent(Context context) {

        // No extras are added, matching onInitParams, which reads nothing.
        return new Intent(context, AboutActivity.class);

    }
}
