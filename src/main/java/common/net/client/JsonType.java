package common.net.client;

import com.google.gson.reflect.TypeToken;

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

    /** The parameterized type raw<args...>, e.g. a page bean of items. */
    public JsonType(Type raw, Type... args) {
        this(TypeToken.getParameterized(raw, args).getType());
    }
}
