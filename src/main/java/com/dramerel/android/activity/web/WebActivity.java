/*
 * Shows a web page inside the app and links it to native sharing, dialing and navigation.
 * onInitParams reads the launch extras built by the static intent factories and appends a login
 * cookie to the url. setupViews then picks a layout and title bar by iType, configures the
 * WebView, starts the load and installs the clients that route links. Page scripts reach the
 * activity through the "Android" bridge object, which posts share requests to mHandler; the same
 * handler also receives share results, so mHandler, shareInfo and popupWindow are state shared by
 * the page, the popup and the share flow. Lifecycle callbacks pause and resume the WebView and
 * sync cookies.
 */
package com.dramerel.android.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telverix.init.Init;
import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.ShareHelper;
import com.dramerel.android.common.UmengEvent;
import com.dramerel.android.common.Utils;
import com.dramerel.android.model.ActivityList;
import com.dramerel.android.model.WebUrlParam;
import com.dramerel.android.utils.S;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.NetworkExceptionView;
import com.dramerel.android.widget.UiHelper;

public class WebActivity extends BaseActivity {
    /**
     * iType value that turns on pinch zoom, wide viewport and overview mode in setWebView, and
     * shows a close icon in the title bar.
     */
    public static final int ITYPE_WEB_ZOOM = 0x102;
    /**
     * iType value that enables zoom like ITYPE_WEB_ZOOM and also replaces the title bar's left
     * area with separate back and close buttons.
     */
    public static final int ITYPE_GOBACK_CLOSE = 4;
    private static final String ACTIVITY_INFO = "ACTIVITY_INFO";
    private static final String INPUT_URL = "inputUrl";
    private static final String INPUT_DIRECT_URL = "INPUT_DIRECT_URL";
    private static final String INPUT_TITLE = "activityTitle";
    private static final String INPUT_PID = "pid";
    private static final String DISPLAY_BOTTOM_BAR = "DISPLAY_BOTTOM_BAR";
    private static final String INPUT_CACHE_MODE = "cache_mode";
    /**
     * Error kinds for displayErrorPage; 1 and 2 double as indexes into prompts1, while 3 maps to
     * index 0.
     */
    private static final int TYPE_LINK_ERROR = 1;
    private static final int TYPE_ACCOUNT_LOGIN_ERROR = 2;
    private static final int TYPE_NETWORK_NOT_STABLE = 3;
    /**
     * Tip texts for the error view: index 0 for a network failure, 1 for a bad link, 2 for a login
     * error.
     */
    private static final String[] prompts1 = {"加载失败,请检查你的网络设置", "页面链接错误 ", "账户登录错误 "};
    /**
     * When true, appendCommonParams leaves the url as given and no cookie is added.
     */
    private boolean isDirectUrl = false;

