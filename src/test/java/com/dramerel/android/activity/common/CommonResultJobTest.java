/*
 * Builds CommonResultActivity straight from its newIntent factory, without logging in, and checks
 * how the type argument changes the page. Type 1 hides the tip and the service entry, swallows
 * back and leads home from its button; type 2 shows the tip, dials from the service entry and
 * finishes from its button.
 */
package com.dramerel.android.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The result page the bind-card flow opens: success goes home, failure offers retry and service. */
public class CommonResultJobTest extends AppTest {

    /**
     * The title is fixed; type picks the mode, and content, tip and button text vary per test.
     */
    private static CommonResultActivity start(int type, String content, String tip, String button) {
        Intent intent = CommonResultActivity.newIntent(RuntimeEnvironment.getApplication(), type, "实名绑卡结果",
                content, tip, button);
        return Robolectric.buildActivity(CommonResultActivity.class, intent).setup().get();
    }

    @Test
    public void successGoesToTheHome() {
        CommonResultActivity page = start(1, "实名绑卡成功", "", "完成");
        assertEquals("实名绑卡成功", ((TextView) page.findViewById(R.id.result_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.result_tip).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.contact_customer).getVisibility());
        // onKeyDown returns true while the page stays open, so back is consumed on success and the
        // button is the only way on.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.isFinishing());
        page.findViewById(R.id.result_btn).performClick();
        next(page, HomeActivity.class);
    }

    @Test
    public void failureShowsTheCauseOffersServiceAndCloses() {
        CommonResultActivity page = start(2, "实名绑卡失败", "银行卡信息有误", "再试一次");
        assertEquals("银行卡信息有误", ((TextView) page.findViewById(R.id.result_tip)).getText().toString());
        page.findViewById(R.id.contact_customer).performClick();
        // The service entry starts a dial intent rather than a screen of the app.
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
        page.findViewById(R.id.result_btn).performClick();
        assertTrue(page.isFinishing());

        // A failure page with empty content and tip is already finishing once setup returns.
        assertTrue(start(2, "", "", "再试一次").isFinishing());
    }
}
