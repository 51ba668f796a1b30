/*
 * A platform waits in a static map under a counter key carried by the intent. A client that cannot
 * be started answers RESULT_FIRST_USER, which Platform.onResult reports as an error.
 */
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Stand-in for ShareSDK's own screen that opens the client app: starts the send for a result and
 * hands the client's answer back to the platform.
 */
public class ShareShell extends Activity {

    private static final String KEY = "platform";
    private static final SparseArray<Platform> waiting = new SparseArray<>();
    private static int next;

    private Platform platform;

    static void start(Context context, Platform platform, Intent send) {
        int key = ++next;
        waiting.put(key, platform);
        context.startActivity(new Intent(context, ShareShell.class).putExtra(KEY, key)
                .putExtra(Intent.EXTRA_INTENT, send).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int key = getIntent().getIntExtra(KEY, 0);
        platform = waiting.get(key);
        waiting.remove(key);
        if (platform == null) {
            finish();
            return;
        }
        try {
            startActivityForResult((Intent) getIntent().getParcelableExtra(Intent.EXTRA_INTENT), 1);
        } catch (ActivityNotFoundException e) {
            answer(RESULT_FIRST_USER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        answer(resultCode);
    }

    private void answer(int resultCode) {
        platform.onResult(resultCode);
        finish();
    }
}
