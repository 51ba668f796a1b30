/*
 * Sets up process-wide state when the app starts and exposes it through static fields and getters.
 * onCreate stores the instance first, because push setup and the static helpers read it. It then
 * registers the activity stack callbacks, initialises the validator and the sharing library, and
 * configures push messaging. In the main process only, it looks up the device's locality once and
 * saves it under SAVE_LOCATION. Push messages become a toast or a custom notification,
 * notification taps are mapped by a type extra to a screen, and status bar height and screen size
 * are cached in static fields on first use.
 */
package com.dramerel.android.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.telverix.init.InitApplication;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.activity.money.MyFireCouponsActivity;
import com.dramerel.android.activity.setting.MessageCenterActivity;
import com.dramerel.android.model.DomainBean;
import com.dramerel.android.utils.DensityUtil;
import com.dramerel.android.utils.SharedPrefencesHelper;
import com.dramerel.android.utils.Validator;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseApplication extends InitApplication {
    /**
     * Set at the start of onCreate and null before that.
     */
    public static BaseApplication instance;
    public static String domainStr = "http://app.example/V2/";
    /** 注册完成后要求刷新登录状态 */
    public static boolean IS_LOGIN_REFRESH = false;
    /**
     * Preference keys for the saved domain, the saved locality and the investing amount.
     */
    public static final String SAVEDOMAIN = "save_domain";
    public static final String SAVE_LOCATION = "save_location";
    public static final String INVESTING_MONEY = "investing_money";
    public static List<DomainBean> domainList = new ArrayList<>();

    /**
     * Values of the push extra named type; dealWithCustomAction compares against them to choose
     * the screen.
     */
    public static final String UMENG_ACTIVITY_PROJECT_LIST = "activity_project_list";           //项目列表
    public static final String UMENG_ACTIVITY_INTEGRAL = "activity_user_integral";              //积分
    public static final String UMENG_ACTIVITY_MESSAGE_LIST = "activity_message_list";           //消息列表
    public static final String UMENG_ACTIVITY_NOTICE_LIST = "activity_notice_list";                //公告列表
    public static final String UMENG_ACTIVITY_COUPON_LIST = "activity_coupon_list";             //优惠劵列表

    public static String TAG = "BaseApplication";


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before umengMessageInit, which passes instance to the push and tracking calls.
        instance = this;
        registerActivityLifecycleCallbacks(com.dramerel.android.common.ActivityStackManager.getInstance());
        Validator.init();
        ShareSDK.initSDK(this);
        umengMessageInit();
        // The location lookup runs only in the process named com.dramerel.android, and is skipped
        // when no running process matches this pid.
        String processName = getProcessName(this, android.os.Process.myPid());
        if (processName != null) {
            boolean defaultProcess = processName.equals("com.dramerel.android");
            if (defaultProcess) {
                // The lookup runs only while no locality is saved, so it happens once until the
                // key is cleared.
                if (TextUtils.isEmpty(SharedPrefencesHelper.readData(this, SAVE_LOCATION))) {
                    String sLocation = updateNewLocation();
                    // An empty result from no provider, no fix or no address is not saved, so the
                    // next start tries again.
                    if (!TextUtils.isEmpty(sLocation)) {
                        SharedPrefencesHelper.saveData(this, SAVE_LOCATION, sLocation);
                    }
                }
            }
        }
    }


    /**
     * Created by umengMessageInit, or lazily by getmPushAgent if that is called first.
     */
    private static PushAgent mPushAgent = null;
    /**
     * Channel reported by the push agent during init, and empty until then.
     */
    public static String currChannel = "";
    private static void umengMessageInit(){
        mPushAgent = PushAgent.getInstance(instance);
        //开启推送
        mPushAgent.enable();
        // 关闭调试模式
        mPushAgent.setDebugMode(false);
        //获取当前渠道
        currChannel = mPushAgent.getMessageChannel();
        //实例化MessageHandler子类，并设置setMessageHandler
        UmengMessageHandler message_handler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posts the handling to a Handler on the calling thread's looper, where the toast
                // is shown.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // 对自定义消息的处理方式，点击或者忽略
                        boolean isClickOrDismissed = true;
                        // The flag is fixed at true, so every custom message is tracked as clicked
                        // before its custom text is shown.
                        if (isClickOrDismissed) {
                            //自定义消息的点击统计
                            UTrack.getInstance(instance).trackMsgClick(msg);
                        } else {
                            //自定义消息的忽略统计
                            UTrack.getInstance(instance).trackMsgDismissed(msg);
                        }
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Only builder id 1 gets the custom layout with title, text and both icons; any
                // other id uses the library's default.
                switch (msg.builder_id) {
                    case 1:
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, msg));
                        builder.setContent(myNotificationView);
                        builder.setAutoCancel(true);
                        builder.setTicker(msg.ticker, myNotificationView);
                            Notification mNotification = builder.build();
                            mNotification.contentView = myNotificationView;
                            return mNotification;
                    default:
                        //其他builder_id使用默认样式
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(message_handler);
        /**
         * 自定义行为的回调处理，启动Activity时添加Intent.FLAG_ACTIVITY_NEW_TASK
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {

                Intent intent = null;
                // A type matching none of the five constants leaves intent null, and nothing is
                // started.
                String type = msg.extra.get("type");
                Log.v(TAG, "umeng_type="+type );
                if (UMENG_ACTIVITY_PROJECT_LIST.equals(type)) {
                    intent = new Intent(context, InvestActivity.class);
                } else if (UMENG_ACTIVITY_INTEGRAL.equals(type)) {
                    intent = new Intent(context, HomeActivity.class);
                } else if (UMENG_ACTIVITY_MESSAGE_LIST.equals(type)) {
                    intent = new Intent(context, MessageCenterActivity.class);
                    // MessageCenterActivity reads "type" and opens its messages tab on "message_list".
                    intent.putExtra("type", "message_list");
                } else if (UMENG_ACTIVITY_NOTICE_LIST.equals(type)) {
                    intent = new Intent(context, MessageCenterActivity.class);
                    // The notice-list case passes the constant itself as the type extra.
                    intent.putExtra("type", UMENG_ACTIVITY_NOTICE_LIST);
                } else if (UMENG_ACTIVITY_COUPON_LIST.equals(type)) {
                    intent = new Intent(context, MyFireCouponsActivity.class);
                }
                if (intent != null){
                    // NEW_TASK is needed because the context given here is not necessarily an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    Log.v(TAG, "message_startActivity"+intent );
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // Reports app start only after both handlers are in place.
        mPushAgent.onAppStart();
    }

    private String updateNewLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // Fine accuracy, low power and allowed cost are requested; getBestProvider below considers
        // enabled providers only.
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);//不要求海拔
        criteria.setBearingRequired(false);//不要求方位
        criteria.setCostAllowed(true);//允许有花费
        criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗

        //为获取地理位置信息时设置查询条件
        String bestProvider = locationManager.getBestProvider(criteria, true);

        // With no enabled provider the result is an empty string.
        if (bestProvider == null) {
            return "";
        }
        //获取位置信息
        Location location = locationManager.getLastKnownLocation(bestProvider);
        // Only the cached last fix is used and no new location is requested, so a device without a
        // prior fix returns empty.
        if (location != null) {
            //double GPS纬度（WGS84坐标系统）         ，类型：实型
            double lati = location.getLatitude();
            //double GPS经度（WGS84坐标系统），类型：实型
            double longlti = location.getLongitude();

            Geocoder mGeocoder = new Geocoder(this, Locale.getDefault());

            try {
                // One address is requested; its locality may be null, which onCreate treats the
                // same as empty.
                List<Address> mAddressList = mGeocoder.getFromLocation(lati, longlti, 1);
                if (mAddressList.size() > 0) {
                    Address address = mAddressList.get(0);
                    String locality = address.getLocality();
                    return locality;
                }
            } catch (Exception e) {
                // Geocoder failures, such as an unavailable network, fall through to the empty
                // result.
                e.printStackTrace();
            }
        }
        return "";
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Matches the pid against the running processes and returns null when the list is null or no
     * entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }



    public static PushAgent getmPushAgent() {
        // Initialises push on first access if onCreate has not done so yet, which depends on
        // instance already being set.
        if (mPushAgent == null){
            umengMessageInit();
        }
        return mPushAgent;
    }

    /** 获取状态栏高度*/
    private static int titleHeight = 0;
    public static int getTitleheight(){
        // 0 marks the height as not computed; below API 19 it stays 0, and a failed lookup also
        // leaves 0, so the next call tries again.
        if (titleHeight==0&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            titleHeight = getStatusBarHeight(instance);
        }
        return titleHeight;
    }
    public  static  int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal status_bar_height dimension id by reflection and
            // resolves it to pixels; any failure returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }


    /** 获取屏幕尺寸*/
    private static int[] screen = null;
    public int[] getScreenSize() {
        // Computed once from instance and cached statically for all later calls.
        if (screen == null ){
            screen = DensityUtil.getScreenSize(instance);
        }
        return screen;
    }

    /**
     * 项目到期时间
     */
    public static String projectExpire = "0";
}
