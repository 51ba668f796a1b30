package cn.xiaoneng.m;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the XiaoNeng customer-service SDK's entry (cn.xiaoneng.m.c). The chat service can't
 * run here: opening a chat only checks its arguments and returns 0 (opened) or an error code.
 */
public class c {

    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    /** Opens the chat window of settingId; 0 when opened. */
    public int a(Context context, String settingId, String groupName, String kfUid, String kfName,
                 cn.xiaoneng.e.c params) {
        return context == null || TextUtils.isEmpty(settingId) ? 1 : 0;
    }
}
