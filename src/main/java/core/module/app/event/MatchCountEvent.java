package core.module.app.event;

/** Posted when the remaining match count changed, so the match screen reloads it. */
public class MatchCountEvent {
}
