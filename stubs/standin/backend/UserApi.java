// Stand-in for the app's backend: accounts (login, SMS codes, registration, real name, password reset).
package standin.backend;

import static standin.backend.StandInBackend.ARG_ERROR;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class UserApi implements StandInBackend.Area {

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("User/login", this::login);
        routes.put("User/registerShow", c -> c.ok(obj("l", "注册即送", "lt", 1, "m", c.state.authGift + "元", "mt", 2,
                "r", "现金券", "rt", 1)));
        routes.put("User/vcode", this::vcode);
        routes.put("User/telAdd", this::telAdd);
        routes.put("User/realNameShow", this::realNameShow);
        routes.put("User/realName", this::realName);
        routes.put("User/rcode", this::rcode);
        routes.put("User/resetPwd", this::resetPwd);
    }

    /** The "r" of login, register and real-name replies. */
    public static JsonObject user(State.User u) {
        return obj("a", u.username, "r", u.realName, "p", u.phone, "e", "", "i", u.uid, "v", u.isAuth,
                "n", u.username, "t", u.time, "token", u.token);
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** By phone or user name; every login issues a new token. */
    private JsonObject login(StandInBackend.Call c) {
        String account = c.str("a"), password = c.str("p");
        if (account.isEmpty() || password.isEmpty()) return c.fail(ARG_ERROR);
        State.User u = c.state.userByPhone(account);
        if (u == null || !u.password.equals(password)) return c.fail(2007);
        u.token = c.state.newToken();
        return c.ok(user(u));
    }

    /** With "i": the push token of a logged-in device; else the SMS code for registering phone "t". */
    private JsonObject vcode(StandInBackend.Call c) {
        if (c.has("i")) {
            State.User u = c.user();
            if (u == null) return c.fail(NO_USER);
            if (c.str("t").isEmpty()) return c.fail(ARG_ERROR);
            u.pushToken = c.str("t");
            return c.ok(null);
        }
        String phone = c.str("t");
        if (phone.isEmpty()) return c.fail(ARG_ERROR);
        if (!isPhone(phone)) return c.fail(4001);
        if (c.state.userByPhone(phone) != null) return c.fail(2302);
        c.state.sendSms(phone, "register");
        return c.ok(null);
    }

    private JsonObject telAdd(StandInBackend.Call c) {
        String phone = c.str("t"), code = c.str("v"), password = c.str("p");
        String name = c.str("n").isEmpty() ? phone : c.str("n");
        if (phone.isEmpty() || code.isEmpty() || password.isEmpty()) return c.fail(ARG_ERROR);
        if (!isPhone(phone)) return c.fail(4001);
        if (c.state.userByPhone(phone) != null) return c.fail(2302);
        if (c.state.userByPhone(name) != null) return c.fail(2305);
        if (!c.state.useSms(phone, "register", code)) return c.fail(2401);
        State.User u = c.state.addUser(phone, password);
        u.username = name;
        JsonObject r = user(u);
        r.addProperty("award", "完成实名认证即送" + c.state.authGift + "元现金券");
        return c.ok(r);
    }

    /** The real-name page banner and the reward it grants. */
    private JsonObject realNameShow(StandInBackend.Call c) {
        String gift = c.state.authGift + "元";
        return c.ok(obj("set", obj("l", "实名认证即送", "m", gift, "r", "现金券", "lt", 1, "mt", 2, "rt", 1),
                "success", obj("tip", List.of("现金券已发放至您的账户", "有效期30天，投资时可用"), "img", "", "email", "",
                        "send", "恭喜您完成实名认证", "coupon_l", "获得", "coupon_m", gift, "coupon_r", "现金券",
                        "coupon_lt", 1, "coupon_mt", 2, "coupon_rt", 1)));
    }

    /** Stores name and ID number (15 or 18 characters), sets the auth flag and grants the cash coupon. */
    private JsonObject realName(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        if (u.isAuth == 1) return c.fail(2005);
        String number = c.str("n"), name = c.str("r");
        if (name.isEmpty() || !number.matches("\\d{15}|\\d{17}[\\dXx]")) return c.fail(ARG_ERROR);
        for (State.User o : c.state.users) if (number.equalsIgnoreCase(o.idNumber)) return c.fail(2008);
        u.realName = name;
        u.idNumber = number;
        u.isAuth = 1;
        c.state.coupon(u, 5, String.valueOf(c.state.authGift), "实名认证奖励");
        return c.ok(user(u));
    }

    /** SMS code for a password reset; "p" is the type: 1 login, 2 pay, 3 forgotten login password. */
    private JsonObject rcode(StandInBackend.Call c) {
        String phone = c.str("t");
        int type = c.num("p");
        if (phone.isEmpty()) return c.fail(ARG_ERROR);
        if (!isPhone(phone)) return c.fail(4001);
        if (type < 1 || type > 3) return c.fail(2008);
        if (c.state.userByPhone(phone) == null) return c.fail(NO_USER);
        c.state.sendSms(phone, "reset" + type);
        return c.ok(null);
    }

    private JsonObject resetPwd(StandInBackend.Call c) {
        String phone = c.str("t"), password = c.str("n"), code = c.str("c");
        int type = c.num("p");
        if (phone.isEmpty() || password.isEmpty() || code.isEmpty()) return c.fail(ARG_ERROR);
        if (!isPhone(phone)) return c.fail(4001);
        if (type < 1 || type > 3) return c.fail(2008);
        State.User u = c.state.userByPhone(phone);
        if (u == null) return c.fail(2301);
        if (!c.state.useSms(phone, "reset" + type, code)) return c.fail(2401);
        if (type == 2) {
            u.payPassword = password;
        } else {
            u.password = password;
        }
        return c.ok(null);
    }
}
