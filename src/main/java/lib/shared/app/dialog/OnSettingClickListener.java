package lib.shared.app.dialog;

/** Hears the confirm button of a SettingDialog. */
public interface OnSettingClickListener {
    void onConfirm();
}
