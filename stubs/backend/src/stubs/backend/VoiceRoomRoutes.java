/*
 * Keeps an in-memory copy of each seeded voice room and answers the voice_room routes from it,
 * keyed by voice_room_id. The constructor deep-copies each seed room, sizes its seat arrays from
 * seat_count, marks each entry of the seed's seats map TAKEN and turns the seed's messages into
 * TEXT chat entries. Each room route looks its room up by the request's voice_room_id, using 0
 * when the id is absent, and fails with 4004 when no room matches. Sending chat needs the caller
 * in the room's online set, which /voice_room/info adds to and /voice_room/exit removes from.
 * Applying only marks a seat APPLIED, while a gift counts only TAKEN seats, and leave or exit
 * frees every seat the caller holds. Wealth levels are read from and written to the seed's
 * wealth_levels object, so setWealthLevel changes what later applications see.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Voice rooms, seeded from the seed's "voice_room_details" (wealth levels from "wealth_levels", gifts from
 * "voice_room_gifts"). A room has numbered seats (a user on a seat, or an application for it), its public chat, its
 * online users and who collected it. Entering answers the room with the caller's role in it (the owner ANCHOR, a
 * manager MANAGER, else AUDIENCE). Applying for a seat needs a wealth level of at least the room's
 * apply_wealth_level and a free seat. A gift goes only to another user on a seat and is written to the chat.
 */
class VoiceRoomRoutes {
    /** Seat statuses: free, applied for, taken. */
    static final int FREE = 0, APPLIED = 1, TAKEN = 2;

    private final State state;
    private final Map<Long, Room> rooms = new LinkedHashMap<>();

    /** A room's changing state beside its seed entry. */
    static class Room {
        JsonObject seed;
        int[] status;
        long[] uid;
        List<JsonObject> messages = new ArrayList<>();
        Set<Long> online = new LinkedHashSet<>();
        Set<Long> collectors = new LinkedHashSet<>();
        int heartRate;
    }

