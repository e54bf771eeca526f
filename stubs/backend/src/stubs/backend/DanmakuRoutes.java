package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Danmaku on the match page: the danmaku everyone sees, the replies and "miss" requests to a user's danmaku, the
 * danmaku matches waiting for a user, and each user's daily quotas (views, replies, sends, super misses; the seed's
 * danmaku_quota gives the day's amounts for ordinary and VIP users). Sending, replying and missing need a passed school
 * auth (6101, 6102, 6104); a super miss past the quota is 6105; a spent view, reply or send quota is 6103; replying to a
 * gone or already-replied danmaku is 7101.
 */
class DanmakuRoutes {
    private final StubBackend b;
    private final List<JsonObject> danmaku = new ArrayList<>();
    private final List<JsonObject> replies = new ArrayList<>();
    /** uid -> {day, rvb, rrb, rsb, rme} */
    private final Map<Long, JsonObject> quotas = new HashMap<>();
    /** uid -> the danmaku match waiting for that user */
    private final Map<Long, JsonObject> pendingMatches = new HashMap<>();
    private long nextDanmakuId = 1;
    private long nextReplyId = 1;
    private int nextMatchId = 100001;

    DanmakuRoutes(StubBackend b) {
        this.b = b;
        for (JsonElement e : b.state.seed.getAsJsonArray("danmaku")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("create_time", System.currentTimeMillis());
            danmaku.add(d);
            nextDanmakuId = Math.max(nextDanmakuId, d.get("id").getAsLong() + 1);
        }
        for (JsonElement e : b.state.seed.getAsJsonArray("danmaku_replies")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("read", false);
            r.addProperty("create_time", System.currentTimeMillis());
            replies.add(r);
            nextReplyId = Math.max(nextReplyId, r.get("id").getAsLong() + 1);
        }
        b.route("/danmaku/list", (uid, req) -> list(uid));
        b.route("/danmaku/detail", (uid, req) -> detail(uid, req.get("id").getAsLong()));
        b.route("/danmaku/create", (uid, req) -> create(uid, req));
        b.route("/danmaku/reply", (uid, req) -> reply(uid, req));
        b.route("/danmaku/miss", (uid, req) -> miss(uid, req));
        b.route("/danmaku/reply_info", (uid, req) -> replyInfo(uid, req.has("next") && req.get("next").getAsBoolean()));
        b.route("/danmaku/match_result", (uid, req) -> {
            JsonObject m = pendingMatches.remove(uid);
            if (m == null) {
                m = new JsonObject();
                m.addProperty("is_matched", 0);
            }
            return StubBackend.ok(m);
        });
    }

    private boolean vip(long uid) {
        return b.state.user(uid).get("vip").getAsInt() == 1;
    }

    private boolean authed(long uid) {
        return b.state.user(uid).get("school_auth_status").getAsInt() == 2;
    }

    /** The user's quotas for today, filled anew on the first call of each day. */
    private JsonObject quota(long uid) {
        String today = LocalDate.now().toString();
        JsonObject q = quotas.get(uid);
        if (q == null || !q.get("day").getAsString().equals(today)) {
            q = b.state.seed.getAsJsonObject("danmaku_quota").getAsJsonObject(vip(uid) ? "vip" : "normal").deepCopy();
            q.addProperty("day", today);
            quotas.put(uid, q);
        }
        return q;
    }

    private void spend(long uid, String kind) {
        JsonObject q = quota(uid);
        q.addProperty(kind, Math.max(0, q.get(kind).getAsInt() - 1));
    }

    /** The quotas as the app reads them (DanmakuConfigBean). */
    private JsonObject userStat(long uid) {
        JsonObject q = quota(uid);
        JsonObject s = new JsonObject();
        s.addProperty("uid", uid);
        s.addProperty("daily_rvb_times", q.get("rvb").getAsInt());
        s.addProperty("daily_rrb_times", q.get("rrb").getAsInt());
        s.addProperty("daily_rsb_times", q.get("rsb").getAsInt());
        s.addProperty("daily_rme_times", q.get("rme").getAsInt());
        return s;
    }

    private JsonObject find(long id) {
        for (JsonObject d : danmaku) {
            if (d.get("id").getAsLong() == id) return d;
        }
        return null;
    }

