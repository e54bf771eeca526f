package stubs.backend;

import com.google.gson.JsonObject;

/** The signed-in user's session. */
class UserRoutes {
    UserRoutes(StubBackend b) {
        b.route("/user/info", (uid, req) -> {
            JsonObject u = b.state.user(uid);
            JsonObject s = new JsonObject();
            s.addProperty("uid", uid);
            for (String k : new String[]{"sex", "vip", "school_auth_status", "match_limit"}) {
                s.add(k.equals("sex") ? "gender" : k, u.get(k));
            }
            s.add("college", u.get("college"));
            s.add("nick_name", u.get("nick_name"));
            s.add("avatar", u.get("avatar"));
            s.add("moments", u.has("moments") ? u.get("moments") : new com.google.gson.JsonArray());
            for (String k : new String[]{"notice_sound_switch_status", "inner_push_switch_status"}) {
                s.addProperty(k, u.has(k) ? u.get(k).getAsInt() : 1);
            }
            s.addProperty("avatar_dress", u.has("avatar_dress") ? u.get("avatar_dress").getAsString() : "");
            s.addProperty("coin_mode", u.has("coin_mode") ? u.get("coin_mode").getAsInt() : 0);
            s.addProperty("trend_fee", u.has("trend_fee") ? u.get("trend_fee").getAsInt() : 0);
            s.add("im_account", b.state.card(uid).get("im_account"));
            JsonObject levels = b.state.seed.getAsJsonObject("wealth_levels");
            s.addProperty("wealth_level", levels != null && levels.has(String.valueOf(uid)) ? levels.get(String.valueOf(uid)).getAsInt() : 0);
            return StubBackend.ok(s);
        });
    }
}
