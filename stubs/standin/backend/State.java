// Stand-in for the app's backend: everything the stand-in server knows, held in memory.
package standin.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/** Public fields, so handlers and tests read and change them directly (under the state's lock). */
public class State {

    public static class User {
        public int uid;
        public String phone, username, password, payPassword = "", token = "", realName = "", idNumber = "";
        public String pushToken = "", time;
        public int isAuth;
        public BigDecimal balance = BigDecimal.ZERO;
    }

    /** A regular product has a term in months; a current one has months 0. */
    public static class Product {
        public int id, months;
        public String title;
        public BigDecimal rate, total, minAmount = new BigDecimal(100);
        public LocalDateTime onlineTime;

        public boolean isCurrent() {
            return months == 0;
        }
    }

    /** status 0 holding, 1 ended. */
    public static class Holding {
        public int id, uid, productId, status;
        public BigDecimal amount;
        public LocalDate start;
    }

    /** ctype 1 day / 2 month / 3 生活令 / 4 experience / 5 cash coupon; status 1 unused, 2 in use, 3 used. */
    public static class Coupon {
        public int id, uid, ctype, status = 1, days;
        public String value, source;
        public BigDecimal minAmount = BigDecimal.ZERO;
        public LocalDate expires;
    }

    /** popupWidth above 0 makes it the home popup (shown once per user). */
    public static class Notice {
        public int id, popupWidth, popupHeight;
        public String title, content, time, url, img = "";
        public final Set<Integer> readBy = new HashSet<>(), poppedFor = new HashSet<>();
    }

    public static class Message {
        public int id, uid, type;
        public String title, sourceId = "", time;
        public boolean read;
    }

    /** shareType 0 opens webUrl; 1 opens the invite screens. */
    public static class Activity {
        public int id, shareType, width = 640, height = 260;
        public String title, webUrl, imgUrl = "";
    }

    public static class SignIn {
        public int uid;
        public LocalDate day;
        public BigDecimal amount;
        public int id;
        public String time = "";
    }

    /** An SMS code "sent"; purpose "register" or "reset" + type. */
    public static class Sms {
        public String phone, purpose, code, time;
        public boolean used;
    }

    /** Orders and asynchronous events alike; status 0 pending, 1 done, 2 failed. */
    public static class Order {
        public int id, uid, productId, status;
        public String kind, time;
        public BigDecimal amount;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Holding> holdings = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    public final List<SignIn> signIns = new ArrayList<>();
    public final List<Sms> sms = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Plain GET files by path, e.g. "/download/app-V2.6.1.apk". */
    public final Map<String, byte[]> files = new HashMap<>();

    /** The app's version code below minVersionCode must update; below latestVersionCode may. */
    public int latestVersionCode = 48, minVersionCode = 40;
    public String latestVersionName = "V2.6.0";
    public final List<String> updateNotes = new ArrayList<>(List.of("修复已知问题", "优化投资流程"));
    /** AppConfig: status "1" = service upgrade in progress. */
    public String maintenance = "0", contactPhone = "400-800-0000", projectExpire = "1";
    /** Yuan of the cash coupon a user gets on real-name authentication. */
    public int authGift = 88;

