// Stand-in for the app's backend: batch lending on debts on transfer (locks, sums, expected returns,
// the batch itself), transferring one's own loans, the user's assets; the "new" envelope.
package standin.backend;

import static standin.backend.LendingApi.debt;
import static standin.backend.LendingApi.interest;
import static standin.backend.LendingApi.remain;
import static standin.backend.LendingApi.scattered;
import static standin.backend.RegularApi.plain;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BatchApi implements StandInBackend.Area {

    /** Loans transferred within FEE_DAYS of their start pay FEE_RATE percent. */
    static final int FEE_DAYS = 90;
    static final BigDecimal FEE_RATE = new BigDecimal("0.5");

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("user/userInfo", this::userInfo);
        routes.put("user/assetInfo", this::assets);
        routes.put("trade/getTrasferAmout", this::transferAmount);
        routes.put("trade/transferDebtList", this::transferList);
        routes.put("debt/debtBankList", this::debtList);
        routes.put("trade/transferDebtLockToggle", this::lock);
        routes.put("trade/getTransferDebtSumAmount", this::sum);
        routes.put("trade/expectedReturnAmount", this::expected);
        routes.put("trade/investBankBatch", this::batch);
    }

    // ---- assets ----

    /** {lent, lending income, yesterday's income, activity income} of the user. */
    static BigDecimal[] assets(State s, State.User u) {
        BigDecimal lent = BigDecimal.ZERO, income = BigDecimal.ZERO, yesterday = BigDecimal.ZERO, activity = BigDecimal.ZERO;
        LocalDate day = LocalDate.now().minusDays(1);
        for (State.Loan l : s.loans) {
            if (l.uid != u.uid) continue;
            if (l.state != 3) lent = lent.add(l.amount);
            income = income.add(LendingApi.earned(l, l.amount, l.rate));
            if (l.state == 1 && l.start.isBefore(day)) yesterday = yesterday.add(interest(l.amount, l.rate, 1));
        }
        for (State.Holding h : s.holdingsOf(u.uid)) {
            if (h.status == 0) lent = lent.add(h.amount);
            income = income.add(s.earnedTotal(h));
            yesterday = yesterday.add(s.earnedOn(h, day));
        }
        for (State.SignIn si : s.signIns) {
            if (si.uid != u.uid) continue;
            activity = activity.add(si.amount);
            if (day.equals(si.day)) yesterday = yesterday.add(si.amount);
        }
        return new BigDecimal[] {lent, income, yesterday, activity};
    }

    private JsonObject userInfo(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        BigDecimal lent = assets(c.state, u)[0];
        return c.okNew(obj("userAmount", plain(u.balance), "lendAmout", plain(lent), "totalAsset", plain(u.balance.add(lent)),
                "phone", u.phone, "realName", u.realName, "isIdentify", u.isAuth == 1 ? "1" : "0"));
    }

    private JsonObject assets(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        BigDecimal[] a = assets(c.state, u);
        return c.okNew(obj("yesterdayIncoming", plain(a[2]), "totalAsset", plain(u.balance.add(a[0])), "userAmount", plain(u.balance),
                "lendAmout", plain(a[0]), "totalIncoming", plain(a[1].add(a[3])), "lendIncoming", plain(a[1]),
                "activityIncoming", plain(a[3])));
    }

    // ---- transferring one's loans ----

    /** The user's scattered and debt loans that may go on transfer now. */
    static List<State.Loan> transferable(State s, State.User u) {
        List<State.Loan> out = new ArrayList<>();
        for (State.Loan l : s.loans) if (l.uid == u.uid && !"plan".equals(l.kind) && LendingApi.transferable(l)) out.add(l);
        return out;
    }

    static boolean charged(State.Loan l) {
        return l.start.plusDays(FEE_DAYS).isAfter(LocalDate.now());
    }

    static int daysLeft(State s, State.Loan l) {
        return Math.max(0, LendingApi.term(s, l) - (int) ChronoUnit.DAYS.between(l.start, LocalDate.now()));
    }

    private JsonObject transferAmount(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        BigDecimal amount = BigDecimal.ZERO, charged = BigDecimal.ZERO;
        for (State.Loan l : transferable(c.state, u)) {
            amount = amount.add(l.amount);
            if (charged(l)) charged = charged.add(l.amount);
        }
        return c.okNew(obj("amount", plain(amount), "poundage", plain(charged)));
    }

    /** amountSort, rateSort, termSort: "1" ascending, "2" descending. */
    private JsonObject transferList(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        List<State.Loan> loans = transferable(c.state, u);
        String[] keys = {"amountSort", "rateSort", "termSort"};
        for (int k = 0; k < keys.length; k++) {
            String order = c.str(keys[k]);
            if (!order.equals("1") && !order.equals("2")) continue;
            int by = k;
            Comparator<State.Loan> cmp = Comparator.comparing(l -> by == 0 ? l.amount : by == 1 ? l.rate : new BigDecimal(daysLeft(c.state, l)));
            loans.sort(order.equals("2") ? cmp.reversed() : cmp);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (State.Loan l : loans) {
            int left = daysLeft(c.state, l);
            rows.add(obj("investId", l.id, "title", LendingApi.title(c.state, l), "rate", plain(l.rate), "leftDays", left,
                    "loanAmount", StandInBackend.money(l.amount), "ardlerAmount", StandInBackend.money(interest(l.amount, l.rate, left)),
                    "feeRate", (charged(l) ? plain(FEE_RATE) : "0") + "%"));
        }
        return c.okNew(rows);
    }

    // ---- batch lending ----

    /** What of debt d the user can still take: nothing when another user holds its lock. */
    static BigDecimal available(State s, State.User u, State.Debt d) {
        Integer holder = s.debtLocks.get(d.id);
        return holder != null && holder != u.uid ? BigDecimal.ZERO : remain(s, d);
    }

    /** The interest accrued on amount of d that the buyer pays on top (as LendingApi.lend charges it). */
    static BigDecimal payInterest(State s, State.Debt d, BigDecimal amount) {
        return interest(amount, scattered(s, d.scatteredId).rate, d.days);
    }

    static JsonObject item(State s, State.User u, State.Debt d) {
        State.Scattered l = scattered(s, d.scatteredId);
        BigDecimal avail = available(s, u, d);
        int progress = d.amount.subtract(remain(s, d)).multiply(BigDecimal.valueOf(100)).divide(d.amount, 0, RoundingMode.DOWN).intValue();
        return obj("pid", d.id, "productTitle", l.title + "-转让", "rate", plain(l.rate), "rateName", plain(l.rate) + "%",
                "productTerm", d.days + "天", "productState", "转让中", "totalAmount", plain(d.amount), "surplusAmount", plain(avail),
                "payInterest", plain(payInterest(s, d, avail)), "progress", progress, "leftDays", d.days,
                "isPort", LendingApi.lent(s, "debt", d.id).signum() > 0 ? "1" : "0");
    }

    static BigDecimal number(String text) {
        BigDecimal n = LendingApi.number(text);
        return n == null || n.signum() == 0 ? null : n;
    }

    /**
     * Debts on sale to the user (not their own), 10 a page, lastId the page; filter 1 经营贷, 2 消费贷;
     * minAmount/maxAmount bound what is left; rateSort/termSort/progressSort "1" high first, "2" low first.
     */
    private JsonObject debtList(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        String kind = c.str("filter").equals("1") ? "经营贷" : c.str("filter").equals("2") ? "消费贷" : "";
        BigDecimal min = number(c.str("minAmount")), max = number(c.str("maxAmount"));
        List<State.Debt> open = new ArrayList<>();
        for (State.Debt d : s.debts) {
            BigDecimal avail = available(s, u, d);
            if (d.sellerUid == u.uid || avail.signum() == 0 || !scattered(s, d.scatteredId).title.contains(kind)
                    || min != null && avail.compareTo(min) < 0 || max != null && avail.compareTo(max) > 0) continue;
            open.add(d);
        }
        String[] keys = {"rateSort", "termSort", "progressSort"};
        for (int k = 0; k < keys.length; k++) {
            String order = c.str(keys[k]);
            if (!order.equals("1") && !order.equals("2")) continue;
            int by = k;
            Comparator<State.Debt> cmp = Comparator.comparing(d -> by == 0 ? scattered(s, d.scatteredId).rate
                    : by == 1 ? new BigDecimal(d.days) : BigDecimal.ONE.subtract(remain(s, d).divide(d.amount, 4, RoundingMode.DOWN)));
            open.sort(order.equals("1") ? cmp.reversed() : cmp);
        }
        int page = Math.max(1, c.num("lastId"));
        List<JsonObject> rows = new ArrayList<>();
        for (int k = (page - 1) * 10; k < Math.min(open.size(), page * 10); k++) rows.add(item(s, u, open.get(k)));
        return c.okNew(obj("list", rows, "debtTotalCount", String.valueOf(open.size()), "tipsContent", "债权转让项目，可批量出借"));
    }

    static int id(String text) {
        BigDecimal n = LendingApi.number(text.trim());
        return n == null ? 0 : n.intValue();
    }

    static List<State.Debt> debts(State s, String ids) {
        List<State.Debt> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            State.Debt d = debt(s, id(id));
            if (d != null) out.add(d);
        }
        return out;
    }

    /** type "1" locks the debts for the user (those another user holds stay out), "2" lets them go; both answer what is left. */
    private JsonObject lock(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        List<JsonObject> rows = new ArrayList<>();
        for (State.Debt d : debts(s, c.str("debtIds"))) {
            if ("1".equals(c.str("type")) && available(s, u, d).signum() > 0) {
                s.debtLocks.put(d.id, u.uid);
            } else if ("2".equals(c.str("type")) && Integer.valueOf(u.uid).equals(s.debtLocks.get(d.id))) {
                s.debtLocks.remove(d.id);
            }
            rows.add(item(s, u, d));
        }
        return c.okNew(rows);
    }

    /** What the locked debts come to now; when it differs from amount, the coupon that best fits the new sum. */
    private JsonObject sum(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> rows = new ArrayList<>();
        for (State.Debt d : debts(s, c.str("debtIds"))) {
            BigDecimal avail = available(s, u, d);
            if (avail.signum() == 0) continue;
            total = total.add(avail);
            rows.add(item(s, u, d));
        }
        List<JsonObject> coupon = new ArrayList<>();
        BigDecimal asked = LendingApi.number(c.str("amount"));
        if (asked == null || asked.compareTo(total) != 0) {
            State.Coupon best = null;
            for (State.Coupon k : s.coupons) {
                if (k.uid != u.uid || k.status != 1 || k.ctype == 3 || k.ctype == 4 || k.expires.isBefore(LocalDate.now())
                        || total.compareTo(k.minAmount) < 0) continue;
                if (best == null || benefit(k, total).compareTo(benefit(best, total)) > 0) best = k;
            }
            if (best != null) {
                coupon.add(obj("id", best.id, "rate", best.value, "couponType", best.ctype == 5 ? "7" : "6", "checked", true,
                        "limitm", plain(best.minAmount), "expired", best.expires.toString()));
            }
        }
        return c.okNew(obj("amount", plain(total), "list", rows, "coupon", coupon));
    }

    /** What coupon k adds on amount: a cash coupon its value, a rate coupon its interest over its days. */
    static BigDecimal benefit(State.Coupon k, BigDecimal amount) {
        return k.ctype == 5 ? new BigDecimal(k.value) : interest(amount, new BigDecimal(k.value), k.ctype == 2 ? 30 : k.ctype == 1 ? 1 : k.days);
    }

    /** The coupon of couponId when the user may use it on amount. */
    static State.Coupon coupon(State s, State.User u, String id, BigDecimal amount) {
        for (State.Coupon k : s.coupons) {
            if (String.valueOf(k.id).equals(id) && k.uid == u.uid && k.status == 1 && amount.compareTo(k.minAmount) >= 0) return k;
        }
        return null;
    }

    private JsonObject expected(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        BigDecimal total = BigDecimal.ZERO, interest = BigDecimal.ZERO;
        for (State.Debt d : debts(s, c.str("debtIds"))) {
            BigDecimal avail = available(s, u, d);
            total = total.add(avail);
            interest = interest.add(interest(avail, scattered(s, d.scatteredId).rate, d.days));
        }
        State.Coupon k = coupon(s, u, c.str("couponId"), total);
        return c.okNew(obj("interest", plain(interest), "couponInterest", plain(k == null ? BigDecimal.ZERO : benefit(k, total))));
    }

    /** labels and amounts pair up; each debt is bought on its own, the ones that can't be are reported. */
    private JsonObject batch(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        String[] ids = c.str("labels").split(","), amounts = c.str("amounts").split(",");
        if (ids.length != amounts.length) return c.replyNew(StandInBackend.ARG_ERROR, "参数错误", null);
        BigDecimal asked = BigDecimal.ZERO;
        for (String a : amounts) asked = asked.add(LendingApi.number(a) == null ? BigDecimal.ZERO : LendingApi.number(a));
        State.Coupon k = coupon(s, u, c.str("couponId"), asked);
        BigDecimal done = BigDecimal.ZERO, failed = BigDecimal.ZERO, interest = BigDecimal.ZERO;
        List<JsonObject> fails = new ArrayList<>();
        String message = "";
        for (int i = 0; i < ids.length; i++) {
            State.Debt d = debt(s, id(ids[i]));
            BigDecimal amount = LendingApi.number(amounts[i]);
            String why = d == null || amount == null ? "项目不存在" : d.sellerUid == u.uid ? "抱歉，您不得购买本人转让的项目"
                    : available(s, u, d).signum() == 0 ? "该债权已被他人锁定" : amount.compareTo(remain(s, d)) > 0 ? "剩余可投金额不足"
                    : amount.add(payInterest(s, d, amount)).compareTo(u.balance) > 0 ? "可用余额不足" : null;
            if (why != null) {
                failed = failed.add(amount == null ? BigDecimal.ZERO : amount);
                fails.add(obj("did", ids[i].trim(), "errorMessage", why));
                message = message.isEmpty() ? why : message;
                continue;
            }
            State.Scattered l = scattered(s, d.scatteredId);
            LendingApi.record(s, u, "debt", d.id, amount, amount.add(payInterest(s, d, amount)), l.rate, k);
            interest = interest.add(interest(amount, l.rate, d.days)).add(k == null ? BigDecimal.ZERO : benefit(k, asked));
            k = null;
            s.debtLocks.remove(d.id);
            done = done.add(amount);
        }
        return c.okNew(obj("successAmout", plain(done), "failedAmount", plain(failed), "failedArr", fails,
                "failedMessage", message, "totalInterest", plain(interest)));
    }
}
