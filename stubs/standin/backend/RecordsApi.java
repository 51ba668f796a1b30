// Stand-in for the app's backend: coupons (火券), yield and earnings records, regular investment details.
package standin.backend;

import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Earnings here count the days a holding was held: from the day after its start to its sale, maturity or yesterday. */
public class RecordsApi implements StandInBackend.Area {

    private static final int PAGE = 10;

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("Coupon/allClist", this::coupons);
        routes.put("Coupon/consume", this::consume);
        String[] kinds = {"comprehensive", "current", "regular"};
        for (String k : kinds) {
            Predicate<State.Product> of = k.equals("current") ? State.Product::isCurrent
                    : k.equals("regular") ? p -> !p.isCurrent() : p -> true;
            routes.put("User/" + k + "RateList", c -> rates(c, of));
            routes.put("AccountLog/" + k + "MoneyList", c -> earnings(c, of));
        }
        routes.put("Regular/myFinance", this::myFinance);
        routes.put("Regular/myProjectList", this::myProjects);
        routes.put("Regular/myProjectTimelineNew", this::timeline);
    }

    static State.Transfer transferOf(State s, State.Holding h) {
        for (State.Transfer t : s.transfers) if (t.holdingId == h.id) return t;
        return null;
    }

    static LocalDate payback(State s, State.Holding h) {
        return h.start.plusMonths(s.productById(h.productId).months);
    }

    /** Last day the holding earns (or earned): the eve of its offer for sale, its maturity, else yesterday. */
    private static LocalDate last(State s, State.Holding h) {
        State.Transfer t = transferOf(s, h);
        LocalDate end = t != null ? LocalDate.parse(t.time.substring(0, 10)).minusDays(1)
                : s.productById(h.productId).isCurrent() ? LocalDate.now() : payback(s, h);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        return h.status == 0 && end.isAfter(yesterday) ? yesterday : end;
    }

    static BigDecimal earned(State s, State.Holding h) {
        return s.dailyInterest(h).multiply(BigDecimal.valueOf(Math.max(0, ChronoUnit.DAYS.between(h.start, last(s, h)))));
    }

    /** Interest of a regular holding over its whole term. */
    static BigDecimal expected(State s, State.Holding h) {
        return s.dailyInterest(h).multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(h.start, payback(s, h))));
    }

    private static boolean earnsOn(State s, State.Holding h, LocalDate day) {
        return day.isAfter(h.start) && !day.isAfter(last(s, h));
    }

    /** Up to PAGE of the holdings (newest first) older than the id cursor (0: from the newest). */
    static List<State.Holding> page(List<State.Holding> all, int cursor) {
        List<State.Holding> out = new ArrayList<>();
        for (State.Holding h : all) if ((cursor <= 0 || h.id < cursor) && out.size() < PAGE) out.add(h);
        return out;
    }

    private static List<State.Holding> regular(State s, State.User u) {
        List<State.Holding> out = new ArrayList<>();
        for (State.Holding h : s.holdingsOf(u.uid)) if (!s.productById(h.productId).isCurrent()) out.add(0, h);
        return out;
    }

    /** ctype 1 works one day, 2 a month, the others their days. */
    private static int effectDays(State.Coupon k) {
        return k.ctype == 1 ? 1 : k.ctype == 2 ? 30 : k.days;
    }

    /** Coupons in use whose effect ran out, and unused ones past their date, become used. */
    private static void settleCoupons(State s) {
        LocalDate today = LocalDate.now();
        for (State.Coupon k : s.coupons) {
            LocalDate used = s.couponUsedOn.get(k.id);
            if (k.status == 2 && used != null && !used.plusDays(effectDays(k)).isAfter(today)
                    || k.status == 1 && k.expires.isBefore(today)) k.status = 3;
        }
    }

    private JsonObject coupons(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        settleCoupons(s);
        int type = c.num("t"), cursor = c.num("c");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = s.coupons.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
            State.Coupon k = s.coupons.get(i);
            if (k.uid != u.uid || k.status != type || cursor > 0 && k.id >= cursor) continue;
            LocalDate used = s.couponUsedOn.get(k.id);
            String status = k.status == 1 ? "未使用" : k.status == 2 ? "使用中"
                    : used == null && k.expires.isBefore(LocalDate.now()) ? "已过期" : "已使用";
            long left = used == null ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), used.plusDays(effectDays(k)));
            rows.add(obj("id", k.id, "days", String.valueOf(k.days), "ptype", k.ctype == 5 ? 2 : 1, "rate", k.value,
                    "source", k.source, "lefted", "剩余" + left + "天", "status", status, "expired", k.expires.toString(),
                    "consumed", used == null ? "" : used.toString(), "ctype", k.ctype,
                    "limitm", k.minAmount.stripTrailingZeros().toPlainString()));
        }
        return c.ok(rows);
    }

    /** Rate coupons (1-3) raise today's current yield: one at a time, with current money invested. */
    private JsonObject consume(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        settleCoupons(s);
        State.Coupon k = null;
        for (State.Coupon x : s.coupons) if (x.id == c.num("c") && x.uid == u.uid) k = x;
        if (k == null || k.ctype == 5) return c.fail(3001);
        if (k.status != 1) return c.fail(k.expires.isBefore(LocalDate.now()) && !s.couponUsedOn.containsKey(k.id) ? 3005 : 3002);
        if (s.couponUsableFrom.getOrDefault(k.id, LocalDate.MIN).isAfter(LocalDate.now())) return c.fail(3006);
        BigDecimal held = BigDecimal.ZERO, weighted = BigDecimal.ZERO;
        for (State.Holding h : s.holdingsOf(u.uid)) {
            State.Product p = s.productById(h.productId);
            if (h.status != 0 || !p.isCurrent()) continue;
            held = held.add(h.amount);
            weighted = weighted.add(h.amount.multiply(p.rate));
        }
        if (k.ctype != 4 && held.signum() == 0) return c.fail(3003);
        if (k.ctype != 4 && held.compareTo(k.minAmount) < 0) return c.fail(3004);
        for (State.Coupon x : s.coupons) {
            if (x.uid != u.uid || x.status != 2) continue;
            if (x.ctype == k.ctype) return c.fail(3007);
            if (k.ctype != 4 && x.ctype != 4) return c.fail(3008);
        }
        k.status = 2;
        s.couponUsedOn.put(k.id, LocalDate.now());
        BigDecimal rate = held.signum() == 0 ? BigDecimal.ZERO : weighted.divide(held, 2, RoundingMode.HALF_UP);
        return c.ok((k.ctype == 4 ? rate : rate.add(new BigDecimal(k.value))).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** Weighted yearly rate of the holdings of the kind earning that day. */
    private static BigDecimal rateOn(State s, List<State.Holding> hs, LocalDate day) {
        BigDecimal amount = BigDecimal.ZERO, weighted = BigDecimal.ZERO;
        for (State.Holding h : hs) {
            if (!earnsOn(s, h, day) && !(h.status == 0 && day.equals(LocalDate.now()) && h.start.isBefore(day))) continue;
            amount = amount.add(h.amount);
            weighted = weighted.add(h.amount.multiply(s.productById(h.productId).rate));
        }
        return amount.signum() == 0 ? BigDecimal.ZERO.setScale(2) : weighted.divide(amount, 2, RoundingMode.HALF_UP);
    }

    private static List<State.Holding> held(State s, State.User u, Predicate<State.Product> of) {
        List<State.Holding> out = new ArrayList<>();
        for (State.Holding h : s.holdingsOf(u.uid)) if (of.test(s.productById(h.productId))) out.add(h);
        return out;
    }

    /** The last seven days, today first. */
    private JsonObject rates(StandInBackend.Call c, Predicate<State.Product> of) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        TransferApi.settle(s);
        List<State.Holding> hs = held(s, u, of);
        List<JsonObject> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7 && !hs.isEmpty(); i++) {
            days.add(obj("o", rateOn(s, hs, today.minusDays(i)).toPlainString(), "t", today.minusDays(i).toString()));
        }
        return c.ok(obj("l", days, "t", rateOn(s, hs, today).toPlainString()));
    }

    /** One row a day with earnings, yesterday first; "d" is the last day shown ("" first). */
    private JsonObject earnings(StandInBackend.Call c, Predicate<State.Product> of) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        TransferApi.settle(s);
        List<State.Holding> hs = held(s, u, of);
        BigDecimal total = BigDecimal.ZERO;
        LocalDate first = LocalDate.now();
        for (State.Holding h : hs) {
            total = total.add(earned(s, h));
            if (h.start.isBefore(first)) first = h.start;
        }
        LocalDate day = c.str("d").isEmpty() ? LocalDate.now() : LocalDate.parse(c.str("d"));
        List<JsonObject> rows = new ArrayList<>();
        while (rows.size() < PAGE && (day = day.minusDays(1)).isAfter(first)) {
            BigDecimal sum = BigDecimal.ZERO;
            for (State.Holding h : hs) if (earnsOn(s, h, day)) sum = sum.add(s.dailyInterest(h));
            if (sum.signum() > 0) rows.add(obj("m", money(sum), "d", day.toString()));
        }
        return c.ok(obj("l", rows, "t", money(total)));
    }

    private JsonObject myFinance(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        TransferApi.settle(s);
        BigDecimal invested = BigDecimal.ZERO, received = BigDecimal.ZERO, expect = BigDecimal.ZERO;
        for (State.Holding h : regular(s, u)) {
            BigDecimal e = earned(s, h);
            received = received.add(e);
            if (h.status != 0) continue;
            invested = invested.add(h.amount);
            expect = expect.add(expected(s, h).subtract(e));
        }
        return c.ok(obj("expect_earnings", money(expect), "received_earnings", money(received), "invest_amount", money(invested),
                "tips", "投资次日开始计息，到期后本息一次性回到账户余额。"));
    }

    /** 1 repaid, 3 sold, 4 on sale, 0 held. */
    private static String paybackState(State s, State.Holding h) {
        State.Transfer t = transferOf(s, h);
        return t != null ? (t.status == 1 ? "3" : "4") : h.status == 1 ? "1" : "0";
    }

    private JsonObject myProjects(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        TransferApi.settle(s);
        List<JsonObject> rows = new ArrayList<>();
        for (State.Holding h : page(regular(s, u), c.num("id"))) {
            State.Product p = s.productById(h.productId);
            String state = paybackState(s, h);
            rows.add(obj("id", String.valueOf(h.id), "title", p.title, "rate", p.rate.setScale(2).toPlainString(),
                    "invest_date", h.start.toString(), "invest_amount", money(h.amount),
                    "invest_earnings", money(state.equals("3") ? earned(s, h) : expected(s, h)),
                    "payback_date", payback(s, h).toString(), "is_payback", state));
        }
        return c.ok(rows);
    }

    /** Invested, earning, then the sale or the repayment at maturity. */
    private JsonObject timeline(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        TransferApi.settle(s);
        State.Holding h = null;
        for (State.Holding x : regular(s, u)) if (String.valueOf(x.id).equals(c.str("id"))) h = x;
        if (h == null) return c.reply(StandInBackend.ARG_ERROR, "项目不存在", null);
        LocalDate today = LocalDate.now();
        List<JsonObject> list = new ArrayList<>();
        list.add(step(h.start, "投资成功", h.amount, true));
        list.add(step(h.start.plusDays(1), "开始计息", BigDecimal.ZERO, h.start.isBefore(today)));
        State.Transfer t = transferOf(s, h);
        if (t != null) {
            list.add(step(LocalDate.parse(t.time.substring(0, 10)), "申请转让", t.amount, true));
            list.add(step(t.status == 1 ? LocalDate.parse(t.doneTime.substring(0, 10)) : payback(s, h), "转让到账",
                    t.amount.subtract(t.fee), t.status == 1));
        } else {
            list.add(step(payback(s, h), "到期还本付息", h.amount.add(expected(s, h)), h.status == 1));
        }
        return c.ok(obj("list", list, "is_payback", paybackState(s, h), "received_earnings", money(earned(s, h))));
    }

    /** amount as plain text ("5000", "5040.27"); the app adds "元" to plain numbers, whole or decimal. */
    private static JsonObject step(LocalDate date, String title, BigDecimal amount, boolean done) {
        return obj("date", date.toString(), "title", title,
                "amount", amount.signum() == 0 ? "" : amount.stripTrailingZeros().toPlainString(), "is_completed", done ? 1 : 0);
    }
}
