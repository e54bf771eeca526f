package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reports of users and content, one endpoint for both: each names its target in "accid" (a user's IM account, or a
 * danmaku id) and the reason picked; an empty reason or target is refused. A report is kept and, when the target is a
 * user, blocks that user for the reporter.
 */
class ReportRoutes {
    final JsonArray reports = new JsonArray();
    final Map<Long, Set<String>> blocked = new HashMap<>();

    ReportRoutes(StubBackend b) {
        b.route("/report", (uid, req) -> {
            String accid = req.has("accid") && !req.get("accid").isJsonNull() ? req.get("accid").getAsString() : "";
            String reason = req.has("reason") && !req.get("reason").isJsonNull() ? req.get("reason").getAsString() : "";
            if (accid.isEmpty()) return StubBackend.fail(4001, "nobody to report");
            if (reason.isEmpty()) return StubBackend.fail(4001, "请选择举报原因");
            JsonObject r = req.deepCopy();
            r.addProperty("reporter", uid);
            reports.add(r);
            if (b.state.uidOfAccid(accid) != null) {
                blocked.computeIfAbsent(uid, k -> new HashSet<>()).add(accid);
            }
            JsonObject d = new JsonObject();
            d.addProperty("report_id", reports.size());
            JsonArray mine = new JsonArray();
            for (String a : blocked.getOrDefault(uid, new HashSet<>())) mine.add(a);
            d.add("blocked", mine);
            return StubBackend.ok(d);
        });
    }
}
