package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Reports of users and content: each is kept (reporter, id, type, reason); an empty reason or target is refused. */
class ReportRoutes {
    final JsonArray reports = new JsonArray();

    ReportRoutes(StubBackend b) {
        b.route("/report", (uid, req) -> {
            String id = req.has("id") ? req.get("id").getAsString() : "";
            String reason = req.has("reason") ? req.get("reason").getAsString() : "";
            if (id.isEmpty() || reason.isEmpty()) return StubBackend.fail(4001, "请选择举报原因");
            JsonObject r = req.deepCopy();
            r.addProperty("reporter", uid);
            reports.add(r);
            return StubBackend.ok(new JsonObject());
        });
    }
}
