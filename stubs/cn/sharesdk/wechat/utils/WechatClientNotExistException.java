package cn.sharesdk.wechat.utils;

/**
 * Stand-in for the ShareSDK "WeChat not installed" error
 * (cn.sharesdk.wechat.utils.WechatClientNotExistException); callers match its name in toString().
 */
public class WechatClientNotExistException extends Exception {
}
