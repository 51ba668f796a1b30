// Stand-in for the app's backend: top-up choices and the bank-card payment service (bind card, confirm by SMS).
package standin.backend;

import static standin.backend.StandInBackend.ARG_ERROR;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A top-up is an Order of kind "recharge"; the codes it "sends" are State.sms of purpose "bind"/"pay" + order id. */
public class PayApi implements StandInBackend.Area {

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("Rechage/chooseRecharge", this::choose);
        routes.put("Recharge/loading", this::loading);
        routes.put("Recharge/sendPay", this::sendPay);
        routes.put("Recharge/queryPayResult", this::query);
    }

    /** Bank card always; the credit-card page second when the state offers one. */
    private JsonObject choose(StandInBackend.Call c) {
        if (c.user() == null) return c.fail(NO_USER);
        List<JsonObject> ways = new ArrayList<>(List.of(obj("t", "1", "l", "")));
        String page = c.state.creditRechargePath;
        if (!page.isEmpty()) {
            c.state.files.computeIfAbsent(page, p -> ("<html><head><meta charset=\"utf-8\"><title>信用卡充值</title></head>"
                    + "<body><h3>信用卡充值</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            ways.add(obj("t", "2", "l", c.base + page));
        }
        return c.ok(ways);
    }

    private JsonObject loading(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.reply(NO_USER, "用户不存在", null);
        String card = c.state.bankCards.getOrDefault(u.uid, "");
        return c.ok(obj("c", card, "e", card.isEmpty() ? "" : mask(card, 4, 4), "m", mask(u.phone, 3, 4),
                "a", money(u.balance)));
    }

    /** No code: 101 (bind SMS sent) for a new card, else 102 (pay SMS sent); "b": bind, then 102; "p": pay. */
    private JsonObject sendPay(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        if (u.isAuth != 1) return c.reply(2002, "请先实名认证", null);
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.str("m").replace(",", ""));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.compareTo(BigDecimal.ONE) < 0) return c.reply(2004, "充值金额不能少于1元", null);
        String card = c.str("c").replace(" ", ""), bound = s.bankCards.get(u.uid);
        if (!card.matches("\\d{14,19}")) return c.reply(2003, "银行卡号错误", null);
        if (bound != null && !bound.equals(card)) return c.reply(2003, "请使用已绑定的银行卡", null);
        if (!c.str("p").isEmpty()) {
            State.Order o = order(c, u, c.str("o"));
            if (o == null || o.status != 0) return c.fail(ARG_ERROR);
            if (!s.useSms(u.phone, "pay" + o.id, c.str("p"))) return c.reply(2006, "支付验证码错误", null);
            if (!s.payPending) {
                o.status = 1;
                u.balance = u.balance.add(o.amount);
            }
            return c.ok(obj("n", "", "o", String.valueOf(o.id), "q", "1", "s", "103"));
        }
        State.Order o;
        if (bound == null) {
            if (c.str("b").isEmpty()) {
                o = newOrder(s, u, amount);
                s.sendSms(u.phone, "bind" + o.id + ":" + card);
                return c.ok(obj("n", String.valueOf(o.id), "o", String.valueOf(o.id), "q", "0", "s", "101"));
            }
            o = order(c, u, c.str("n"));
            if (o == null || o.status != 0) return c.fail(ARG_ERROR);
            if (!s.useSms(u.phone, "bind" + o.id + ":" + card, c.str("b"))) return c.reply(2005, "绑卡验证码错误", null);
            s.bankCards.put(u.uid, card);
            o.amount = amount;
        } else {
            o = newOrder(s, u, amount);
        }
        s.sendSms(u.phone, "pay" + o.id);
        return c.ok(obj("n", c.str("n"), "o", String.valueOf(o.id), "q", "0", "s", "102"));
    }

    /** 202 paid, 201 failed, 203 not yet. */
    private JsonObject query(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        State.Order o = order(c, u, c.str("o"));
        if (o == null) return c.reply(ARG_ERROR, "订单不存在", obj("s", "", "m", "订单不存在", "e", ARG_ERROR));
        String status = o.status == 1 ? "202" : o.status == 2 ? "201" : "203";
        return c.ok(obj("s", status, "m", o.status == 1 ? "支付成功" : o.status == 2 ? "支付失败" : "支付处理中", "e", 0));
    }

    private static State.Order newOrder(State s, State.User u, BigDecimal amount) {
        State.Order o = new State.Order();
        o.id = s.nextId();
        o.uid = u.uid;
        o.kind = "recharge";
        o.amount = amount;
        o.time = State.now();
        s.orders.add(o);
        return o;
    }

    private static State.Order order(StandInBackend.Call c, State.User u, String id) {
        for (State.Order o : c.state.orders) {
            if (o.uid == u.uid && "recharge".equals(o.kind) && String.valueOf(o.id).equals(id)) return o;
        }
        return null;
    }

    /** Keeps the first and last digits, e.g. "6222********1234". */
    static String mask(String s, int head, int tail) {
        if (s.length() <= head + tail) return s;
        return s.substring(0, head) + "*".repeat(s.length() - head - tail) + s.substring(s.length() - tail);
    }
}
