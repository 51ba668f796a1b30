// Stand-in for the app's backend: selling current money and regular holdings (实时转让, 接盘侠, 我的转让).
package standin.backend;

import static standin.backend.StandInBackend.ARG_ERROR;
import static standin.backend.StandInBackend.FAIL;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A sale is a State.Transfer. The 接盘侠 (the platform, id CATCHER) buys current money at once for a fee;
 * own sales and regular ones are bought by the market transferHours after they are offered (see settle).
 */
public class TransferApi implements StandInBackend.Area {

    static final String CATCHER = "1";
    private static final int PAGE = 10;

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("CashedIn/currentCashedInLoading", this::currentLoading);
        routes.put("CashedIn/currentCashedInSend", this::currentSend);
        routes.put("CashedIn/currentCashedInEventStatus", this::eventStatus);
        routes.put("CashedIn/regularCashedInLoadingNew", this::regularLoading);
        routes.put("CashedIn/regularCashedInCode", c -> {
            State.User u = c.user();
            if (u == null) return c.reply(NO_USER, "用户不存在", null);
            c.state.sendSms(u.phone, "transfer");
            return c.reply(StandInBackend.OK, "验证码已发送", null);
        });
        routes.put("CashedIn/regularCashedInSend", this::regularSend);
        routes.put("CashedIn/getCashedInList", this::list);
        routes.put("CashedIn/queryCashedInResult", this::result);
    }

    /** Completes the sales whose time has come and repays matured regular holdings. */
    static void settle(State s) {
        LocalDateTime due = LocalDateTime.now().minusHours(s.transferHours);
        for (State.Transfer t : s.transfers) {
            if (t.status == 0 && !LocalDateTime.parse(t.time, State.TIME).isAfter(due)) done(s, t);
        }
        for (State.Holding h : s.holdings) {
            State.Product p = s.productById(h.productId);
            if (h.status == 0 && !p.isCurrent() && RecordsApi.transferOf(s, h) == null
                    && !RecordsApi.payback(s, h).isAfter(LocalDate.now())) {
                h.status = 1;
                State.User u = s.userById(h.uid);
                u.balance = u.balance.add(h.amount).add(RecordsApi.earned(s, h));
            }
        }
    }

    private static void done(State s, State.Transfer t) {
        t.status = 1;
        t.doneTime = State.now();
        State.User u = s.userById(t.uid);
        u.balance = u.balance.add(t.amount).subtract(t.fee);
        for (State.Holding h : s.holdings) if (h.id == t.holdingId) h.status = 1;
        State.Message m = new State.Message();
        m.id = s.nextId();
        m.uid = t.uid;
        m.type = 6;
        m.title = "您的转让已成交";
        m.sourceId = String.valueOf(t.id);
        m.time = t.doneTime;
        s.messages.add(0, m);
    }

    private static List<State.Holding> current(State s, int uid) {
        List<State.Holding> out = new ArrayList<>();
        for (State.Holding h : s.holdingsOf(uid)) {
            if (h.status == 0 && s.productById(h.productId).isCurrent()) out.add(h);
        }
        return out;
    }

    private static BigDecimal sum(List<State.Holding> hs) {
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Holding h : hs) sum = sum.add(h.amount);
        return sum;
    }

    private static String inHours(State s) {
        return "转让资金预计在" + s.transferHours + "小时内到账";
    }

    private JsonObject currentLoading(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.reply(NO_USER, "用户不存在", null);
        settle(s);
        String held = money(sum(current(s, u.uid)));
        return c.ok(obj("catch_uid", CATCHER, "catch_money", money(s.catcherFunds), "money", held, "money_new", held,
                "rate", s.catcherRate,
                "about", List.of("接盘侠是平台设立的承接账户，可立即买下您转让的活期资金。", "接盘转让收取转让金额"
                        + s.catcherRate.stripTrailingZeros().toPlainString() + "%的手续费，最低0.01元。"),
                "tips", List.of("自行转让" + s.transferHours + "小时内到账，不收取手续费。", "接盘侠转让立即到账。")));
    }

    /** t 1 own sale (pending, r.e 0), 2 sold to the 接盘侠 at once (r.e = the sale's id). */
    private JsonObject currentSend(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.reply(NO_USER, "用户不存在", null);
        settle(s);
        int type = c.num("t");
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.str("m")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0 || (type != 1 && type != 2)) return c.reply(ARG_ERROR, "参数错误", null);
        List<State.Holding> held = current(s, u.uid);
        if (amount.compareTo(sum(held)) > 0) return c.reply(FAIL, "转让金额超过持有金额", null);
        BigDecimal fee = BigDecimal.ZERO;
        if (type == 2) {
            if (!CATCHER.equals(c.str("c"))) return c.reply(ARG_ERROR, "接盘侠不存在", null);
            if (amount.compareTo(s.catcherFunds) > 0) return c.reply(FAIL, "接盘侠资金不足", null);
            fee = amount.multiply(s.catcherRate).divide(new BigDecimal(100), 2, RoundingMode.DOWN).max(new BigDecimal("0.01"));
            s.catcherFunds = s.catcherFunds.subtract(amount);
        }
        BigDecimal left = amount;
        for (State.Holding h : held) {
            BigDecimal take = left.min(h.amount);
            h.amount = h.amount.subtract(take);
            if (h.amount.signum() == 0) h.status = 1;
            left = left.subtract(take);
        }
        State.Transfer t = transfer(s, u, 0, amount, fee);
        if (type == 1) return c.reply(StandInBackend.OK, inHours(s), obj("e", 0));
        done(s, t);
        return c.reply(StandInBackend.OK, "转让成功", obj("e", t.id));
    }

    private static State.Transfer transfer(State s, State.User u, int holdingId, BigDecimal amount, BigDecimal fee) {
        State.Transfer t = new State.Transfer();
        t.id = s.nextId();
        t.uid = u.uid;
        t.holdingId = holdingId;
        t.amount = amount;
        t.fee = fee;
        t.time = State.now();
        s.transfers.add(t);
        return t;
    }

    private static State.Transfer find(State s, State.User u, String id) {
        for (State.Transfer t : s.transfers) if (t.uid == u.uid && String.valueOf(t.id).equals(id.trim())) return t;
        return null;
    }

    private JsonObject eventStatus(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.reply(NO_USER, "用户不存在", null);
        settle(c.state);
        State.Transfer t = find(c.state, u, c.str("e"));
        if (t == null) return c.reply(ARG_ERROR, "转让记录不存在", null);
        return t.status == 1 ? c.reply(StandInBackend.OK, "转让成功", null) : c.reply(FAIL, "转让中", null);
    }

    /** Regular holdings still held and not on sale, newest first; "id" is the last id shown ("0" first). */
    private static List<State.Holding> sellable(State s, State.User u) {
        List<State.Holding> out = new ArrayList<>();
        for (State.Holding h : s.holdingsOf(u.uid)) {
            if (h.status == 0 && !s.productById(h.productId).isCurrent() && RecordsApi.transferOf(s, h) == null) out.add(0, h);
        }
        return out;
    }

    /** Not yet earning (bought today): still raising, can't be sold. */
    private static boolean raising(State.Holding h) {
        return !h.start.isBefore(LocalDate.now());
    }

    private JsonObject regularLoading(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.reply(NO_USER, "用户不存在", null);
        settle(s);
        List<JsonObject> rows = new ArrayList<>();
        for (State.Holding h : RecordsApi.page(sellable(s, u), c.num("id"))) {
            State.Product p = s.productById(h.productId);
            rows.add(obj("id", h.id, "title", p.title, "rate", p.rate.setScale(2).toPlainString(),
                    "invest_amount", money(h.amount), "invest_date", h.start.toString(),
                    "payback_date", RecordsApi.payback(s, h).toString(), "invest_earnings", money(RecordsApi.expected(s, h)),
                    "is_raise", raising(h) ? 1 : 0));
        }
        return c.ok(obj("rate", s.regularTransferRate.toPlainString(), "list", rows));
    }

    /** Puts the chosen holdings ("id" comma list) on sale once the SMS code matches. */
    private JsonObject regularSend(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.reply(NO_USER, "用户不存在", null);
        settle(s);
        List<State.Holding> chosen = new ArrayList<>(), sellable = sellable(s, u);
        for (String id : c.str("id").split(",")) {
            State.Holding pick = null;
            for (State.Holding h : sellable) if (String.valueOf(h.id).equals(id.trim())) pick = h;
            if (pick == null || chosen.contains(pick)) return c.reply(ARG_ERROR, "请选择要转让的项目", null);
            if (raising(pick)) return c.reply(FAIL, "募集中的项目不能转让", null);
            chosen.add(pick);
        }
        if (!s.useSms(u.phone, "transfer", c.str("code"))) return c.reply(2401, "验证码错误", null);
        for (State.Holding h : chosen) {
            BigDecimal fee = h.amount.multiply(s.regularTransferRate).divide(new BigDecimal(100), 2, RoundingMode.DOWN);
            transfer(s, u, h.id, h.amount.add(RecordsApi.earned(s, h)), fee);
        }
        return c.reply(StandInBackend.OK, inHours(s), null);
    }

    /** Newest first, grouped by month; "id" is the last id shown ("0" first); cashing/cashed: the yuan on sale and sold. */
    private JsonObject list(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.reply(NO_USER, "用户不存在", null);
        settle(s);
        List<State.Transfer> mine = new ArrayList<>();
        BigDecimal cashing = BigDecimal.ZERO, cashed = BigDecimal.ZERO;
        for (State.Transfer t : s.transfers) {
            if (t.uid != u.uid) continue;
            mine.add(0, t);
            if (t.status == 0) cashing = cashing.add(t.amount); else cashed = cashed.add(t.amount);
        }
        int cursor = c.num("id"), shown = 0;
        Map<String, List<JsonObject>> months = new LinkedHashMap<>();
        for (State.Transfer t : mine) {
            if (cursor > 0 && t.id >= cursor || shown++ >= PAGE) continue;
            months.computeIfAbsent(t.time.substring(0, 7), k -> new ArrayList<>()).add(obj("id", String.valueOf(t.id),
                    "amount", money(t.amount), "cost", money(t.fee), "start", t.time.substring(0, 16),
                    "end", t.status == 0 ? "转让中" : t.doneTime.substring(0, 16)));
        }
        List<JsonObject> list = new ArrayList<>();
        months.forEach((m, rows) -> list.add(obj("month", m, "v_list", rows)));
        return c.ok(obj("cashing", money(cashing), "cashed", money(cashed), "list", list));
    }

    /** The money the sales ("id" comma list) brought in and when; "转让中" while any is pending. */
    private JsonObject result(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.reply(NO_USER, "用户不存在", null);
        settle(s);
        BigDecimal cashed = BigDecimal.ZERO;
        String time = "";
        for (String id : c.str("id").split(",")) {
            State.Transfer t = find(s, u, id);
            if (t == null) return c.reply(ARG_ERROR, "转让记录不存在", null);
            if (t.status == 0) {
                time = "转让中";
            } else {
                cashed = cashed.add(t.amount).subtract(t.fee);
                if (!time.equals("转让中") && t.doneTime.compareTo(time) > 0) time = t.doneTime;
            }
        }
        return c.ok(obj("cashed", money(cashed), "time", time));
    }
}
