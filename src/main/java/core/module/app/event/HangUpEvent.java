package core.module.app.event;

/** Posted when a call on the match screen has ended. */
public class HangUpEvent {
}