    private int nextId = 1000;
    private final Random random = new Random();
    public final String base;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    State(String base) {
        this.base = base;
        product(1, "稳盈1月", 1, "6.50", 1000000, 0);
        product(2, "稳盈3月", 3, "7.20", 1000000, 0);
        product(3, "稳盈6月", 6, "8.00", 1000000, 0);
        product(4, "稳盈12月", 12, "9.00", 1000000, 0);
        product(10, "活期宝第一期", 0, "5.00", 200000, -72);
        product(11, "活期宝第二期", 0, "5.20", 5000000, -24);
        product(12, "活期宝第三期", 0, "5.40", 5000000, 2);
        User demo = addUser("13800000000", "123456");
        demo.realName = "张三";
        demo.idNumber = "110101199001011234";
        demo.isAuth = 1;
        demo.balance = new BigDecimal("20000.00");
        hold(demo, 10, 200000, 60);
        hold(demo, 11, 10000, 10);
        hold(demo, 3, 5000, 30);
        coupon(demo, 5, String.valueOf(authGift), "实名认证奖励");
        coupon(demo, 1, "1.0", "签到奖励").status = 3;
        notice("新产品上线：活期宝第三期", "活期宝第三期今日开售，年化5.40%。", 0);
        notice("春节假期安排", "春节期间充值、提现顺延至节后第一个工作日处理。", 0);
        notice("平台系统升级公告", "本周六凌晨平台系统升级，期间暂停服务。", 640).popupHeight = 800;
        message(demo, 1, "您投资的稳盈6月已计息", "").read = true;
        message(demo, 6, "您的转让已成交", String.valueOf(sold(demo, 1000, "5.00", 4).id));
        activity(1, "邀请好友", 1, "");
        activity(3, "完善资料有礼", 1, "");
        activity(4, "新手专享", 0, "/page/activity-4.html");
        files.put("/page/activity-4.html", page("新手专享", "注册并实名认证即送" + authGift + "元现金券。"));
    }

    public int nextId() {
        return ++nextId;
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public User addUser(String phone, String password) {
        User u = new User();
        u.uid = nextId();
        u.phone = u.username = phone;
        u.password = password;
        u.time = now();
        u.token = newToken();
        users.add(u);
        return u;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new 6-digit code for the phone; the earlier unused ones of that purpose stay valid. */
    public Sms sendSms(String phone, String purpose) {
        Sms s = new Sms();
        s.phone = phone;
        s.purpose = purpose;
        s.code = String.format("%06d", random.nextInt(1000000));
        s.time = now();
        sms.add(s);
        return s;
    }

    /** Uses up a matching unused code; false when there is none. */
    public boolean useSms(String phone, String purpose, String code) {
        for (Sms s : sms) {
            if (!s.used && s.phone.equals(phone) && s.purpose.equals(purpose) && s.code.equals(code)) {
                s.used = true;
                return true;
            }
        }
        return false;
    }

    public User userById(int uid) {
        for (User u : users) if (u.uid == uid) return u;
        return null;
    }

    /** By phone or user name. */
    public User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone) || u.username.equals(phone)) return u;
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public Product productById(int id) {
        for (Product p : products) if (p.id == id) return p;
        return null;
    }

    public List<Holding> holdingsOf(int uid) {
        List<Holding> out = new ArrayList<>();
        for (Holding h : holdings) if (h.uid == uid) out.add(h);
        return out;
    }

    public BigDecimal sold(int productId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Holding h : holdings) if (h.productId == productId) sum = sum.add(h.amount);
        return sum;
    }

    /** Interest of one holding for one day (rate is yearly percent, 365 days). */
    public BigDecimal dailyInterest(Holding h) {
        return h.amount.multiply(productById(h.productId).rate)
                .divide(new BigDecimal(36500), 2, RoundingMode.DOWN);
    }

    /** Interest earned on the given day (holdings start earning the day after they start). */
    public BigDecimal earnedOn(Holding h, LocalDate day) {
        return h.status == 0 && day.isAfter(h.start) && !day.isAfter(LocalDate.now()) ? dailyInterest(h) : BigDecimal.ZERO;
    }

    /** Interest earned from the start up to yesterday. */
    public BigDecimal earnedTotal(Holding h) {
        long days = Math.max(0, ChronoUnit.DAYS.between(h.start, LocalDate.now()) - 1);
        return dailyInterest(h).multiply(BigDecimal.valueOf(days));
    }

