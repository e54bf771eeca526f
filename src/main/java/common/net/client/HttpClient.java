package common.net.client;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.module.app.account.FeatureFlags;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;

/**
 * The app's one HTTP client. Every call is a POST of a JSON body to the base URL that the setting "honey.api.base"
 * gives (default: this machine's loopback), with the signed-in user's uid in the "uid" header. The server answers
 * {"status":1000,"desc":"...","data":...}; status 1000 is success. Calls go out one at a time, in order; callbacks run
 * on the main thread.
 */
public class HttpClient {
    public static final String BASE_URL_SETTING = "honey.api.base";
    public static final int STATUS_OK = 1000;

    private static final HttpClient INSTANCE = new HttpClient();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_SETTING, "http://127.0.0.1:8686");
    }

    /** Calls path and hands the answer's data, read as type, to the callback; any status but 1000 is an error. */
    public <T> void request(String path, Map<String, Object> params, Type type, ApiCallback<T> callback) {
        call(path, params, type, false, callback);
    }

    /** Calls path and hands the whole answer, read as type, to the callback, whatever its status. */
    public <T> void requestWhole(String path, Map<String, Object> params, Type type, ApiCallback<T> callback) {
        call(path, params, type, true, callback);
    }

    private <T> void call(String path, Map<String, Object> params, Type type, boolean whole, ApiCallback<T> callback) {
        executor.execute(() -> {
            try {
                JsonObject answer = JsonParser.parseString(post(path, gson.toJson(params))).getAsJsonObject();
                int status = answer.has("status") ? answer.get("status").getAsInt() : -1;
                if (!whole && status != STATUS_OK) {
                    String desc = answer.has("desc") && !answer.get("desc").isJsonNull()
                            ? answer.get("desc").getAsString() : "";
                    deliverError(callback, new ApiException(status, desc));
                    return;
                }
                JsonElement body = whole ? answer : answer.get("data");
                T data = gson.fromJson(body, type);
                mainHandler.post(() -> {
                    if (callback != null) callback.onSuccess(data);
                });
            } catch (Exception e) {
                deliverError(callback, new ApiException(-1, String.valueOf(e.getMessage())));
            }
        });
    }

    private <T> void deliverError(ApiCallback<T> callback, ApiException e) {
        mainHandler.post(() -> {
            if (callback != null) callback.onError(e);
        });
    }

    /** Posts a JSON body to path and returns the answer's text. */
    public String post(String path, String json) throws Exception {
        return post(path, json, null);
    }

    /**
     * Posts the JSON body json to path, with params as the query string, and hands the answer's data, read by
     * parser, to the callback; any status but 1000 is an error.
     */
    public <T> void post(String path, String json, Map<String, Object> params, ResponseParser parser,
            common.net.callback.RequestCallback2<T> callback) {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                query.append(query.length() == 0 ? '?' : '&');
                query.append(java.net.URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(java.net.URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
            }
        }
        executor.execute(() -> {
            common.net.error.ApiError error;
            try {
                JsonObject answer = JsonParser.parseString(post(path + query, json)).getAsJsonObject();
                int status = answer.has("status") ? answer.get("status").getAsInt() : -1;
                if (status == STATUS_OK) {
                    @SuppressWarnings("unchecked")
                    T data = (T) parser.parse(answer.get("data"));
                    mainHandler.post(() -> {
                        if (callback != null) callback.onSuccess(data);
                    });
                    return;
                }
                error = new common.net.error.ApiError(status, answer.has("desc") && !answer.get("desc").isJsonNull()
                        ? answer.get("desc").getAsString() : "");
            } catch (Exception e) {
                error = new common.net.error.ApiError(-1, String.valueOf(e.getMessage()));
            }
            common.net.error.ApiError failure = error;
            mainHandler.post(() -> {
                if (callback != null) callback.onError(failure);
            });
        });
    }

    /** A JSON body for path with extra request headers (the signed ones), read as type; RequestHelper sends it. */
    public <T> JsonRequest<T> postJson(String path, String json, Map<String, Object> headers, JsonType type) {
        return new JsonRequest<>(path, json, headers, type.getType());
    }

    /** A request not sent yet: send(callback) posts it and hands the answer's data to the callback, as request does. */
    public class JsonRequest<T> {
        private final String path;
        private final String json;
        private final Map<String, Object> headers;
        private final Type type;

        JsonRequest(String path, String json, Map<String, Object> headers, Type type) {
            this.path = path;
            this.json = json;
            this.headers = headers;
            this.type = type;
        }

        public void send(ApiCallback<T> callback) {
            executor.execute(() -> {
                try {
                    JsonObject answer = JsonParser.parseString(post(path, json, headers)).getAsJsonObject();
                    int status = answer.has("status") ? answer.get("status").getAsInt() : -1;
                    if (status != STATUS_OK) {
                        String desc = answer.has("desc") && !answer.get("desc").isJsonNull()
                                ? answer.get("desc").getAsString() : "";
                        deliverError(callback, new ApiException(status, desc));
                        return;
                    }
                    T data = gson.fromJson(answer.get("data"), type);
                    mainHandler.post(() -> {
                        if (callback != null) callback.onSuccess(data);
                    });
                } catch (Exception e) {
                    deliverError(callback, new ApiException(-1, String.valueOf(e.getMessage())));
                }
            });
        }
    }

    /** Posts a JSON body to path with the headers given (they replace the default uid header); returns the text. */
    public String post(String path, String json, Map<String, Object> headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        conn.setRequestProperty("uid", String.valueOf(FeatureFlags.getUid()));
        if (headers != null) {
            for (Map.Entry<String, Object> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), String.valueOf(h.getValue()));
            }
        }
        try (OutputStream out = conn.getOutputStream()) {
            out.write(json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
        }
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + code);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /** A request for path with params as its JSON body, read as type; RequestHelper sends it. */
    public <T> JsonRequest<T> request(String path, Map<String, Object> params, JsonType type) {
        return new JsonRequest<>(path, gson.toJson(params), null, type.getType());
    }

    /** A request for path whose JSON body holds params and the body's pairs together, read as type. */
    public <T> JsonRequest<T> requestWithBody(String path, Map<String, Object> params, Map<String, Object> body,
            JsonType type) {
        Map<String, Object> all = new java.util.HashMap<>(params);
        all.putAll(body);
        return new JsonRequest<>(path, gson.toJson(all), null, type.getType());
    }
}
