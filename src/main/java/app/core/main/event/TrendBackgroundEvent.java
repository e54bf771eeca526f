package app.core.main.event;

/** The user's trend background changed: uid and the background's URL (empty: none). */
public class TrendBackgroundEvent {
    public final long uid;
    public final String url;

    public TrendBackgroundEvent(long uid, String url) {
        this.uid = uid;
        this.url = url;
    }
}
