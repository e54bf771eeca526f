package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * School verification: the list of schools (from the seed) and the submission of a school with photo URLs, which
 * puts the user's school_auth_status at 1 (under review) and records the school as the user's college.
 */
class SchoolRoutes {
    SchoolRoutes(StubBackend b) {
        b.route("/school/list", (uid, req) -> StubBackend.ok(b.state.seed.getAsJsonArray("schools")));
        b.route("/school/auth", (uid, req) -> {
            JsonObject me = b.state.user(uid);
            int status = me.get("school_auth_status").getAsInt();
            if (status == 1) return StubBackend.fail(4101, "学校认证正在审核中");
            if (status == 2) return StubBackend.fail(4102, "学校认证已通过");
            JsonObject school = school(b, req.has("college_id") ? req.get("college_id").getAsInt() : 0);
            if (school == null) return StubBackend.fail(4103, "请选择您的学校");
            JsonArray images = req.has("images") && req.get("images").isJsonArray()
                    ? req.getAsJsonArray("images") : new JsonArray();
            if (images.size() == 0 || images.size() > 3) return StubBackend.fail(4104, "请上传1到3张图片");
            me.addProperty("school_auth_status", 1);
            me.add("college", school.deepCopy());
            me.add("school_auth_images", images.deepCopy());
            return StubBackend.ok("1");
        });
    }

    private static JsonObject school(StubBackend b, int id) {
        for (JsonElement e : b.state.seed.getAsJsonArray("schools")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }
}