    private void product(int id, String title, int months, String rate, int total, int onlineInHours) {
        Product p = new Product();
        p.id = id;
        p.title = title;
        p.months = months;
        p.rate = new BigDecimal(rate);
        p.total = new BigDecimal(total);
        p.minAmount = new BigDecimal(months == 0 ? 50 : 100);
        p.onlineTime = LocalDateTime.now().plusHours(onlineInHours);
        products.add(p);
    }

    private void hold(User u, int productId, int amount, int daysAgo) {
        Holding h = new Holding();
        h.id = nextId();
        h.uid = u.uid;
        h.productId = productId;
        h.amount = new BigDecimal(amount);
        h.start = LocalDate.now().minusDays(daysAgo);
        holdings.add(h);
    }

    public Coupon coupon(User u, int ctype, String value, String source) {
        Coupon c = new Coupon();
        c.id = nextId();
        c.uid = u.uid;
        c.ctype = ctype;
        c.value = value;
        c.source = source;
        c.days = 30;
        c.expires = LocalDate.now().plusDays(30);
        coupons.add(c);
        return c;
    }

    private Notice notice(String title, String content, int popupWidth) {
        Notice n = new Notice();
        n.id = nextId();
        n.title = title;
        n.content = content;
        n.time = now();
        n.popupWidth = popupWidth;
        n.url = base + "/page/notice-" + n.id + ".html";
        n.img = img();
        files.put("/page/notice-" + n.id + ".html", page(title, content));
        notices.add(0, n);
        return n;
    }

    private Message message(User u, int type, String title, String sourceId) {
        Message m = new Message();
        m.id = nextId();
        m.uid = u.uid;
        m.type = type;
        m.title = title;
        m.sourceId = sourceId;
        m.time = now();
        messages.add(0, m);
        return m;
    }

    private void activity(int id, String title, int shareType, String page) {
        Activity a = new Activity();
        a.id = id;
        a.title = title;
        a.shareType = shareType;
        a.webUrl = page.isEmpty() ? "" : base + page;
        a.imgUrl = img();
        activities.add(a);
    }

    private int images;

    /** A new plain image in files, 16x16 of one solid colour of its own (hues 0.618 of a turn apart): /img/rrggbb.png. */
    private String img() {
        int rgb = Color.HSBtoRGB(images++ * 0.618f, 0.6f, 0.9f) & 0xffffff;
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String path = String.format("/img/%06x.png", rgb);
        files.put(path, png.toByteArray());
        return base + path;
    }

    static byte[] page(String title, String text) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // Top-up, withdrawal, sales and coupons (PayApi, WithdrawApi, TransferApi, RecordsApi).
    /** A sale of holdings: holdingId 0 for current money; status 0 on sale, 1 sold. */
    public static class Transfer {
        public int id, uid, holdingId, status;
        public BigDecimal amount, fee;
        public String time, doneTime = "";
    }

    public final List<Transfer> transfers = new ArrayList<>();
    /** Bound bank card number by uid. */
    public final Map<Integer, String> bankCards = new HashMap<>();
    /** The day each coupon was put in use, by coupon id. */
    public final Map<Integer, LocalDate> couponUsedOn = new HashMap<>();
    /** The first day a coupon may be used, by coupon id; none: from its issue. */
    public final Map<Integer, LocalDate> couponUsableFrom = new HashMap<>();
    /** Page of the credit-card top-up (second choice); "" offers the bank card only. */
    public String creditRechargePath = "/page/credit-recharge.html";
    public BigDecimal withdrawFee = BigDecimal.ZERO, withdrawLimit = new BigDecimal(50000);
    /** The bank holds new withdrawals (pending) / the payment service holds top-ups (203). */
    public boolean withdrawPending, payPending;
    /** The 接盘侠's funds and fee (percent); fee of regular sales; hours the market takes to buy. */
    public BigDecimal catcherFunds = new BigDecimal(1000000), catcherRate = new BigDecimal("0.50");
    public BigDecimal regularTransferRate = new BigDecimal("0.50");
    public int transferHours = 72;

