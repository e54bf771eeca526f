/*
 * A one-button notice about background playback. show packs the room ids into the arguments, and
 * onCreateDialog builds a fixed AlertDialog whose button only closes it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Tells how the room keeps playing in the background when its page is left (the room stays joined). */
public class MinimizeDialog extends DialogFragment {
    public static void show(FragmentManager fm, long voiceRoomId, Long liveRecordId) {
        MinimizeDialog dialog = new MinimizeDialog();
        Bundle args = new Bundle();
        args.putLong("voice_room_id", voiceRoomId);
        // Bundle.putLong takes a primitive, so a null live record id is stored as 0.
        // onCreateDialog reads neither id.
        args.putLong("live_record_id", liveRecordId == null ? 0L : liveRecordId);
        dialog.setArguments(args);
        dialog.show(fm, "MinimizeDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle("后台播放")
                .setMessage("离开房间页面后，房间声音会继续播放，可从消息页回到房间")
                .setPositiveButton("知道了", null).create();
    }
}
