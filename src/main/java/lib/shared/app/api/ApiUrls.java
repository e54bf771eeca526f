package lib.shared.app.api;

/** Paths of the server's endpoints, relative to HttpClient's base URL. */
public class ApiUrls {
    public static final String SCHOOL_AUTH_URL = "/school/auth";
    public static final String SCHOOL_LIST_URL = "/school/list";
}
