package app.dialog;

/** Hears a ConfirmDialog's confirm button, or its cancel (isCancel true for the cancel button). */
public interface DialogCallback {
    void onConfirm();

    void onCancel(boolean isCancel);
}
