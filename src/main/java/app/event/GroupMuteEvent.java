package app.event;

/** The user switched a group's message mute (EventBus). */
public class GroupMuteEvent {
    public final long groupId;
    public final boolean isMute;

    public GroupMuteEvent(long groupId, boolean isMute) {
        this.groupId = groupId;
        this.isMute = isMute;
    }
}
