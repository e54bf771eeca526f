package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The message pages: each user's system notices ("system_notices" of the seed) and interactive notices
 * ("interactive_notices": what another user did), newest first, PAGE_SIZE a page; and the user's recent chats
 * ("recent_chats": with a person by uid, or in a group by group_id), newest first, a group's only while the group
 * exists and the user is one of its members, its name and cover from the groups (GroupRoutes).
 */
class MessageRoutes {
    static final int PAGE_SIZE = 20;
    private final StubBackend b;
    private final GroupRoutes groups;

    MessageRoutes(StubBackend b, GroupRoutes groups) {
        this.b = b;
        this.groups = groups;
        b.route("/message/system_notice/list", (uid, req) -> page(seeded("system_notices", uid), req, false));
        b.route("/message/interactive/list", (uid, req) -> page(seeded("interactive_notices", uid), req, true));
        b.route("/message/recent_contacts", (uid, req) -> recent(uid));
    }

    /** The seed's entries under key for uid, each with create_time (ms) from its minutes_ago, newest first. */
    private List<JsonObject> seeded(String key, long uid) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject perUser = b.state.seed.has(key) ? b.state.seed.getAsJsonObject(key) : new JsonObject();
        if (!perUser.has(String.valueOf(uid))) return list;
        long now = System.currentTimeMillis();
        for (JsonElement e : perUser.getAsJsonArray(String.valueOf(uid))) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("create_time", now - o.remove("minutes_ago").getAsLong() * 60000L);
            list.add(o);
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("create_time").getAsLong()).reversed());
        return list;
    }

    /** Page "page" (from 1) of list; withUser adds the nick_name and avatar of each entry's uid. */
    private JsonObject page(List<JsonObject> list, JsonObject req, boolean withUser) {
        int page = Math.max(1, req.has("page") ? req.get("page").getAsInt() : 1);
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            JsonObject o = list.get(i);
            if (withUser) {
                JsonObject card = b.state.card(o.get("uid").getAsLong());
                o.add("nick_name", card.get("nick_name"));
                o.add("avatar", card.get("avatar"));
            }
            content.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("content", content);
        d.addProperty("has_next", list.size() > page * PAGE_SIZE);
        return StubBackend.ok(d);
    }

    private JsonObject recent(long uid) {
        JsonArray list = new JsonArray();
        for (JsonObject chat : seeded("recent_chats", uid)) {
            JsonObject item = new JsonObject();
            if (chat.has("group_id")) {
                JsonObject g = groups.groupOf(chat.get("group_id").getAsLong(), uid);
                if (g == null) continue;
                item.add("group_id", g.get("group_id"));
                item.add("name", g.get("group_name"));
                item.add("avatar", g.get("cover"));
            } else {
                JsonObject card = b.state.card(chat.get("uid").getAsLong());
                item.add("uid", card.get("uid"));
                item.add("name", card.get("nick_name"));
                item.add("avatar", card.get("avatar"));
            }
            item.add("content", chat.get("content"));
            item.add("time", chat.get("create_time"));
            list.add(item);
        }
        return StubBackend.ok(list);
    }
}
