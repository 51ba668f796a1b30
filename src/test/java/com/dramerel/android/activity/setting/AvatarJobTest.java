/*
 * Checks changing the avatar by gallery or camera, followed by the crop request, the upload and
 * its failures. pick taps the avatar and a choice row and returns the intent sent out. crop checks
 * the crop request and answers it with a 150×150 bitmap, and uploaded reads back what the backend
 * stored for the demo user. hub drains earlier for-result starts first, so each pick reads the
 * intent its own tap sent.
 */
package com.dramerel.android.activity.setting;

import static com.dramerel.android.activity.setting.AccountScreens.choose;
import static com.dramerel.android.activity.setting.AccountScreens.openSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.utils.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Change the avatar through the gallery or the camera, then the system crop. */
public class AvatarJobTest extends AppTest {

    /** Taps the avatar, picks a row of the choice list: the intent it sends to the other app. */
    private static Intent pick(SettingActivity setting, int row) {
        setting.findViewById(R.id.imgPhoto).performClick();
        choose(row);
        // Idling the main looper runs the work the choice posted, so the start is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This throws if nothing was started for a result.
        return shadowOf(setting).getNextStartedActivityForResult().intent;
    }

    /** The crop asked for: it answers with a 150×150 picture, as the crop app does. */
    private static void crop(SettingActivity setting, Uri expected) {
        Intent crop = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(expected, crop.getData());
        assertEquals(150, crop.getIntExtra("outputX", 0));
        Bitmap face = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(200, 120, 80));
        // Toasts are cleared before the crop result, so the next toast is the upload reply.
        ShadowToast.reset();
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));
    }

    private byte[] uploaded() {
        String path = backend.state.icons.get(backend.state.userByPhone(DEMO_PHONE).uid);
        // Returns null when no icon path is stored for the user, so a failed upload reads as null.
        return path == null ? null : backend.state.files.get(path);
    }

    /** The hub, with the app's earlier starts left behind. */
    private static SettingActivity hub() {
        SettingActivity setting = openSetting();
        while (shadowOf(setting).getNextStartedActivityForResult() != null) ;
        return setting;
    }

    @Test
    public void uploadsFromGalleryAndCamera() {
        SettingActivity setting = hub();
        Intent gallery = pick(setting, 0);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(setting).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        crop(setting, photo);
        assertEquals("头像上传成功", toast());
        byte[] first = uploaded();
        // A JPEG stream begins 0xFF 0xD8, so the second byte shows the upload was JPEG-encoded.
        assertEquals(0xd8, first[1] & 0xff);
        assertTrue(new File(FileUtil.getStoragePath(), "head.jpeg").exists());

        Intent camera = pick(setting, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera was told to write to this URI, and the crop must be asked for on that same
        // URI.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result carries no data; the picture is taken from the output URI.
        shadowOf(setting).receiveResult(camera, Activity.RESULT_OK, null);
        crop(setting, shot);
        assertEquals("头像上传成功", toast());
        // Two uploads leave only one file under the upload path.
        assertEquals(1, backend.state.files.keySet().stream().filter(p -> p.startsWith("/upload/")).count());
    }

    @Test
    public void cancelledCameraAndTooLargeAPicture() {
        SettingActivity setting = hub();
        shadowOf(setting).receiveResult(pick(setting, 1), Activity.RESULT_CANCELED, null);
        // A cancelled camera must not lead to a crop request.
        assertNull(shadowOf(setting).getNextStartedActivityForResult());

        // A 100-byte limit makes the backend reject the cropped picture, so nothing is stored.
        backend.state.iconMaxBytes = 100;
        Intent gallery = pick(setting, 0);
        Uri photo = Uri.parse("content://media/external/images/media/8");
        shadowOf(setting).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        crop(setting, photo);
        assertEquals("图片过大", toast());
        assertNull(uploaded());
    }
}
