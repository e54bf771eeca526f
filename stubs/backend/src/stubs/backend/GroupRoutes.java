package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Groups ("families"), seeded from the seed's "groups": each with its members and their roles (OWNER, ADMIN,
 * MEMBER). The profile shows the caller's own role and the bottom button it gets (1 for a member, 2 after applying,
 * 0 otherwise); applying is kept per caller; an invitation from a member joins at once; only the owner disbands;
 * members but not the owner quit. Voice rooms of the groups can be joined. An unknown group is status 2025.
 */
class GroupRoutes {
    private final State state;
    private final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    private final Set<String> applications = new HashSet<>();

    GroupRoutes(StubBackend b) {
        state = b.state;
        for (JsonElement g : state.seed.getAsJsonArray("groups")) {
            groups.put(g.getAsJsonObject().get("group_id").getAsLong(), g.getAsJsonObject().deepCopy());
        }
        b.route("/group/profile", (uid, req) -> {
            JsonObject g = groups.get(groupId(req));
            return g == null ? missing() : StubBackend.ok(profile(g, uid));
        });
        b.route("/group/apply", (uid, req) -> {
            JsonObject g = groups.get(groupId(req));
            if (g == null) return missing();
            if (role(g, uid) != null) return StubBackend.fail(4003, "你已经是家族成员");
            if (!applications.add(groupId(req) + ":" + uid)) return StubBackend.fail(4002, "已经申请过了");
            return StubBackend.ok("");
        });
        b.route("/group/apply_invite", (uid, req) -> {
            JsonObject g = groups.get(groupId(req));
            if (g == null) return missing();
            if (role(g, uid) != null) return StubBackend.fail(4003, "你已经是家族成员");
            long inviter = req.has("invite_uid") ? req.get("invite_uid").getAsLong() : 0L;
            if (role(g, inviter) == null) return StubBackend.fail(4005, "邀请已失效");
            JsonObject m = new JsonObject();
            m.addProperty("uid", uid);
            m.addProperty("type", "MEMBER");
            g.getAsJsonArray("members").add(m);
            JsonObject deal = new JsonObject();
            deal.addProperty("has_join", true);
            return StubBackend.ok(deal);
        });
        b.route("/group/disband", (uid, req) -> {
            JsonObject g = groups.get(groupId(req));
            if (g == null) return missing();
            if (!"OWNER".equals(role(g, uid))) return StubBackend.fail(4003, "只有族长可以解散家族");
            groups.remove(groupId(req));
            return StubBackend.ok("");
        });
        b.route("/group/quit", (uid, req) -> {
            JsonObject g = groups.get(groupId(req));
            if (g == null) return missing();
            String role = role(g, uid);
            if (role == null) return StubBackend.fail(4003, "你不是家族成员");
            if ("OWNER".equals(role)) return StubBackend.fail(4006, "族长不能退出家族，请先解散");
            JsonArray members = g.getAsJsonArray("members");
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getAsJsonObject().get("uid").getAsLong() == uid) {
                    members.remove(i);
                    break;
                }
            }
            return StubBackend.ok("");
        });
        b.route("/voice_room/join", (uid, req) -> {
            long roomId = req.has("voice_room_id") ? req.get("voice_room_id").getAsLong() : 0L;
            for (JsonObject g : groups.values()) {
                for (JsonElement r : g.getAsJsonArray("voice_rooms")) {
                    if (r.getAsJsonObject().get("voice_room_id").getAsLong() == roomId) {
                        JsonObject info = new JsonObject();
                        info.add("voice_room", r.deepCopy());
                        return StubBackend.ok(info);
                    }
                }
            }
            return StubBackend.fail(4004, "房间不存在");
        });
    }

    private static long groupId(JsonObject req) {
        return req.has("group_id") ? req.get("group_id").getAsLong() : 0L;
    }

    private static JsonObject missing() {
        return StubBackend.fail(2025, "群不存在");
    }

    private static String role(JsonObject g, long uid) {
        for (JsonElement m : g.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("uid").getAsLong() == uid) return m.getAsJsonObject().get("type").getAsString();
        }
        return null;
    }

    private JsonObject profile(JsonObject g, long uid) {
        long id = g.get("group_id").getAsLong();
        String role = role(g, uid);
        JsonObject p = new JsonObject();
        for (String key : new String[]{"group_id", "group_name", "cover", "declaration", "im_id", "group_data_url",
                "reputation", "wealth"}) {
            if (g.has(key)) p.add(key, g.get(key).deepCopy());
        }
        p.add("group_tags", g.get("tags").deepCopy());
        p.add("voice_room_infos", g.get("voice_rooms").deepCopy());
        JsonArray members = g.getAsJsonArray("members");
        p.addProperty("member_cnt", members.size());
        if (role != null) p.addProperty("member_type", role);
        p.addProperty("button_status", role != null ? 1 : applications.contains(id + ":" + uid) ? 2 : 0);
        JsonArray avatars = new JsonArray();
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            JsonObject card = state.card(m.get("uid").getAsLong());
            JsonObject a = new JsonObject();
            a.addProperty("uid", card.get("uid").getAsLong());
            a.addProperty("avatar", card.get("avatar").getAsString());
            a.addProperty("nick", card.get("nick_name").getAsString());
            a.addProperty("sex", card.get("sex").getAsInt());
            a.addProperty("type", m.get("type").getAsString());
            avatars.add(a);
        }
        p.add("avatars", avatars);
        return p;
    }

    /** Group groupId while uid is one of its members, else null (no such group, or not a member). */
    JsonObject groupOf(long groupId, long uid) {
        JsonObject g = groups.get(groupId);
        return g == null || role(g, uid) == null ? null : g;
    }
}
