/*
 * Finds the launcher activity the manifest declares through the package manager, builds it with
 * Robolectric, and lets app time run in step with real time while the backend started by the base
 * class answers its requests. It then prints the visible texts of the screen and of the latest
 * dialog if that is showing, and draws the decor view into a PNG under target. The NATIVE graphics
 * mode is what lets the Canvas draw real pixels. print walks the view tree depth first, so texts
 * come out in layout order.
 */
package com.dramerel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program as its users do: the stand-in backend (AppTest), then the manifest's launcher
 * activity; prints the texts on screen and saves target/start-screen.png. Not part of the suite:
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // The launch intent carries the launcher's component; its class name is loaded by
        // reflection so the test follows whatever activity the manifest names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (int i = 0; i < 50; i++) { // 5 s of the app's time, kept in step with real time for its replies and threads
            // idleFor moves the paused looper's clock 100 ms and runs what falls due; the real 100
            // ms sleep gives Volley's threads and sleeping threads (see RealSleep) time to post
            // before the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // Only the latest dialog is looked at; an earlier one still up is not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        // The bitmap takes the decor view's laid-out size, set by the qualifiers above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to " + png.getAbsolutePath());
    }

    /**
     * A TextView is printed only if it and its ancestors are visible and its text is non-empty;
     * buttons and edit fields are TextViews too, so their texts appear.
     */
    private static void print(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
