package stubs.backend;

import com.google.gson.JsonObject;

/** The app's start-up configuration: the seed's "init" call settings, the match page's activity and danmaku types. */
class ConfigRoutes {
    ConfigRoutes(StubBackend b) {
        b.route("/config/init", (uid, req) -> {
            JsonObject data = b.state.seed.getAsJsonObject("init").deepCopy();
            if (b.state.seed.has("init_activity")) data.add("activity", b.state.seed.get("init_activity"));
            data.add("barrage_types", b.state.seed.get("barrage_types"));
            return StubBackend.ok(data);
        });
    }
}
