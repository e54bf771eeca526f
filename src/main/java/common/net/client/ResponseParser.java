package common.net.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** Reads the "data" of a server answer as the class given. */
public class ResponseParser {
    private static final Gson GSON = new Gson();
    private final Class<?> type;

    public ResponseParser(Class<?> type) {
        this.type = type;
    }

    public Object parse(JsonElement data) {
        return GSON.fromJson(data, type);
    }
}
