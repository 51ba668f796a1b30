// Stand-in for the app's backend: lending (出借) in scattered loans, debts on transfer and directed
// plans, with coupons, loan records and their transfer; one-key lending; the "new" envelope.
package standin.backend;

import static standin.backend.RegularApi.plain;
import static standin.backend.StandInBackend.ARG_ERROR;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LendingApi implements StandInBackend.Area {

    static final BigDecimal STEP = new BigDecimal(50), DAYS = new BigDecimal(36500);

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("debt/productDetail", this::scatteredDetail);
        routes.put("debt/debtDetail", this::debtDetail);
        routes.put("project/productDetail", this::planDetail);
        routes.put("project/bondList", this::bondList);
        routes.put("trade/projectInvests", this::planDebts);
        routes.put("activity/getOptimalCouponList", this::coupons);
        routes.put("trade/investBank", this::lend);
        routes.put("trade/investBankProject", this::lendPlan);
        routes.put("project/loanlist", this::lenders);
        routes.put("project/lendList", this::planLenders);
        routes.put("project/question", c -> c.okNew(List.of(
                obj("question", "出借金额有什么要求？", "answer", "出借金额需为" + STEP + "元的整数倍，且不超过项目剩余可投金额。"),
                obj("question", "何时开始计息？", "answer", "出借成功后次日开始计息。"))));
        routes.put("trade/standardList", c -> records(c, false));
        routes.put("trade/projectList", c -> records(c, true));
        routes.put("trade/standardInfo", this::loanInfo);
        routes.put("trade/projectinfo", this::planLoanInfo);
        routes.put("trade/debtTransferOnline", this::transferLoans);
        routes.put("trade/debtProjectTransferOnline", c -> transfer(c, c.str("dpiId"), true));
        routes.put("trade/hasPassed", this::passed);
        routes.put("trade/hasPassedInfo", this::passedInfo);
        routes.put("smartInvest/rateList", this::rateList);
        routes.put("smartInvest/matchTarget", this::matchTarget);
        routes.put("smartInvest/commitLoan", this::commitLoan);
    }

    // ---- state ----

    static State.Scattered scattered(State s, int id) {
        for (State.Scattered l : s.scattered) if (l.id == id) return l;
        return null;
    }

    static State.Debt debt(State s, int id) {
        for (State.Debt d : s.debts) if (d.id == id) return d;
        return null;
    }

    static State.Plan plan(State s, int id) {
        for (State.Plan p : s.plans) if (p.id == id) return p;
        return null;
    }

    static State.Loan loan(State s, State.User u, String id, boolean plan) {
        for (State.Loan l : s.loans) {
            if (String.valueOf(l.id).equals(id) && l.uid == u.uid && "plan".equals(l.kind) == plan) return l;
        }
        return null;
    }

    /** Sum of the loans of kind made in target. */
    static BigDecimal lent(State s, String kind, int target) {
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Loan l : s.loans) if (l.kind.equals(kind) && l.targetId == target) sum = sum.add(l.amount);
        return sum;
    }

    static BigDecimal remain(State s, State.Scattered l) {
        return l.amount.subtract(lent(s, "scattered", l.id)).max(BigDecimal.ZERO);
    }

    static BigDecimal remain(State s, State.Debt d) {
        return d.amount.subtract(lent(s, "debt", d.id)).max(BigDecimal.ZERO);
    }

    static BigDecimal remain(State s, State.Plan p) {
        return p.total.subtract(lent(s, "plan", p.id)).max(BigDecimal.ZERO);
    }

    static BigDecimal interest(BigDecimal amount, BigDecimal rate, long days) {
        return amount.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(DAYS, 2, RoundingMode.DOWN);
    }

    static String balance(State.User u) {
        return u == null ? "0" : plain(u.balance);
    }

    static String masked(State s, int uid) {
        State.User u = s.userById(uid);
        String phone = u == null ? "13900000000" : u.phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    // ---- products ----

    private JsonObject scatteredDetail(StandInBackend.Call c) {
        State.Scattered l = scattered(c.state, c.num("pid"));
        if (l == null) return c.replyNew(3001, "项目不存在", null);
        BigDecimal remain = remain(c.state, l);
        String status = remain.signum() == 0 && "5".equals(l.status) ? "9" : l.status;
        int progress = l.amount.subtract(remain).multiply(BigDecimal.valueOf(100)).divide(l.amount, 0, RoundingMode.DOWN).intValue();
        return c.okNew(obj("productTitle", l.title, "termType", "月", "pid", l.id, "rate", plain(l.rate), "rateTitle", "期望年回报率",
                "productStatus", status, "term", l.months, "termDays", l.months * 30, "remainAmount", plain(remain),
                "borrowAmount", plain(l.amount), "interestStartDate", l.start.toString(), "investMin", STEP, "lockDays", "0",
                "userAmount", balance(c.user()), "repaymentWay", "按月付息，到期还本", "progress", progress,
                "fullUsedTime", l.start.plusDays(7).toString(),
                "loanInfo", obj("borrType", "个人", "isReport", "1", "isApprove", status.equals("5") ? "0" : "1",
                        "borrowInfoUrl", c.base + "/page/borrower-" + l.id + ".html", "protocolInfoUrl", "",
                        "productIntro", l.title + "，借款" + plain(l.amount) + "元，期限" + l.months + "个月")));
    }

    private JsonObject debtDetail(StandInBackend.Call c) {
        State.Debt d = debt(c.state, c.num("pid"));
        if (d == null) return c.replyNew(3001, "项目不存在", null);
        State.Scattered l = scattered(c.state, d.scatteredId);
        State.User u = c.user();
        return c.okNew(obj("productTitle", l.title + "-转让", "pid", d.id, "dId", l.id, "yearRate", plain(l.rate),
                "yearRateTitle", "期望年回报率", "remainDay", d.days, "remainTerm", d.days, "userAmount", balance(u),
                "transferAmount", plain(d.amount), "remainCanInvest", plain(remain(c.state, d)),
                "nextReplyDate", LocalDate.now().plusDays(30).toString(),
                "isMyDebt", u != null && u.uid == d.sellerUid ? "1" : "0"));
    }

    private JsonObject planDetail(StandInBackend.Call c) {
        State.Plan p = plan(c.state, c.num("dppId"));
        if (p == null) return c.replyNew(3001, "项目不存在", null);
        return c.okNew(obj("dppName", p.name, "dppMin", plain(p.rate), "dppLock", p.lockDays, "dppAdd", p.addRate,
                "dppRemain", plain(remain(c.state, p)), "dppMinInvest", plain(p.minInvest), "aboutSelect", "平台优选的散标及债权",
                "repayType", "锁定期满后可申请转让退出", "startPay", "匹配成功次日计息", "actName", "加息" + plain(p.addRate) + "%",
                "userAmount", balance(c.user()), "dppCategoryId", p.category, "dppId", p.id, "rateTitle", "期望年回报率",
                "dppDesc", List.of(obj("url", "", "name", "锁定期", "desc", p.lockDays + "天"))));
    }

    /** Debts on sale, 10 a page, for the plans of a category. */
    private JsonObject bondList(StandInBackend.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        int page = Math.max(1, c.num("page"));
        List<State.Debt> open = new ArrayList<>();
        for (State.Debt d : c.state.debts) if (remain(c.state, d).signum() > 0) open.add(d);
        for (int k = (page - 1) * 10; k < Math.min(open.size(), page * 10); k++) {
            State.Debt d = open.get(k);
            State.Scattered l = scattered(c.state, d.scatteredId);
            rows.add(obj("dtbId", d.id, "dID", l.id, "tiId", d.id, "dtbInvest", plain(remain(c.state, d)), "dtbName", l.title,
                    "dtbDue", LocalDate.now().plusDays(d.days).toString(), "dtbClass", c.num("dppCategoryId"), "diffDay", d.days));
        }
        return c.okNew(rows);
    }

    /** The scattered loans a plan loan is spread over, in equal parts. */
    private JsonObject planDebts(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        State.Loan loan = loan(c.state, u, c.str("dpiId"), true);
        if (loan == null) return c.replyNew(3001, "出借记录不存在", null);
        List<JsonObject> rows = new ArrayList<>();
        if (Math.max(1, c.num("page")) == 1) {
            BigDecimal part = loan.amount.divide(BigDecimal.valueOf(c.state.scattered.size()), 2, RoundingMode.DOWN);
            for (State.Scattered l : c.state.scattered) {
                rows.add(obj("tiId", loan.id, "name", l.title, "dId", l.id, "amount", plain(part), "interestRate", plain(l.rate),
                        "nextRepay", loan.start.plusMonths(1).toString(), "totalIncoming", plain(earned(loan, part, l.rate))));
            }
        }
        return c.okNew(obj("invest", rows, "dpiId", loan.id, "transferType", "1", "notice", "出借资金已全部匹配"));
    }

    // ---- coupons and lending ----

    /** Cash coupons (满返券, type 7) and rate coupons (加息券, type 6); type "1" the usable ones for amount. A title marks a section row in the app, so coupons have none. */
    private JsonObject coupons(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        BigDecimal amount = number(c.str("amount"));
        List<JsonObject> rows = new ArrayList<>();
        for (State.Coupon k : c.state.coupons) {
            if (k.uid != u.uid || k.status != 1 || k.expires.isBefore(LocalDate.now()) || k.ctype == 3 || k.ctype == 4) continue;
            boolean usable = amount != null && amount.compareTo(k.minAmount) >= 0;
            if (usable != "1".equals(c.str("type"))) continue;
            rows.add(obj("id", k.id, "range", "满" + plain(k.minAmount) + "元可用", "days", k.ctype == 2 ? 30 : k.ctype == 1 ? 1 : k.days,
                    "projectIds", List.of(), "rate", k.value, "expired", k.expires.toString(), "source", k.source,
                    "limitm", plain(k.minAmount), "couponType", k.ctype == 5 ? "7" : "6", "projectType", c.str("debtType"),
                    "checked", false, "title", ""));
        }
        return c.okNew(rows);
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Why amount can't go into a target with remain left; null when it can. */
    static JsonObject refuse(StandInBackend.Call c, State.User u, BigDecimal amount, BigDecimal remain, BigDecimal pay) {
        if (u == null) return c.failNew(NO_USER);
        if (amount == null || amount.signum() <= 0 || amount.remainder(STEP).signum() != 0) {
            return c.replyNew(ARG_ERROR, "出借金额需为" + STEP + "的整数倍", null);
        }
        if (remain.signum() == 0) return c.replyNew(3003, "来晚一步，项目已募集成功！", null);
        if (amount.compareTo(remain) > 0) return c.replyNew(3004, "不得大于剩余可投金额" + plain(remain) + "元", null);
        return pay.compareTo(u.balance) > 0 ? c.replyNew(3007, "可用余额不足", null) : null;
    }

    /** The coupon given, when it is the user's and usable for amount; null when none was given. */
    static State.Coupon coupon(StandInBackend.Call c, State.User u, BigDecimal amount) {
        for (State.Coupon k : c.state.coupons) {
            if (String.valueOf(k.id).equals(c.str("couponId")) && k.uid == u.uid && k.status == 1 && amount.compareTo(k.minAmount) >= 0) {
                return k;
            }
        }
        return null;
    }

    static State.Loan record(State s, State.User u, String kind, int target, BigDecimal amount, BigDecimal pay,
                             BigDecimal rate, State.Coupon coupon) {
        u.balance = u.balance.subtract(pay);
        State.Loan l = new State.Loan();
        l.id = s.nextId();
        l.uid = u.uid;
        l.kind = kind;
        l.targetId = target;
        l.amount = amount;
        l.rate = rate;
        l.time = State.now();
        l.start = LocalDate.now();
        if (coupon != null) {
            coupon.status = 3;
            s.couponUsedOn.put(coupon.id, LocalDate.now());
            l.couponId = coupon.id;
        }
        s.loans.add(l);
        return l;
    }

    /** labels: the scattered loan (type "1") or debt ("2"); amounts: the principal. A debt costs its accrued interest too. */
    private JsonObject lend(StandInBackend.Call c) {
        State.User u = c.user();
        BigDecimal amount = number(c.str("amounts"));
        boolean isDebt = "2".equals(c.str("type"));
        State.Debt d = isDebt ? debt(c.state, c.num("labels")) : null;
        State.Scattered l = isDebt ? d == null ? null : scattered(c.state, d.scatteredId) : scattered(c.state, c.num("labels"));
        if (l == null) return c.replyNew(3001, "项目不存在", null);
        if (isDebt && u != null && u.uid == d.sellerUid) return c.replyNew(3008, "抱歉，您不得购买本人转让的项目", null);
        BigDecimal remain = isDebt ? remain(c.state, d) : remain(c.state, l);
        BigDecimal pay = amount == null ? BigDecimal.ZERO : isDebt ? amount.add(interest(amount, l.rate, d.days)) : amount;
        JsonObject no = refuse(c, u, amount, remain, pay);
        if (no != null) return no;
        record(c.state, u, isDebt ? "debt" : "scattered", isDebt ? d.id : l.id, amount, pay, l.rate, coupon(c, u, amount));
        if (!isDebt && remain(c.state, l).signum() == 0) l.status = "9";
        return c.okNew(null);
    }

    /** type: the plan; amounts at least its least amount. */
    private JsonObject lendPlan(StandInBackend.Call c) {
        State.User u = c.user();
        State.Plan p = plan(c.state, c.num("type"));
        if (p == null) return c.replyNew(3001, "项目不存在", null);
        BigDecimal amount = number(c.str("amounts"));
        if (amount != null && amount.compareTo(p.minInvest) < 0) {
            return c.replyNew(ARG_ERROR, "出借金额不得少于" + plain(p.minInvest) + "元", null);
        }
        JsonObject no = refuse(c, u, amount, remain(c.state, p), amount == null ? BigDecimal.ZERO : amount);
        if (no != null) return no;
        State.Loan l = record(c.state, u, "plan", p.id, amount, amount, p.rate.add(p.addRate), coupon(c, u, amount));
        return c.okNew(obj("dealId", l.id));
    }

    private JsonObject lenders(StandInBackend.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        int count = 0;
        for (State.Loan l : c.state.loans) {
            if (!"scattered".equals(l.kind) || !String.valueOf(l.targetId).equals(c.str("pId"))) continue;
            rows.add(obj("totleNum", ++count, "phoneNum", masked(c.state, l.uid), "loanTime", l.time,
                    "loanAmount", plain(l.amount), "loanId", l.id));
        }
        return c.okNew(rows);
    }

    private JsonObject planLenders(StandInBackend.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        int count = 0;
        for (State.Loan l : c.state.loans) {
            if (!"plan".equals(l.kind) || !String.valueOf(l.targetId).equals(c.str("dppId"))) continue;
            rows.add(obj("uiPhone", masked(c.state, l.uid), "dpiNum", l.id, "num", ++count, "dpiCreate", l.time,
                    "dpiAmount", plain(l.amount)));
        }
        return c.okNew(rows);
    }

    // ---- loan records ----

    static BigDecimal earned(State.Loan l, BigDecimal amount, BigDecimal rate) {
        return interest(amount, rate, Math.max(0, ChronoUnit.DAYS.between(l.start, LocalDate.now()) - 1));
    }

    static String title(State s, State.Loan l) {
        if ("plan".equals(l.kind)) return plan(s, l.targetId).name;
        State.Debt d = "debt".equals(l.kind) ? debt(s, l.targetId) : null;
        return scattered(s, d == null ? l.targetId : d.scatteredId).title;
    }

    /** The days the loan runs. */
    static int term(State s, State.Loan l) {
        if ("plan".equals(l.kind)) return plan(s, l.targetId).lockDays;
        if ("debt".equals(l.kind)) return debt(s, l.targetId).days;
        return scattered(s, l.targetId).months * 30;
    }

    /** Holding loans can be transferred (free) after 30 days. */
    static boolean transferable(State.Loan l) {
        return l.state == 1 && !l.start.plusDays(30).isAfter(LocalDate.now());
    }

    /** type: 1 holding, 2 transferring, 3 exited; filterType 2 only transferable, 3 only not. */
    private JsonObject records(StandInBackend.Call c, boolean plans) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        BigDecimal total = BigDecimal.ZERO, income = BigDecimal.ZERO, yesterday = BigDecimal.ZERO;
        List<JsonObject> rows = new ArrayList<>();
        for (State.Loan l : c.state.loans) {
            if (l.uid != u.uid || "plan".equals(l.kind) != plans) continue;
            BigDecimal earned = earned(l, l.amount, l.rate);
            if (l.state == 1) {
                total = total.add(l.amount);
                if (l.start.isBefore(LocalDate.now().minusDays(1))) yesterday = yesterday.add(interest(l.amount, l.rate, 1));
            }
            income = income.add(earned);
            String filter = c.str("filterType");
            if (!String.valueOf(l.state).equals(c.str("type")) || "2".equals(filter) && !transferable(l)
                    || "3".equals(filter) && transferable(l)) continue;
            rows.add(obj("rate", plain(l.rate), "tId", l.id, "progress", 100, "dname", title(c.state, l), "projectName", title(c.state, l),
                    "status", l.state, "coupon", l.couponId == 0 ? "" : String.valueOf(l.couponId), "LendAmout", plain(l.amount),
                    "date", l.start.plusDays(term(c.state, l)).toString(), "collectSatus", "1", "receivedAmout", plain(earned),
                    "dpiId", l.id));
        }
        return c.okNew(obj("totalAmout", plain(total), "totalIncoming", plain(income), "yesterIncoming", plain(yesterday),
                "list", rows, "instructions", List.of("出借金额：持有中的{出借本金}", "累计回报：已获得的{全部回报}")));
    }

    private JsonObject planList(State.Loan l, int term) {
        LocalDate end = l.start.plusDays(term);
        return obj("planDate", end.toString(), "stName", "本金+回报", "receivableAmount", plain(l.amount.add(interest(l.amount, l.rate, term))));
    }

    private JsonObject loanInfo(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        State.Loan l = loan(c.state, u, c.str("tId"), false);
        if (l == null) return c.replyNew(3001, "出借记录不存在", null);
        int term = term(c.state, l);
        State.Debt d = "debt".equals(l.kind) ? debt(c.state, l.targetId) : null;
        long wait = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), l.start.plusDays(30)));
        return c.okNew(obj("day", ChronoUnit.DAYS.between(l.start, LocalDate.now()), "conditionsAmout", "", "coupon", "",
                "lendAmout", plain(l.amount), "collectSatus", "1", "dId", d == null ? l.targetId : d.scatteredId,
                "createdDate", l.time.substring(0, 10), "rateForYear", plain(l.rate), "standAmount", plain(interest(l.amount, l.rate, term)),
                "startDate", l.start.plusDays(1).toString(), "status", l.state, "totalIncoming", plain(earned(l, l.amount, l.rate)),
                "type", d == null ? "1" : "2", "yesterIncoming", plain(l.state == 1 ? interest(l.amount, l.rate, 1) : BigDecimal.ZERO),
                "planList", List.of(planList(l, term)), "dName", title(c.state, l), "couponDay", "",
                "debtCant", obj("transfer", wait == 0 ? "2" : "1", "dueDate", l.start.plusDays(term).toString(),
                        "message", "", "date", wait == 0 ? "" : String.valueOf(wait))));
    }

    private JsonObject planLoanInfo(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        State.Loan l = loan(c.state, u, c.str("dpiId"), true);
        if (l == null) return c.replyNew(3001, "出借记录不存在", null);
        State.Plan p = plan(c.state, l.targetId);
        long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), l.start.plusDays(p.lockDays)));
        BigDecimal expected = interest(l.amount, l.rate, p.lockDays);
        return c.okNew(obj("lockExpectAmout", plain(expected), "outPrincipalAmout", plain(l.amount), "outExpectAmout",
                plain(earned(l, l.amount, l.rate)), "leftDay", left == 0 ? "" : String.valueOf(left), "extraRate", plain(p.addRate),
                "status", l.state, "dpiId", l.id, "transferType", left == 0 ? "2" : "1", "type", "3", "dName", p.name,
                "collectSatus", "1", "dueDate", l.start.plusDays(p.lockDays).toString(), "rateForYear", plain(l.rate),
                "startDate", l.start.plusDays(1).toString(), "planList", List.of(planList(l, p.lockDays)), "invests", List.of(),
                "coupon", "", "lendAmout", plain(l.amount), "couponDay", "", "totalIncoming", plain(earned(l, l.amount, l.rate)),
                "yesterIncoming", plain(interest(l.amount, l.rate, 1)), "couponExpectAmout", "", "extraExpectAmout",
                plain(interest(l.amount, p.addRate, p.lockDays)), "dppId", p.id));
    }

    /** A holding loan put up for transfer: it turns "transferring" and its principal goes on sale as a debt. */
    private JsonObject transfer(StandInBackend.Call c, String id, boolean plan) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        State.Loan l = loan(c.state, u, id, plan);
        if (l == null) return c.replyNew(3001, "出借记录不存在", null);
        if (l.state != 1) return c.replyNew(3005, "该出借已在转让中或已退出", null);
        l.state = 2;
        if (!plan) {
            State.Debt d = new State.Debt();
            d.id = c.state.nextId();
            d.sellerUid = u.uid;
            d.scatteredId = "debt".equals(l.kind) ? debt(c.state, l.targetId).scatteredId : l.targetId;
            d.days = Math.max(1, term(c.state, l) - (int) ChronoUnit.DAYS.between(l.start, LocalDate.now()));
            d.amount = l.amount;
            c.state.debts.add(d);
        }
        return c.okNew(null);
    }

    /** investIds: one loan or several ("|" or "," between them); none goes on transfer unless all can. */
    private JsonObject transferLoans(StandInBackend.Call c) {
        String[] ids = c.str("investIds").split("[|,]");
        for (String id : ids) {
            State.Loan l = c.user() == null ? null : loan(c.state, c.user(), id.trim(), false);
            if (l == null || l.state != 1) return transfer(c, id.trim(), false);
        }
        JsonObject r = null;
        for (String id : ids) r = transfer(c, id.trim(), false);
        return r;
    }

    // ---- one-key lending ----

    private static final int[] TERMS = {1, 3, 6, 12};

    /** Each term's best rate and amount left, and the explanation the screen shows, its line break written out as "\\n". */
    private JsonObject rateList(StandInBackend.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (int months : TERMS) {
            BigDecimal rate = BigDecimal.ZERO, left = BigDecimal.ZERO;
            int count = 0;
            for (State.Scattered l : c.state.scattered) {
                if (l.months != months || remain(c.state, l).signum() == 0) continue;
                rate = rate.max(l.rate);
                left = left.add(remain(c.state, l));
                count++;
            }
            rows.add(obj("deadline", months, "rate", plain(rate), "itemId", months, "productNum", count, "canInvestMoney", plain(left)));
        }
        return c.okNew(obj("list", rows, "tipsContent", "一键智投按所选期限，把出借金额分散到该期限可投的多个项目。\\n出借成功后次日开始计息。"));
    }

    /** Scattered loans of the term item (all when none), with the amount asked spread over them. */
    private JsonObject matchTarget(StandInBackend.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal rate = BigDecimal.ZERO;
        for (State.Scattered l : c.state.scattered) {
            if (remain(c.state, l).signum() == 0 || c.has("rateItemId") && c.num("rateItemId") != l.months) continue;
            rate = rate.max(l.rate);
            rows.add(obj("targetName", l.title, "targetId", l.id, "rate", plain(l.rate), "loanMoney", plain(remain(c.state, l)),
                    "isSelect", false));
        }
        return c.okNew(obj("loanMoney", c.str("loanMoney"), "deadline", c.str("rateItemId"), "rate", plain(rate), "list", rows));
    }

    /** loanMoney of the user's balance lent across the open scattered loans of the term item, in their order. */
    private JsonObject commitLoan(StandInBackend.Call c) {
        State.User u = c.user();
        BigDecimal amount = number(c.str("loanMoney")), left = BigDecimal.ZERO;
        List<State.Scattered> open = new ArrayList<>();
        for (State.Scattered l : c.state.scattered) {
            BigDecimal r = remain(c.state, l);
            if (r.signum() == 0 || c.num("rateItemId") != l.months) continue;
            open.add(l);
            left = left.add(r);
        }
        JsonObject no = refuse(c, u, amount, left, amount == null ? BigDecimal.ZERO : amount);
        if (no != null) return no;
        for (int k = 0; amount.signum() > 0; k++) {
            State.Scattered l = open.get(k);
            BigDecimal part = amount.min(remain(c.state, l));
            record(c.state, u, "scattered", l.id, part, part, l.rate, null);
            if (remain(c.state, l).signum() == 0) l.status = "9";
            amount = amount.subtract(part);
        }
        return c.okNew(null);
    }

    // ---- 零火宝 (current) and 定期宝 (regular) holdings, matched to scattered loans ----

    private JsonObject passed(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        BigDecimal current = BigDecimal.ZERO, yesterday = BigDecimal.ZERO, held = BigDecimal.ZERO, earned = BigDecimal.ZERO, rate = BigDecimal.ZERO;
        List<JsonObject> regular = new ArrayList<>();
        for (State.Holding h : c.state.holdingsOf(u.uid)) {
            State.Product p = c.state.productById(h.productId);
            earned = earned.add(c.state.earnedTotal(h));
            if (h.status == 0) held = held.add(h.amount);
            if (p.isCurrent()) {
                if (h.status == 0) current = current.add(h.amount);
                yesterday = yesterday.add(c.state.earnedOn(h, LocalDate.now().minusDays(1)));
                rate = rate.max(p.rate);
                continue;
            }
            regular.add(obj("id", h.id, "title", p.title, "investIncoming", plain(c.state.earnedTotal(h)), "investAmount", plain(h.amount),
                    "investDate", h.start.toString(), "paybackDate", h.start.plusMonths(p.months).toString(), "rate", plain(p.rate),
                    "regularListText", "期望年回报率", "investStatus", h.status == 0 ? "5" : "1"));
        }
        List<JsonObject> liquid = new ArrayList<>();
        if (current.signum() > 0) {
            liquid.add(obj("liquidAmout", plain(current), "paybackDate", "随时可转让", "rate", plain(rate),
                    "investIncoming", plain(yesterday), "regularListText", "零火宝"));
        }
        return c.okNew(obj("totleAmout", plain(earned), "hasAmout", plain(held), "liquid", liquid, "regular", regular));
    }

    /** investId "2": the current money; else a regular holding; spread over the scattered loans. */
    private JsonObject passedInfo(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        BigDecimal amount = BigDecimal.ZERO;
        for (State.Holding h : c.state.holdingsOf(u.uid)) {
            boolean current = c.state.productById(h.productId).isCurrent();
            if (h.status == 0 && ("2".equals(c.str("investId")) ? current : !current && String.valueOf(h.id).equals(c.str("investId")))) {
                amount = amount.add(h.amount);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal rate = BigDecimal.ZERO;
        if (amount.signum() > 0) {
            BigDecimal part = amount.divide(BigDecimal.valueOf(c.state.scattered.size()), 2, RoundingMode.DOWN);
            for (State.Scattered l : c.state.scattered) {
                rate = rate.max(l.rate);
                rows.add(obj("dId", l.id, "dName", l.title, "investIncoming", plain(interest(part, l.rate, 1)), "possers", 100,
                        "collectSatus", "1", "isTransfer", "0", "rate", plain(l.rate), "tId", "", "date",
                        l.start.plusMonths(l.months).toString(), "status", "1", "lendAmout", plain(part), "couponDes", ""));
            }
        }
        return c.okNew(obj("zRate", plain(rate), "totAmout", plain(amount), "debtNum", rows.size(), "list", rows));
    }
}
