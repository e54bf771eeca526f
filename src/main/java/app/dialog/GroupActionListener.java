package app.dialog;

/** Hears a group action dialog: onConfirm(true) for its confirm button, onConfirm(false) for its cancel button. */
public interface GroupActionListener {
    void onSuccess(Object data);

    void onConfirm(boolean isConfirmed);

    void onError(GroupActionError error);
}
