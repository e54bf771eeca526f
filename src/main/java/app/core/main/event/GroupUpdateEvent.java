package app.core.main.event;

/** Something about a group changed; pages showing it reload it. */
public class GroupUpdateEvent {
    public final long groupId;

    public GroupUpdateEvent(long groupId) {
        this.groupId = groupId;
    }
}
