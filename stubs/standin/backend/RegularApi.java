// Stand-in for the app's backend: regular (term) products, their coupons and purchases; helpers shared with CurrentApi.
package standin.backend;

import static standin.backend.StandInBackend.ARG_ERROR;
import static standin.backend.StandInBackend.FAIL;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.OK;
import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegularApi implements StandInBackend.Area {

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("RegularProject/rlist", this::list);
        routes.put("RegularProject/tips", c -> c.ok(obj("title", "定期产品说明", "content", about(c.state))));
        routes.put("RegularInvest/pinfo", this::pinfo);
        routes.put("RegularInvest/clist", this::coupons);
        routes.put("RegularInvest/action", this::action);
        routes.put("RegularInvest/eventStatus", c -> poll(c, "event_id", "regular"));
    }

    // ---- shared with CurrentApi ----

    static BigDecimal left(State s, State.Product p) {
        return p.total.subtract(s.sold(p.id)).max(BigDecimal.ZERO);
    }

    static boolean online(State.Product p) {
        return !p.onlineTime.isAfter(LocalDateTime.now());
    }

    /** On sale: online with an amount left. */
    static boolean selling(State s, State.Product p) {
        return online(p) && left(s, p).signum() > 0;
    }

    static int sellingCount(State s, boolean current) {
        int n = 0;
        for (State.Product p : s.products) if (p.isCurrent() == current && selling(s, p)) n++;
        return n;
    }

    static int buyers(State s, State.Product p) {
        Set<Integer> uids = new HashSet<>();
        for (State.Holding h : s.holdings) if (h.productId == p.id) uids.add(h.uid);
        return uids.size();
    }

    /** Number text without grouping, e.g. "20000" or "1234.5", for fields the app parses. */
    static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static JsonObject refuse(StandInBackend.Call c, int s) {
        String[] texts = {"项目不存在", "项目未开售", "项目已售罄", "项目剩余可投金额不足", "项目已开售，请直接购买",
                "项目已开售，预约不可取消", "账户余额不足", "您已预约该项目"};
        return c.reply(s, s > 3000 && s <= 3000 + texts.length ? texts[s - 3001] : "", null);
    }

    /** The product of the kind asked for, or null. */
    static State.Product product(StandInBackend.Call c, String key, boolean current) {
        State.Product p = c.state.productById(c.num(key));
        return p != null && p.isCurrent() == current ? p : null;
    }

    /** Why the user can't put amount (pay of it from the balance) into p now; null when he can. */
    static JsonObject refuseBuy(StandInBackend.Call c, State.User u, State.Product p, BigDecimal amount, BigDecimal pay) {
        if (u == null) return c.fail(NO_USER);
        if (p == null) return refuse(c, 3001);
        if (amount.compareTo(p.minAmount) < 0) return c.reply(ARG_ERROR, "起投金额" + plain(p.minAmount) + "元", null);
        if (left(c.state, p).signum() == 0) return refuse(c, 3003);
        if (amount.compareTo(left(c.state, p)) > 0) return refuse(c, 3004);
        return pay.compareTo(u.balance) > 0 ? refuse(c, 3007) : null;
    }

    /** Takes pay from the balance, records a holding of amount starting on start and a pending event. */
    static State.Order buy(State s, State.User u, State.Product p, BigDecimal amount, BigDecimal pay, String kind, LocalDate start) {
        u.balance = u.balance.subtract(pay);
        State.Order o = new State.Order();
        o.id = s.nextId();
        o.uid = u.uid;
        o.productId = p.id;
        o.kind = kind;
        o.time = State.now();
        o.amount = amount;
        s.orders.add(o);
        State.Holding h = new State.Holding();
        h.id = o.id;
        h.uid = u.uid;
        h.productId = p.id;
        h.amount = amount;
        h.start = start;
        s.holdings.add(h);
        return o;
    }

    /** An event is pending (1001) when first asked about and done (1000) after that. */
    static JsonObject poll(StandInBackend.Call c, String key, String kind) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        for (State.Order o : c.state.orders) {
            if (o.id != c.num(key) || o.uid != u.uid || !kind.equals(o.kind)) continue;
            if (o.status == 0) {
                o.status = 1;
                return c.reply(FAIL, "处理中", null);
            }
            boolean deal = "subscribe".equals(kind);
            if (o.status == 2) return c.reply(3009, "预约已取消", null);
            return c.reply(OK, deal ? "预约成功" : "投资成功", deal ? obj("deal_id", o.id) : null);
        }
        return c.fail(ARG_ERROR);
    }

    // ---- regular products ----

    private static List<State.Product> regulars(State s) {
        List<State.Product> out = new ArrayList<>();
        for (State.Product p : s.products) if (!p.isCurrent()) out.add(p);
        out.sort((a, b) -> a.months - b.months);
        return out;
    }

    private static String about(State s) {
        List<String> terms = new ArrayList<>();
        BigDecimal low = null, high = null;
        for (State.Product p : regulars(s)) {
            terms.add(p.months + "个月");
            low = low == null || p.rate.compareTo(low) < 0 ? p.rate : low;
            high = high == null || p.rate.compareTo(high) > 0 ? p.rate : high;
        }
        return terms.isEmpty() ? "暂无定期产品" : "定期产品分" + String.join("、", terms) + "等期限，年化收益" + low + "%~" + high
                + "%，投资次日起息，到期后本息自动回到账户余额。";
    }

    private JsonObject list(StandInBackend.Call c) {
        State s = c.state;
        List<JsonObject> items = new ArrayList<>();
        Set<Integer> investors = new HashSet<>();
        BigDecimal all = BigDecimal.ZERO;
        for (State.Product p : regulars(s)) {
            BigDecimal sold = s.sold(p.id);
            all = all.add(sold);
            for (State.Holding h : s.holdings) if (h.productId == p.id) investors.add(h.uid);
            items.add(obj("project_id", String.valueOf(p.id), "title", p.title, "rate", p.rate,
                    "percent", sold.multiply(new BigDecimal(100)).divide(p.total, 2, RoundingMode.DOWN),
                    "amount", money(sold), "status", selling(s, p) ? 0 : 1, "left_invest_amount", money(left(s, p)),
                    "project_tab", p.months + "个月"));
        }
        return c.ok(obj("dq_nums", sellingCount(s, false), "hq_nums", sellingCount(s, true),
                "dq_tip", "已有" + investors.size() + "人投资定期产品，累计" + money(all) + "元", "list", items));
    }

    private JsonObject pinfo(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        State.Product p = product(c, "project_id", false);
        if (p == null) return refuse(c, 3001);
        if (!online(p)) return refuse(c, 3002);
        BigDecimal current = BigDecimal.ZERO;
        for (State.Holding h : s.holdingsOf(u.uid)) {
            if (h.status == 0 && s.productById(h.productId).isCurrent()) current = current.add(h.amount);
        }
        JsonObject r = obj("project_id", String.valueOf(p.id), "title", p.title, "rate", p.rate.toPlainString(),
                "money", plain(u.balance), "left_invest_amount", plain(left(s, p)), "current_money", plain(current),
                "about_coupon_title", "代金券说明",
                "about_coupon_content", "投资金额达到代金券的使用条件即可使用，代金券金额计入投资本金，每笔投资限用一张。",
                "invest_tips", List.of("起投金额" + plain(p.minAmount) + "元", "投资期限" + p.months + "个月，年化收益" + p.rate + "%",
                        "预计到期日" + LocalDate.now().plusMonths(p.months) + "，本息自动回到账户余额"));
        return left(s, p).signum() == 0 ? c.reply(3003, "项目已售罄", r) : c.ok(r);
    }

    private static boolean usable(State.Coupon k, int uid) {
        return k.uid == uid && k.ctype == 5 && k.status == 1 && !k.expires.isBefore(LocalDate.now());
    }

    private JsonObject coupons(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        List<JsonObject> list = new ArrayList<>();
        for (State.Coupon k : c.state.coupons) {
            if (usable(k, u.uid)) {
                list.add(obj("coupon_id", String.valueOf(k.id), "money", new BigDecimal(k.value).intValue(),
                        "invest_amount", k.minAmount.intValue(), "fresh", k.source.contains("新手") ? 1 : 0));
            }
        }
        return c.ok(obj("list", list));
    }

    /** The balance pays "money"; a chosen cash coupon adds its value to the amount invested. */
    private JsonObject action(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        State.Product p = product(c, "project_id", false);
        BigDecimal pay = new BigDecimal(Math.max(0, c.num("money"))), amount = pay;
        State.Coupon coupon = null;
        if (u != null && c.num("coupon_id") != 0) {
            for (State.Coupon k : s.coupons) if (k.id == c.num("coupon_id") && usable(k, u.uid)) coupon = k;
            if (coupon == null || coupon.minAmount.compareTo(pay) > 0) return c.reply(ARG_ERROR, "代金券不可用", null);
            amount = pay.add(new BigDecimal(coupon.value));
        }
        if (p != null && !online(p)) return refuse(c, 3002);
        JsonObject no = refuseBuy(c, u, p, amount, pay);
        if (no != null) return no;
        if (coupon != null) coupon.status = 3;
        State.Order o = buy(s, u, p, amount, pay, "regular", LocalDate.now());
        return c.ok(obj("event_id", o.id));
    }
}
