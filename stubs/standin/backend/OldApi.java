// Stand-in for the app's backend: the other versions' message list (message/list, the second envelope).
package standin.backend;

import static standin.backend.StandInBackend.NO_USER;
import static standin.backend.StandInBackend.obj;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OldApi implements StandInBackend.Area {

    static final int PAGE = 10;

    @Override
    public void register(Map<String, StandInBackend.Handler> routes) {
        routes.put("message/list", this::messageList);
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
}