    /** A sale of current money offered daysAgo and sold transferHours later. */
    private Transfer sold(User u, int amount, String fee, int daysAgo) {
        Transfer t = new Transfer();
        t.id = nextId();
        t.uid = u.uid;
        t.status = 1;
        t.amount = new BigDecimal(amount);
        t.fee = new BigDecimal(fee);
        t.time = LocalDateTime.now().minusDays(daysAgo).format(TIME);
        t.doneTime = LocalDateTime.now().minusDays(daysAgo).plusHours(transferHours).format(TIME);
        transfers.add(t);
        return t;
    }

    // Messages, activities and the account (MessageApi, ActivityApi, AccountApi).
    /** A share the app reported; type "wechat", "pyq", "qq" or "weibo". */
    public static class Share {
        public int uid, activityId;
        public String type;
        public LocalDate day;
    }

    public final List<Share> shares = new ArrayList<>();
    /** Inviter uid by invited uid. */
    public final Map<Integer, Integer> inviters = new HashMap<>();
    /** Path of the uploaded avatar (in files) and SVIP expiry, by uid. */
    public final Map<Integer, String> icons = new HashMap<>();
    public final Map<Integer, LocalDate> svipUntil = new HashMap<>();
    /** Largest avatar upload accepted. */
    public int iconMaxBytes = 512 * 1024;

    {   // The pages the app opens in its web view (Config URLs) and the invite page.
        StringBuilder levels = new StringBuilder();
        for (int i = 0; i < AccountApi.LEVELS.length; i++) levels.append("LV").append(i + 1).append("：持有").append(AccountApi.LEVELS[i]).append("元；");
        String[][] pages = {{"/page/invite.html", "邀请好友", "注册并实名认证即送" + authGift + "元现金券。"},
                {"/V2/Help/aboutus", "关于我们", "一家提供定期与活期理财的平台。"}, {"/V2/Help/choice", "关于我们", "资金银行存管，本息保障。"},
                {"/V2/Help/center", "帮助中心", "充值、投资、提现与转让的常见问题。"}, {"/V2/Help/introduce", "平台介绍", "定期稳盈与活期宝两类产品。"},
                {"/V2/Help/contact", "联系我们", "客服电话：<a href=\"tel:" + contactPhone + "\">" + contactPhone + "</a>"},
                {"/V2/Advise/info", "意见反馈", "请把您的意见发送至客服。"}, {"/V2/Help/accountLevel", "等级说明", levels.toString()},
                {"/V2/Help/accountImproveLevel", "如何提升等级", "增加持有的投资金额即可提升等级。"},
                {"/V2/Help/accountSVIP", "关于SVIP特权", "SVIP会员在有效期内享有专属特权。"},
                {"/V2/Integral/shop", "积分商城", "积分可兑换现金券。"}, {"/V2/Activity/recommendRewardRecords", "领取奖励", "邀请奖励记录。"},
                {"/V2/Help/guarantee", "本息保障说明", "资金由银行存管，到期本息一次性回到账户余额。"},
                {"/V2/Help/withdrawanytime", "即刻提现说明", "活期资金可随时转让，到账后即可提现。"},
                {"/V2/Help/investment", "项目介绍", "投资次日开始计息，收益按年化利率逐日计算。"},
                {"/V2/Help/couponHelp", "加息券使用说明", "加息券在有效期内使用，为活期投资加息。"},
                {"/V2/Coupon/einfo", "兑换规则", "兑换码可在我的券中兑换为加息券。"}, {"/V2/Coupon/sinfo", "签到规则", "每日签到可领取红包。"},
                {"/V2/Project/investingWays", "项目类型", "定期稳盈按月计息，活期宝随存随取。"},
                {"/V2/Project/transferListView", "项目投向", "资金投向经审核的优质债权。"},
                {"/V2/regularProject/transferListView", "项目投向", "资金投向经审核的优质债权。"},
                {"/V2/Agreement/loanConsult", "出借咨询服务协议", "平台为出借人提供出借咨询服务。"},
                {"/V2/Agreement/loan", "借款协议", "借款人按期还本付息。"}, {"/V2/Agreement/debtTransfer", "债权转让协议", "出让人将所持债权转让给受让人。"},
                {"/V2/Agreement/authorization", "授权协议书", "出借人授权平台代为办理出借与回款。"},
                {"/V2/Agreement/riskNotice", "网络借贷风险与禁止行为提示函", "出借有风险，请理性出借。"},
                {"/V2/Help/riskEvaluation", "风险评测", "评测您的风险承受能力。"}, {"/V2/Help/disclosure", "信息披露", "平台运营数据按月披露。"},
                {"/V2/Help/rechargeLimit", "充值限额", "单笔与单日充值限额以发卡银行为准。"},
                {"/V2/Help/transferGuide", "产品迁移说明", "原活期与定期产品的资金迁移到出借产品。"}, {"/V2/User/address", "收货地址", "积分商城兑换的礼品寄往此地址。"}};
        for (String[] p : pages) files.put(p[0], page(p[1], p[2]));
    }

