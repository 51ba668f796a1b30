/*
 * Drives one end-to-end job under Robolectric. It goes from Home into the invest screen's current
 * tab, then to a product's detail, then through the auto-exit explanation dialog to the project
 * information screen, and back to Home, which must then show the invest screen with the one-month
 * regular product selected. Home is built once through an ActivityController that the test keeps
 * for its whole run. Each return to Home hands the recorded start intent to that controller's
 * newIntent instead of building a second Home. The explanation dialog's own invest link is then
 * checked to take the same route.
 */
package com.dramerel.android.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The auto-exit explanation and project information, then on to the one-month product. */
public class ProjectInfoJobTest extends AppTest {

    @Test
    public void projectInfoThenOneMonth() throws Exception {
        // no adverts: the current tab's banner has no part in this job
        backend.state.activities.clear();
        // Logging in before Home is built lets every screen created afterwards start with the demo
        // user's session.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // The controller is kept, not only the activity, because the later returns to Home are
        // delivered through homeController.newIntent.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        // the manifest keeps one Home: a later start of it reaches the running one's onNewIntent
        ActivityInfo info = home.getPackageManager().getActivityInfo(new ComponentName(home, HomeActivity.class), 0);
        // This check is what makes it valid to feed the later Home intent to the running instance
        // rather than building a new Home.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        home.findViewById(R.id.add_capital_btn).performClick();
        InvestActivity invest = next(home, InvestActivity.class);
        invest.findViewById(R.id.layout_current).performClick();
        // The current product arrives asynchronously, so the test waits for a non-empty title
        // before clicking it and opening the detail of a loaded product.
        waitFor("current product", () -> invest.findViewById(R.id.invet_title_seling_tv) != null
                && !InvestRegularJobTest.text(invest, R.id.invet_title_seling_tv).isEmpty());
        invest.findViewById(R.id.layout_title).performClick();
        InvestItemDetailActivity detail = next(invest, InvestItemDetailActivity.class);
        // AppConfig (read on Home's resume) says projects exit automatically
        assertEquals(View.VISIBLE, detail.findViewById(R.id.project_time_question).getVisibility());
        detail.findViewById(R.id.project_time_question).performClick();
        // The latest dialog is the explanation opened by the click just above.
        Dialog explain = ShadowDialog.getLatestDialog();
        explain.findViewById(R.id.btn_know_more).performClick();
        ProjectInfoActivity projectInfo = next(detail, ProjectInfoActivity.class);
        projectInfo.findViewById(R.id.project_info_goto_invest).performClick();
        // Robolectric records the intent instead of launching it, so its target can be checked:
        // the screen goes back through Home rather than straight to the invest screen.
        Intent toHome = shadowOf(projectInfo).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // Home must answer this intent in onNewIntent by starting InvestActivity, which next then
        // picks up from home.
        homeController.newIntent(toHome);
        InvestActivity oneMonth = next(home, InvestActivity.class);
        // The bottom text fills only once the regular products have loaded, so the selection and
        // rate checks below read loaded data.
        waitFor("regular products", () -> oneMonth.findViewById(R.id.txt_one_month) != null
                && !InvestRegularJobTest.text(oneMonth, R.id.txt_bottom_text).isEmpty());
        assertTrue(oneMonth.findViewById(R.id.txt_one_month).isSelected());
        assertEquals("6.50", InvestRegularJobTest.text(oneMonth, R.id.txt_rate_num));
        // the explanation's own "go invest" link takes the same way
        detail.findViewById(R.id.project_time_question).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.go_to_invest).performClick();
        // The intent started from detail also goes through Home's controller, and Home again
        // starts the invest screen.
        homeController.newIntent(shadowOf(detail).getNextStartedActivity());
        next(home, InvestActivity.class);
    }
}
