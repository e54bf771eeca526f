package core.module.app.event;

/** Posted when the matched user's dialog closes, so the match screen can go on. */
public class MatchSuccessEvent {
}
