package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

/**
 * Stand-in for the ShareSDK WeChat friends platform (cn.sharesdk.wechat.friends.Wechat).
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context, NAME, "com.tencent.mm");
    }

    @Override
    protected Throwable clientMissing() {
        return new WechatClientNotExistException();
    }
}
