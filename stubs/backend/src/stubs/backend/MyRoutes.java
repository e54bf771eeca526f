package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's own pages: the two notice switches (notice sound, in-app push; stored on the user, on until turned off)
 * and the backpack, each user's items from the seed's "back_pack", listed ten a page. Using an item puts it in use
 * and takes its kind's other item out of use; using an item in use takes it out of use. Gifts are sent, not used.
 */
class MyRoutes {
    static final int PAGE_SIZE = 10;
    private final Map<Long, JsonArray> packs = new HashMap<>();

    MyRoutes(StubBackend b) {
        for (Map.Entry<String, JsonElement> e : b.state.seed.getAsJsonObject("back_pack").entrySet()) {
            packs.put(Long.parseLong(e.getKey()), e.getValue().getAsJsonArray().deepCopy());
        }
        b.route("/setting/notice_sound_switch", (uid, req) -> setSwitch(b, uid, req, "notice_sound_switch_status"));
        b.route("/setting/inner_push_switch", (uid, req) -> setSwitch(b, uid, req, "inner_push_switch_status"));
        b.route("/back_pack/list", (uid, req) -> {
            JsonArray pack = pack(uid);
            int page = req.has("page") ? req.get("page").getAsInt() : 1;
            JsonArray content = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, pack.size()); i++) {
                content.add(pack.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            answer.addProperty("has_next", page * PAGE_SIZE < pack.size());
            return StubBackend.ok(answer);
        });
        b.route("/back_pack/use", (uid, req) -> {
            JsonObject item = null;
            long id = req.has("back_pack_data_id") ? req.get("back_pack_data_id").getAsLong() : 0;
            for (JsonElement e : pack(uid)) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) item = e.getAsJsonObject();
            }
            if (item == null) return StubBackend.fail(4201, "物品不存在");
            String kind = item.get("data_type").getAsString();
            if (kind.equals("GIFT")) return StubBackend.fail(4202, "礼物只能赠送给他人");
            boolean using = item.get("data_status").getAsString().equals("USING");
            for (JsonElement e : pack(uid)) {
                JsonObject other = e.getAsJsonObject();
                if (other.get("data_type").getAsString().equals(kind)) setStatus(other, false);
            }
            setStatus(item, !using);
            JsonObject answer = new JsonObject();
            answer.addProperty("tip_msg", using ? "已取消使用" : "使用成功");
            answer.add("back_pack_data_item", item);
            answer.addProperty("avatar_dress", inUse(uid, "AVATAR_DRESS", "icon_url"));
            answer.addProperty("trend_background", inUse(uid, "TREND_BG", "thumb_url"));
            answer.addProperty("income_animation", inUse(uid, "INCOME_ANIMATION", "icon_url"));
            String bg = inUse(uid, "INCOME_BG", "thumb_url");
            JsonObject incomeBg = new JsonObject();
            incomeBg.addProperty("url", bg);
            answer.add("income_bg", bg.isEmpty() ? JsonNull.INSTANCE : incomeBg);
            b.state.user(uid).addProperty("avatar_dress", inUse(uid, "AVATAR_DRESS", "icon_url"));
            return StubBackend.ok(answer);
        });
    }

    private static JsonObject setSwitch(StubBackend b, long uid, JsonObject req, String key) {
        int value = req.has("switch_value") ? req.get("switch_value").getAsInt() : -1;
        if (value != 0 && value != 1) return StubBackend.fail(4001, "参数错误");
        b.state.user(uid).addProperty(key, value);
        return StubBackend.ok(String.valueOf(value));
    }

    private JsonArray pack(long uid) {
        return packs.computeIfAbsent(uid, k -> new JsonArray());
    }

    private static void setStatus(JsonObject item, boolean using) {
        item.addProperty("data_status", using ? "USING" : "UNUSED");
        item.addProperty("operate_btn_tip", using ? "取消使用" : "使用");
    }

    /** The field of the user's item of this kind in use, or "" when none is. */
    private String inUse(long uid, String kind, String field) {
        for (JsonElement e : pack(uid)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("data_type").getAsString().equals(kind) && item.get("data_status").getAsString().equals("USING")) {
                return item.get(field).getAsString();
            }
        }
        return "";
    }
}
