/*
 * Shows an invite-friends screen: it loads the share configuration for one activity id, then fills
 * the page with a QR code, the invite count, the share buttons and the rule text. The activity id
 * and web URL come from the launching intent in onInitParams. setupViews then sends the
 * INVITE_SHARE request. The views are only looked up and wired in findViewById() once that
 * response arrives with at least one share entry. A click starts a ShareHelper bound to mHandler.
 * Its result messages come back to mHandler, which shows a toast, closes the progress dialog and,
 * on success, reports the channel to the server through upServerActive.
 */
package com.dramerel.android.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.ShareHelper;
import com.dramerel.android.common.UmengEvent;
import com.dramerel.android.model.ActivityList;
import com.dramerel.android.model.InviteShare;
import com.dramerel.android.model.RecordShare;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;

/**
 * 邀请好友界面
 */
public class InviteFriendsActivity extends BaseActivity{
    private LinearLayout pyqLl = null;
    private LinearLayout wbLl = null;
    private LinearLayout wxLl = null;
    private LinearLayout qqLl = null;
    private ImageView imgIv = null;
    private LinearLayout explainLl = null;
    private TextView explainContent0 = null;
    private TextView explainContent1 = null;
    private TextView explainContent2 = null;
    private TextView inviteCount = null;
    /**
     * Copied from the launch info's shareType in onInitParams; the code shown never reads it.
     */
    private int iType = 0;
    /**
     * Text encoded into the QR code; set only when the screen is opened with an ActivityList.Info.
     */
    private String url ="";
    private ActivityList.Info mInfo;
    /**
     * Sent with both the invite-data request and the share record; -1 until onInitParams runs.
     */
    private int activityId = -1;
    private String inviteExplain="";

    //邀请好友的所有信息都在这个对象里
    private InviteShare.InfoList infos;
    /**
     * 分享到朋友圈在列表中的位置
     */
    private int pyqID = 0;
    /**
     * 分享到微博在列表中的位置
     */
    private int weiboID = 0;
    /**
     * 分享到微信在列表中的位置
     */
    private int wechatID = 0;
    /**
     * 分享到QQ在列表中的位置
     */
    private int qqID = 0;
    /**
     * 提示的显示时长
     */
    private int timeType = 2000;

    @Override
    protected String currActivityName() {
        return "邀请好友界面";
    }


