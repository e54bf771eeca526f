package core.module.app.event;

/** Posted when the video recorder tried to start: success tells whether it has the camera now. */
public class RecordStartEvent {
    public boolean success;

    public RecordStartEvent(boolean success) {
        this.success = success;
    }
}
