/*
 * Builds a dialog whose message is a fixed invitation line ending with the room id from the
 * arguments. The copy button puts that same text on the clipboard and shows a toast; cancel only
 * closes.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import core.module.common.toast.ToastUtils;

/** Shares a voice room: copies the room's invitation (its id) for pasting elsewhere. */
public class ShareDialog extends DialogFragment {
    /**
     * The id travels in the arguments rather than a field, so a dialog recreated by the system can
     * still build its text.
     */
    public static void show(Activity activity, FragmentManager fm, long voiceRoomId) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putLong("voice_room_id", voiceRoomId);
        dialog.setArguments(args);
        dialog.show(fm, "ShareDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // One string serves as both the shown message and the copied text, so what is pasted
        // matches what the user read.
        String text = "快来语音房一起聊天吧，房间ID:" + requireArguments().getLong("voice_room_id");
        return new AlertDialog.Builder(requireContext()).setTitle("分享房间").setMessage(text)
                .setPositiveButton("复制", (d, w) -> {
                    // The clip label "room" is metadata; the pasted content is the text alone.
                    ClipboardManager cm = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("room", text));
                    ToastUtils.show(requireContext(), "已复制");
                })
                .setNegativeButton("取消", null).create();
    }
}
