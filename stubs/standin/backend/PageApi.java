// Stand-in for the app's backend: the web pages of the user's own records (交易记录, 我的转让, 回款日历).
package standin.backend;

import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Pages the app's web view GETs: each answers {"t": title, "p": body} for the user its "i" names, a row a line. */
public class PageApi implements StandInBackend.Area {

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("GET User/tradeListByCheck", this::trades);
        routes.put("GET Transfer/myTransferList", c -> transfers(c, false));
        routes.put("GET RegularTransfer/myTransferList", c -> transfers(c, true));
        routes.put("GET User/repaymentCalendar", this::calendar);
    }

    /** Newest (or, reversed, soonest) first. */
    private static JsonObject page(String title, State.User u, List<String> rows, boolean soonest) {
        rows.sort(soonest ? Comparator.naturalOrder() : Comparator.reverseOrder());
        return obj("t", title, "p", u == null ? "请先登录" : rows.isEmpty() ? "暂无记录" : String.join("<br>", rows));
    }

    /** Investments, top-ups, withdrawals and sales. */
    private JsonObject trades(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        List<String> rows = new ArrayList<>();
        TransferApi.settle(s);
        for (State.Holding h : s.holdingsOf(u == null ? 0 : u.uid)) {
            rows.add(h.start + " 投资 " + s.productById(h.productId).title + " " + money(h.amount));
        }
        for (State.Order o : s.orders) {
            if (u == null || o.uid != u.uid || !o.kind.equals("recharge") && !o.kind.equals("withdraw")) continue;
            rows.add(o.time.substring(0, 10) + (o.kind.equals("recharge") ? " 充值 " : " 提现 ") + money(o.amount)
                    + (o.status == 1 ? " 成功" : o.status == 2 ? " 失败" : " 处理中"));
        }
        for (State.Transfer t : s.transfers) {
            if (u != null && t.uid == u.uid) rows.add(t.time.substring(0, 10) + " 转让 " + money(t.amount) + (t.status == 1 ? " 已成交" : " 转让中"));
        }
        return page("交易记录", u, rows, false);
    }

    /** Sales of current money (holdingId 0) or of regular holdings. */
    private JsonObject transfers(StandInBackend.Call c, boolean regular) {
        State s = c.state;
        State.User u = c.user();
        List<String> rows = new ArrayList<>();
        TransferApi.settle(s);
        for (State.Transfer t : s.transfers) {
            if (u == null || t.uid != u.uid || (t.holdingId != 0) != regular) continue;
            rows.add(t.time.substring(0, 10) + " 转让 " + money(t.amount) + " 手续费 " + money(t.fee)
                    + (t.status == 1 ? " 已成交 " + t.doneTime.substring(0, 10) : " 转让中"));
        }
        return page("我的转让", u, rows, false);
    }

    /** Loans not exited: principal and return on the day the loan ends. */
    private JsonObject calendar(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        List<String> rows = new ArrayList<>();
        for (State.Loan l : s.loans) {
            if (u == null || l.uid != u.uid || l.state == 3) continue;
            int term = LendingApi.term(s, l);
            rows.add(l.start.plusDays(term) + " " + LendingApi.title(s, l) + " 本金+回报 "
                    + money(l.amount.add(LendingApi.interest(l.amount, l.rate, term))));
        }
        return page("回款日历", u, rows, true);
    }
}
