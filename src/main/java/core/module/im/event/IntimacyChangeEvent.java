package core.module.im.event;

/**
 * Posted when the server notifies that the intimacy between the user and the call partner changed: the new intimacy
 * and blur (ambiguity), and type, the number the call overlay shows on its "clear" badge (0 shows none).
 */
public class IntimacyChangeEvent {
    public int type;
    public int intimacy;
    public float ambiguity;

    public IntimacyChangeEvent(int type, int intimacy, float ambiguity) {
        this.type = type;
        this.intimacy = intimacy;
        this.ambiguity = ambiguity;
    }

    public int getType() {
        return type;
    }
}
