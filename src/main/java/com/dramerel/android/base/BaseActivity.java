/*
 * Provides the shared screen frame and request plumbing for every activity that extends it.
 * onCreate applies a version-dependent theme and inflates a root layout holding a title bar and a
 * content container. It then hands launch extras to onInitParams and builds the subclass views in
 * setupViews, and the setContentView overrides route subclass layouts into that container. Network
 * calls go through httpRequestEntrance, which shows a shared waiting dialog, tags each request
 * with its type, filters responses by error code and forwards the rest to a RequestListener while
 * the tag is still recorded. onResume and onPause share a stored pause time that decides whether
 * the lock-pattern screen opens, and onDestroy dismisses the dialog and cancels recorded requests.
 */
package com.dramerel.android.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telverix.init.Init;
import com.telverix.init.net.NetClient;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.telverix.init.ui.dialog.WaitingDialog;
import com.telverix.init.ui.widget.LockPatternHelper;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.LockActivity;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.user.RegisterActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.Config;
import com.dramerel.android.model.ErrorInfo;
import com.dramerel.android.net.GsonRequest;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.TopTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 所有Activity的基类
 * <p/>
 * 提供com.fancy2110.init.net的相关包进行网络请求的快速开发模版
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Single waiting dialog, created lazily by dialogShow and reused for every later request on
     * this screen.
     */
    private WaitingDialog myLoadingNowPageDialog;

    protected static final int ONE_SECOND = 1000;
    protected static final int SIXTY_SECOND = 60 * 1000;

    /**
     * 标题
     */
    public TopTitleView topTitleView = null;
    /** The same title view under the names the other screens use. */
    protected TopTitleView titleBar, mTitleBar;
    /**
     * Key-value store created in initBaseData; onPause writes the last pause time here and
     * onResume reads it back.
     */
    public KeyValueStorage preference;
    /* 投资需求、定期需求标识 */
    private static boolean mHadInvestmentDemand = false;
    /**
     * Both demand flags are static, so the pair set by setHasDemand is seen by every activity, not
     * only the one that set it.
     */
    private static boolean mHadRegularDemand = false;

    /**
     * Assigned in initBaseData; login state, uid and user name are all read through it.
     */
    private AccountManager accountManager;
    /**
     * 内容区
     */
    private LinearLayout content;
    /**
     * Preferences named by LockPatternHelper.LOCK; onResume looks up the lock pattern stored under
     * the current uid.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is built with it; API 19 and above
        // get the high-version style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //19
            this.setTheme(R.style.high_version_theme);
        } else {
            this.setTheme(R.style.low_version_theme);
        }
        super.onCreate(savedInstanceState);
        // super.setContentView is called directly because this class overrides setContentView to
        // inflate into the content container, which does not exist until this root layout is set.
        super.setContentView(R.layout.activity_root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Views are bound before data and both come before the subclass hooks, so onInitParams and
        // setupViews can already use the title bar, content area, account manager and preference.
        initBaseView();
        initBaseData();
        // onInitParams is skipped entirely when the intent carries no extras, so subclasses must
        // give their fields defaults for that case.
        if (getIntent() != null && getIntent().getExtras() != null)
            onInitParams(getIntent().getExtras(), getIntent());
        // setupViews runs last; a setContentView call inside it lands in the content container
        // beneath the title bar.
        setupViews(savedInstanceState);
    }

    protected void switchFragment(Fragment pFrgmnt) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replaces whatever fragment sits in R.id.frag_details, which the subclass layout must
        // contain.
        ft.replace(R.id.frag_details, pFrgmnt);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Committing while allowing state loss avoids an exception when called after state is
        // saved, but the change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 初始化activity接收到的启动参数
     *
     * @param bundle
     * @param intent
     */
    protected abstract void onInitParams(Bundle bundle, Intent intent);

    /**
     * 初始化所有视图
     */
    protected abstract void setupViews(Bundle bundle);


    /**
     * 关闭Activity ,子类可重写实现点击监听自定义关闭方式
     */
    protected void backToParentActivity() {
        // Default close action for both the title bar's left area and the back key; overriding it
        // changes both.
        finish();
    }

    /**
     * 当前显示的Activity的名字(主要用于umeng统计)
     */
    protected abstract String currActivityName();

    /**
     * 初始化基础数据
     */
    private void initBaseData() {
        accountManager = AccountManager.getInstance(this);
        preference = new KeyValueStorage(this);
        MobclickAgent.setDebugMode(true);
        // Automatic duration tracking is off because onResume and onPause report page start and
        // end under currActivityName.
        MobclickAgent.openActivityDurationTrack(false);
        //设置在线参数, 友盟在线监控
        MobclickAgent.updateOnlineConfig(this);
    }

    /**
     * 初始化基础视图
     */
    private void initBaseView() {
        content = (LinearLayout) findViewById(R.id.root_container);
        sp = getSharedPreferences(LockPatternHelper.LOCK, MODE_PRIVATE);
        topTitleView = (TopTitleView) findViewById(R.id.topTitleView);
        // All three title fields refer to the same view.
        titleBar = mTitleBar = topTitleView;
        topTitleView.getRootLeftRl().setOnClickListener(onClickListener);
    }

    public TopTitleView getTopTitleView() {
        return topTitleView;
    }

    public TopTitleView getTitleBar() {
        return topTitleView;
    }

    /** Full screen: no status bar and no title. */
    protected void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Also hides the title bar's root so the content fills the whole screen.
        topTitleView.getRootRl().setVisibility(View.GONE);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates into the content container instead of replacing the root, which keeps the title
        // bar.
        LayoutInflater.from(this).inflate(layoutResID, content);
    }

    @Override
    public void setContentView(View view) {
        if (view != null) {
            // A view that already has a parent is detached first, because addView throws for a
            // view that has one.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            content.addView(view, lp);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Added exactly as given, with no parent check, so the view must not already be attached.
        content.addView(view, params);
    }

    /**
     * 点击监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backToParentActivity();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed to backToParentActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToParentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * 判断是否登录
     *
     * @return
     */
    protected boolean isLogin() {
        return accountManager.isLogin();
    }

    protected boolean isLoggedIn() {
        return isLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面统计
        MobclickAgent.onPageStart(currActivityName());
        MobclickAgent.onResume(this);
        // The pause time is shared by all activities, so moving from one screen to the next writes
        // a fresh time just before the next one resumes and does not trigger the lock.
        long lastCloseTime = preference.getLong(CommonPreference.LAST_ACTIVITY_STOP_TIME);
        // A lock pattern counts only if one is stored under the current uid, used as a string key.
        String lockPattern = sp.getString(String.valueOf(accountManager.getUid()), null);
        long time = System.currentTimeMillis() - lastCloseTime;
        // Example: paused at 10000 ms and resumed at 16000 ms gives 6000 > 5000, so the lock check
        // opens, unless this is the lock screen itself or Config.IS_SHOW is set.
        if (!TextUtils.isEmpty(lockPattern) && time > 5000
                && !(this instanceof LockActivity) && !Config.IS_SHOW) {
            //直接弹框
            Intent intent = LockActivity.createCheckIntent(this, true);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(currActivityName());
        MobclickAgent.onPause(this);
        preference.setLong(CommonPreference.LAST_ACTIVITY_STOP_TIME, System.currentTimeMillis());
    }


    protected void resetLastActivityStopTime() {
        // Callers can refresh the pause time so that a resume within the next 5000 ms does not
        // open the lock screen.
        preference.setLong(CommonPreference.LAST_ACTIVITY_STOP_TIME, System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 网络是否连接
     *
     * @return
     */
    protected boolean isNetworkConnected() {
        return NetClient.getInstance(getApplicationContext()).isNetworkConnected();
    }

    protected boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    protected void login() {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }

    protected void register() {
        startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
    }

    protected void accountLogout() {
        accountManager.logout();
    }

    protected int getAccountUserId() {
        return accountManager.getUid();
    }

    protected String getAccountUserName() {
        return accountManager.getUserName();
    }

    /**
     * 显示加载对话框
     */
    public void dialogShow(boolean canCancel) {
        if (myLoadingNowPageDialog == null)
            myLoadingNowPageDialog = new WaitingDialog(this);
        // The cancel listener is set again on every call and forwards to onWaitingDialogCanceled.
        myLoadingNowPageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onWaitingDialogCanceled();
            }
        });
        // canCancel only controls touches outside the dialog; cancelling with the back key is
        // always on through setCancelable(true).
        myLoadingNowPageDialog.setCanceledOnTouchOutside(canCancel);
        myLoadingNowPageDialog.startAnimation();
        myLoadingNowPageDialog.setCancelable(true);
        // Showing is skipped when the dialog is already visible or the activity is finishing, and
        // any exception from show is swallowed.
        if (!myLoadingNowPageDialog.isShowing()
                && this != null && !this.isFinishing()) {
            try {

                myLoadingNowPageDialog.show();

            } catch (Exception e) {
            }
        }
    }

    public void showLoadingDialog() {
        // Touches outside do not dismiss this dialog.
        dialogShow(false);
    }

    /**
     * 等待对话框被取消时需要处理的业务逻辑
     */
    public void onWaitingDialogCanceled() {

    }

    /**
     * 手动关闭加载对话框
     */
    public void dialogDismiss() {
        // The animation is stopped before dismiss.
        if (myLoadingNowPageDialog != null && myLoadingNowPageDialog.isShowing()) {

            // The animation is stopped only when the image is currently animating, before the
            // dialog is dismissed.
            ImageView animImg = myLoadingNowPageDialog.getAnim_img();
            if (animImg != null) {
                if (animImg.getAnimation() != null) {
                    myLoadingNowPageDialog.stopAnimation();
                }
            }

            myLoadingNowPageDialog.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it is not left on a destroyed window, then cancels this screen's
        // requests.
        dialogDismiss();
        cancelAllRequest();
    }

    /**
     * Type tags of requests sent from this screen; a type is added once per send, and responses
     * are delivered only while their type is in the list.
     */
    private List<Integer> arrayTag = new ArrayList<Integer>();

    protected void cancelAllRequest() {
        if (arrayTag != null) {
            // Each recorded tag is cancelled on the shared request queue; this is skipped if the
            // queue has not been created.
            for (final int tag : arrayTag) {
                if (NetClient.requestQueue != null)
                    NetClient.requestQueue.cancelAll(tag);
            }
        }
        // Clearing the list also blocks any response that arrives later, because onResponse checks
        // arrayTag.contains.
        arrayTag.clear();
    }

    /**
     * 发起一次针对服务器的请求,所有请求唯一入口<br>
     *
     * @param input           请求数据参数
     * @param listener        请求监听
     * @param iType           请求类型标签
     * @param isTouchOutSide  点击后台的时候加载进度条是否消失
     * @param isDialogDisplay 是否需要进度条
     */
    public void httpRequestEntrance(final BaseInput<Object> input,
                                    final RequestListener listener, final int iType, boolean isTouchOutSide,
                                    final boolean isDialogDisplay) {

        // The dialog is shown before the request is queued so it covers the whole round trip.
        if (isDialogDisplay) {
            dialogShow(isTouchOutSide);
        }

        GsonRequest<Object> request = new GsonRequest<Object>(input,
                new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        // Dismissed here only if this call showed it.
                        if (isDialogDisplay) {
                            dialogDismiss();
                        }
                        // A null response or null listener ends handling silently once the dialog
                        // is closed.
                        if (response == null || listener == null) {
                            return;
                        }
                        // 如果是其他设备登录
                        if (httpResponsedOtherDevice(iType, response)) {
                            return;
                        }
                        // 请求失败
                        if (httpResponsedFailManager(iType, response)) {
                            return;
                        }
                        // Reaching here means the response passed both error checks; the listener
                        // gets it only if the type tag is still recorded, so not after
                        // cancelAllRequest has run.
                        if (arrayTag.contains(iType)) {
                            listener.success(iType, response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed on every transport error, even when this call did not show the dialog.
                dialogDismiss();
                if (listener != null) {
                    // The listener gets an empty message; the toast below is decided separately.
                    listener.fail(iType, "");
                }
                // toast当前没有网络
                if (!isNetworkConnected() && iType != RequestType.NORICE_LIST_TYPE
                        && iType != RequestType.MESSAGES_LIST_TYPE && iType != RequestType.UNUSED_FIRE_COUPONS_TYPE
                        && iType != RequestType.USED_FIRE_COUPONS_TYPE && iType != RequestType.USEING_FIRE_COUPONS_TYPE
                        && iType != RequestType.HLC_LIST_TYPE && iType != RequestType.HLC_ADS_TYPE ) {
                    // The load-failed toast appears only when there is no connection and the type
                    // is not one of the listed list, ad or coupon requests.
                    WordUtil.showToast(BaseActivity.this, R.string.toast_load_failed,
                            Toast.LENGTH_SHORT);
                }
            }
        });

        // The request type doubles as the queue tag, which is what cancelAllRequest cancels by.
        request.setTag(iType);

        arrayTag.add(iType);

        // Handed to the shared queue; results come back later through the two listeners above.
        Init.request(request);
    }

    /** The request entry under the other screens' name; their callbacks are RequestListeners. */
    @SuppressWarnings("unchecked")
    public void sendRequest(BaseInput input, RequestListener callback, int type, boolean touchOutside,
                            boolean showDialog) {
        // The raw BaseInput is passed on unchecked to the typed entry point.
        httpRequestEntrance(input, callback, type, touchOutside, showDialog);
    }

    /**
     * 被其他设备登录
     *
     * @param iType
     * @param response
     */
    private boolean httpResponsedOtherDevice(final int iType, Object response) {
        boolean bFlag = false;
        // The cast requires every parsed response to be an ErrorInfo or a subclass of it.
        ErrorInfo errorCode = (ErrorInfo) response;
        // Code 2000 opens the login screen and stops delivery by returning true.
        if (errorCode.getErrorCode() == 2000) {
            bFlag = true;

            login();
            // The current screen is finished unless the type is in this list, so those screens
            // stay open behind the login screen.
            if (iType != RequestType.HLC_HOME_TYPE && iType != RequestType.CHOOSE_RECHARGE_TYPE && iType != RequestType.WITHDRAW_LOAD_TYPE
                    && iType != RequestType.DEVICE_REGISTER_TYPE && iType != RequestType.SERVER_LIST_TYPE && iType != RequestType.SUM_INFO_TYPE
                    && iType != RequestType.UNLOGIN_BEAN_TYPE) {
                finish();
            }

        }
        return bFlag;
    }

    /**
     * 请求失败
     *
     * @param iType
     * @param response
     */
    private boolean httpResponsedFailManager(final int iType, Object response) {
        // Returning true stops delivery; it starts true so that any type not listed below, with a
        // code other than 1000, is swallowed.
        boolean bFlag = true;
        ErrorInfo errorCode = (ErrorInfo) response;
        // Code 1000 goes to the listener with no toast.
        if (errorCode.getErrorCode() == 1000) {
            bFlag = false;
        } else {

            // 以下请求类型失败时不弹出提示
            switch (iType) {
                // For these types a response with another code still reaches the listener, which
                // must inspect the error itself; some types are given as raw numbers.
                case RequestType.SIGNIN_REQUEST_TYPE:
                    bFlag = false;
                    break;
                case RequestType.WITHDRAW_RESULT_TYPE:
                case RequestType.WITHDRAW_SEND_TYPE:
                    bFlag = false;
                    break;
                case RequestType.RECHARGE_SEND_PAY_TYPE:
                case RequestType.RECHARGE_LOADING_TYPE:
                case RequestType.RECHARGE_QUERY_PAY_RESULT_TYPE:
                    bFlag = false;
                    break;
                case 6017:
                case 32824:
                    bFlag = false;
                    break;
                case RequestType.INVEST_SUBSCRIBE_REDIS_TYPE:
                    bFlag = false;
                    break;
                case RequestType.HLC_DETAILS_TYPE:
                case RequestType.HLC_DETAILS_BUY_TYPE:
                case RequestType.HLC_DETAILS_BUY_STATUS_TYPE:
                    bFlag = false;
                    break;
                case RequestType.REGULAR_DETAIL_TYPE:
                case RequestType.REGULAR_DETAILS_BUY_TYPE:
                case RequestType.REGULAR_DETAILS_BUY_STATUS:
                case RequestType.INVEST_REGULAR_COUPON_TYPE:
                    bFlag = false;
                    break;
                case RequestType.RESET_VCODE_TYPE:
                    bFlag = false;
                    break;
                case RequestType.REAL_NAME_TYPE:
                case RequestType.REGISTER_TYPE:
                    bFlag = false;
                    break;
                case RequestType.VCODE_TYPE:
                    bFlag = false;
                    break;
                case RequestType.TRANSFER_REALIZE_SUBMIT:
                    bFlag = false;
                    break;
                case RequestType.TRANSFER_EVENT_REDIS:
                case 32806:
                    bFlag = false;
                    break;
                default:
                    break;
            }

            // Example: a non-1000 code for VCODE_TYPE returns false and reaches the listener,
            // while the same code for an unlisted type shows the server's error string here and
            // returns true.
            if (bFlag) {
                WordUtil.showToast(this, errorCode.getErrorString(), Toast.LENGTH_SHORT);
            }
        }
        return bFlag;
    }

    //设置投资需求、定期需求
    public void setHasDemand(boolean hasInvestmentDemand, boolean hasRegularDemand) {
        mHadInvestmentDemand = hasInvestmentDemand;
        mHadRegularDemand = hasRegularDemand;
    }

    /**
     * 获取当前是否有投资需求
     *
     * @return true 有
     */
    public boolean hasDemandInvestment() {
        return mHadInvestmentDemand;
    }

    /**
     * 获取当前是否有定期需求
     *
     * @return true 有
     */
    public boolean hasDemandRegular() {
        return mHadRegularDemand;
    }

    //////////////////////////////////////////////////////////
    /////                 防止连续点击      ////////////////////
    ////////////////////////////////////////////////////////

    private long lastClickTime;
    /**
     * -1 means no click window is open; otherwise it holds the id of the first view clicked in the
     * current window.
     */
    private int oldId = -1;
    /**
     * Views disabled during the current window; clearClickView re-enables them together.
     */
    private ArrayList<View> clickView;

    /**
     * Each call disables the view and queues it for re-enabling. The first call opens a 3000 ms
     * window and schedules clearClickView. A repeat click on the same id within that window sets
     * the view's id to 0, and a later call on a view whose id is 0 restores oldId and refreshes
     * the click time. Example: clicks at 0 and 1200 ms on one view set its id to 0, and all queued
     * views become clickable again at about 3000 ms.
     */
    public void avoidDouleClick(View v) {
        if (clickView == null) {
            clickView = new ArrayList<View>();
        }
        v.setClickable(false);
        clickView.add(v);
        if (oldId == -1) {
            lastClickTime = Calendar.getInstance().getTimeInMillis();
            oldId = v.getId();
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearClickView();
                }
            }, 3000);
        } else if (v.getId() == oldId) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime < 3000) {
                v.setId(0);
                return;
            }
        } else if (v.getId() == 0) {
            lastClickTime = Calendar.getInstance().getTimeInMillis(); // 刷新最后一次点击的时间
            v.setId(oldId);
        }
    }

    public void clearClickView() {
        if (clickView != null) {
            for (View v : clickView) {
                v.setClickable(true);
            }
            // Dropping the list and resetting oldId to -1 lets the next click open a new window.
            clickView = null;
            oldId = -1;
        }
    }


}