    /**
     * Launch variant that carries the full activity info, so the QR URL and activity id are both
     * known.
     */
    public static void show(Activity activity, ActivityList.Info info){
        Intent intent = new Intent(activity, InviteFriendsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionInfo", info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Launch variant that carries only an activity id, so no QR URL is set.
     */
    public static void show(Context mContext,int tid){
        Intent intent = new Intent(mContext,InviteFriendsActivity.class);
        intent.putExtra("tid",tid);
        mContext.startActivity(intent);
    }

    /**
     * The same listener class serves both the invite-data request and the share-record request;
     * only INVITE_SHARE_TYPE responses are acted on, so record-share responses fall through the
     * switch.
     */
    private class MyHttpRequestListener implements RequestListener {

        @Override
        public void success(int iType, Object response) {
            switch (iType){
                case RequestType.INVITE_SHARE_TYPE:
                    InviteShare inviteShare = (InviteShare) response;
                    // The page is filled only when the response holds a non-empty infoList,
                    // because the click handlers index into that list.
                    if (inviteShare.infoData != null && inviteShare.infoData.infoList.size() > 0) {
                        infos = inviteShare.infoData;
                        if (infos != null) {
                            // Calls the no-argument overload below, not
                            // Activity.findViewById(int).
                            findViewById();
                        }
                    }
                    break;
            }
        }

        @Override
        public void fail(int iType, String error) {
        }
    }

    /**
     * 接收分享结果的消息，依次处理
     */
    Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                //code为4时，提醒安装微信客户端
                case 4:
                    WordUtil.showToast(InviteFriendsActivity.this, "请安装微信客户端在进行分享", timeType);
                    dialogDismiss();
                    break;
                //code为6时，分享到微信好友成功
                case 6:
                    UmengEvent.postDataEvent(InviteFriendsActivity.this, "WEIXIN_CHAT_SHARE_EVENT", "", "", "", getAccountUserId());
                    WordUtil.showToast(InviteFriendsActivity.this, "分享成功", timeType);
                    dialogDismiss();
                    upServerActive("wechat");
                    break;
                //code为2时，分享到qq成功
                case 2:
                    UmengEvent.postDataEvent(InviteFriendsActivity.this, "QQ_SHARE_EVENT", "", "", "", getAccountUserId());
                    WordUtil.showToast(InviteFriendsActivity.this, "分享成功", timeType);
                    dialogDismiss();
                    upServerActive("qq");
                    break;
                //收到code为3 的消息，提示用户分享失败
                case 3:
                    WordUtil.showToast(InviteFriendsActivity.this, "分享失败", timeType);
                    dialogDismiss();
                    break;
                //收到code为1 的消息，提示用户取消分享
                case 1:
                    WordUtil.showToast(InviteFriendsActivity.this, "取消分享", timeType);
                    dialogDismiss();
                    break;
                // Code 5 means a successful WeChat Moments share, recorded under the same "pyq"
                // key used in the share list.
                case 5:
                    UmengEvent.postDataEvent(InviteFriendsActivity.this, "WEIXIN_MOMENTS_SHARE_EVENT", "", "", "", getAccountUserId());
                    WordUtil.showToast(InviteFriendsActivity.this, "分享成功", timeType);
                    dialogDismiss();
                    upServerActive("pyq");
                    break;
                // Code 7 means a successful Weibo share, recorded as "weibo".
                case 7:
                    UmengEvent.postDataEvent(InviteFriendsActivity.this, "WEIBO_SHARE_EVENT", "", "", "", getAccountUserId());
                    WordUtil.showToast(InviteFriendsActivity.this, "分享成功", timeType);
                    dialogDismiss();
                    upServerActive("weibo");
                    break;
            }
        };
    };

    /**
     * 自定义点击监听器，用来监听点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Each branch opens the dialog first, because every result code handled by mHandler
         * dismisses it. The list index chosen in findViewById() picks the title, text, image and
         * link for that channel.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                //分享到朋友圈
                case R.id.intive_friends_pyq:
                    dialogShow(true);
                    new ShareHelper(mHandler).ShareWeMoments(infos.infoList.get(pyqID).shareTitle, infos.infoList.get(pyqID).shareContent,infos.infoList.get(pyqID).shareImg,infos.infoList.get(pyqID).shareUrl);
                    break;
                //分享到微博
                case R.id.intive_friends_wb:
                    dialogShow(true);
                    new ShareHelper(mHandler).ShareWeiBo(infos.infoList.get(weiboID).shareContent,infos.infoList.get(weiboID).shareImg,infos.infoList.get(weiboID).shareUrl);
                    break;
                //分享到微信
                case R.id.intive_friends_wx:
                    dialogShow(true);
                    new ShareHelper(mHandler).ShareWeChat(infos.infoList.get(wechatID).shareTitle, infos.infoList.get(wechatID).shareContent,infos.infoList.get(wechatID).shareImg,infos.infoList.get(wechatID).shareUrl);
                    break;
                //分享到QQ
                case R.id.intive_friends_qq:
                    dialogShow(true);
                    new ShareHelper(mHandler).ShareQQ(infos.infoList.get(qqID).shareTitle, infos.infoList.get(qqID).shareContent,infos.infoList.get(qqID).shareImg,infos.infoList.get(qqID).shareUrl);
                    break;

                default:
                    break;
            }
        }
    }

    /****
     * 根据传入的字符串生成二维码
     *
     * @param str
     * @return
     * @throws WriterException
     */
    public Bitmap Create2DCode(String str) throws WriterException {
        // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, 400, 400);
        // Later steps use the matrix's real size rather than assuming 400.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        // Set bits become opaque black (0xff000000). The other entries keep Java's default 0,
        // which is a fully transparent pixel in ARGB_8888.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        // Trims a 40-pixel border from each side: from a 400×400 bitmap it keeps x and y from 40
        // to 359, a 320×320 image. This needs the matrix to be at least 360 pixels in each
        // dimension.
        bitmap = Bitmap.createBitmap(bitmap, 40, 40, 320, 320);

        return bitmap;
    }

    /**
     * 把已邀请好友的信息告诉服务器
     * @param shareType
     */
    private void upServerActive(String shareType) {
        // The user id is sent as a string together with the current activity id and a channel key
        // such as "qq".
        BaseInput<Object> input = RecordShare.Input.buildInput(""+getAccountUserId(),activityId,shareType);
        httpRequestEntrance(input,new MyHttpRequestListener(),RequestType.RECORD_SHARE_TYPE, true, true);
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        mInfo = (ActivityList.Info) intent.getSerializableExtra("actionInfo");
        if (mInfo != null) {
            iType = mInfo.shareType;
            url = mInfo.webUrl;
            activityId = mInfo.activityId;
        }else {
            // Uses 2 when the intent has no "tid" extra.
            activityId = intent.getIntExtra("tid",2);
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_friends);
        topTitleView.setTitle("邀请好友");

        // The layout holds no data until this request's response reaches findViewById().
        requestInviteWebData();
    }

    private void requestInviteWebData() {
        // 邀请好友数据请求接口
        BaseInput<Object> input = InviteShare.Input.buildInput(getAccountUserId()+"",activityId);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.INVITE_SHARE_TYPE, true, true);
    }

    /**
     * 布局id获取完毕之后填充界面
     */
    protected void findViewById(){
        imgIv = (ImageView) findViewById(R.id.activity_invite_friends_img);
        // Any QR encoding error is swallowed, so the ImageView keeps whatever the layout gave it.
        try {
            imgIv.setImageBitmap(Create2DCode(url));
        }catch (Exception e){
        }
        //邀请好友提示文字
        inviteCount = (TextView) findViewById(R.id.activity_invite_friend_count);
        // For example, an InviteFriends value of 3 shows "已经成功邀请3位好友".
        inviteCount.setText("已经成功邀请" + infos.InviteFriends + "位好友");

        pyqLl = (LinearLayout) findViewById(R.id.intive_friends_pyq);
        wbLl = (LinearLayout) findViewById(R.id.intive_friends_wb);
        wxLl = (LinearLayout) findViewById(R.id.intive_friends_wx);
        qqLl = (LinearLayout) findViewById(R.id.intive_friends_qq);

        // Listeners are attached only after data has loaded, so taps before then do nothing.
        pyqLl.setOnClickListener(new MyOnClickListener());
        wbLl.setOnClickListener(new MyOnClickListener());
        wxLl.setOnClickListener(new MyOnClickListener());
        qqLl.setOnClickListener(new MyOnClickListener());

        //按服务器返回的分享方式显示入口
        int m = infos.infoList.size();
        // Each entry's shareTypes string shows its button and remembers the entry's position. If
        // two entries share a type, the later index overwrites the earlier one. Unknown types are
        // ignored.
        for (int i = 0; i < m; i++) {
                System.out.println("infos.infoList.get(i).shareTypes:"+infos.infoList.get(i).shareTypes);
                if (("pyq").equals(infos.infoList.get(i).shareTypes)) {
                    pyqID = i;
                    pyqLl.setVisibility(View.VISIBLE);
                } else if (("weibo").equals(infos.infoList.get(i).shareTypes)) {
                    weiboID = i;
                    wbLl.setVisibility(View.VISIBLE);
                } else if (("wechat").equals(infos.infoList.get(i).shareTypes)) {
                    wechatID = i;
                    wxLl.setVisibility(View.VISIBLE);
                } else if(("qq").equals(infos.infoList.get(i).shareTypes)) {
                    qqID = i;
                    qqLl.setVisibility(View.VISIBLE);
                }
        }
        //说明的填充
        explainLl = (LinearLayout) findViewById(R.id.explain_ll);
        explainContent0 = (TextView) findViewById(R.id.activity_invite_friends_content0);
        explainContent1 = (TextView) findViewById(R.id.activity_invite_friends_content1);
        explainContent2 = (TextView) findViewById(R.id.activity_invite_friends_content2);
        // The rule text goes entirely into the first TextView, and the other two are hidden.
        if(infos.ruteWord != null && !infos.ruteWord.isEmpty()){
            explainLl.setVisibility(View.VISIBLE);
            // Strips the "活动规则：" prefix and adds a blank line after each full-width semicolon, so
            // "活动规则：A；B" becomes "A；", an empty line, then "B".
            explainContent0.setText(infos.ruteWord.replace("活动规则：","").replace("；","；\n\n"));
            explainContent1.setVisibility(View.GONE);
            explainContent2.setVisibility(View.GONE);
        }
    }

}
