package core.module.app.event;

/** Posted when the unread danmaku replies were read, so the match screen clears its badge. */
public class UnreadReplyEvent {
}
