package core.module.common.net.exception;

/** A failed API call: the server's status code and its description, or -1 and the I/O error's message. */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
