package core.module.app.message.voiceroom.menu;

/** One entry of the voice room's more-menu: its action name and the text shown. */
public class ActionWrapper {
    private final String action;
    private final String text;

    public ActionWrapper(String action, String text) {
        this.action = action;
        this.text = text;
    }

    public String getAction() {
        return action;
    }

    public String getText() {
        return text;
    }
}
