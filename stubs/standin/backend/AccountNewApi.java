// Stand-in for the app's backend: the newer account screens (bind a bank card by SMS code, the account hub's details).
package standin.backend;

import static standin.backend.StandInBackend.FAIL;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.util.Map;

/** A pending bind is the SMS code "sent" for it, of purpose "bindcard" + transId + ":" + card number. */
public class AccountNewApi implements StandInBackend.Area {

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("user/preBindCard", this::preBindCard);
        routes.put("user/confirmBindCard", this::confirmBindCard);
        StandInBackend.Handler info = routes.get("User/myAccountInfo");
        routes.put("User/myAccountInfo", c -> accountInfo(c, info));
    }

    /** The card must be 12-19 digits, reserved under the user's phone, for the real-named holder. */
    private JsonObject preBindCard(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        if (u.isAuth != 1) return c.replyNew(FAIL, "请先完成实名认证", null);
        if (c.state.bankCards.containsKey(u.uid)) return c.replyNew(FAIL, "您已绑定银行卡", null);
        String card = c.str("bindCardNo"), name = c.str("userName"), id = c.str("idCard");
        if (!card.matches("\\d{12,19}")) return c.replyNew(FAIL, "银行卡号有误", null);
        if (!c.str("phone").equals(u.phone)) return c.replyNew(FAIL, "银行预留手机号与注册手机号不一致", null);
        if (!name.isEmpty() && !name.equals(u.realName) || !id.isEmpty() && !id.equalsIgnoreCase(u.idNumber)) {
            return c.replyNew(FAIL, "持卡人信息与实名信息不一致", null);
        }
        String transId = String.valueOf(c.state.nextId());
        c.state.sendSms(u.phone, "bindcard" + transId + ":" + card);
        return c.okNew(obj("transId", transId));
    }

    /** Binds the card of transId when sms is the code sent for it; 91312 for another code. */
    private JsonObject confirmBindCard(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        String prefix = "bindcard" + c.str("transId") + ":";
        for (State.Sms s : c.state.sms) {
            if (!s.used && s.phone.equals(u.phone) && s.purpose.startsWith(prefix)) {
                if (!c.state.useSms(u.phone, s.purpose, c.str("sms"))) return c.replyNew(91312, "验证码错误", null);
                c.state.bankCards.put(u.uid, s.purpose.substring(prefix.length()));
                return c.okNew(null);
            }
        }
        return c.replyNew(FAIL, "绑卡申请已失效，请重新获取验证码", null);
    }

    /** The account details (another area's; without it the phone, no level or avatar) and what the newer hub shows besides. */
    private JsonObject accountInfo(StandInBackend.Call c, StandInBackend.Handler base) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        JsonObject reply = base != null ? base.handle(c)
                : c.ok(obj("a", PayApi.mask(u.phone, 3, 4), "n", "", "v", "", "l", "", "d", "", "icon", ""));
        if (!reply.has("r")) return reply;
        JsonObject r = reply.getAsJsonObject("r");
        String level = r.has("l") ? r.get("l").getAsString() : "", svip = r.has("v") ? r.get("v").getAsString() : "";
        String card = c.state.bankCards.getOrDefault(u.uid, "");
        r.addProperty("realName", u.realName);
        r.addProperty("cardIdNumber", PayApi.mask(u.idNumber, 4, 4));
        r.addProperty("bankNumber", card.isEmpty() ? "" : PayApi.mask(card, 4, 4));
        r.addProperty("VIPLeval", level.replace("LV", "V"));
        r.addProperty("isSuperVIP", "3".equals(svip) ? "1" : "0");
        r.addProperty("VIPDeadLine", "3".equals(svip) && r.has("d") ? r.get("d").getAsString() : "");
        r.addProperty("riskAssessment", "0");
        return reply;
    }
}
