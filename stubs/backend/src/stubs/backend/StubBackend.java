package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on this machine's loopback that
 * keeps its state in memory, seeded from stubs/backend/seed.json, and answers the endpoints the app calls. Each
 * answer is {"status":1000,"desc":"","data":...} computed from the request and the state; the caller is the user
 * whose uid the "uid" header names (uid 0 is the seed's signed-in user, "me").
 */
public class StubBackend {
    private final HttpServer server;
    final State state;
    /** The trends area, for tests to read what was published. */
    public TrendRoutes trends;
    private final Map<String, BiFunction<Long, JsonObject, JsonObject>> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();

    public StubBackend(int port) throws Exception {
        state = new State(JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get(seedPath())), StandardCharsets.UTF_8)).getAsJsonObject());
        Routes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            JsonObject answer;
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                String uidHeader = exchange.getRequestHeaders().getFirst("uid");
                long uid = uidHeader == null || uidHeader.equals("0") ? state.me : Long.parseLong(uidHeader);
                BiFunction<Long, JsonObject, JsonObject> route = routes.get(exchange.getRequestURI().getPath());
                if (route == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                synchronized (state) {
                    JsonObject record = request.deepCopy();
                    record.addProperty("_caller", uid);
                    received.computeIfAbsent(exchange.getRequestURI().getPath(), k -> new ArrayList<>()).add(record);
                    answer = route.apply(uid, request);
                }
            } catch (RuntimeException e) {
                answer = fail(500, String.valueOf(e));
            }
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        });
    }

    private static String seedPath() {
        String dir = System.getProperty("user.dir");
        return Files.exists(Paths.get(dir, "stubs/backend/seed.json"))
                ? Paths.get(dir, "stubs/backend/seed.json").toString() : "stubs/backend/seed.json";
    }

    void route(String path, BiFunction<Long, JsonObject, JsonObject> handler) {
        routes.put(path, handler);
    }

    public StubBackend start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1000);
        o.addProperty("desc", "");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    static JsonObject fail(int status, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("desc", desc);
        return o;
    }

    /** For tests: the requests that reached path, oldest first, each with the caller's uid added as "_caller". */
    public List<JsonObject> received(String path) {
        synchronized (state) {
            return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
        }
    }

    /** For tests: the live state of a seeded user, to change what the backend answers (match times, school auth). */
    public JsonObject user(long uid) {
        return state.user(uid);
    }

    /** Runs the backend on the port given (default 8686) until the process ends. */
    public static void main(String[] args) throws Exception {
        StubBackend b = new StubBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8686).start();
        System.out.println("stub backend on " + b.baseUrl());
    }
}
