/*
 * Tests the two invitation screens reached from the activity centre. The plain screen shows the
 * invite count and a QR code of the invite link; the other lists its rules and the service phone.
 * Both share through the share SDK's ShareShell activity. Helpers install client packages, answer
 * the shell with a result code and read back the shares the backend recorded. The tests check the
 * toast for success, cancel and failure, and that only successful shares reach the server.
 */
package com.dramerel.android.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareShell;
import standin.backend.State;

import java.util.Collections;

/** Invite friends and share the invitation. */
public class InviteJobTest extends AppTest {

    /**
     * Registers a package with Robolectric's package manager so that the app sees that client as
     * installed; only packageName is set.
     */
    public static void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** Plays the client app the share went to, answering with the result code; returns what it was sent. */
    public static Intent answer(Activity from, int resultCode) {
        // A share opens ShareShell from the screen, and the shell's started intent is what would
        // go to the client; feeding a result back lets the shell report success, cancel or
        // failure.
        ShareShell shell = next(from, ShareShell.class);
        Intent send = shadowOf(shell).getNextStartedActivity();
        shadowOf(shell).receiveResult(send, resultCode, null);
        return send;
    }

    /** The text the QR code in the view holds, read as the pure code image it is. */
    private static String qr(ImageView v) throws Exception {
        // Copies the bitmap's ARGB pixels into an array row by row for ZXing.
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // A pixel value of 0 is transparent black and would read as dark, so such pixels are made
        // opaque white while the code's dark modules stay dark.
        for (int i = 0; i < px.length; i++) if (px[i] == 0) px[i] = 0xffffffff;
        // PURE_BARCODE tells the reader that the image holds only the code, so it does not search
        // a background for it.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Logs in, taps the given row of the activity centre and builds the screen from the intent
     * that tap produced; row 0 gives the plain invite screen and row 1 the other one.
     */
    private static <T extends Activity> T invite(int row, Class<T> screen) {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        Intent i = ActivityCenterJobTest.tap(ActivityCenterJobTest.open(), row);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /**
     * Reads under the state's monitor so the list is not walked while it is changing; each share
     * is written as activity id then type, for example "1wechat".
     */
    private static String shares(State s) {
        StringBuilder b = new StringBuilder();
        synchronized (s) {
            for (State.Share sh : s.shares) b.append(sh.activityId).append(sh.type).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void inviteByQrCodeAndShareToWeChat() throws Exception {
        State s = backend.state;
        // Registers a second user and records the demo user as their inviter, so the count should
        // read one invited friend.
        s.inviters.put(s.addUser("13900000001", "123456").uid, s.userByPhone(DEMO_PHONE).uid);
        InviteFriendsActivity a = invite(0, InviteFriendsActivity.class);
        waitFor("the invitation", () -> text(a, R.id.activity_invite_friend_count).length() > 0);
        assertEquals("已经成功邀请1位好友", text(a, R.id.activity_invite_friend_count));
        // The QR link carries n=1 and the demo uid, and the same URL must end the text sent to
        // WeChat.
        String url = backend.base() + "/page/invite.html?n=1&u=" + s.userByPhone(DEMO_PHONE).uid;
        assertEquals(url, qr(a.findViewById(R.id.activity_invite_friends_img)));
        assertTrue(text(a, R.id.activity_invite_friends_content0).startsWith("1、把邀请链接分享给好友；\n\n2、"));
        for (int id : new int[] {R.id.intive_friends_pyq, R.id.intive_friends_wb, R.id.intive_friends_wx, R.id.intive_friends_qq}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }

        // Without the WeChat package the tap only toasts, as the last test shows, so the package
        // is installed before sharing.
        install("com.tencent.mm");
        a.findViewById(R.id.intive_friends_wx).performClick();
        Intent send = answer(a, Activity.RESULT_OK);
        assertEquals("com.tencent.mm", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
        assertEquals("分享成功", toast());
        // The share is reported to the backend asynchronously, so the test waits for the record of
        // activity 1 with type wechat.
        waitFor("the share told", () -> shares(s).equals("1wechat"));
    }

    @Test
    public void perfectInviteSharesFromItsPopup() {
        State s = backend.state;
        InviteFriendPerfectActivity a = invite(1, InviteFriendPerfectActivity.class);
        // The share button only shows once the invitation has loaded, so its visibility serves as
        // the load signal.
        waitFor("the invitation", () -> a.findViewById(R.id.invite_frient_perfect_btn).isShown());
        assertEquals("0", text(a, R.id.invite_friend_perfect_tv11));
        ViewGroup rules = a.findViewById(R.id.invite_circle_ll1);
        assertEquals(3, rules.getChildCount());
        // The rules container has three rows, and each row's second child holds the rule text.
        assertEquals("好友通过链接注册并实名认证；", ((TextView) ((ViewGroup) rules.getChildAt(1)).getChildAt(1)).getText().toString());
        assertEquals("本活动由平台发起", text(a, R.id.invite_friend_perfect_tv8));
        assertEquals("客服电话：", text(a, R.id.invite_friend_perfect_tv9));
        assertEquals(s.contactPhone, text(a, R.id.invite_friend_perfect_tv92));

        install("com.tencent.mm");
        a.findViewById(R.id.invite_frient_perfect_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's friends entry shares, and the backend records it as activity 3 with type
        // pyq.
        popup.getContentView().findViewById(R.id.invite_popupwindow_friends).performClick();
        answer(a, Activity.RESULT_OK);
        assertEquals("分享成功", toast());
        waitFor("the share told", () -> shares(s).equals("3pyq"));
    }

    @Test
    public void cancelledFailedAndImpossibleSharesAreOnlyToasted() {
        InviteFriendsActivity a = invite(0, InviteFriendsActivity.class);
        waitFor("the invitation", () -> a.findViewById(R.id.intive_friends_wx).isShown());
        // With nothing installed, the WeChat button asks the user to install its client, while the
        // QQ button just reports failure.
        a.findViewById(R.id.intive_friends_wx).performClick();
        assertEquals("请安装微信客户端在进行分享", toast());
        ShadowToast.reset();
        a.findViewById(R.id.intive_friends_qq).performClick();
        assertEquals("分享失败", toast());

        install("com.tencent.mobileqq");
        install("com.sina.weibo");
        ShadowToast.reset();
        a.findViewById(R.id.intive_friends_qq).performClick();
        answer(a, Activity.RESULT_CANCELED);
        assertEquals("取消分享", toast());
        ShadowToast.reset();
        a.findViewById(R.id.intive_friends_wb).performClick();
        answer(a, Activity.RESULT_FIRST_USER);
        assertEquals("分享失败", toast());
        // Cancelled and failed shares are not reported, so the backend holds no share at all.
        assertEquals("", shares(backend.state));
    }
}
