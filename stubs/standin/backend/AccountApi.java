// Stand-in for the app's backend: the account hub (level, avatar upload) and the security centre.
package standin.backend;

import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.money;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

public class AccountApi implements StandInBackend.Area {

    /** Yuan held (in holdings) that level LV(i+1) needs. */
    static final int[] LEVELS = {0, 1000, 5000, 10000, 30000, 50000, 100000, 200000, 500000, 1000000};

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("User/myAccountInfo", this::accountInfo);
        routes.put("User/uploadIcon", this::uploadIcon);
        routes.put("User/setting", this::security);
    }

    /** Level from the amount held, what the next level needs, SVIP ("3") and the avatar. */
    private JsonObject accountInfo(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        BigDecimal held = BigDecimal.ZERO;
        for (State.Holding h : c.state.holdingsOf(u.uid)) if (h.status == 0) held = held.add(h.amount);
        int level = 1;
        while (level < LEVELS.length && held.compareTo(BigDecimal.valueOf(LEVELS[level])) >= 0) level++;
        String toNext = level == LEVELS.length ? ""
                : "距LV" + (level + 1) + "还差" + money(BigDecimal.valueOf(LEVELS[level]).subtract(held)) + "元";
        LocalDate svip = c.state.svipUntil.get(u.uid);
        boolean isSvip = svip != null && !svip.isBefore(LocalDate.now());
        String icon = c.state.icons.getOrDefault(u.uid, "");
        return c.ok(obj("n", toNext, "v", isSvip ? "3" : "2", "a", PayApi.mask(u.phone, 3, 4), "l", "LV" + level,
                "d", isSvip ? svip.toString() : "", "icon", icon.isEmpty() ? "" : c.base + icon));
    }

    /** Multipart field "icon": a JPEG or PNG up to State.iconMaxBytes, then served under a new path. */
    private JsonObject uploadIcon(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        byte[] b = c.files.get("icon");
        if (b == null || b.length < 4) return c.reply(4003, "上传失败", null);
        boolean jpeg = (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8, png = (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N';
        if (!jpeg && !png) return c.reply(4001, "图片格式错误", null);
        if (b.length > c.state.iconMaxBytes) return c.reply(4002, "图片过大", null);
        keepIcon(c.state, u, "icon", jpeg ? ".jpg" : ".png", b);
        return c.ok(null);
    }

    /** The picture becomes the user's icon, served under a new path (returned); the old one is dropped. */
    static String keepIcon(State s, State.User u, String kind, String ext, byte[] b) {
        String path = "/upload/" + kind + "-" + u.uid + "-" + s.nextId() + ext;
        String old = s.icons.put(u.uid, path);
        if (old != null) s.files.remove(old);
        s.files.put(path, b);
        return path;
    }

    private JsonObject security(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        String card = c.state.bankCards.getOrDefault(u.uid, "");
        boolean auth = u.isAuth == 1;
        return c.ok(obj("r", auth ? PayApi.mask(u.realName, 0, 1) : "未认证", "e", auth ? PayApi.mask(u.idNumber, 4, 4) : "未认证",
                "p", PayApi.mask(u.phone, 3, 4), "b", card.isEmpty() ? "" : PayApi.mask(card, 4, 4)));
    }
}
