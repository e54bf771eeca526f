/*
 * Shows a title-less dialog explaining why the camera and microphone are needed before video
 * matching. show() builds the fragment, stores the callback on it and shows it with the class name
 * as tag. Cancel only closes; confirm closes and then calls onConfirm, where the caller makes the
 * real permission request.
 */
package cn.lannenia.maybe.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.honey.chat.R;

/** Explains why video matching needs the camera and the microphone; confirm goes on to the system request. */
public class AVChatPermissionDialog extends DialogFragment {
    /**
     * Set only by show(), not kept in the arguments, so a dialog the system recreates has none and
     * confirm then only closes.
     */
    public AVChatPermissionObtainCallback callback;

    public interface AVChatPermissionObtainCallback {
        void onConfirm();
    }

    public static void show(FragmentManager fm, AVChatPermissionObtainCallback callback) {
        AVChatPermissionDialog dialog = new AVChatPermissionDialog();
        dialog.callback = callback;
        dialog.show(fm, AVChatPermissionDialog.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate because DialogFragment reads the style when it builds its Dialog, which
        // happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.no_background_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_av_chat_permission, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
        return view;
    }
}
