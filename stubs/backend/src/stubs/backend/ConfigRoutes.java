package stubs.backend;

/** The app's start-up configuration, as the seed's "init" object gives it. */
class ConfigRoutes {
    ConfigRoutes(StubBackend b) {
        b.route("/config/init", (uid, req) -> StubBackend.ok(b.state.seed.getAsJsonObject("init").deepCopy()));
    }
}
