package core.module.app.event;

/** Posted (EventBus) when the school verification has been submitted. */
public class UploadSuccessEvent {
}
