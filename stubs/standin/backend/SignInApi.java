// Stand-in for the app's backend: the daily sign-in red packet and its history.
package standin.backend;

import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignInApi implements StandInBackend.Area {

    /** The packet grows with the sum a user has invested: from LEVELS[i] yuan on it is REWARDS[i]. */
    private static final int[] LEVELS = {1, 10000, 50000, 100000};
    private static final String[] REWARDS = {"1.00", "2.00", "5.00", "10.00"};
    private static final int PAGE = 10;

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("CashActivity/sign", this::sign);
        routes.put("CashActivity/sendSign", this::sendSign);
        routes.put("CashActivity/myCashSignInfoNew", this::history);
    }

    private static BigDecimal invested(State s, State.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        if (u != null) for (State.Holding h : s.holdingsOf(u.uid)) if (h.status == 0) sum = sum.add(h.amount);
        return sum;
    }

    /** Index into LEVELS reached by the sum, -1 below the first. */
    private static int tier(BigDecimal invested) {
        int t = -1;
        for (int i = 0; i < LEVELS.length; i++) if (invested.compareTo(new BigDecimal(LEVELS[i])) >= 0) t = i;
        return t;
    }

    /** Yuan still to invest for the next packet size; 0 at the top one. */
    private static BigDecimal more(BigDecimal invested) {
        int next = tier(invested) + 1;
        return next < LEVELS.length ? new BigDecimal(LEVELS[next]).subtract(invested) : BigDecimal.ZERO;
    }

    private static List<String> rules() {
        List<String> out = new ArrayList<>(List.of("每个账户每天可签到一次，红包即时发放到账户余额"));
        for (int i = 0; i < LEVELS.length; i++) out.add("在投金额满" + LEVELS[i] + "元，签到红包" + REWARDS[i] + "元");
        return out;
    }

    private static State.SignIn signInOn(State s, int uid, LocalDate day) {
        for (State.SignIn si : s.signIns) if (si.uid == uid && day.equals(si.day)) return si;
        return null;
    }

    private JsonObject sign(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        Set<Integer> todays = new HashSet<>(), yesterdays = new HashSet<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (State.SignIn si : s.signIns) {
            if (today.equals(si.day)) todays.add(si.uid);
            if (yesterday.equals(si.day)) {
                yesterdays.add(si.uid);
                sum = sum.add(si.amount);
            }
        }
        boolean signedToday = u != null && signInOn(s, u.uid, today) != null;
        int mineYesterday = u != null && signInOn(s, u.uid, yesterday) != null ? 1 : 0;
        return c.ok(obj("t", String.valueOf(todays.size()), "y", String.valueOf(yesterdays.size()), "m", money(sum),
                "a", String.valueOf(mineYesterday), "c", money(more(invested(s, u))), "rule", rules(),
                "q", u == null ? "0" : signedToday ? "2" : "1"));
    }

    /** One sign-in a day; the packet follows the invested sum and goes to the balance. */
    private JsonObject sendSign(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        if (signInOn(c.state, u.uid, LocalDate.now()) != null) return c.reply(3001, "今日已签到", null);
        int t = tier(invested(c.state, u));
        State.SignIn si = new State.SignIn();
        si.id = c.state.nextId();
        si.uid = u.uid;
        si.day = LocalDate.now();
        si.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        si.amount = t < 0 ? BigDecimal.ZERO : new BigDecimal(REWARDS[t]);
        c.state.signIns.add(si);
        u.balance = u.balance.add(si.amount);
        return c.reply(StandInBackend.OK, t < 0 ? "签到成功" : "签到成功，获得" + si.amount + "元红包", null);
    }

    /** Newest first; "q" is the last id already shown (0 for the first page). */
    private JsonObject history(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        int cursor = c.num("q"), count = 0;
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> rows = new ArrayList<>();
        for (int i = c.state.signIns.size() - 1; i >= 0; i--) {
            State.SignIn si = c.state.signIns.get(i);
            if (si.uid != u.uid) continue;
            count++;
            total = total.add(si.amount);
            if ((cursor == 0 || si.id < cursor) && rows.size() < PAGE) {
                boolean none = si.amount.signum() == 0;
                rows.add(obj("d", si.day.toString(), "t", si.time, "j", none ? "暂无投资，未获得红包" : money(si.amount) + "元",
                        "s", none ? 1 : 0, "q", si.id));
            }
        }
        BigDecimal more = more(invested(c.state, u));
        return c.ok(obj("title", "签到红包说明", "content", String.join("\n", rules()), "a", money(total) + "元",
                "h", "累计签到" + count + "次", "c", more.signum() > 0 ? "再投资" + money(more) + "元可领取更大红包" : "已是最大红包",
                "l", rows));
    }
}
