/*
 * Shows a limit or upsell dialog picked by a key. show stores the key in the fragment's arguments,
 * and LimitPopup reads it back when its dialog is created and passes it to messageOf for the text.
 * Keeping the key in the arguments lets a recreated dialog fragment rebuild the same message.
 * Unknown and null keys fall back to the generic daily-limit message.
 */
package core.module.app.function;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.honey.chat.R;

/**
 * The limit and upsell popup: show(fm, key) shows a small popup telling the user that the limit or VIP-only action
 * named by key (e.g. "BARRAGE_SEND_LIMIT", "SUPER_WANT_SEE", "MATCH_LIMIT") stops them.
 */
public class EventLogger {
    public static final String TAG = "limit_popup";

    public static void show(FragmentManager fragmentManager, String key) {
        // Showing after the state is saved would make DialogFragment.show throw
        // IllegalStateException, so the popup is skipped instead; nothing is queued to show later.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        LimitPopup popup = new LimitPopup();
        Bundle args = new Bundle();
        args.putString("key", key);
        popup.setArguments(args);
        // Each call adds a new popup under the same tag; earlier popups are not dismissed first.
        popup.show(fragmentManager, TAG);
    }

    /** The text the popup shows for a key. */
    public static String messageOf(String key) {
        if (key == null) return "今日次数已用完";
        switch (key) {
            case "BARRAGE_SEND_LIMIT":
                return "今日发送弹幕次数已用完，开通会员可以发送更多";
            case "BARRAGE_SCAN_LIMIT":
                return "今日查看弹幕次数已用完，开通会员可以查看更多";
            case "BARRAGE_REPLY_LIMIT":
                return "今日回应弹幕次数已用完，开通会员可以回应更多";
            case "SUPER_WANT_SEE":
                return "超级想见是会员特权，开通会员即可使用";
            case "AMBIGUITY_DOWN":
                return "开通会员，立刻看清对方";
            case "MATCH_LIMIT":
                return "今日匹配次数已用完，开通会员可以匹配更多";
            default:
                return "今日次数已用完";
        }
    }

    /** The popup itself: the key's message and a close button. */
    public static class LimitPopup extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireContext(), R.style.no_background_dialog);
            View content = getLayoutInflater().inflate(R.layout.dialog_limit_popup, null);
            // A missing arguments bundle gives a null key, which messageOf turns into the default
            // text.
            String key = getArguments() != null ? getArguments().getString("key") : null;
            ((TextView) content.findViewById(R.id.tv_limit_message)).setText(messageOf(key));
            content.findViewById(R.id.tv_limit_close).setOnClickListener(v -> dismiss());
            content.setTag(key);
            dialog.setContentView(content);
            return dialog;
        }

        public String getKey() {
            return getArguments() != null ? getArguments().getString("key") : null;
        }
    }
}
