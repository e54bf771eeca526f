package app.core.main.event;

/** The user's avatar decoration changed: uid and the decoration's URL (empty: none). */
public class AvatarDressEvent {
    public final long uid;
    public final String url;

    public AvatarDressEvent(long uid, String url) {
        this.uid = uid;
        this.url = url;
    }
}
