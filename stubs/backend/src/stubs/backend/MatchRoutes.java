package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Video matching: a request pairs the caller with a free user of the other sex while the caller has matches left
 * today; the pair's live info, add-friend and heart upgrades follow until the match is finished.
 */
class MatchRoutes {
    private final StubBackend b;
    private int nextMatchId = 1;
    /** match id -> {a, b, intimacy, ambiguity, friend requests} */
    private final Map<Integer, JsonObject> matches = new HashMap<>();
    private final Set<Long> matching = new HashSet<>();
    private final Set<Long> busy = new HashSet<>();
    private final Set<String> friends;

    MatchRoutes(StubBackend b) {
        this.b = b;
        this.friends = b.state.friends;
        b.route("/match/preview", (uid, req) -> {
            JsonObject me = b.state.user(uid);
            JsonObject d = new JsonObject();
            d.addProperty("remain_match_times", me.get("match_times").getAsInt());
            JsonObject sw = new JsonObject();
            sw.addProperty("friend", me.has("snapshot_friend") ? me.get("snapshot_friend").getAsInt() : 0);
            sw.addProperty("match", me.has("snapshot_match") ? me.get("snapshot_match").getAsInt() : 0);
            d.add("snapshot_switch", sw);
            d.add("matching_tips", b.state.seed.get("matching_tips"));
            d.add("static_tips", b.state.seed.get("static_tips"));
            return StubBackend.ok(d);
        });
        b.route("/match/request", (uid, req) -> request(uid));
        b.route("/match/cancel", (uid, req) -> {
            matching.remove(uid);
            return StubBackend.ok(new JsonObject());
        });
        b.route("/match/state", (uid, req) -> {
            if (req.has("remote") && req.get("remote").getAsBoolean()) matching.add(uid); else matching.remove(uid);
            return StubBackend.ok(new JsonObject());
        });
        b.route("/match/finish", (uid, req) -> {
            JsonObject m = matches.remove(req.get("match_id").getAsInt());
            if (m != null) {
                busy.remove(m.get("a").getAsLong());
                busy.remove(m.get("b").getAsLong());
            }
            return StubBackend.ok(new JsonObject());
        });
        b.route("/match/live_info", (uid, req) -> {
            long other = req.get("uid").getAsLong();
            JsonObject m = matchOf(uid, other);
            JsonObject d = new JsonObject();
            d.add("user", b.state.card(other));
            d.addProperty("friend", friends.contains(key(uid, other)) ? 1 : 0);
            d.addProperty("ambiguity", m == null ? 1f : m.get("ambiguity").getAsFloat());
            d.addProperty("intimacy", m == null ? 0 : m.get("intimacy").getAsInt());
            d.add("tips", new JsonArray());
            d.add("delay_tips", new JsonArray());
            return StubBackend.ok(d);
        });
        b.route("/match/add_friend", (uid, req) -> {
            long other = req.get("uid").getAsLong();
            JsonObject m = matches.get(req.get("match_id").getAsInt());
            if (m == null) return StubBackend.fail(4004, "match over");
            m.addProperty("asked_" + uid, true);
            boolean both = m.has("asked_" + other);
            if (both) friends.add(key(uid, other));
            JsonObject d = new JsonObject();
            d.addProperty("is_friend", both);
            return StubBackend.ok(d);
        });
        b.route("/match/upgrade_video", (uid, req) -> {
            long other = req.get("uid").getAsLong();
            JsonObject m = matchOf(uid, other);
            if (m == null) return StubBackend.fail(4004, "match over");
            int intimacy = m.get("intimacy").getAsInt() + req.get("heart_count").getAsInt();
            float ambiguity = Math.max(0f, 1f - intimacy / 10f);
            m.addProperty("intimacy", intimacy);
            m.addProperty("ambiguity", ambiguity);
            JsonObject d = new JsonObject();
            d.addProperty("intimacy", intimacy);
            d.addProperty("ambiguity", ambiguity);
            return StubBackend.ok(d);
        });
    }

    private JsonObject request(long uid) {
        JsonObject me = b.state.user(uid);
        if (me.has("ban_time") && me.get("ban_time").getAsLong() > System.currentTimeMillis()) {
            JsonObject d = new JsonObject();
            d.addProperty("ban_time", me.get("ban_time").getAsLong());
            JsonObject o = StubBackend.fail(1111, "你已被禁止匹配");
            o.add("data", d);
            return o;
        }
        int left = me.get("match_times").getAsInt();
        if (left <= 0) return StubBackend.fail(6112, "今日匹配次数已用完");
        JsonObject d = new JsonObject();
        for (long other : b.state.users.keySet()) {
            JsonObject u = b.state.user(other);
            if (other == uid || busy.contains(other) || u.get("sex").getAsInt() == me.get("sex").getAsInt()) continue;
            me.addProperty("match_times", left - 1);
            int id = nextMatchId++;
            JsonObject m = new JsonObject();
            m.addProperty("a", uid);
            m.addProperty("b", other);
            m.addProperty("intimacy", 0);
            m.addProperty("ambiguity", 1f);
            matches.put(id, m);
            busy.add(uid);
            busy.add(other);
            matching.remove(uid);
            d.addProperty("is_matched", 1);
            d.addProperty("accid", u.get("accid").getAsString());
            d.addProperty("uid", other);
            d.addProperty("match_id", id);
            d.addProperty("ambiguity", 1f);
            return StubBackend.ok(d);
        }
        matching.add(uid);
        d.addProperty("is_matched", 0);
        return StubBackend.ok(d);
    }

    private JsonObject matchOf(long uid, long other) {
        for (JsonObject m : matches.values()) {
            long userA = m.get("a").getAsLong(), userB = m.get("b").getAsLong();
            if ((userA == uid && userB == other) || (userA == other && userB == uid)) return m;
        }
        return null;
    }

    private static String key(long x, long y) {
        return Math.min(x, y) + "-" + Math.max(x, y);
    }
}
