// Stand-in for the app's backend: the newer account screens (bind a bank card by SMS code, the account hub's details,
// the avatar upload).
package standin.backend;

import static standin.backend.StandInBackend.FAIL;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** A pending bind is the SMS code "sent" for it, of purpose "bindcard" + transId + ":" + card number. */
public class AccountNewApi implements StandInBackend.Area {

    /** The private key of SubmitHelper.encryptRSA's public key (PKCS#8), and the AES key the upload screen decrypts with. */
    private static final String PRIVATE_KEY = "MIICeQIBADANBgkqhkiG9w0BAQEFAASCAmMwggJfAgEAAoGBAMKybx6YrbdLEaPO132wRDIP9VvFRhOaAFl8459xUHSOaLeGdc4PY8zOYtCfdcyhhOLNtfi+SnZXzLpE2PhrXziAUYO9oY1Ci+YoCTGmuvFGPSpgo8Kldo6tZCx8clCCTbUQ4FxOkFi4Ommq6TiNoRTXXuTnbIQa00FxVs5oOP61AgMBAAECgYEAs96pLfkbtBSUTWOQTbwEpMN9h7TvErjZzdLFb8396FCQicydFSu+pb2eKOLIr64g2G/3x7/1hvOCXiuwz4BSzIGreWPM91/GEjr1y4XIUiZxYPNToD8a0qBPq4PK/lHd2GbVgJtoeicwPpIXGYKI9G2vGm7TrWCJpzf01sRFsMECQQDgfS05s6mjqsinUOn9xHnW/FFo2oJuixK/k4uNIIyWuQFAsfMhYnzZ1/6Mj/zkxs18W5otG/LR6LV3RXBf8yLNAkEA3ga1R9YyppxfkXJK+gjkreiblqmEDpY8iP8qM3nFn/JBEvyyueoBuIpb4x8Y3PV6lOHA30bvUaFf8AnQDa7biQJBAIYQ28iBDoeLAAhEX2nJQ8Zrq6bGEG06Kzk0QXxH+w4scJ4VaBEBA3UJ9KA3gZ2TSLbC8gGMlmhb5LvVQXZb+uUCQQCPKIIg1LMKDM/uR2SivbM9kzsnNRwqD6LurqB2WnEbxadB5+AR0hnT9Jp04qs0Za/paXrkPKe42bWzX5BgEjwJAkEAqEe2iQwZtsdO/WwJBy97TpCelF77tMUTc+D7PREBrgYYR1iffl2fPCwnLNhNjGRQsiFAVhrGYLwsQhi2OG+Q6Q==";
    private static final String UPLOAD_KEY = "YOUR_AES_KEY_16B";

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("user/preBindCard", this::preBindCard);
        routes.put("user/confirmBindCard", this::confirmBindCard);
        routes.put("user/uploadAvatar", this::uploadAvatar);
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

    /** The upload's _data (RSA under SubmitHelper's public key) back to JSON, or null when it is not. */
    static JsonObject readData(String data) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            return JsonParser.parseString(new String(rsa.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** The upload's reply, AES under the key the screen decrypts it with. */
    static byte[] seal(byte[] reply) {
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(UPLOAD_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return aes.doFinal(reply);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** File part "avatar" becomes the caller's avatar (the hub's "icon"), served under a new path. */
    private JsonObject uploadAvatar(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.failNew(NO_USER);
        byte[] b = c.files.get("avatar");
        if (b == null || b.length == 0) return c.replyNew(FAIL, "上传失败", null);
        return c.okNew(obj("url", c.base + AccountApi.keepIcon(c.state, u, "avatar", ".jpg", b)));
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
