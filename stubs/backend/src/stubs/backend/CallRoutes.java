package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The in-call side: image upload, the snapshot content check and user reports. An uploaded image is kept under the
 * url the answer gives. The check decodes each image and finds it violating (yellow 1) when its mean colour lies
 * within 40 per channel of the seed's "snapshot_violation_rgb" (hex RRGGBB; a test may change it); an image that is
 * unknown or can't be decoded is an error. Reports are ReportRoutes'.
 */
class CallRoutes {
    private final StubBackend b;
    private int nextFile = 1;
    private final Map<String, byte[]> files = new HashMap<>();
    final List<JsonObject> checks = new ArrayList<>();

    CallRoutes(StubBackend b) {
        this.b = b;
        b.route("/upload", (uid, req) -> {
            if (!req.has("data")) return StubBackend.fail(4001, "no file");
            byte[] data = Base64.getDecoder().decode(req.get("data").getAsString());
            String name = req.has("name") ? req.get("name").getAsString() : "image";
            String url = b.baseUrl() + "/files/" + (nextFile++) + "/" + name;
            files.put(url, data);
            JsonObject d = new JsonObject();
            d.addProperty("url", url);
            return StubBackend.ok(d);
        });
        b.route("/snapshot/check", (uid, req) -> {
            int yellow = 0;
            for (JsonElement image : req.getAsJsonArray("images")) {
                byte[] data = files.get(image.getAsString());
                if (data == null) return StubBackend.fail(4004, "no such image");
                int[] mean = meanColour(data);
                if (mean == null) return StubBackend.fail(4005, "not an image");
                if (violates(mean)) yellow = 1;
            }
            JsonObject record = req.deepCopy();
            record.addProperty("uid", uid);
            record.addProperty("yellow", yellow);
            checks.add(record);
            JsonObject d = new JsonObject();
            d.addProperty("yellow", yellow);
            return StubBackend.ok(d);
        });
    }

    private static int[] meanColour(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) return null;
            long red = 0, green = 0, blue = 0, n = (long) img.getWidth() * img.getHeight();
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int p = img.getRGB(x, y);
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                }
            }
            return n == 0 ? null : new int[]{(int) (red / n), (int) (green / n), (int) (blue / n)};
        } catch (Exception e) {
            return null;
        }
    }

    private boolean violates(int[] mean) {
        if (!b.state.seed.has("snapshot_violation_rgb")) return false;
        int marker = Integer.parseInt(b.state.seed.get("snapshot_violation_rgb").getAsString(), 16);
        int[] m = {(marker >> 16) & 0xff, (marker >> 8) & 0xff, marker & 0xff};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(mean[i] - m[i]) > 40) return false;
        }
        return true;
    }
}