    // Lending (LendingApi): scattered loans, debts offered by lenders, directed plans, the loans made.
    /** A scattered loan (散标): status "5" raising, "9" raised, "8" repaying, "6" repaid. */
    public static class Scattered {
        public int id, months;
        public String title, status = "5";
        public BigDecimal rate, amount;
        public LocalDate start = LocalDate.now().plusDays(1);
    }

    /** Part of a scattered loan its lender sells: amount on offer, days left to its end. */
    public static class Debt {
        public int id, scatteredId, sellerUid, days;
        public BigDecimal amount;
    }

    /** A directed plan (优选): category "2".."4", rate plus added rate, locked for lockDays. */
    public static class Plan {
        public int id, lockDays;
        public String name, category;
        public BigDecimal rate, addRate, total, minInvest = new BigDecimal(500);
    }

    /** A loan made: kind "scattered", "debt" or "plan" of target; state 1 holding, 2 transferring, 3 exited. */
    public static class Loan {
        public int id, uid, targetId, couponId, state = 1;
        public String kind, time;
        public BigDecimal amount, rate;
        public LocalDate start;
    }

    public final List<Scattered> scattered = new ArrayList<>();
    public final List<Debt> debts = new ArrayList<>();
    public final List<Plan> plans = new ArrayList<>();
    public final List<Loan> loans = new ArrayList<>();

    {
        String[][] seed = {{"2001", "个人消费贷2001期", "3", "9.00", "50000"}, {"2002", "小微经营贷2002期", "6", "10.00", "100000"},
                {"2003", "车辆周转贷2003期", "12", "11.00", "200000"}, {"2004", "个人消费贷2004期", "1", "8.00", "30000"}};
        for (String[] row : seed) {
            Scattered l = new Scattered();
            l.id = Integer.parseInt(row[0]);
            l.title = row[1];
            l.months = Integer.parseInt(row[2]);
            l.rate = new BigDecimal(row[3]);
            l.amount = new BigDecimal(row[4]);
            scattered.add(l);
        }
        Debt d = new Debt();
        d.id = 3001;
        d.scatteredId = 2002;
        d.days = 120;
        d.amount = new BigDecimal(20000);
        debts.add(d);
        Plan p = new Plan();
        p.id = 4001;
        p.name = "优选计划90天";
        p.category = "2";
        p.lockDays = 90;
        p.rate = new BigDecimal("8.50");
        p.addRate = new BigDecimal("0.5");
        p.total = new BigDecimal(500000);
        plans.add(p);
    }

    // Batch lending (BatchApi): the user holding each locked debt, by debt id.
    public final Map<Integer, Integer> debtLocks = new HashMap<>();
}
