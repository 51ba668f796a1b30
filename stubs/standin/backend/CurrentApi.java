// Stand-in for the app's backend: current products (list, ads, purchase) and reservations before a sale.
package standin.backend;

import static standin.backend.RegularApi.buy;
import static standin.backend.RegularApi.buyers;
import static standin.backend.RegularApi.left;
import static standin.backend.RegularApi.online;
import static standin.backend.RegularApi.plain;
import static standin.backend.RegularApi.poll;
import static standin.backend.RegularApi.product;
import static standin.backend.RegularApi.refuse;
import static standin.backend.RegularApi.refuseBuy;
import static standin.backend.RegularApi.sellingCount;
import static standin.backend.StandInBackend.ARG_ERROR;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.OK;
import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurrentApi implements StandInBackend.Area {

    private static final int PAGE = 10;
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("Project/plist", this::list);
        routes.put("Project/advList", this::ads);
        routes.put("Invest/pinfo", this::pinfo);
        routes.put("Invest/action", this::action);
        routes.put("Invest/eventStatus", c -> poll(c, "e", "current"));
        routes.put("DealInvest/dealPinfo", this::dealPinfo);
        routes.put("DealInvest/dealAction", this::dealAction);
        routes.put("DealInvest/eventStatus", c -> poll(c, "e", "subscribe"));
        routes.put("DealInvest/info", this::dealInfo);
        routes.put("DealInvest/cancel", this::cancel);
    }

    private static List<State.Product> currents(State s) {
        List<State.Product> out = new ArrayList<>();
        for (State.Product p : s.products) if (p.isCurrent()) out.add(p);
        out.sort((a, b) -> a.onlineTime.compareTo(b.onlineTime));
        return out;
    }

    /** Seconds until p goes on sale, 0 once it is on sale. */
    private static long secondsLeft(State.Product p) {
        return Math.max(0, LocalDateTime.now().until(p.onlineTime, ChronoUnit.SECONDS));
    }

    /** The user's live reservation of p, or null. */
    private static State.Order reservation(State s, State.User u, State.Product p) {
        if (u != null) for (State.Order o : s.orders) if ("subscribe".equals(o.kind) && o.status != 2 && o.uid == u.uid && o.productId == p.id) return o;
        return null;
    }

    /** The selling block is the first current product with an amount left; sold-out ones page newest first after "p". */
    private JsonObject list(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        JsonObject selling = new JsonObject();
        List<JsonObject> soldOut = new ArrayList<>();
        boolean after = c.num("p") == 0;
        List<State.Product> all = currents(s);
        for (State.Product p : all) {
            if (left(s, p).signum() > 0) {
                State.Order deal = reservation(s, u, p);
                int wait = (int) secondsLeft(p);
                selling = obj("k", wait, "deal", deal == null ? 0 : 1, "deal_id", deal == null ? 0 : deal.id, "i", p.id,
                        "t", p.title, "r", p.rate.toPlainString(), "m", money(p.total), "h", money(left(s, p)),
                        "p", s.sold(p.id).multiply(new BigDecimal(100)).divide(p.total, 2, RoundingMode.DOWN),
                        "b", String.valueOf(buyers(s, p)), "l", wait);
                break;
            }
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            State.Product p = all.get(i);
            if (left(s, p).signum() > 0) continue;
            if (after && soldOut.size() < PAGE) {
                soldOut.add(obj("i", p.id, "t", p.title, "r", p.rate.toPlainString(), "m", money(p.total),
                        "h", money(s.sold(p.id)), "s", p.onlineTime.format(MINUTE), "b", String.valueOf(buyers(s, p))));
            }
            after |= p.id == c.num("p");
        }
        JsonObject o = c.ok(null);
        o.add("c", selling);
        o.add("l", StandInBackend.json(soldOut));
        o.addProperty("d", sellingCount(s, false));
        o.addProperty("h", sellingCount(s, true));
        return o;
    }

    /** Banner from the activities, scrolling text from the notice titles. */
    private JsonObject ads(StandInBackend.Call c) {
        List<JsonObject> ads = new ArrayList<>();
        List<String> notices = new ArrayList<>();
        for (State.Activity a : c.state.activities) {
            ads.add(obj("img", a.imgUrl, "type", a.shareType, "url", a.webUrl, "title", a.title, "tid", a.id,
                    "width", String.valueOf(a.width), "height", String.valueOf(a.height)));
        }
        for (State.Notice n : c.state.notices) notices.add(n.title);
        return c.ok(obj("advEntityList", ads, "notices", notices));
    }

    private JsonObject pinfo(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        State.Product p = product(c, "p", true);
        if (p == null) return refuse(c, 3001);
        if (!online(p)) return refuse(c, 3002);
        BigDecimal left = left(c.state, p);
        JsonObject r = obj("t", p.title, "r", p.rate, "m", plain(u.balance), "i", String.valueOf(p.id), "k", plain(left),
                "n", List.of("起投金额" + plain(p.minAmount) + "元，按日计息", "年化收益" + p.rate + "%，投资次日起息"));
        return left.signum() == 0 ? c.reply(3003, "项目已售罄", r) : c.ok(r);
    }

    private JsonObject action(StandInBackend.Call c) {
        State.User u = c.user();
        State.Product p = product(c, "p", true);
        BigDecimal amount = new BigDecimal(Math.max(0, c.num("m")));
        if (p != null && !online(p)) return refuse(c, 3002);
        JsonObject no = refuseBuy(c, u, p, amount, amount);
        if (no != null) return no;
        return c.ok(buy(c.state, u, p, amount, amount, "current", LocalDate.now()).id);
    }

    private JsonObject dealPinfo(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        State.Product p = product(c, "p", true);
        if (p == null) return refuse(c, 3001);
        if (online(p)) return refuse(c, 3005);
        return c.ok(obj("tips", List.of("开售时间" + p.onlineTime.format(MINUTE) + "，开售后按预约顺序成交",
                        "预约金额从账户余额中冻结，开售前可取消预约"),
                "pid", String.valueOf(p.id), "title", p.title, "project_max_money", left(c.state, p).intValue(),
                "project_min_money", p.minAmount.intValue(), "rate", p.rate, "user_money", plain(u.balance)));
    }

    /** The reservation freezes the amount from the balance as a holding that starts on the sale day. */
    private JsonObject dealAction(StandInBackend.Call c) {
        State.User u = c.user();
        State.Product p = product(c, "p", true);
        BigDecimal amount = new BigDecimal(Math.max(0, c.num("m")));
        if (p != null && online(p)) return refuse(c, 3005);
        if (p != null && reservation(c.state, u, p) != null) return refuse(c, 3008);
        JsonObject no = refuseBuy(c, u, p, amount, amount);
        if (no != null) return no;
        return c.ok(buy(c.state, u, p, amount, amount, "subscribe", p.onlineTime.toLocalDate()).id);
    }

    /** The user's reservation "d", or null. */
    private static State.Order deal(StandInBackend.Call c, State.User u) {
        for (State.Order o : c.state.orders) if (o.id == c.num("d") && o.uid == u.uid && "subscribe".equals(o.kind)) return o;
        return null;
    }

    /** A live reservation can be cancelled until its product goes on sale. */
    private static boolean cancellable(State s, State.Order o) {
        return o.status != 2 && !online(s.productById(o.productId));
    }

    private JsonObject dealInfo(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        State.Order o = deal(c, u);
        if (o == null) return c.reply(ARG_ERROR, "预约不存在", null);
        int rank = 0;
        for (State.Order x : c.state.orders) {
            if ("subscribe".equals(x.kind) && x.productId == o.productId && x.status != 2 && x.id <= o.id) rank++;
        }
        return c.ok(obj("cancel", cancellable(c.state, o) ? 1 : 0, "number", String.valueOf(o.status == 2 ? 0 : rank),
                "money", money(o.amount)));
    }

    /** Gives the frozen amount back and frees it on the product. */
    private JsonObject cancel(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        State.Order o = deal(c, u);
        if (o == null || o.status == 2) return c.reply(ARG_ERROR, "预约不存在", null);
        if (!cancellable(c.state, o)) return refuse(c, 3006);
        o.status = 2;
        c.state.holdings.removeIf(h -> h.id == o.id);
        u.balance = u.balance.add(o.amount);
        return c.reply(OK, "取消成功", null);
    }
}
