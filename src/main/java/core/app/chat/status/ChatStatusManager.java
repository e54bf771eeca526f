package core.app.chat.status;

/** What the user is doing in chat app-wide outside the match screen's own call state: idle or waiting for a match. */
public class ChatStatusManager {
    public enum Status { IDLE, MATCHING }

    private static final ChatStatusManager INSTANCE = new ChatStatusManager();
    private Status status = Status.IDLE;

    public static ChatStatusManager getInstance() {
        return INSTANCE;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** Back to idle. */
    public void reset() {
        status = Status.IDLE;
    }
}
