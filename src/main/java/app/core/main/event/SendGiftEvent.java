package app.core.main.event;

/** Asks the page that can send gifts to open its gift panel (the user chose a backpack gift to send). */
public class SendGiftEvent {
    public final int type;

    public SendGiftEvent(int type) {
        this.type = type;
    }
}
