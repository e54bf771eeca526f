package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The backend's users, read from the seed; each area's routes keep the rest of their state beside it. */
class State {
    final JsonObject seed;
    final long me;
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /** Pairs of friends, as key(a, b) (matching and stranger chat both make friends). */
    final Set<String> friends = new HashSet<>();

    State(JsonObject seed) {
        this.seed = seed;
        this.me = seed.get("me").getAsLong();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("uid").getAsLong(), u.getAsJsonObject().deepCopy());
        }
    }

    JsonObject user(long uid) {
        JsonObject u = users.get(uid);
        if (u == null) throw new IllegalArgumentException("no user " + uid);
        return u;
    }

    /** The public part of a user: uid, nick_name, avatar, sex and IM account. */
    JsonObject card(long uid) {
        JsonObject u = user(uid);
        JsonObject c = new JsonObject();
        c.addProperty("uid", uid);
        c.addProperty("nick_name", u.get("nick_name").getAsString());
        c.addProperty("avatar", u.get("avatar").getAsString());
        c.addProperty("sex", u.get("sex").getAsInt());
        JsonObject im = new JsonObject();
        im.addProperty("accid", u.get("accid").getAsString());
        c.add("im_account", im);
        return c;
    }

    Long uidOfAccid(String accid) {
        for (Map.Entry<Long, JsonObject> e : users.entrySet()) {
            if (e.getValue().get("accid").getAsString().equals(accid)) return e.getKey();
        }
        return null;
    }

    /** The key of the pair of users x and y, whichever order. */
    static String key(long x, long y) {
        return Math.min(x, y) + "-" + Math.max(x, y);
    }
    /** The SMS codes sent and not used yet, by phone number (PhoneRoutes). */
    final Map<String, String> smsCodes = new java.util.HashMap<>();
}
