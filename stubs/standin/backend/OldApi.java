// Stand-in for the app's backend: the calls of the other versions' screens (older home, guide, lists,
// top-up and messages), and the current-product calls they share with this version.
package standin.backend;

import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared current-product calls are put only if no other area answers them. */
public class OldApi implements StandInBackend.Area {

    static final int PAGE = 10, NOT_EXIST = 3001, NOT_ONLINE = 3002, SOLD_OUT = 3003, OVER = 3004, NO_MONEY = 3007;

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.putIfAbsent("Project/plist", this::plist);
        routes.putIfAbsent("Invest/pinfo", this::pinfo);
        routes.putIfAbsent("Invest/action", this::action);
        routes.putIfAbsent("Invest/eventStatus", this::eventStatus);
        routes.put("message/list", this::messageList);
        routes.putIfAbsent("Message/updateMessageStatus", this::messageRead);
    }

    /** type 1 notices, 2 the caller's messages; messType "0" only the unread; the page after id messageId. */
    private JsonObject messageList(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        int after = c.num("messageId");
        boolean unread = "0".equals(c.str("messType"));
        List<JsonObject> page = new ArrayList<>();
        if ("1".equals(c.str("type"))) {
            for (State.Notice n : s.notices) {
                boolean read = n.readBy.contains(u.uid);
                if ((after == 0 || n.id < after) && !(unread && read) && page.size() < PAGE) {
                    page.add(obj("id", n.id, "title", n.title, "content", n.content, "time", n.time, "url", n.url, "read", read ? 1 : 0));
                }
            }
        } else if ("2".equals(c.str("type"))) {
            for (State.Message m : s.messages) {
                if (m.uid == u.uid && (after == 0 || m.id < after) && !(unread && m.read) && page.size() < PAGE) {
                    page.add(obj("id", m.id, "title", m.title, "content", m.title, "time", m.time, "url", "", "read", m.read ? 1 : 0));
                }
            }
        } else {
            return c.failNew(StandInBackend.ARG_ERROR);
        }
        return c.okNew(page);
    }

    /** m: the notice or message read; 0 marks all of them read. */
    private JsonObject messageRead(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        int id = c.num("m");
        boolean found = id == 0;
        for (State.Notice n : s.notices) {
            if (id == 0 || n.id == id) { n.readBy.add(u.uid); found = true; }
        }
        for (State.Message m : s.messages) {
            if (m.uid == u.uid && (id == 0 || m.id == id)) { m.read = true; found = true; }
        }
        return found ? c.ok(null) : c.fail(StandInBackend.ARG_ERROR);
    }

    static BigDecimal left(State s, State.Product p) {
        return p.total.subtract(s.sold(p.id)).max(BigDecimal.ZERO);
    }

    static int buyers(State s, int productId) {
        int n = 0;
        for (State.Holding h : s.holdings) if (h.productId == productId) n++;
        return n;
    }

    /** Flat reply (HlcList reads s, d, h, c, l at the top). c: the first current product not sold out (on sale, or else the next); l: the sold-out ones, newest first, after id p. */
    private JsonObject plist(StandInBackend.Call c) {
        State s = c.state;
        LocalDateTime now = LocalDateTime.now();
        State.Product next = null;
        List<JsonObject> soldOut = new ArrayList<>();
        int regular = 0, current = 0;
        for (State.Product p : s.products) {
            boolean open = left(s, p).signum() > 0, online = !p.onlineTime.isAfter(now);
            if (!p.isCurrent()) {
                if (open && online) regular++;
                continue;
            }
            if (open && online) current++;
            if (open && (next == null || p.onlineTime.isBefore(next.onlineTime))) next = p;
        }
        for (int i = s.products.size() - 1; i >= 0 && soldOut.size() < PAGE; i--) {
            State.Product p = s.products.get(i);
            if (p.isCurrent() && left(s, p).signum() == 0 && (c.num("p") == 0 || p.id < c.num("p"))) {
                soldOut.add(obj("i", p.id, "t", p.title, "r", p.rate.toPlainString(), "m", money(p.total),
                        "h", money(s.sold(p.id)), "s", p.onlineTime.format(State.TIME), "b", String.valueOf(buyers(s, p.id))));
            }
        }
        JsonObject out = c.ok(null);
        out.addProperty("d", regular);
        out.addProperty("h", current);
        out.add("l", StandInBackend.json(soldOut));
        if (next != null) {
            long wait = Math.max(0, Duration.between(now, next.onlineTime).getSeconds());
            out.add("c", obj("k", wait, "deal", 0, "deal_id", 0, "i", next.id, "t", next.title, "r", next.rate.toPlainString(),
                    "m", money(next.total), "h", money(left(s, next)),
                    "p", s.sold(next.id).multiply(new BigDecimal(100)).divide(next.total, 2, java.math.RoundingMode.DOWN),
                    "b", String.valueOf(buyers(s, next.id)), "l", wait));
        }
        return out;
    }

    /** 0 when the current product p can be bought, else its status. */
    static int saleStatus(State s, State.Product p) {
        if (p == null || !p.isCurrent()) return NOT_EXIST;
        if (p.onlineTime.isAfter(LocalDateTime.now())) return NOT_ONLINE;
        return left(s, p).signum() == 0 ? SOLD_OUT : 0;
    }

    /** The buy form; a product that can't be bought is still described, with its status. */
    private JsonObject pinfo(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        State.Product p = c.state.productById(c.num("p"));
        int status = saleStatus(c.state, p);
        if (status == NOT_EXIST) return c.fail(status);
        return c.reply(status == 0 ? StandInBackend.OK : status, "", obj("t", p.title, "r", p.rate, "m", money(u.balance),
                "i", String.valueOf(p.id), "k", left(c.state, p).toPlainString(),
                "n", List.of("单笔起投" + p.minAmount + "元", "次日起计息，随时可转出")));
    }

    /** An order of kind "invest" (pending) whose id is polled with Invest/eventStatus. */
    private JsonObject action(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        State.Product p = s.productById(c.num("p"));
        BigDecimal amount = new BigDecimal(c.num("m"));
        int status = saleStatus(s, p);
        if (status != 0) return c.fail(status);
        if (amount.compareTo(left(s, p)) > 0) return c.fail(OVER);
        if (amount.compareTo(u.balance) > 0) return c.fail(NO_MONEY);
        State.Order o = new State.Order();
        o.id = s.nextId();
        o.uid = u.uid;
        o.productId = p.id;
        o.kind = "invest";
        o.amount = amount;
        o.time = State.now();
        s.orders.add(o);
        return c.ok(o.id);
    }

    /** Settles the pending order: the balance pays for a new holding from today. */
    private JsonObject eventStatus(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        for (State.Order o : s.orders) {
            if (o.id != c.num("e") || o.uid != u.uid || !"invest".equals(o.kind)) continue;
            if (o.status == 0) {
                State.Product p = s.productById(o.productId);
                int status = saleStatus(s, p);
                if (status == 0 && o.amount.compareTo(left(s, p)) > 0) status = OVER;
                if (status == 0 && o.amount.compareTo(u.balance) > 0) status = NO_MONEY;
                if (status != 0) {
                    o.status = 2;
                    return c.fail(status);
                }
                u.balance = u.balance.subtract(o.amount);
                State.Holding h = new State.Holding();
                h.id = s.nextId();
                h.uid = u.uid;
                h.productId = p.id;
                h.amount = o.amount;
                h.start = LocalDate.now();
                s.holdings.add(h);
                o.status = 1;
            }
            return c.reply(o.status == 1 ? StandInBackend.OK : StandInBackend.FAIL, "", null);
        }
        return c.fail(StandInBackend.ARG_ERROR);
    }
}
