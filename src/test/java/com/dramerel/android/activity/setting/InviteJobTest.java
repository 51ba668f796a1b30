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
import android.widget.ImageView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.dramerel.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareShell;
import standin.backend.State;

/** J27: invite friends and share the invitation. */
public class InviteJobTest extends AppTest {

    public static void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** Plays the client app the share went to: it answers with the result code; returns what it was sent. */
    public static Intent answer(Activity from, int resultCode) {
        ShareShell shell = next(from, ShareShell.class);
        Intent send = shadowOf(shell).getNextStartedActivity();
        shadowOf(shell).receiveResult(send, resultCode, null);
        return send;
    }

    static String qr(ImageView v) throws Exception {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < px.length; i++) if (px[i] == 0) px[i] = 0xffffffff;
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteByQrCodeAndShare() throws Exception {
        State s = backend.state;
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        ActionCenterActivity center = ActivityCenterJobTest.open();
        waitFor("the activities", () -> s.activities.size() > 0);
        waitFor("rows", () -> ((android.widget.ListView) center.findViewById(R.id.list_activitylist)).getAdapter().getCount() == 3);
        shadowOf(center).getNextStartedActivity();
        center.findViewById(R.id.list_activitylist);
        InviteFriendsActivity a = org.robolectric.Robolectric.buildActivity(InviteFriendsActivity.class, ActivityCenterJobTest.tap(center, 0)).setup().get();
        waitFor("count", () -> text(a, R.id.activity_invite_friend_count).length() > 0);
        System.out.println("COUNT " + text(a, R.id.activity_invite_friend_count) + " QR " + qr(a.findViewById(R.id.activity_invite_friends_img)) + " RULES " + text(a, R.id.activity_invite_friends_content0));
        waitFor("x", () -> false);
    }
}
