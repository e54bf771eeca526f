package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Trends: publishing one stores it under the poster (the calling user) and answers with it. A trend needs text (at
 * most 150 characters) or media; each medium must be a file uploaded to this backend; a paid trend (fee 1) needs
 * media and the user's "trend_fee" switch.
 */
public class TrendRoutes {
    private final StubBackend b;
    private long nextId = 1;
    private final Map<Long, List<JsonObject>> trends = new HashMap<>();

    TrendRoutes(StubBackend b) {
        this.b = b;
        b.route("/trend/publish", (uid, req) -> {
            String content = req.has("content") && !req.get("content").isJsonNull()
                    ? req.get("content").getAsString().trim() : "";
            JsonArray media = req.has("resource_list") && req.get("resource_list").isJsonArray()
                    ? req.getAsJsonArray("resource_list") : new JsonArray();
            int fee = req.has("fee") ? req.get("fee").getAsInt() : 0;
            if (content.isEmpty() && media.size() == 0) return StubBackend.fail(4201, "说点什么或添加图片、视频吧");
            if (content.length() > 150) return StubBackend.fail(4202, "最多150字");
            if (media.size() > 9) return StubBackend.fail(4203, "最多9张图片");
            for (JsonElement m : media) {
                String url = m.getAsJsonObject().has("url") ? m.getAsJsonObject().get("url").getAsString() : "";
                if (!url.startsWith(b.baseUrl() + "/files/")) return StubBackend.fail(4204, "图片或视频未上传");
            }
            if (fee == 1) {
                JsonObject me = b.state.user(uid);
                if (!me.has("trend_fee") || me.get("trend_fee").getAsInt() != 1) {
                    return StubBackend.fail(4205, "暂未开通付费动态");
                }
                if (media.size() == 0) return StubBackend.fail(4206, "付费动态需要图片或视频");
            }
            JsonObject trend = new JsonObject();
            trend.addProperty("trend_id", nextId++);
            trend.addProperty("uid", uid);
            trend.addProperty("content", content);
            trend.addProperty("fee", fee);
            trend.add("resource_list", media.deepCopy());
            trends.computeIfAbsent(uid, k -> new ArrayList<>()).add(trend);
            return StubBackend.ok(trend);
        });
    }

    /** The trends a user has published, oldest first (for tests). */
    public List<JsonObject> of(long uid) {
        synchronized (b.state) {
            return new ArrayList<>(trends.getOrDefault(uid, new ArrayList<>()));
        }
    }
}
