/*
 * Tests the earnings screen reached from Home's overview block. Each title button shows a fragment
 * for the comprehensive, current or regular view. The rate waits by type name so a reply for the
 * tab just chosen is read, not one left from the previous tab. Records are paged by calling the
 * pull list's refresh listener directly through reflection. The expected figures come from the
 * seeded holdings' daily earnings, worked out in the comments.
 */
package com.dramerel.android.activity.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;

import standin.backend.State;

/** Yearly rates and earnings records of the demo user's holdings. */
public class EarningsJobTest extends AppTest {

    /**
     * LocalDate.toString gives the ISO yyyy-MM-dd form used in the date strings asserted below.
     */
    private static final String TODAY = LocalDate.now().toString();

    private static InAndEarningsActivity open() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_overview_info).performClick();
        return next(home, InAndEarningsActivity.class);
    }

    /** The shown tab's view. */
    private static View page(InAndEarningsActivity a) {
        // The fragment in the details container changes with the tab, and its view can be null
        // while a new page is attached.
        return a.getSupportFragmentManager().findFragmentById(R.id.frag_details).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Today's rate once the type's reply has arrived. */
    private static String rate(InAndEarningsActivity a, String type) {
        // The prefix contains the type name, so text left from the previous tab does not satisfy
        // the wait.
        waitFor(type, () -> text(page(a), R.id.current_total_rate).startsWith("今日" + type + "年化率:"));
        return text(page(a), R.id.current_total_rate);
    }

    private static PullToRefreshListView records(InAndEarningsActivity a) {
        a.findViewById(R.id.layout_earning_records).performClick();
        waitFor("records", () -> page(a) != null && page(a).findViewById(R.id.listview_record) != null);
        return page(a).findViewById(R.id.listview_record);
    }

    private static ListAdapter rows(PullToRefreshListView l) {
        return ((HeaderViewListAdapter) l.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static String row(ListAdapter rows, int i, int date, int amount) {
        View r = rows.getView(i, null, null);
        return text(r, date) + " " + text(r, amount);
    }

    @Test
    public void ratesAndRecordsOfEachKind() {
        InAndEarningsActivity a = open();
        // 200,000 at 5.00%, 10,000 at 5.20% (current); 5,000 at 8.00% (regular)
        assertEquals("今日综合年化率:5.08%", rate(a, "综合"));
        ListView week = a.findViewById(R.id.incoming_listview);
        // The week list has seven rows, with today first.
        assertEquals(7, week.getAdapter().getCount());
        assertEquals(TODAY + " 5.08%", row(week.getAdapter(), 0, R.id.revenue_date, R.id.revenue_rate));

        PullToRefreshListView records = records(a);
        // 27.39 × 59 + 1.42 × 9 + 1.09 × 29 = 1,616.01 + 12.78 + 31.61 = 1,660.40.
        waitFor("total", () -> text(page(a), R.id.tv_record_profit).equals("1,660.40"));
        assertEquals(10, rows(records).getCount());
        // Yesterday all three holdings earned: 27.39 + 1.42 + 1.09 = 29.90.
        assertEquals(LocalDate.now().minusDays(1) + " 29.90元",
                row(rows(records), 0, R.id.tv_record_time, R.id.tv_record_money));

        a.findViewById(R.id.title_btn_middle).performClick();
        // The current holdings alone: 10,520 a year on 210,000 is 5.0095%, shown as 5.01%.
        assertEquals("今日活期年化率:5.01%", rate(a, "活期"));
        a.findViewById(R.id.title_btn_right).performClick();
        assertEquals("今日定期年化率:8.00%", rate(a, "定期"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recordsPageUntilTheFirstDay() throws Exception {
        PullToRefreshListView records = records(open());
        // The listener is private in PullToRefreshBase, so reflection reads it and calls the
        // pull-up directly, with no drag gesture.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> pull = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(records);
        waitFor("first page", () -> rows(records).getCount() == 10);
        // Each pull asks for ten more rows. There are 59 days of records, so the pull that asks
        // for 60 still ends at 59.
        for (int n = 20; n <= 60; n += 10) {
            pull.onPullUpToRefresh(records);
            int rows = Math.min(n, 59);
            waitFor("page to " + rows, () -> rows(records).getCount() == rows);
        }
        // the oldest holding, 200,000 at 5.00% bought 60 days ago, alone earns on its first day
        assertEquals(LocalDate.now().minusDays(59) + " 27.39元",
                row(rows(records), 58, R.id.tv_record_time, R.id.tv_record_money));
        // The list allows both pull directions while more pages may come, and narrows to
        // pull-from-start once a pull adds nothing.
        assertEquals(PullToRefreshBase.Mode.BOTH, records.getMode());
        pull.onPullUpToRefresh(records);
        waitFor("end", () -> records.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(59, rows(records).getCount());
    }

    @Test
    public void noEarningsYetShowsHintAndOnlyComprehensiveHasHelp() {
        State s = backend.state;
        // Every holding whose product is not current is moved to start today, so regular holdings
        // have no earnings yet.
        for (State.Holding h : s.holdings) if (!s.productById(h.productId).isCurrent()) h.start = LocalDate.now();
        InAndEarningsActivity a = open();
        rate(a, "综合");
        page(a).findViewById(R.id.earn_seven_help).performClick();
        assertEquals("什么是综合年化率？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));

        a.findViewById(R.id.title_btn_right).performClick();
        // With no regular earnings the regular rate is 0.00%, and the help button that the
        // comprehensive page shows is hidden here.
        assertEquals("今日定期年化率:0.00%", rate(a, "定期"));
        assertEquals(View.GONE, page(a).findViewById(R.id.earn_seven_help).getVisibility());
        records(a);
        // With no records, the hint shows and the total is hidden.
        waitFor("hint", () -> page(a).findViewById(R.id.none_dislpay).getVisibility() == View.VISIBLE);
        assertEquals("投资次日开始计算收益，于第二日显示", text(page(a), R.id.none_dislpay));
        assertEquals(View.GONE, page(a).findViewById(R.id.tv_record_profit).getVisibility());
    }

    @Test
    public void loggedOutOpensLogin() {
        // Built without logging in, the screen starts LoginActivity.
        InAndEarningsActivity a = Robolectric.buildActivity(InAndEarningsActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
