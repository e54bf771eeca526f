/*
 * A full-width input dialog pinned to the bottom. show stores the hint in the fragment arguments
 * and the callback in a field. onCreateDialog builds the window, applies the hint and wires the
 * send button, which trims the text, passes non-empty text to the callback and closes.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.honey.chat.R;

/** The voice room's chat input: an edit box with the room's hint and a send button. */
public class MessageInputDialog extends DialogFragment {
    /** Hears the text the user sends (never empty). */
    public interface MessageInputCallback {
        void onSend(String content);
    }

    /**
     * Kept only in memory, not in the arguments. A fragment recreated by the system gets a new
     * instance with a null callback, so its send just closes.
     */
    private MessageInputCallback callback;

    public static MessageInputDialog show(FragmentManager fm, String hint, MessageInputCallback callback) {
        MessageInputDialog dialog = new MessageInputDialog();
        Bundle args = new Bundle();
        args.putString("hint", hint);
        dialog.setArguments(args);
        dialog.callback = callback;
        dialog.show(fm, "MessageInputDialog");
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_message_input);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        EditText input = dialog.findViewById(R.id.et_message_input);
        // The arguments are present because show always sets them before showing.
        input.setHint(requireArguments().getString("hint"));
        dialog.findViewById(R.id.tv_message_send).setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty, so the dialog stays open and
            // nothing is sent.
            String content = input.getText().toString().trim();
            if (content.isEmpty()) {
                return;
            }
            if (callback != null) {
                callback.onSend(content);
            }
            // The allowing-state-loss variant lets a send tapped after the host saved its state
            // still close the dialog.
            dismissAllowingStateLoss();
        });
        return dialog;
    }
}
