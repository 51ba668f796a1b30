// Stand-in for the app's backend: the message centre (notices for all, messages per user, read state).
package standin.backend;

import static standin.backend.StandInBackend.ARG_ERROR;
import static standin.backend.StandInBackend.FAIL;
import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.json;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageApi implements StandInBackend.Area {

    static final int PAGE = 10;

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("Message/noticeList", this::noticeList);
        routes.put("Message/newsList", this::newsList);
        routes.put("Message/updateMessageStatus", this::updateStatus);
    }

    /** Newest first; cursor "m" 0 is the first page, else the page after that notice. No caller reads none. */
    private JsonObject noticeList(StandInBackend.Call c) {
        State.User u = c.user();
        List<JsonObject> l = new ArrayList<>();
        boolean on = c.num("m") == 0;
        for (State.Notice n : c.state.notices) {
            if (on && l.size() < PAGE) {
                l.add(obj("i", n.id, "p", n.time, "t", n.title, "u", n.url, "m", n.img, "s", u != null && n.readBy.contains(u.uid)));
            }
            on |= n.id == c.num("m");
        }
        return list(c, l);
    }

    private JsonObject newsList(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        List<JsonObject> l = new ArrayList<>();
        boolean on = c.num("m") == 0;
        for (State.Message m : c.state.messages) {
            if (m.uid != u.uid) continue;
            if (on && l.size() < PAGE) l.add(obj("c", m.type, "d", m.sourceId, "i", m.id, "p", m.time, "t", m.title));
            on |= m.id == c.num("m");
        }
        return list(c, l);
    }

    /** These lists come in "l" beside "s". */
    private static JsonObject list(StandInBackend.Call c, List<JsonObject> l) {
        JsonObject o = c.ok(null);
        o.add("l", json(l));
        return o;
    }

    /** "m" a notice or message id marks it read; 0 marks all, 1001 when nothing was unread. */
    private JsonObject updateStatus(StandInBackend.Call c) {
        State.User u = c.user();
        if (u == null) return c.fail(NO_USER);
        int id = c.num("m");
        boolean found = id == 0, changed = false;
        for (State.Notice n : c.state.notices) {
            if (id == 0 || n.id == id) {
                found = true;
                changed |= n.readBy.add(u.uid);
            }
        }
        for (State.Message m : c.state.messages) {
            if (m.uid == u.uid && (id == 0 || m.id == id)) {
                found = true;
                changed |= !m.read;
                m.read = true;
            }
        }
        if (!found) return c.fail(ARG_ERROR);
        return changed || id != 0 ? c.ok(null) : c.reply(FAIL, "已全部标为已读", null);
    }
}
