package common.net.client;

import java.lang.reflect.Type;

/** The type an answer's data is read as, for HttpClient.postJson. */
public class JsonType {
    private final Type type;

    public JsonType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
