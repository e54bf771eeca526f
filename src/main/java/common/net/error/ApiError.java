package common.net.error;

/** A failed call through HttpClient.post: the server's status code (or -1 for an I/O failure) and its message. */
public class ApiError {
    private final int code;
    private final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
