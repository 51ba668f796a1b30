/*
 * Covers two activities named GuideActivity in different packages, each a four-page ViewPager
 * whose way out appears only on the last page. The newer one is started with an explicit component
 * intent and keeps the first-open flag set while it is paged; its button clears the flag, finishes
 * the guide and starts MainActivity. The older one is checked to hide its start button again when
 * the pager moves back.
 */
package com.dramerel.android.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.MainActivity;
import com.dramerel.android.common.CommonPreference;
import com.telverix.init.storage.preference.KeyValueStorage;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The first-run guides: four pages, the way out only on the last one, into the older home. */
public class FirstRunGuideJobTest extends AppTest {

    @Test
    public void guideMarksItselfShownAndOpensTheHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent().setClassName("com.dramerel.android", GuideActivity.class.getName())).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        View enter = guide.findViewById(R.id.btn_guide);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        // On the last page the dot indicator is hidden as the button appears.
        assertEquals(View.GONE, guide.findViewById(R.id.point_layout).getVisibility());
        // Paging alone leaves the flag set; only the button clears it, as the assertion after the
        // click shows.
        assertTrue(new KeyValueStorage(guide).getBoolean(CommonPreference.IS_FIRST_OPEN));

        enter.performClick();
        assertFalse(new KeyValueStorage(guide).getBoolean(CommonPreference.IS_FIRST_OPEN));
        assertTrue(guide.isFinishing());
        next(guide, MainActivity.class);
    }

    @Test
    public void olderGuideStartsTheHomeFromItsLastPage() {
        // Fully qualified because this class shares its simple name with the GuideActivity of this
        // package.
        com.dramerel.android.activity.index.GuideActivity guide = Robolectric.buildActivity(
                com.dramerel.android.activity.index.GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager);
        View start = guide.findViewById(R.id.start);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        // Moving back to page 1 hides the button again, so its visibility follows the page both
        // ways.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(3);
        start.performClick();
        next(guide, MainActivity.class);
    }
}
