package stubs.backend;

import com.google.gson.JsonObject;

/** The app's init config: the match page's activity (the seed's init_activity, if any) and the danmaku types. */
class ConfigRoutes {
    ConfigRoutes(StubBackend b) {
        b.route("/config/init", (uid, req) -> {
            JsonObject data = new JsonObject();
            if (b.state.seed.has("init_activity")) data.add("activity", b.state.seed.get("init_activity"));
            data.add("barrage_types", b.state.seed.get("barrage_types"));
            return StubBackend.ok(data);
        });
    }
}