    VoiceRoomRoutes(StubBackend b) {
        state = b.state;
        if (state.seed.has("voice_room_details")) {
            for (JsonElement e : state.seed.getAsJsonArray("voice_room_details")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                Room room = new Room();
                room.seed = r;
                int n = r.get("seat_count").getAsInt();
                room.status = new int[n];
                room.uid = new long[n];
                for (Map.Entry<String, JsonElement> s : r.getAsJsonObject("seats").entrySet()) {
                    int i = Integer.parseInt(s.getKey());
                    room.status[i] = TAKEN;
                    room.uid[i] = s.getValue().getAsLong();
                }
                for (JsonElement m : r.getAsJsonArray("messages")) {
                    JsonObject msg = m.getAsJsonObject();
                    room.messages.add(message(msg.get("uid").getAsLong(), "TEXT", msg.get("content").getAsString()));
                }
                rooms.put(r.get("voice_room_id").getAsLong(), room);
            }
        }
        b.route("/voice_room/info", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            if (room == null) return StubBackend.fail(4004, "房间不存在");
            room.online.add(uid);
            return StubBackend.ok(combineInfo(room, uid));
        });
        b.route("/voice_room/seats", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            return room == null ? StubBackend.fail(4004, "房间不存在") : StubBackend.ok(seats(room));
        });
        b.route("/voice_room/seat/apply", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            if (room == null) return StubBackend.fail(4004, "房间不存在");
            int need = room.seed.get("apply_wealth_level").getAsInt();
            if (wealthLevel(uid) < need) return StubBackend.fail(4101, "财富等级达到Lv." + need + "才能申请上麦");
            for (int i = 0; i < room.uid.length; i++) {
                if (room.uid[i] == uid) return StubBackend.fail(4102, "你已在麦上或已申请");
            }
            int index = req.has("index") ? req.get("index").getAsInt() : -1;
            if (index < 0) {
                for (int i = 0; i < room.status.length && index < 0; i++) {
                    if (room.status[i] == FREE) index = i;
                }
            }
            if (index < 0 || index >= room.status.length || room.status[index] != FREE) {
                return StubBackend.fail(4103, "该麦位不可申请");
            }
            room.status[index] = APPLIED;
            room.uid[index] = uid;
            return StubBackend.ok(seats(room));
        });
        b.route("/voice_room/message/send", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            if (room == null) return StubBackend.fail(4004, "房间不存在");
            if (!room.online.contains(uid)) return StubBackend.fail(4105, "你不在房间中");
            String content = req.has("content") ? req.get("content").getAsString().trim() : "";
            if (content.isEmpty()) return StubBackend.fail(4106, "内容不能为空");
            JsonObject msg = message(uid, "TEXT", content);
            room.messages.add(msg);
            return StubBackend.ok(msg);
        });
        b.route("/voice_room/messages", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            if (room == null) return StubBackend.fail(4004, "房间不存在");
            JsonArray list = new JsonArray();
            room.messages.forEach(list::add);
            return StubBackend.ok(list);
        });
        b.route("/voice_room/gift/list", (uid, req) -> StubBackend.ok(state.seed.getAsJsonArray("voice_room_gifts")));
        b.route("/voice_room/gift/send", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            if (room == null) return StubBackend.fail(4004, "房间不存在");
            long to = req.get("to_uid").getAsLong();
            boolean seated = false;
            for (int i = 0; i < room.uid.length; i++) {
                seated |= room.uid[i] == to && room.status[i] == TAKEN;
            }
            if (to == uid || !seated) return StubBackend.fail(4107, "只能打赏麦上的其他人");
            JsonObject gift = null;
            for (JsonElement g : state.seed.getAsJsonArray("voice_room_gifts")) {
                if (g.getAsJsonObject().get("id").getAsLong() == req.get("gift_id").getAsLong()) {
                    gift = g.getAsJsonObject().deepCopy();
                }
            }
            if (gift == null) return StubBackend.fail(4108, "礼物不存在");
            gift.addProperty("gift_num", req.has("gift_num") ? req.get("gift_num").getAsInt() : 1);
            JsonObject msg = message(uid, "GIFT", gift.get("name").getAsString());
            JsonObject attachment = new JsonObject();
            attachment.add("gift", gift);
            attachment.addProperty("to_uid", to);
            attachment.addProperty("to_nick", state.user(to).get("nick_name").getAsString());
            attachment.addProperty("series_send_id", req.has("series_send_id") ? req.get("series_send_id").getAsString() : "");
            attachment.addProperty("series_stop", true);
            msg.add("gift", attachment);
            room.messages.add(msg);
            return StubBackend.ok(msg);
        });
        b.route("/voice_room/collect", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            if (room == null) return StubBackend.fail(4004, "房间不存在");
            // collect_status is the state before the tap: collected taps uncollect.
            if (req.get("collect_status").getAsBoolean()) {
                room.collectors.remove(uid);
            } else {
                room.collectors.add(uid);
            }
            return StubBackend.ok("");
        });
        b.route("/voice_room/heart_rate/switch", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            if (room == null) return StubBackend.fail(4004, "房间不存在");
            if (room.seed.get("owner").getAsLong() != uid) return StubBackend.fail(4109, "只有房主可以开启");
            room.heartRate = req.get("open").getAsBoolean() ? 1 : 0;
            return StubBackend.ok("");
        });
        b.route("/voice_room/seat/leave", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            if (room == null) return StubBackend.fail(4004, "房间不存在");
            for (int i = 0; i < room.uid.length; i++) {
                if (room.uid[i] == uid) {
                    room.uid[i] = 0;
                    room.status[i] = FREE;
                }
            }
            return StubBackend.ok(seats(room));
        });
        b.route("/user/card", (uid, req) -> StubBackend.ok(state.card(req.get("uid").getAsLong())));
        b.route("/voice_room/exit", (uid, req) -> {
            Room room = rooms.get(roomId(req));
            if (room == null) return StubBackend.fail(4004, "房间不存在");
            room.online.remove(uid);
            for (int i = 0; i < room.uid.length; i++) {
                if (room.uid[i] == uid) {
                    room.uid[i] = 0;
                    room.status[i] = FREE;
                }
            }
            return StubBackend.ok("");
        });
    }

    int wealthLevel(long uid) {
        JsonObject levels = state.seed.getAsJsonObject("wealth_levels");
        return levels.has(String.valueOf(uid)) ? levels.get(String.valueOf(uid)).getAsInt() : 0;
    }

    /** Sets a user's wealth level (as a purchase would). */
    void setWealthLevel(long uid, int level) {
        state.seed.getAsJsonObject("wealth_levels").addProperty(String.valueOf(uid), level);
    }

    private static long roomId(JsonObject req) {
        return req.has("voice_room_id") ? req.get("voice_room_id").getAsLong() : 0L;
    }

    private JsonObject message(long uid, String type, String content) {
        JsonObject u = state.user(uid);
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.addProperty("accid", u.get("accid").getAsString());
        m.addProperty("nick_name", u.get("nick_name").getAsString());
        m.addProperty("avatar", u.get("avatar").getAsString());
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("time", System.currentTimeMillis());
        return m;
    }

    private JsonObject seats(Room room) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < room.status.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("index", i);
            s.addProperty("status", room.status[i]);
            if (room.uid[i] != 0) {
                JsonObject u = state.user(room.uid[i]);
                JsonObject user = new JsonObject();
                user.addProperty("uid", room.uid[i]);
                user.addProperty("accid", u.get("accid").getAsString());
                user.addProperty("nick", u.get("nick_name").getAsString());
                user.addProperty("avatar", u.get("avatar").getAsString());
                s.add("user", user);
            }
            list.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("seats", list);
        o.addProperty("online_count", room.online.size());
        return o;
    }

    private JsonObject combineInfo(Room room, long uid) {
        JsonObject r = room.seed;
        JsonObject info = new JsonObject();
        JsonObject vr = new JsonObject();
        for (String k : new String[]{"voice_room_id", "voice_room_flag", "room_name", "room_bg_img", "cover_img",
                "room_announcement", "contribution_url", "apply_wealth_level"}) {
            vr.add(k, r.get(k));
        }
        vr.addProperty("collect_status", room.collectors.contains(uid));
        info.add("voice_room", vr);
        info.addProperty("living", r.get("living").getAsBoolean());
        long owner = r.get("owner").getAsLong();
        boolean manager = false;
        for (JsonElement m : r.getAsJsonArray("managers")) manager |= m.getAsLong() == uid;
        info.addProperty("role_type", owner == uid ? "ANCHOR" : manager ? "MANAGER" : "AUDIENCE");
        info.addProperty("heart_rate_switch", room.heartRate);
        JsonObject live = new JsonObject();
        live.add("live_record_id", r.get("live_record_id"));
        live.addProperty("nim_media_room_name", "media" + r.get("voice_room_id").getAsLong());
        live.addProperty("nim_join_room_token", "token" + uid);
        live.add("top_three_users", new JsonArray());
        info.add("live_record", live);
        JsonObject chat = new JsonObject();
        chat.add("chat_room_id", r.get("chat_room_id"));
        chat.add("nim_chat_room_id", r.get("nim_chat_room_id"));
        chat.addProperty("show_msg_entrance", true);
        JsonObject input = new JsonObject();
        input.add("placeholder_tip", r.get("placeholder_tip"));
        chat.add("input", input);
        info.add("chat_room", chat);
        JsonObject ownerCard = state.card(owner);
        ownerCard.addProperty("avatar_dress", "");
        info.add("room_owner", ownerCard);
        info.add("ad_list", new JsonArray());
        if (!r.get("living").getAsBoolean()) {
            JsonObject noLive = new JsonObject();
            noLive.addProperty("tip_msg", "当前房间未在直播中");
            info.add("no_live", noLive);
        }
        return info;
    }
}
