/*
 * Drives the current-product tab of InvestActivity against the in-memory backend state, using the
 * CurrentJobs helpers to reach the tab, read labels and change products, orders and holdings
 * before a screen loads. Each test builds its screens with Robolectric, waits for asynchronous
 * loads through waitFor, and checks label text, visibility and which screen a click starts. A
 * state change made after a screen has loaded is checked on a freshly built screen, which is why
 * the reservation test opens the tab a second time.
 */
package com.dramerel.android.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dramerel.android.R;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.widget.ViewPagerForListView;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import standin.backend.State;

/** The current products, the banner and notices, and a product's detail. */
public class CurrentProductsJobTest extends CurrentJobs {

    @Test
    public void browseCurrentProducts() {
        InvestActivity invest = currentTab();
        assertEquals("活期宝第二期", text(invest, R.id.invet_title_seling_tv));
        assertEquals("5,000,000.00元", text(invest, R.id.invest_seling_totle_money));
        assertEquals("5.20%", text(invest, R.id.invest_seling_earning_rate));
        // Fits the total less what is already sold: product 11 has 10,000 sold (the old-list test
        // reaches 11,000 after buying 1,000), so 5,000,000 − 10,000 = 4,990,000.00.
        assertEquals("可投金额 4,990,000.00 元", text(invest, R.id.invest_can_investment));
        assertEquals("立即抢购", text(invest, R.id.invest_item_rush_buy_btn));
        assertEquals(View.VISIBLE, invest.findViewById(R.id.ic_current).getVisibility());
        waitFor("the notices", () -> text(invest, R.id.top_marquee_tx).contains("春节假期安排"));
        // the banner: its web ad opens the page
        ViewPagerForListView ads = (ViewPagerForListView) invest.findViewById(R.id.ad_viewpager);
        // The banner adapter holds three pages; index 2 is the last, and its image click must
        // start a WebActivity whose intent URI names that page.
        assertEquals(3, ads.getAdapter().getCount());
        ((View) ads.getAdapter().instantiateItem(ads, 2)).findViewById(R.id.ad_viewpager_imageview).performClick();
        assertTrue(next(invest, WebActivity.class).getIntent().toUri(0).contains("activity-4.html"));
        // the sold-out list
        ListView list = ((PullToRefreshListView) invest.findViewById(R.id.invest_listview)).getRefreshableView();
        // The pull-to-refresh list counts its header and footer views in getCount, so they are
        // subtracted to leave the product rows; only one product is sold out in the starting
        // state.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("活期宝第一期", text(row, R.id.invet_soldout_title_tv));
        row.performClick();
        InvestItemDetailActivity soldOut = next(invest, InvestItemDetailActivity.class);
        assertTrue(text(soldOut, R.id.invet_soldout_startselleftime_tv).startsWith("开售时间:20"));
        // the selling product's detail
        invest.findViewById(R.id.layout_title).performClick();
        InvestItemDetailActivity detail = next(invest, InvestItemDetailActivity.class);
        assertEquals("活期宝第二期", text(detail, R.id.invet_title_seling_tv));
        detail.findViewById(R.id.layout_project).performClick();
        next(detail, WebActivity.class);
    }

    @Test
    public void buyButtonFollowsSaleTimeAndReservation() {
        // soldOut sets product 11's total to what is already sold, leaving nothing to buy, so the
        // selling block moves on to the next product.
        soldOut(11);
        InvestActivity invest = currentTab();
        assertEquals("活期宝第三期", text(invest, R.id.invet_title_seling_tv));
        waitFor("countdown", () -> text(invest, R.id.invest_item_rush_buy_btn).endsWith("后开售，预约投资"));
        // Hours and minutes read 01:59, so sale starts a little under two hours ahead; the seconds
        // change with the clock and are matched by pattern.
        assertTrue(text(invest, R.id.invest_item_rush_buy_btn).matches("01:59:\\d\\d后开售，预约投资"));
        invest.findViewById(R.id.invest_item_rush_buy_btn).performClick();
        next(invest, InvestSubscribeActivity.class);
        // with a reservation the list says so and the button opens it
        State.Order deal = reserve(demo(), 12, 1000);
        InvestActivity again = currentTabAgain();
        waitFor("reserved countdown", () -> text(again, R.id.invest_item_rush_buy_btn).startsWith("预约购买中,01:59:"));
        again.findViewById(R.id.invest_item_rush_buy_btn).performClick();
        // The result screen must receive the reserved order's id as its dealId extra; 0 is what
        // getIntExtra returns when the extra is absent.
        assertEquals(deal.id, next(again, InvestSubscribeResultActivity.class).getIntent().getIntExtra("dealId", 0));
    }

    @Test
    public void loggedOutBuyGoesToLogin() {
        // No logIn here, so the tab loads for a logged-out user and its buy button is expected to
        // lead to LoginActivity.
        InvestActivity invest = Robolectric.buildActivity(InvestActivity.class,
                new Intent().putExtra(InvestActivity.INVEST_ITEM_INDEX, InvestActivity.CURRENT_FRAGMENT)).setup().get();
        waitFor("the selling block", () -> text(invest, R.id.invet_title_seling_tv).length() > 0);
        invest.findViewById(R.id.invest_item_rush_buy_btn).performClick();
        next(invest, LoginActivity.class);
    }

    @Test
    public void soldOutListPagesOnPullUp() {
        // Each added product has a zero total, so it counts as sold out from the start; with
        // 活期宝第一期 that makes twelve sold-out rows.
        synchronized (backend.state) {
            for (int i = 1; i <= 11; i++) {
                State.Product p = new State.Product();
                p.id = 100 + i;
                p.title = "活期宝旧" + i + "期";
                p.rate = new BigDecimal("5.00");
                p.total = BigDecimal.ZERO;
                // Product i went online 100 − i days ago: 旧1期 at 99 days is the oldest, 旧11期 at 89
                // days the newest.
                p.onlineTime = LocalDateTime.now().minusDays(100 - i);
                backend.state.products.add(p);
            }
        }
        InvestActivity invest = currentTab();
        PullToRefreshListView pull = (PullToRefreshListView) invest.findViewById(R.id.invest_listview);
        ListView list = pull.getRefreshableView();
        int fixed = list.getHeaderViewsCount() + list.getFooterViewsCount();
        // The first page carries ten of the twelve sold-out rows.
        assertEquals(10, list.getCount() - fixed);
        // Selecting the second-last position puts the list at its bottom before the drag; the
        // one-second idle lets the scroll settle.
        list.setSelection(list.getCount() - 2);
        later(1);
        long t = SystemClock.uptimeMillis();
        // A press at y 400, moves up in 20-pixel steps to 0 and a release make a 400-pixel upward
        // drag; all events share one timestamp.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        // The second page adds the two remaining rows.
        waitFor("the next page", () -> list.getCount() - fixed == 12);
        // The last product row before the footers is 旧1期, the oldest, so rows run from newest to
        // oldest.
        assertEquals("活期宝旧1期", text(list.getAdapter().getView(list.getCount() - list.getFooterViewsCount() - 1, null, list), R.id.invet_soldout_title_tv));
    }
}
