// Stand-in for the app's backend: the activity centre and invite sharing.
package standin.backend;

import static standin.backend.StandInBackend.ARG_ERROR;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityApi implements StandInBackend.Area {

    static final List<String> SHARE_TYPES = List.of("wechat", "pyq", "qq", "weibo");

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("Activity/activityList", this::list);
        routes.put("Activity/activityShare", this::share);
        routes.put("Activity/activityShareReturn", this::shareReturn);
    }

    private JsonObject list(StandInBackend.Call c) {
        State.User u = c.user();
        List<JsonObject> l = new ArrayList<>();
        for (State.Activity a : c.state.activities) {
            l.add(obj("n", a.id, "u", url(c, a, u), "i", a.imgUrl, "l", a.shareType,
                    "x", String.valueOf(a.width), "y", String.valueOf(a.height)));
        }
        return c.ok(obj("l", l));
    }

    /** A web activity's page; an invite activity's invite page, carrying the inviter. */
    private static String url(StandInBackend.Call c, State.Activity a, State.User u) {
        return a.shareType == 0 ? a.webUrl : c.base + "/page/invite.html?n=" + a.id + (u == null ? "" : "&u=" + u.uid);
    }

    private static State.Activity activity(StandInBackend.Call c) {
        for (State.Activity a : c.state.activities) if (a.id == c.num("n")) return a;
        return null;
    }

    /** What an invite activity shares, the caller's invited friends and today's shares. */
    private JsonObject share(StandInBackend.Call c) {
        State s = c.state;
        State.User u = c.user();
        State.Activity a = activity(c);
        if (a == null || a.shareType != 1) return c.fail(ARG_ERROR);
        List<JsonObject> l = new ArrayList<>();
        for (String t : SHARE_TYPES) {
            l.add(obj("t", a.title, "c", "注册并实名认证即送" + s.authGift + "元现金券", "i", a.imgUrl, "w", t, "u", url(c, a, u)));
        }
        int invited = 0, today = 0;
        for (Map.Entry<Integer, Integer> e : s.inviters.entrySet()) if (u != null && e.getValue() == u.uid) invited++;
        for (State.Share sh : s.shares) {
            if (u != null && sh.uid == u.uid && sh.activityId == a.id && sh.day.equals(LocalDate.now())) today++;
        }
        return c.ok(obj("f", "本活动由平台发起；客服电话" + s.contactPhone + "；工作日9:00-18:00", "l", l,
                "m", String.valueOf(invited), "t", today, "r", "活动规则：1、把邀请链接分享给好友；2、好友通过链接注册并实名认证；3、好友获得"
                        + s.authGift + "元现金券；"));
    }

    private JsonObject shareReturn(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        State.Activity a = activity(c);
        if (a == null || !SHARE_TYPES.contains(c.str("t"))) return c.fail(ARG_ERROR);
        State.Share sh = new State.Share();
        sh.uid = u.uid;
        sh.activityId = a.id;
        sh.type = c.str("t");
        sh.day = LocalDate.now();
        c.state.shares.add(sh);
        return c.ok(null);
    }
}
