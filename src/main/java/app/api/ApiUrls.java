package app.api;

/** Paths of the backend endpoints, relative to HttpClient's base URL. */
public class ApiUrls {
    public static final String SNAP_SHOT_CHECK = "/snapshot/check";
    public static final String UPLOAD_IMAGE = "/upload";
    public static final String REPORT = "/report";
    public static final String SCHOOL_AUTH_URL = "/school/auth";
    public static final String SCHOOL_LIST_URL = "/school/list";
    public static final String STRANGER_CHAT_SEND = "/stranger/send";
    public static final String STRANGER_CHAT_HISTORY = "/stranger/history";
}
