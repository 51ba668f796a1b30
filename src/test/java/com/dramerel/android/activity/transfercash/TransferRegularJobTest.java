/*
 * Sells regular holdings from the second page of TransferCashActivity's pager, the
 * RegularCashFragment tab, confirmed by an SMS code. openRegular must run first; it sets the
 * shared activity, list and tab fields that tap, askCode and text use. Tapping rows updates the
 * selected total and fee. The transfer button opens a popup, and entering the latest code the
 * backend recorded submits the sale. The tests cover two sales, the list emptying on refresh,
 * select-all skipping a holding that cannot be picked, and a wrong code.
 */
package com.dramerel.android.activity.transfercash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import standin.backend.State;

/** Transfer regular holdings with an SMS code. */
public class TransferRegularJobTest extends TransferScreens {

    private TransferCashActivity a;
    private ListView list;
    private View tab;

    private void openRegular(int rows) {
        a = open();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        later();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof RegularCashFragment) tab = f.getView();
        list = ((PullToRefreshListView) tab.findViewById(R.id.regular_cash_listview)).getRefreshableView();
        // Only item rows are counted; the pull-to-refresh list's header and footer views are
        // subtracted.
        waitFor("regular holdings", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows);
    }

    private void tap(int row) {
        ListAdapter ad = list.getAdapter();
        // The adapter position is offset past the header views, and a fresh row view is built for
        // it and clicked.
        int at = list.getHeaderViewsCount() + row;
        ad.getView(at, null, list).performClick();
    }

    private PopupWindow askCode() {
        tab.findViewById(R.id.transfer_now_tv).performClick();
        // The wait checks for password_edit, so it skips any earlier popup that lacks the code
        // field.
        waitFor("code dialog", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.getContentView().findViewById(R.id.password_edit) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private String code() {
        // The last SMS the backend recorded is the one sent for the current request.
        return backend.state.sms.get(backend.state.sms.size() - 1).code;
    }

    @Test
    public void sellTwoWithCode() {
        hold(2, 3000, 40);
        openRegular(2);
        tap(0);
        tap(1);
        assertEquals("8,000.00", text(R.id.transfer_count));
        // The fee is 0.5% of the selected total: 40.00 on 8,000.00, the same rate as 5.00 on 1,000
        // for current sales.
        assertEquals("40.00", text(R.id.counter_count));
        PopupWindow dialog = askCode();
        assertEquals(a.getString(R.string.auth_msg_tip4), toast());
        assertEquals("手续费：40.00元", ((TextView) dialog.getContentView().findViewById(R.id.auth_tip2)).getText().toString());
        ((EditText) dialog.getContentView().findViewById(R.id.password_edit)).setText(code());
        waitFor("result", () -> shadowOf(a).peekNextStartedActivity() != null);
        TransferResultActivity r = next(a, TransferResultActivity.class);
        assertEquals("8,000.00", text(r, R.id.transfing_tip2));
        assertEquals("转让资金预计在72小时内到账", text(r, R.id.transfing_tip3));
        Set<Integer> regular = new HashSet<>(), onSale = new HashSet<>();
        for (State.Holding h : backend.state.holdingsOf(demo().uid)) if (h.productId < 10) regular.add(h.id);
        // Every regular holding of the demo user must now have a transfer in status 0.
        for (State.Transfer t : backend.state.transfers) if (t.status == 0) onSale.add(t.holdingId);
        assertEquals(regular, onSale);
    }

    @Test
    public void soldHoldingLeavesTheListOnRefresh() {
        openRegular(1);
        tap(0);
        PopupWindow dialog = askCode();
        toast();
        ((EditText) dialog.getContentView().findViewById(R.id.password_edit)).setText(code());
        waitFor("result", () -> shadowOf(a).peekNextStartedActivity() != null);
        ((PullToRefreshListView) tab.findViewById(R.id.regular_cash_listview)).setRefreshing();
        waitFor("emptied", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 0);
        assertEquals("0.00", text(R.id.transfer_count));
    }

    @Test
    public void selectAllButRaisingAndWrongCode() {
        hold(2, 3000, 0);
        openRegular(2);
        View button = tab.findViewById(R.id.transfer_now_tv);
        assertFalse(button.isEnabled());
        // The holding added here cannot be picked by a tap, so the total stays 0.00. Select-all
        // from the title's right button picks the others, 5,000.00 in all, and enables the button.
        tap(0);
        assertEquals("0.00", text(R.id.transfer_count));
        a.topTitleView.getRootRightRl().performClick();
        assertEquals(a.getString(R.string.all_select_no_tip), a.getRightText());
        assertEquals("5,000.00", text(R.id.transfer_count));
        assertTrue(button.isEnabled());
        PopupWindow dialog = askCode();
        toast();
        // The wrong code is the real one plus one, wrapped at 1,000,000 and padded to six digits,
        // so it always differs yet keeps the format; for example 999999 becomes 000000.
        String wrong = String.format("%06d", (Integer.parseInt(code()) + 1) % 1000000);
        ((EditText) dialog.getContentView().findViewById(R.id.password_edit)).setText(wrong);
        waitFor("refusal", () -> "验证码错误".equals(toast()));
        // The refused code creates no transfer, so only the one seeded transfer remains.
        assertEquals(1, backend.state.transfers.size());
    }
}
