package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** File upload: the file comes base64 in {"name","data"}; it is kept in memory and its URL given back. */
class UploadRoutes {
    private final Map<String, byte[]> files = new HashMap<>();

    UploadRoutes(StubBackend b) {
        b.route("/upload", (uid, req) -> {
            if (!req.has("data")) return StubBackend.fail(4001, "no file");
            byte[] bytes = Base64.getDecoder().decode(req.get("data").getAsString());
            if (bytes.length == 0) return StubBackend.fail(4001, "empty file");
            String name = req.has("name") ? req.get("name").getAsString() : "file";
            String url = b.baseUrl() + "/files/" + uid + "/" + (files.size() + 1) + "_" + name;
            files.put(url, bytes);
            JsonObject d = new JsonObject();
            d.addProperty("url", url);
            return StubBackend.ok(d);
        });
    }
}