    /**
     * Display mode from the DISPLAY_BOTTOM_BAR extra. 1 selects the second layout with its back,
     * forward, refresh and home panel. 1, 2, ITYPE_WEB_ZOOM and ITYPE_GOBACK_CLOSE change the
     * title bar's left side, and any other value keeps a plain back icon.
     */
    private int iType = 0;
    private String inputUrl = "";
    private String inputTitle;
    private int inputpid;
    /**
     * Passed straight to WebSettings.setCacheMode; -1 is LOAD_DEFAULT, used when the extra is
     * missing.
     */
    private int cacheMode = -1;
    /**
     * Shared by the four target buttons of the share popup. It reads shareInfo, which case 8 of
     * mHandler stores before the popup is built, and closes the popup after starting the share.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.web_popupwindow_friends:
                    dialogShow(true);
                    new ShareHelper(mHandler).ShareWeMoments(shareInfo.getTitle(),
                            shareInfo.getContent(), shareInfo.getImgUrl(), shareInfo.getUrl());
                    break;
                case R.id.web_popupwindow_weibo:
                    dialogShow(true);
                    new ShareHelper(mHandler).ShareWeiBo(shareInfo.getContent(),
                            shareInfo.getImgUrl(), shareInfo.getUrl());
                    break;
                case R.id.web_popupwindow_weixin:
                    dialogShow(true);
                    new ShareHelper(mHandler).ShareWeChat(shareInfo.getTitle(),
                            shareInfo.getContent(), shareInfo.getImgUrl(), shareInfo.getUrl());
                    break;
                case R.id.web_popupwindow_qq:
                    dialogShow(true);
                    new ShareHelper(mHandler).ShareQQ(shareInfo.getTitle(), shareInfo.getContent(),
                            shareInfo.getImgUrl(), shareInfo.getUrl());
                    break;
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };
    /**
     * Set in onPause once the WebView has been paused, so onResume resumes it only after a
     * matching pause.
     */
    private boolean isOnPause;
    private AndroidJavaScript.ShareInfo shareInfo;
    private PopupWindow popupWindow;
    private String currentUrl;
    private WebView mWebView;
    private ViewGroup mControllerPanel;
    private ProgressBar webProgressBar;
    private RelativeLayout mParent;
    /**
     * Runs on the thread that created the activity. Codes 1 to 7 report how a ShareHelper share
     * ended: 1 cancelled, 3 failed, 4 client not installed, and 2, 5, 6 and 7 success for each
     * target, each of these with an analytics event. Every one of these closes the dialog opened
     * by dialogShow(true). Code 8 is a new request from the page.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    WordUtil.showToast(WebActivity.this, "取消分享", Toast.LENGTH_SHORT);
                    dialogDismiss();
                    break;
                case 2:
                    UmengEvent.postDataEvent(WebActivity.this, "QQ_SHARE_EVENT", "", "", "", getAccountUserId());
                    WordUtil.showToast(WebActivity.this, "分享成功", Toast.LENGTH_SHORT);
                    dialogDismiss();
                    break;
                case 3:
                    WordUtil.showToast(WebActivity.this, "分享失败", Toast.LENGTH_SHORT);
                    dialogDismiss();
                    break;
                case 4:
                    WordUtil.showToast(WebActivity.this, "请安装微信客户端在进行分享", Toast.LENGTH_SHORT);
                    dialogDismiss();
                    break;
                case 5:
                    UmengEvent.postDataEvent(WebActivity.this, "WEIXIN_MOMENTS_SHARE_EVENT", "", "", "", getAccountUserId());
                    WordUtil.showToast(WebActivity.this, "分享成功", Toast.LENGTH_SHORT);
                    dialogDismiss();
                    break;
                case 6:
                    UmengEvent.postDataEvent(WebActivity.this, "WEIXIN_CHAT_SHARE_EVENT", "", "", "", getAccountUserId());
                    WordUtil.showToast(WebActivity.this, "分享成功", Toast.LENGTH_SHORT);
                    dialogDismiss();
                    break;
                case 7:
                    UmengEvent.postDataEvent(WebActivity.this, "WEIBO_SHARE_EVENT", "", "", "", getAccountUserId());
                    WordUtil.showToast(WebActivity.this, "分享成功", Toast.LENGTH_SHORT);
                    dialogDismiss();
                    break;

                case 8:
                    // share request sent by the page through AndroidJavaScript.callShare
                    shareInfo = (AndroidJavaScript.ShareInfo) msg.obj;
                    // sType picks the target: ALL opens the chooser popup, each other constant
                    // shares straight to that target, and a value matching none of them does
                    // nothing.
                    if (Utils.strCompare(shareInfo.getsType(),
                            AndroidJavaScript.ALL)) {
                        setPopupWindow();
                    } else if (Utils.strCompare(shareInfo.getsType(),
                            AndroidJavaScript.WEIXINFRIENDS)) {
                        dialogShow(true);
                        new ShareHelper(mHandler).ShareWeChat(shareInfo.getTitle(),
                                shareInfo.getContent(), shareInfo.getImgUrl(), shareInfo.getUrl());
                    } else if (Utils.strCompare(shareInfo.getsType(),
                            AndroidJavaScript.MOMENTS)) {
                        dialogShow(true);
                        new ShareHelper(mHandler).ShareWeMoments(shareInfo.getTitle(),
                                shareInfo.getContent(), shareInfo.getImgUrl(), shareInfo.getUrl());
                    } else if (Utils.strCompare(shareInfo.getsType(),
                            AndroidJavaScript.QQFRIENDS)) {
                        dialogShow(true);
                        new ShareHelper(mHandler).ShareQQ(shareInfo.getTitle(),
                                shareInfo.getContent(), shareInfo.getImgUrl(), shareInfo.getUrl());
                    } else if (Utils.strCompare(shareInfo.getsType(),
                            AndroidJavaScript.WEIBO)) {
                        dialogShow(true);
                        new ShareHelper(mHandler).ShareWeiBo(shareInfo.getContent(),
                                shareInfo.getImgUrl(), shareInfo.getUrl());
                    }
                    break;
            }
        }
    };

    /**
     * Puts an error view under mParent whose retry button reloads wrongUrl. For example, errorCode
     * 3 shows prompts1[0], the network message, because prompts1 has only three entries. A code
     * other than 1, 2 or 3 keeps the view's default tip.
     */
    private void displayErrorPage(final String wrongUrl, int errorCode) {
        NetworkExceptionView networkExceptionView = UiHelper.showErrorView(this, mParent,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload(wrongUrl);
                    }
                });
        switch (errorCode) {
            case TYPE_ACCOUNT_LOGIN_ERROR:
                networkExceptionView.setTipText(prompts1[TYPE_ACCOUNT_LOGIN_ERROR]);
                break;
            case TYPE_LINK_ERROR:
                networkExceptionView.setTipText(prompts1[TYPE_LINK_ERROR]);
                break;
            case TYPE_NETWORK_NOT_STABLE:
                networkExceptionView.setTipText(prompts1[0]);
                break;
        }
    }

    /** The host the screen was opened on, or the app's own server. */
    private boolean isTrustedHost(String url) {
        // Compares hosts only, so scheme, port and path are ignored. A url with no host, such as a
        // relative or opaque one, gives false. inputUrl still parses to its host after the cookie
        // is appended to its query.
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(inputUrl).getHost())
                || host.equals(Uri.parse(BaseApplication.domainStr).getHost()));
    }

    /**
     * Called by the error view's retry button; loads the given url again in the same WebView.
     */
    protected void reload(String wrongUrl) {
        mWebView.loadUrl(wrongUrl);
    }

    @Override
    public String currActivityName() {
        return inputTitle;
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent bundle) {
        // Order matters: isDirectUrl and inputpid must be read before appendCommonParams, which
        // uses both to decide whether to append a cookie and which one.
        inputUrl = bundle.getStringExtra(INPUT_URL);
        isDirectUrl = bundle.getBooleanExtra(INPUT_DIRECT_URL, false);
        inputpid = bundle.getIntExtra(INPUT_PID, 0);
        inputUrl = appendCommonParams(inputUrl);
        inputTitle = bundle.getStringExtra(INPUT_TITLE);
        cacheMode = bundle.getIntExtra(INPUT_CACHE_MODE, -1);
        iType = bundle.getIntExtra(DISPLAY_BOTTOM_BAR, 0);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // iType 1 needs activity_webview2, the layout whose controller panel initWebView makes
        // visible.
        if (iType == 1) {
            setContentView(R.layout.activity_webview2);
        } else {
            setContentView(R.layout.activity_webview);
        }
        mParent = (RelativeLayout) findViewById(R.id.webview_parent);
        webProgressBar = (ProgressBar) findViewById(R.id.webProgressBar);
        topTitleView.setTitle(inputTitle);
        if (iType == 1 || iType == 2 || iType == ITYPE_WEB_ZOOM || iType == ITYPE_GOBACK_CLOSE) {
            // The back button walks the WebView history before leaving the screen, while the close
            // button finishes at once. The old left click handler is cleared so that only these
            // two buttons react.
            if (iType == ITYPE_GOBACK_CLOSE) {
                topTitleView.getRootLeftRl().setOnClickListener(null);
                View view = LayoutInflater.from(this).inflate(R.layout.web_left_menu, null);
                LinearLayout imageBack = (LinearLayout) view.findViewById(R.id.icon_back);
                imageBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWebView.canGoBack())
                            mWebView.goBack();
                        else
                            backToParentActivity();
                    }
                });
                LinearLayout imageClose = (LinearLayout) view.findViewById(R.id.icon_close);
                imageClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                topTitleView.getRootLeftRl().removeAllViews();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                topTitleView.setRootLeftRl(view, params);
            } else
                topTitleView.setLeftImageResource(R.drawable.iconclose);
        } else {
            topTitleView.setLeftImageResource(R.drawable.ic_back);
        }
        mWebView = (WebView) findViewById(R.id.webview);

        // createInstance must run before any getInstance call, including the ones in onPause and
        // onResume.
        CookieSyncManager.createInstance(mWebView.getContext());
        CookieSyncManager.getInstance().startSync();
        // setWebView starts the first load; initWebView then installs the chrome and view clients
        // and wires the controller panel.
        setWebView();
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @SuppressWarnings("deprecation")
    private void setWebView() {
        // childCnt is only logged.
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        int childCnt = parent.getChildCount();
        S.i("WebView", "childCnt:" + childCnt);
        mWebView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings ws = mWebView.getSettings();
        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptEnabled(true);
        mWebView.getSettings().setUserAgentString("webapp.example From A");
        // Exposes an AndroidJavaScript object to page scripts as window.Android, so a page can
        // call Android.callShare; its messages land in mHandler.
        mWebView.addJavascriptInterface(new AndroidJavaScript(this, mHandler), "Android");
        if (iType == ITYPE_WEB_ZOOM || iType == ITYPE_GOBACK_CLOSE) {
            ws.setSupportZoom(true);
            ws.setBuiltInZoomControls(true);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            // setDisplayZoomControls exists from API 11. Hiding the on-screen buttons still leaves
            // pinch zoom working.
            if (Build.VERSION.SDK_INT >= 11) {
                ws.setDisplayZoomControls(false);
            }
        }
        ws.setCacheMode(cacheMode);
        mWebView.requestFocusFromTouch();
        // An empty url loads nothing. With no network, the error page appears at once and no load
        // is attempted.
        if (!TextUtils.isEmpty(inputUrl)) {
            currentUrl = inputUrl;
            if (!isNetworkConnected()) {
                displayErrorPage(inputUrl, TYPE_NETWORK_NOT_STABLE);
            } else {
                mWebView.loadUrl(inputUrl);
            }
        }
    }

    private void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is shown on every progress update, then hidden and reset to 0 at 100, so
                // the next load starts from empty.
                webProgressBar.setVisibility(View.VISIBLE);
                webProgressBar.setProgress(progress);
                if (progress == 100) {
                    webProgressBar.setVisibility(View.GONE);
                    webProgressBar.setProgress(0);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm,
                                               String account, String args) {
                super.onReceivedLoginRequest(view, realm, account, args);
            }

            @Override
            public void onReceivedError (WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the link-error view; its retry button loads inputUrl.
                displayErrorPage(inputUrl,TYPE_LINK_ERROR);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks run in order and the first match wins; returning true means the WebView
                // does not load the url itself. A "shareurl:" link is swallowed with no action.
                if (url.startsWith("shareurl:")) {
                } else if (url.endsWith("tradlRul")) {
                    startActivity(new Intent(WebActivity.this, InvestActivity.class));
                    finish();
                } else if (url.startsWith("tel:")) {
                    UmengEvent.postDataEvent(WebActivity.this, "CALL_CUSTOM_SERVICE_EVENT", "", "", "", getAccountUserId());
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    // The "http" prefix also matches https. Example: on a screen opened at a.com,
                    // a link to b.com opens in the browser unless b.com is the host of
                    // BaseApplication.domainStr.
                    startActivity(intent);
                } else if (url.startsWith("http") && !isTrustedHost(url)) {
                    // Pages outside the app's hosts open in the browser, away from the Android bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    // Falls back to the default, which lets the WebView load the url itself; this
                    // covers same-host pages and any other scheme.
                    return super.shouldOverrideUrlLoading(view,
                            url);
                }
                return true;
            }
        });

        // The panel exists in both layouts and is hidden unless iType is 1.
        if (iType != 1) {
            mControllerPanel = (ViewGroup) findViewById(R.id.browser_controller_panel);
            mControllerPanel.setVisibility(View.GONE);
        } else {
            mControllerPanel = (ViewGroup) findViewById(R.id.browser_controller_panel);
            mControllerPanel.setVisibility(View.VISIBLE);
            findViewById(R.id.browser_back_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                }
            });
            findViewById(R.id.browser_forward_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWebView.canGoForward()) {
                        mWebView.goForward();
                    }
                }
            });
            findViewById(R.id.browser_refress_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refresh checks connectivity first and shows a toast instead of reloading
                    // when offline.
                    if (Init.isNetworkConnected()) {
                        mWebView.reload();
                    } else {
                        Toast toast = Toast.makeText(WebActivity.this, R.string.network_unavailable, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            });
            findViewById(R.id.browser_home_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Home returns to the url the screen opened with, cookie included.
                    mWebView.loadUrl(inputUrl);
                }
            });
        }
    }

    private String appendCommonParams(String inputUrl) {
        if (TextUtils.isEmpty(inputUrl)) {
            return inputUrl;
        } else {
            if (!isDirectUrl) {
                String cookie;
                // When inputpid is 0, both branches call getCookie(0), so the result is the same
                // either way.
                if (inputpid != 0) {
                    cookie = AccountManager.getInstance(this).getCookie(inputpid);
                } else {
                    cookie = AccountManager.getInstance(this).getCookie(0);
                }
                int index = inputUrl.indexOf("?");
                if (index < 0) {
                    inputUrl += "?" + cookie;
                } else {
                    inputUrl += "&" + cookie;
                }
            }
        }
        return inputUrl;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flushes cookies on pause. WebView.onPause is called by reflection; if that throws, the
        // exception is swallowed and isOnPause is left as it was.
        CookieSyncManager.getInstance().sync();
        try {
            if (mWebView != null) {
                mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
            }
            isOnPause = true;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the periodic cookie syncing started in setupViews.
        CookieSyncManager.getInstance().stopSync();
        try {
            if (isOnPause) {
                if (mWebView != null) {
                    mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
                }
                isOnPause = false;
            }
            // Every resume, including the first one after creation, reloads the page unless
            // inputUrl contains "daily"; any exception here is swallowed.
            if (!inputUrl.contains("daily"))
                mWebView.reload();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; the key reaches the activity only when there is no
        // history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Defaults isDirectUrl to false, so a cookie is appended.
     */
    public static Intent createIntent(Context context, String url, String title) {
        return createIntent(context, url, title, false);
    }

    public static Intent createIntent(Context context, String url, String title, boolean _isDirectUrl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_TITLE, title);
        intent.putExtra(INPUT_DIRECT_URL, _isDirectUrl);
        return intent;
    }

    /**
     * Sets INPUT_PID but not INPUT_DIRECT_URL, so the url always gets the cookie for this pid.
     */
    public static Intent createProjectIntent(Context context, String url, String title, int pid) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_TITLE, title);
        intent.putExtra(INPUT_PID, pid);
        return intent;
    }

    public static Intent createIntent(Context context, String url, String title, int iType) {
        return createIntent(context, url, title, false, iType);
    }

    /**
     * Same as the iType factory, and also attaches activityInfo under ACTIVITY_INFO.
     */
    public static Intent createIntent(Context context, String url, String title, int iType, ActivityList.Info activityInfo) {
        return createIntent(context, url, title, false, iType).putExtra(ACTIVITY_INFO, activityInfo);
    }

    /**
     * Every factory that takes an iType goes through here; the others leave iType at 0.
     */
    public static Intent createIntent(Context context, String url, String title, boolean _isDirectUrl, int iType) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_TITLE, title);
        intent.putExtra(INPUT_DIRECT_URL, _isDirectUrl);
        intent.putExtra(DISPLAY_BOTTOM_BAR, iType);
        return intent;
    }

    /** An H5 page with the given query parameters added to its url. */
    public static Intent createIntent(Context context, String url, String title, boolean _isDirectUrl, WebUrlParam param) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (param != null) {
            String[][] pairs = {{"isProduct", param.isProduct}, {"tiId", param.tiId}, {"type", param.type},
                    {"debtId", param.debtId}};
            for (String[] pair : pairs) {
                if (!TextUtils.isEmpty(pair[1])) {
                    builder.appendQueryParameter(pair[0], pair[1]);
                }
            }
        }
        return createIntent(context, builder.build().toString(), title, _isDirectUrl);
    }

    /**
     * Alias of the WebUrlParam factory.
     */
    public static Intent createIntentWithParam(Context context, String url, String title, boolean _isDirectUrl, WebUrlParam param) {
        return createIntent(context, url, title, _isDirectUrl, param);
    }

    /**
     * Alias of the WebUrlParam factory.
     */
    public static Intent newIntent(Context context, String url, String title, boolean _isDirectUrl, WebUrlParam param) {
        return createIntent(context, url, title, _isDirectUrl, param);
    }

    public static Intent newIntent(Context context, String url, String title) {
        return createIntent(context, url, title);
    }

    public static Intent newIntent(Context context, String url, String title, int iType) {
        return createIntent(context, url, title, iType);
    }

    public static Intent createTypedIntent(Context context, String url, String title, int iType) {
        return createIntent(context, url, title, iType);
    }

    /**
     * Builds the target chooser as a focusable popup anchored at the bottom. A background drawable
     * is set so that touches outside the popup can dismiss it. Tapping cancel or the backdrop runs
     * the closing animation, which is given popupWindow.
     */
    private void setPopupWindow() {
        final View view = LayoutInflater.from(this).inflate(
                R.layout.activity_web_share_pop, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final RelativeLayout viewBack = (RelativeLayout) view.findViewById(R.id.web_dialog_disk_access_rl);
        final View parentView = view.findViewById(R.id.web_view_parent);
        Button cancel = (Button) view.findViewById(R.id.web_popupwindow_cancel);
        TextView friends = (TextView) view.findViewById(R.id.web_popupwindow_friends);
        TextView weibo = (TextView) view.findViewById(R.id.web_popupwindow_weibo);
        TextView weixin = (TextView) view.findViewById(R.id.web_popupwindow_weixin);
        TextView qq = (TextView) view.findViewById(R.id.web_popupwindow_qq);
        friends.setOnClickListener(clickListener);
        weibo.setOnClickListener(clickListener);
        weixin.setOnClickListener(clickListener);
        qq.setOnClickListener(clickListener);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The slide-up animation starts before the popup is shown.
        UiHelper.doAnimationBottomToUp(viewBack, parentView, parentView.getHeight());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        viewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UiHelper.doAnimationUpToBottom(viewBack, parentView, parentView.getHeight(), popupWindow);

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UiHelper.doAnimationUpToBottom(viewBack, parentView, parentView.getHeight(), popupWindow);

            }
        });
    }
}
