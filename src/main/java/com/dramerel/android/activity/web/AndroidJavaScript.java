/*
 * Carries share requests from JavaScript in a web page over to the Android side. A page calls
 * callShare with a title, text, image link, target link and target name. The call is packed into a
 * ShareInfo and posted as message 8 to the handler given at construction, whose thread then
 * decides how to share. The string constants are the target names that the handler compares sType
 * against.
 */
package com.dramerel.android.activity.web;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import java.io.Serializable;

public class AndroidJavaScript {

    private Context context;
    private Handler handler;

    public static final String ALL = "all";
    public static final String WEIXINFRIENDS = "weixinFriends";
    public static final String MOMENTS = "moments";
    public static final String QQFRIENDS = "QQFriends";
    public static final String WEIBO = "weibo";

    public AndroidJavaScript(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Methods marked JavascriptInterface run on a WebView background thread, not the UI thread, so
     * the work is handed to the handler instead of being done here. Values from the page are
     * stored as they arrive.
     */
    @JavascriptInterface
    public void callShare(String title, String content, String imgUrl, String url, String sType) {
        Message msg = new Message();
        msg.what = 8;
        msg.obj = new ShareInfo(title, content, imgUrl, url, sType);
        handler.sendMessage(msg);
    }

    /**
     * Plain holder for one share request; each getter returns its field unchanged.
     */
    public class ShareInfo implements Serializable {
        private String title;
        private String content;
        private String imgUrl;
        private String url;
        private String sType;

        public ShareInfo(String title, String content, String imgUrl, String url, String sType) {
            this.title = title;
            this.content = content;
            this.imgUrl = imgUrl;
            this.url = url;
            this.sType = sType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getsType() {
            return sType;
        }
    }
}