    private static String stringOf(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** The others' danmaku, newest first (at most 20), with the next time to ask and the caller's quotas. */
    private JsonObject list(long uid) {
        JsonArray contents = new JsonArray();
        for (int i = danmaku.size() - 1; i >= 0 && contents.size() < 20; i--) {
            JsonObject d = danmaku.get(i);
            if (d.get("uid").getAsLong() == uid) continue;
            JsonObject c = new JsonObject();
            for (String k : new String[]{"id", "uid", "content", "style", "create_time", "link", "image"}) {
                if (d.has(k)) c.add(k, d.get(k));
            }
            contents.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("contents", contents);
        data.addProperty("next_time", System.currentTimeMillis() + 30_000);
        data.add("user_stat", userStat(uid));
        return StubBackend.ok(data);
    }

    /** A sender's public profile fields as the danmaku beans name them. */
    private void addProfile(JsonObject into, long uid) {
        JsonObject u = b.state.user(uid);
        into.addProperty("nick_name", stringOf(u, "nick_name"));
        into.addProperty("avatar", stringOf(u, "avatar"));
        into.addProperty("sex", u.get("sex").getAsInt());
        into.addProperty("age", u.has("age") ? u.get("age").getAsInt() : 0);
        into.addProperty("constellation", stringOf(u, "constellation"));
        into.addProperty("address", stringOf(u, "address"));
        if (u.has("college")) into.add("college", u.get("college"));
        if (u.has("moments") && u.getAsJsonArray("moments").size() > 0) {
            into.add("moment", u.getAsJsonArray("moments").get(0));
        }
    }

    /** Opening another user's danmaku spends one view. */
    private JsonObject detail(long uid, long id) {
        JsonObject d = find(id);
        if (d == null) return StubBackend.fail(7101, "弹幕已不存在");
        long sender = d.get("uid").getAsLong();
        if (sender != uid && sender != 0) {
            if (quota(uid).get("rvb").getAsInt() <= 0 && !vip(uid)) return StubBackend.fail(6103, "今日查看弹幕次数已用完");
            spend(uid, "rvb");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("send_content", stringOf(d, "content"));
        if (sender != 0) addProfile(data, sender);
        data.add("user_stat", userStat(uid));
        return StubBackend.ok(data);
    }

    private JsonObject create(long uid, JsonObject req) {
        if (!authed(uid)) return StubBackend.fail(6101, "完成学校认证后才能发布弹幕");
        if (quota(uid).get("rsb").getAsInt() <= 0) return StubBackend.fail(6103, "今日发送弹幕次数已用完");
        String content = req.has("content") ? req.get("content").getAsString().trim() : "";
        if (content.length() < 5 || content.length() > 50) return StubBackend.fail(6100, "弹幕需要5到50个字");
        if (!req.has("type") || req.get("type").getAsInt() <= 0) return StubBackend.fail(6100, "请选择弹幕类型");
        JsonObject d = new JsonObject();
        d.addProperty("id", nextDanmakuId++);
        d.addProperty("uid", uid);
        d.addProperty("content", content);
        d.addProperty("style", 1);
        d.addProperty("type", req.get("type").getAsInt());
        d.addProperty("create_time", System.currentTimeMillis());
        danmaku.add(d);
        spend(uid, "rsb");
        return StubBackend.ok(userStat(uid));
    }

    private JsonObject reply(long uid, JsonObject req) {
        if (!authed(uid)) return StubBackend.fail(6102, "完成学校认证后才能回应弹幕");
        if (quota(uid).get("rrb").getAsInt() <= 0 && !vip(uid)) return StubBackend.fail(6103, "今日回应弹幕次数已用完");
        JsonObject d = find(req.get("id").getAsLong());
        if (d == null || d.get("uid").getAsLong() == 0 || d.get("uid").getAsLong() == uid) {
            return StubBackend.fail(7101, "");
        }
        for (JsonObject r : replies) {
            if (r.get("danmaku_id").getAsLong() == d.get("id").getAsLong() && r.get("replier_uid").getAsLong() == uid) {
                return StubBackend.fail(7101, "");
            }
        }
        JsonObject r = newReply(d.get("id").getAsLong(), uid, "GEN", "TEXT");
        r.addProperty("reply_content", req.has("content") ? req.get("content").getAsString() : "");
        spend(uid, "rrb");
        return StubBackend.ok(userStat(uid));
    }

    private JsonObject newReply(long danmakuId, long replier, String missType, String replyType) {
        JsonObject r = new JsonObject();
        r.addProperty("id", nextReplyId++);
        r.addProperty("danmaku_id", danmakuId);
        r.addProperty("replier_uid", replier);
        r.addProperty("miss_type", missType);
        r.addProperty("reply_type", replyType);
        r.addProperty("reply_content", "");
        r.addProperty("read", false);
        r.addProperty("create_time", System.currentTimeMillis());
        replies.add(r);
        return r;
    }

    /**
     * "GEN" (miss) or "URG" (super miss) the user uid. Answering a reply to one's own danmaku (rsb_id) makes a match
     * for both sides; otherwise the request waits as a reply to that user's newest danmaku.
     */
    private JsonObject miss(long uid, JsonObject req) {
        if (!authed(uid)) return StubBackend.fail(6104, "完成学校认证后才能使用");
        String type = req.get("type").getAsString();
        long target = req.get("uid").getAsLong();
        long rsbId = req.has("rsb_id") ? req.get("rsb_id").getAsLong() : 0;
        b.state.user(target);
        if ("URG".equals(type)) {
            if (quota(uid).get("rme").getAsInt() <= 0 && !vip(uid)) return StubBackend.fail(6105, "今日超级想见次数已用完");
            spend(uid, "rme");
        }
        JsonObject data = new JsonObject();
        JsonObject answered = null;
        for (JsonObject r : replies) {
            JsonObject d = find(r.get("danmaku_id").getAsLong());
            if (r.get("id").getAsLong() == rsbId && d != null && d.get("uid").getAsLong() == uid
                    && r.get("replier_uid").getAsLong() == target) {
                answered = r;
            }
        }
        if (answered != null) {
            int matchId = nextMatchId++;
            data.add("match_result", matchResult(target, matchId, target, uid, stringOf(answered, "reply_content")));
            pendingMatches.put(target, matchResult(uid, matchId, target, uid, stringOf(answered, "reply_content")));
        } else {
            long danmakuId = 0;
            for (JsonObject d : danmaku) {
                if (d.get("uid").getAsLong() == target) danmakuId = d.get("id").getAsLong();
            }
            boolean hasVideo = b.state.user(uid).has("moments") && b.state.user(uid).getAsJsonArray("moments").size() > 0;
            newReply(danmakuId, uid, type, hasVideo ? "VIDEO" : "TEXT");
            JsonObject none = new JsonObject();
            none.addProperty("is_matched", 0);
            data.add("match_result", none);
        }
        data.add("user_stat", userStat(uid));
        return StubBackend.ok(data);
    }

    /** The match as the user on the other side of `other` reads it; from_uid replied, to_uid owns the danmaku. */
    private JsonObject matchResult(long other, int matchId, long fromUid, long toUid, String content) {
        JsonObject u = b.state.user(other);
        JsonObject m = new JsonObject();
        m.addProperty("is_matched", 1);
        m.addProperty("uid", other);
        m.addProperty("accid", stringOf(u, "accid"));
        m.addProperty("nick", stringOf(u, "nick_name"));
        m.addProperty("avatar", stringOf(u, "avatar"));
        m.addProperty("match_id", matchId);
        JsonObject extra = new JsonObject();
        extra.addProperty("from_uid", String.valueOf(fromUid));
        extra.addProperty("to_uid", String.valueOf(toUid));
        if (!content.isEmpty()) extra.addProperty("content", content);
        m.add("extra", extra);
        return m;
    }

    /** The count of unread replies to the caller's danmaku; next: also the oldest of them, now read. */
    private JsonObject replyInfo(long uid, boolean next) {
        List<JsonObject> unread = new ArrayList<>();
        for (JsonObject r : replies) {
            JsonObject d = find(r.get("danmaku_id").getAsLong());
            long owner = d != null ? d.get("uid").getAsLong() : -1;
            if (owner == uid && !r.get("read").getAsBoolean()) unread.add(r);
        }
        JsonObject data = new JsonObject();
        if (next && !unread.isEmpty()) {
            JsonObject r = unread.remove(0);
            r.addProperty("read", true);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", r.get("id").getAsLong());
            bean.addProperty("replier_uid", r.get("replier_uid").getAsLong());
            bean.addProperty("reply_content", stringOf(r, "reply_content"));
            JsonObject mine = find(r.get("danmaku_id").getAsLong());
            bean.addProperty("send_content", mine != null ? stringOf(mine, "content") : "");
            bean.addProperty("create_time", r.get("create_time").getAsLong());
            bean.addProperty("miss_type", stringOf(r, "miss_type"));
            bean.addProperty("reply_type", stringOf(r, "reply_type"));
            addProfile(bean, r.get("replier_uid").getAsLong());
            data.add("reply", bean);
        }
        data.addProperty("unread_num", unread.size());
        return StubBackend.ok(data);
    }
}
