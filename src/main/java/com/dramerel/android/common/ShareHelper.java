/*
 * Shares content to WeChat chat, WeChat Moments, QQ and Sina Weibo through ShareSDK and reports
 * each outcome to the Handler given at construction. Every Share method fills a
 * Platform.ShareParams, fetches the platform by name, attaches a fresh MyPlatformActionListener
 * and starts the share; the listener then turns the SDK callback into a Message whose what is one
 * of the SHARE_ codes. With a null handler the shares still run but no messages are sent.
 */
package com.dramerel.android.common;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareHelper {

    private Handler handler = null;

    public static final int SHARE_CANCEL = 1;

    public static final int SHARE_COMPLETE_QQ = 2;

    public static final int SHARE_ERROR = 3;

    public static final int SHARE_NO_WX_CLIENT = 4;

    public static final int SHARE_COMPLETE_WECHATMOMENTS = 5;

    public static final int SHARE_COMPLETE_WECHAT = 6;

    public static final int SHARE_COMPLETE_SINAWEIBO = 7;

    public static final int SHARE_JS_TRANSFER = 8; //js 分享

    public ShareHelper(Handler handler) {
        this.handler = handler;
    }

    /**
     * Inner, not static, so it reads the enclosing helper's handler; Handler.sendMessage delivers
     * each code on that handler's thread.
     */
    public class MyPlatformActionListener implements PlatformActionListener {
        @Override
        public void onCancel(Platform platform, int i) {

            if (handler != null) {
                Message msg = new Message();
                msg.what = SHARE_CANCEL;
                handler.sendMessage(msg);
            }

        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (handler != null) {
                // Stays 0 for any platform other than the four checked, so such a completion sends
                // what 0, which matches no SHARE_ code; e.g. a Moments share sends 5.
                int tempSendConstant = 0;
                if (platform.getName().equals(WechatMoments.NAME)) {
                    tempSendConstant = SHARE_COMPLETE_WECHATMOMENTS;
                } else if (platform.getName().equals(Wechat.NAME)) {
                    tempSendConstant = SHARE_COMPLETE_WECHAT;
                } else if (platform.getName().equals(QQ.NAME)) {
                    tempSendConstant = SHARE_COMPLETE_QQ;
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    tempSendConstant = SHARE_COMPLETE_SINAWEIBO;
                }

                Message msg = new Message();
                msg.what = tempSendConstant;
                handler.sendMessage(msg);
            }

            // 清除授权信息
            platform.removeAccount(true);

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (handler != null) {
                // The missing-client case is detected by searching the throwable's toString text,
                // not its type; any other error becomes SHARE_ERROR.
                if (throwable.toString().contains("WechatClientNotExistException")) {
                    Message msg = new Message();
                    msg.what = SHARE_NO_WX_CLIENT;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = SHARE_ERROR;
                    handler.sendMessage(msg);
                }
            }
        }
    }


    /**
     * bitmapPath goes to setImageUrl, so it is handed to the SDK as an image URL; the link is sent
     * as a web page share.
     */
    public void ShareWeChat(String title, String text, String bitmapPath, String url) {

        Platform.ShareParams sharePara = new Platform.ShareParams();

        sharePara.setTitle(title);
        sharePara.setText(text);
        sharePara.setImageUrl(bitmapPath);
        sharePara.setUrl(url);
        sharePara.setShareType(Platform.SHARE_WEBPAGE);

        //微信对象
        Platform shareChat = ShareSDK.getPlatform(Wechat.NAME);
        shareChat.setPlatformActionListener(new MyPlatformActionListener());
        shareChat.share(sharePara);
    }

    public void ShareWeMoments(String title,String text,String bitmapPath, String url){

        Platform.ShareParams sharePara = new Platform.ShareParams();

        sharePara.setTitle(title);
        sharePara.setText(text);
        sharePara.setImageUrl(bitmapPath);
        sharePara.setUrl(url);
        sharePara.setShareType(Platform.SHARE_WEBPAGE);

        Platform shareMonents = ShareSDK.getPlatform(WechatMoments.NAME);
        shareMonents.setPlatformActionListener(new MyPlatformActionListener());
        shareMonents.share(sharePara);
    }

    /**
     * Unlike the WeChat methods, the link goes into setTitleUrl and no share type is set.
     */
    public void ShareQQ(String title, String text, String imageUrl, String url) {
        Platform.ShareParams sharePara = new Platform.ShareParams();

        sharePara.setTitle(title);
        sharePara.setImageUrl(imageUrl);
        sharePara.setTitleUrl(url);
        sharePara.setText(text);

        Platform shareQQ = ShareSDK.getPlatform(QQ.NAME);
        shareQQ.setPlatformActionListener(new MyPlatformActionListener());
        shareQQ.share(sharePara);

    }

    public void ShareWeiBo(String text, String imageUrl, String url) {
        Platform.ShareParams sharePara = new Platform.ShareParams();

        sharePara.setText(text + url);
        sharePara.setImageUrl(imageUrl);

        Platform shareWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        shareWeibo.setPlatformActionListener(new MyPlatformActionListener());
        shareWeibo.share(sharePara);
    }


}
