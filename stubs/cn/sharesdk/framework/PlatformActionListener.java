/*
 * In this stub, Platform calls at most one of these for each share, always with ACTION_SHARE.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the ShareSDK result listener (cn.sharesdk.framework.PlatformActionListener).
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
