package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stranger chat: texts between two users who are not friends yet, kept in order (seeded from "stranger_messages").
 * Once both of them have written, they are friends (the friends set shared with matching), and each send answers
 * friend 1.
 */
class StrangerRoutes {
    static final int PAGE_SIZE = 20;
    private final StubBackend b;
    /** {from, to, content, create_time (ms)} in time order. */
    private final List<JsonObject> messages = new ArrayList<>();

    StrangerRoutes(StubBackend b) {
        this.b = b;
        long now = System.currentTimeMillis();
        if (b.state.seed.has("stranger_messages")) {
            for (JsonElement e : b.state.seed.getAsJsonArray("stranger_messages")) {
                JsonObject s = e.getAsJsonObject();
                messages.add(message(s.get("from").getAsLong(), s.get("to").getAsLong(), s.get("content").getAsString(),
                        now - s.get("minutes_ago").getAsLong() * 60000L));
            }
        }
        b.route("/stranger/history", (uid, req) -> history(uid, req.get("stranger_uid").getAsLong(),
                req.has("before") ? req.get("before").getAsLong() : 0));
        b.route("/stranger/send", (uid, req) -> send(uid, req.get("stranger_uid").getAsLong(),
                req.has("content") ? req.get("content").getAsString().trim() : ""));
    }

    private static JsonObject message(long from, long to, String content, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("from", from);
        m.addProperty("to", to);
        m.addProperty("content", content);
        m.addProperty("create_time", time);
        return m;
    }

    private boolean between(JsonObject m, long x, long y) {
        long from = m.get("from").getAsLong(), to = m.get("to").getAsLong();
        return from == x && to == y || from == y && to == x;
    }

    /** The newest PAGE_SIZE texts of the two written before `before` (0: all), oldest first, and whether more exist. */
    private JsonObject history(long uid, long other, long before) {
        b.state.user(other);
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject m : messages) {
            if (between(m, uid, other) && (before == 0 || m.get("create_time").getAsLong() < before)) older.add(m);
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : older.subList(Math.max(0, older.size() - PAGE_SIZE), older.size())) {
            JsonObject h = new JsonObject();
            JsonObject writer = b.state.user(m.get("from").getAsLong());
            h.addProperty("from", m.get("from").getAsLong());
            h.addProperty("content", m.get("content").getAsString());
            h.addProperty("create_time", m.get("create_time").getAsLong());
            h.addProperty("nickname", writer.get("nick_name").getAsString());
            h.addProperty("avatar", writer.get("avatar").getAsString());
            list.add(h);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("has_more", older.size() > PAGE_SIZE);
        return StubBackend.ok(d);
    }

    private JsonObject send(long uid, long other, String content) {
        b.state.user(other);
        if (content.isEmpty()) return StubBackend.fail(4001, "消息不能为空");
        messages.add(message(uid, other, content, System.currentTimeMillis()));
        String pair = State.key(uid, other);
        boolean heWrote = false;
        for (JsonObject m : messages) heWrote |= m.get("from").getAsLong() == other && between(m, uid, other);
        if (heWrote) b.state.friends.add(pair);
        JsonObject d = new JsonObject();
        d.addProperty("friend", b.state.friends.contains(pair) ? 1 : 0);
        return StubBackend.ok(d);
    }
}
