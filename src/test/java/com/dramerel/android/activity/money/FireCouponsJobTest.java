/*
 * Drives the coupon screen, reached from the home screen, against backend state that the tests
 * seed and change directly. open logs in and taps through from home. tab waits for one page's list
 * to reach an expected count and hands back its adapter. row builds the view for one coupon so its
 * text and buttons can be read and tapped. use taps a row's use button and confirms the prompt,
 * after which the tests read the dialog, toast, adapter count or the coupon's status held in the
 * backend object.
 */
package com.dramerel.android.activity.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.adapter.FireCouponsAdapter;
import com.dramerel.android.model.FireCoupons;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;

import standin.backend.State;

/** My coupons, using one. */
public class FireCouponsJobTest extends AppTest {

    /**
     * Creates the coupon for the demo user in the backend state, so it is present before the
     * screen first loads; ctype picks the kind the backend checks (the tests use 1 to 4), and
     * value is its amount or rate as text.
     */
    private State.Coupon coupon(int ctype, String value) {
        return backend.state.coupon(backend.state.userByPhone(DEMO_PHONE), ctype, value, "活动奖励");
    }

    /**
     * Logs in before building the home screen, then taps the coupons entry and hands back the
     * screen that tap started, so every test using it begins with a logged-in user and a freshly
     * loaded list.
     */
    private MyFireCouponsActivity open() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_my_fire_coupons).performClick();
        return next(home, MyFireCouponsActivity.class);
    }

    /** The rows of the tab (0 unused, 1 in use, 2 used) once it shows the given count. */
    private static FireCouponsAdapter tab(MyFireCouponsActivity a, int tab, int rows) {
        // The fragment count is tested first so rowsOf runs only once the tab's fragment exists;
        // && stops before get(tab) could throw. Waiting on the exact count also waits out the
        // load, e.g. tab(a, 0, 2) returns only after the unused page lists both the added coupon
        // and the seeded one.
        waitFor("tab " + tab, () -> a.getSupportFragmentManager().getFragments().size() > tab
                && rowsOf(a, tab).getCount() == rows);
        return rowsOf(a, tab);
    }

    /**
     * Goes from the page's fragment to the ListView inside the pull-to-refresh wrapper; that
     * ListView's adapter is a HeaderViewListAdapter around the coupon adapter, so it is unwrapped
     * before the cast.
     */
    private static FireCouponsAdapter rowsOf(MyFireCouponsActivity a, int tab) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        ListView l = ((PullToRefreshListView) f.getView().findViewById(R.id.fire_coupons_list)).getRefreshableView();
        return (FireCouponsAdapter) ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
    }

    /** The row of the coupon. */
    private static View row(FireCouponsAdapter rows, State.Coupon k) {
        // Looks rows up by coupon id rather than position, since rows shift when a coupon leaves
        // the page; getView with no recycled view inflates a fresh row just for this lookup.
        for (int i = 0; i < rows.getCount(); i++) {
            if (((FireCoupons.Info) rows.getItem(i)).id == k.id) return rows.getView(i, null, null);
        }
        // A coupon that is not listed fails the test here instead of handing back null.
        throw new AssertionError("no row for coupon " + k.id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog; "" while that is the loading dialog. */
    private static String dialogText() {
        // A dialog without a message view yields null here, mapped to the empty string, which
        // waitFor predicates such as startsWith("使用成功") keep failing on until the result dialog is
        // the latest one.
        TextView message = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Taps "立即使用" on the coupon's row and confirms. */
    private static void use(FireCouponsAdapter rows, State.Coupon k) {
        // The prompt is asserted before confirming, so a tap that opened some other dialog fails
        // here rather than at a later check.
        row(rows, k).findViewById(R.id.ll_liji).performClick();
        assertEquals("确定是否使用", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void useCouponThenCashCouponLeadsToInvest() {
        // Besides this type-2 coupon the page lists one seeded coupon, which is why the unused tab
        // is awaited at 2 rows and later drops to 1.
        State.Coupon month = coupon(2, "0.5");
        MyFireCouponsActivity a = open();
        FireCouponsAdapter unused = tab(a, 0, 2);
        assertEquals("有效期至: " + month.expires, text(row(unused, month), R.id.tv_validity));
        use(unused, month);
        waitFor("success", () -> dialogText().startsWith("使用成功"));
        // current money: 200,000 at 5.00% and 10,000 at 5.20%, plus 0.5
        assertEquals("使用成功，您今日年化率为5.51%", dialogText());
        // The used coupon leaves the unused page's adapter, and its backend status becomes 2, the
        // status of coupons on the in-use page.
        assertEquals(1, unused.getCount());
        assertEquals(2, month.status);

        // The unused adapter fetched earlier stays usable after switching tabs, which is why the
        // seeded coupon's row is still found in it further down.
        a.findViewById(R.id.label_using).performClick();
        assertEquals(0xfff63c54, ((TextView) a.findViewById(R.id.label_using)).getCurrentTextColor());
        View using = row(tab(a, 1, 1), month);
        assertEquals("使用中", text(using, R.id.tv_use));
        assertEquals("剩余30天", text(using, R.id.tv_usedate));

        // The seeded coupon is the first in the backend list; its prompt is the cash-coupon text,
        // and confirming it opens lending instead of a result dialog.
        State.Coupon cash = backend.state.coupons.get(0);
        row(unused, cash).findViewById(R.id.ll_liji).performClick();
        assertEquals(a.getString(R.string.use_daijin_coupons_prompt), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // getNextStartedActivity takes the intent the confirm started; the index extra defaults to
        // -1, so a missing extra fails the check against 0.
        Intent invest = shadowOf(a).getNextStartedActivity();
        assertEquals(InvestActivity.class.getName(), invest.getComponent().getClassName());
        assertEquals(0, invest.getIntExtra(InvestActivity.INVEST_ITEM_INDEX, -1));
        assertEquals(1, cash.status);
    }

    @Test
    public void refusedCouponsStayUnusedWithTheirToast() {
        State s = backend.state;
        LocalDate today = LocalDate.now();
        // Nine coupons are added for the demo user; with the seeded one they make the ten unused
        // rows awaited below, while inUse is kept off that page by its status 2.
        State.Coupon gone = coupon(1, "1.0"), used = coupon(1, "1.0"), expired = coupon(1, "1.0"),
                early = coupon(1, "1.0"), big = coupon(1, "1.0"), sameKind = coupon(2, "0.5"),
                other = coupon(3, "2.0"), noInvest = coupon(1, "1.0"), experience = coupon(4, "10000");
        // inUse is a type-2 coupon marked in use today; it is what gets sameKind (also type 2) and
        // other (type 3) refused.
        State.Coupon inUse = coupon(2, "0.3");
        inUse.status = 2;
        s.couponUsedOn.put(inUse.id, today);
        // early becomes usable only tomorrow and big needs 1,000,000 invested; both are set before
        // the list loads, while the changes below come after it.
        s.couponUsableFrom.put(early.id, today.plusDays(1));
        big.minAmount = new BigDecimal(1000000);
        FireCouponsAdapter rows = tab(open(), 0, 10);

        // change, tried and toasts are parallel: change[i] alters the backend after the list has
        // loaded, so the row is still shown while the server refuses tried[i] with toasts[i]. The
        // four empty entries leave early, big, sameKind and other as set up above; for noInvest
        // every holding of its owner is given status 1.
        Runnable[] change = {() -> s.coupons.remove(gone), () -> used.status = 3,
                () -> expired.expires = today.minusDays(1), () -> { }, () -> { }, () -> { }, () -> { },
                () -> s.holdingsOf(noInvest.uid).forEach(h -> h.status = 1)};
        State.Coupon[] tried = {gone, used, expired, early, big, sameKind, other, noInvest};
        String[] toasts = {"该券无效", "该券已使用", "该券已过期", "该券尚未到使用时间", "投资金额不足，不能使用该券",
                "已有正在使用的同类券", "该券不能与其他券同时使用", "您暂无投资，不能使用该券"};
        for (int i = 0; i < tried.length; i++) {
            change[i].run();
            // Clearing toasts before each attempt makes toast() read this attempt's message rather
            // than the previous refusal.
            ShadowToast.reset();
            use(rows, tried[i]);
            assertEquals(toasts[i], toast());
        }
        // No refusal removes a row, not even for the coupon deleted from the backend, and
        // noInvest's status stays at 1.
        assertEquals(10, rows.getCount());
        assertEquals(1, noInvest.status);

        // an experience coupon needs no money invested
        use(rows, experience);
        // It succeeds although every holding of the user was given status 1 for the noInvest case.
        waitFor("success", () -> dialogText().equals("体验金使用成功"));
        assertEquals(2, experience.status);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refreshWithNoCouponLeftEmptiesTheList() throws Exception {
        // Only the seeded coupon is listed at first; clearing the backend list makes the next load
        // come back empty.
        MyFireCouponsActivity a = open();
        tab(a, 0, 1);
        backend.state.coupons.clear();
        View page = a.getSupportFragmentManager().getFragments().get(0).getView();
        PullToRefreshListView list = page.findViewById(R.id.fire_coupons_list);
        // The refresh listener is a private field of PullToRefreshBase, so reflection fetches it
        // and calls onPullDownToRefresh directly instead of simulating a pull gesture; renaming
        // that field makes getDeclaredField throw NoSuchFieldException.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list)).onPullDownToRefresh(list);
        // Waiting for zero rows covers the reload; the empty layout must then be shown instead of
        // a blank list.
        tab(a, 0, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void loggedOutOpensLogin() {
        // Built without logging in, the screen starts LoginActivity as soon as it is set up.
        MyFireCouponsActivity a = Robolectric.buildActivity(MyFireCouponsActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
