// Stand-in for the app's backend: withdrawing the balance to the bound bank card.
package standin.backend;

import static standin.backend.StandInBackend.ARG_ERROR;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

/** A withdrawal is an Order of kind "withdraw", paid out to the card when it is sent (status 1) unless the bank holds it. */
public class WithdrawApi implements StandInBackend.Area {

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("Withdraw/onLoading", this::loading);
        routes.put("Withdraw/sendRequest", this::send);
        routes.put("Withdraw/getResponse", this::response);
    }

    private JsonObject loading(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        TransferApi.settle(s);
        String card = s.bankCards.get(u.uid);
        if (card == null) return c.fail(2002);
        BigDecimal current = BigDecimal.ZERO, locked = BigDecimal.ZERO;
        for (State.Holding h : s.holdingsOf(u.uid)) {
            if (h.status == 0 && s.productById(h.productId).isCurrent()) current = current.add(h.amount);
        }
        if (u.balance.signum() == 0 && current.signum() == 0) return c.fail(2003);
        for (State.Order o : s.orders) {
            if (o.uid == u.uid && "withdraw".equals(o.kind) && o.status == 0) locked = locked.add(o.amount);
        }
        BigDecimal experience = BigDecimal.ZERO;
        for (State.Coupon k : s.coupons) {
            if (k.uid == u.uid && k.ctype == 4 && k.status == 2) experience = experience.add(new BigDecimal(k.value));
        }
        String fee = plain(s.withdrawFee);
        return c.ok(obj("l", plain(locked), "m", plain(u.balance), "z", plain(current), "e", plain(experience), "p", fee,
                "c", obj("i", card, "b", bankName(card), "n", card, "c", "", "a", u.realName),
                "tips", List.of("单笔提现限额" + s.withdrawLimit.stripTrailingZeros().toPlainString() + "元",
                        "提现手续费：" + (s.withdrawFee.signum() == 0 ? "免费" : fee + "元"), "预计1-2个工作日到账")));
    }

    /** Checks amount against the single limit and the balance, then pays it out less the fee. */
    private JsonObject send(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        if (u.isAuth != 1) return c.fail(2003);
        String card = s.bankCards.get(u.uid);
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.str("m").replace(",", ""));
        } catch (NumberFormatException e) {
            return c.fail(ARG_ERROR);
        }
        if (card == null || !card.equals(c.str("c")) || amount.signum() <= 0) return c.fail(ARG_ERROR);
        if (amount.compareTo(s.withdrawLimit) > 0) return c.fail(2006);
        if (amount.compareTo(u.balance) > 0) return c.fail(2002);
        if (amount.compareTo(s.withdrawFee) <= 0) return c.fail(ARG_ERROR);
        u.balance = u.balance.subtract(amount);
        State.Order o = new State.Order();
        o.id = s.nextId();
        o.uid = u.uid;
        o.kind = "withdraw";
        o.amount = amount;
        o.time = State.now();
        o.status = s.withdrawPending ? 0 : 1;
        s.orders.add(o);
        return c.ok(obj("e", String.valueOf(o.id)));
    }

    /** 1001 while pending; r.s 1 paid out, 0 failed. */
    private JsonObject response(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        for (State.Order o : c.state.orders) {
            if (o.uid == u.uid && "withdraw".equals(o.kind) && String.valueOf(o.id).equals(c.str("e"))) {
                return o.status == 0 ? c.fail(StandInBackend.FAIL) : c.ok(obj("s", o.status == 1 ? 1 : 0));
            }
        }
        return c.fail(ARG_ERROR);
    }

    /** The issuing bank by the card's leading digits. */
    static String bankName(String card) {
        String[][] bins = {{"6225", "招商银行"}, {"6222", "中国工商银行"}, {"6228", "中国农业银行"}, {"6227", "中国建设银行"}};
        for (String[] b : bins) if (card.startsWith(b[0])) return b[1];
        return "银行卡";
    }

    static String plain(BigDecimal v) {
        return v.setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
