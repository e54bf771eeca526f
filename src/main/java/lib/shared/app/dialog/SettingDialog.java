/*
 * Collects a message, the confirm text and a confirm listener, then builds and shows an
 * AlertDialog in show(). The setters must run before show(), because the buttons are attached only
 * there.
 */
package lib.shared.app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A message dialog that sends the user to a settings page: a confirm button and a cancel button. */
public class SettingDialog {
    private final AlertDialog.Builder builder;
    /**
     * Confirm text used when setPositiveText is never called.
     */
    private String positiveText = "OK";
    private OnSettingClickListener listener;

    public SettingDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setPositiveText(String text) {
        positiveText = text;
    }

    public void setOnConfirmListener(OnSettingClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.setPositiveButton(positiveText, (dialog, which) -> {
            // Without a listener the confirm button only closes the dialog.
            if (listener != null) listener.onConfirm();
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
