// Stand-in for the app's backend: the calls of the app's start and home screen.
package standin.backend;

import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StartupApi implements StandInBackend.Area {

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("AboutApp/updateCheckAndroid", this::updateCheck);
        routes.put("AboutApp/getAppConfig", c -> c.ok(obj("status", c.state.maintenance, "gray_url", c.base,
                "contactphone", c.state.contactPhone, "projectexpire", c.state.projectExpire)));
        routes.put("AboutApp/notice", this::notice);
        routes.put("Project/tradeAmount", c -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (State.Holding h : c.state.holdings) sum = sum.add(h.amount);
            return c.ok(money(sum));
        });
        routes.put("User/unloginShow", c -> c.ok(obj("n", c.state.notices.size(), "lt", 1, "m", "注册即送",
                "mt", 1, "r", c.state.authGift + "元", "rt", 2)));
        routes.put("User/newFinance", this::newFinance);
    }

    /** status 0 up to date, 1 optional, 2 forced; the package is served by this server. */
    private JsonObject updateCheck(StandInBackend.Call c) {
        State s = c.state;
        int v = c.num("v");
        int status = v >= s.latestVersionCode ? 0 : v < s.minVersionCode ? 2 : 1;
        String path = "/download/app-" + s.latestVersionName + ".apk";
        byte[] apk = s.files.computeIfAbsent(path,
                p -> ("stand-in update package " + s.latestVersionName).getBytes(StandardCharsets.UTF_8));
        return c.ok(obj("download", c.base + path, "version", s.latestVersionName, "status", status,
                "size", String.format("%.2fKB", apk.length / 1024.0), "notice", status == 0 ? List.of() : s.updateNotes));
    }

    /** The newest popup notice not yet shown to the user, once. */
    private JsonObject notice(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        for (State.Notice n : c.state.notices) {
            if (n.popupWidth > 0 && n.poppedFor.add(u.uid)) {
                return c.ok(obj("flag", 1, "img", n.img, "url", n.url, "width", n.popupWidth, "height", n.popupHeight));
            }
        }
        return c.ok(obj("flag", 0, "img", "", "url", "", "width", 0, "height", 0));
    }

    /** The dashboard, from the user's holdings, experience coupons in use, balance, orders, sign-ins, messages and notices. */
    private JsonObject newFinance(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        TransferApi.settle(s);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        BigDecimal[] invested = {BigDecimal.ZERO, BigDecimal.ZERO}, earnedY = {BigDecimal.ZERO, BigDecimal.ZERO};
        BigDecimal[] earned = {BigDecimal.ZERO, BigDecimal.ZERO};
        BigDecimal weighted = BigDecimal.ZERO, weightedY = BigDecimal.ZERO, activeY = BigDecimal.ZERO;
        for (State.Holding h : s.holdingsOf(u.uid)) {
            State.Product p = s.productById(h.productId);
            int k = p.isCurrent() ? 1 : 0;
            earned[k] = earned[k].add(s.earnedTotal(h));
            if (h.status != 0) continue;
            invested[k] = invested[k].add(h.amount);
            weighted = weighted.add(h.amount.multiply(p.rate));
            BigDecimal e = s.earnedOn(h, yesterday);
            earnedY[k] = earnedY[k].add(e);
            if (e.signum() > 0) {
                weightedY = weightedY.add(h.amount.multiply(p.rate));
                activeY = activeY.add(h.amount);
            }
        }
        BigDecimal experience = BigDecimal.ZERO;
        for (State.Coupon k : s.coupons) {
            if (k.uid == u.uid && k.ctype == 4 && k.status == 2) experience = experience.add(new BigDecimal(k.value));
        }
        String exp = experience.signum() == 0 ? "0" : money(experience);
        BigDecimal total = invested[0].add(invested[1]);
        String totalEarned = money(earned[0].add(earned[1]));
        List<JsonObject> deals = new ArrayList<>();
        for (State.Order o : s.orders) {
            if (o.uid == u.uid && "subscribe".equals(o.kind) && o.status != 2) deals.add(0, obj("deal_id", o.id, "a", money(o.amount)));
        }
        int msgs = 0, unread = 0;
        for (State.Message m : s.messages) {
            if (m.uid == u.uid) { msgs++; if (!m.read) unread++; }
        }
        for (State.Notice n : s.notices) {
            msgs++;
            if (!n.readBy.contains(u.uid)) unread++;
        }
        int signIns = 0;
        for (State.SignIn si : s.signIns) if (si.uid == u.uid) signIns++;
        State.Activity ad = s.activities.isEmpty() ? null : s.activities.get(s.activities.size() - 1);
        return c.ok(obj("di", deals, "w", money(u.balance), "s", totalEarned,
                "t", percent(weighted, total), "e", money(earnedY[0].add(earnedY[1])), "r", percent(weightedY, activeY),
                "i", money(total.add(experience)), "y", money(u.balance), "l", totalEarned, "p", exp, "j", String.valueOf(signIns),
                "m", msgs, "n", unread,
                "dq", obj("e", money(earnedY[0]), "m", money(invested[0])),
                "hq", obj("p", exp, "e", money(earnedY[1]), "l", money(earned[1]), "m", money(invested[1].add(experience))),
                "ps", obj("p", ad == null ? "" : ad.imgUrl, "u", ad == null ? "" : ad.webUrl)));
    }

    /** Weighted yearly rate, e.g. "7.85%"; "0.00%" with nothing invested. */
    private static String percent(BigDecimal weighted, BigDecimal amount) {
        return (amount.signum() == 0 ? BigDecimal.ZERO.setScale(2) : weighted.divide(amount, 2, RoundingMode.HALF_UP)) + "%";
    }
}
