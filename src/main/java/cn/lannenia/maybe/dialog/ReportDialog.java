/*
 * Builds a bottom sheet with one row per reason from the report_reasons string array. Tapping a
 * row fills a ReportBody from the fragment's arguments, passes it to ReportManager.confirm under
 * the report key, and closes at once without waiting for the answer. Every public show method
 * reaches the private show, which puts each value into the arguments Bundle and shows
 * synchronously. The outcome arrives later as a toast and, on success, onReported, while onDismiss
 * is heard whenever the sheet closes.
 */
package cn.lannenia.maybe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.module.main.match.ReportManager;
import cn.honey.chat.R;
import cn.lannenia.maybe.bean.ReportBody;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.toast.ToastUtils;

/**
 * Lets the user pick why they report someone (accid) and sends the report through ReportManager under the key
 * (the time the report began, shared with its snapshot). source names where the report was made.
 */
public class ReportDialog extends DialogFragment {
    private static final String TAG = "ReportDialog";

    /** Hears the dialog close and a report go through. */
    public interface OnReportListener {
        void onDismiss();

        void onReported();
    }

    private OnReportListener listener;

    public static ReportDialog show(long key, FragmentManager fragmentManager, String accid, String source,
            OnReportListener listener) {
        // Passes 0 for target, live record and room, and submit sends these zeros as they are.
        return show(key, fragmentManager, accid, source, 0L, 0L, 0L, listener);
    }

    /** The voice-room form: also names the reported thing (targetId), the live record and the room. */
    public static ReportDialog show(long key, FragmentManager fragmentManager, String accid, String source,
            long targetId, long liveRecordId, long voiceRoomId) {
        // No listener, so only the toasts show the outcome.
        return show(key, fragmentManager, accid, source, targetId, liveRecordId, voiceRoomId, null);
    }

    /** Shows the dialog and gives its Dialog, on which a dismiss listener may be added. */
    public static Dialog showReportDialog(long key, FragmentManager fragmentManager, String accid, String source,
            OnReportListener listener) {
        // Because the private show uses showNow, the fragment is already committed when this
        // returns, so getDialog gives the built dialog rather than null.
        return show(key, fragmentManager, accid, source, listener).getDialog();
    }

    /**
     * Only the listener lives outside the arguments; everything submit reads is stored here under
     * the keys it reads back.
     */
    private static ReportDialog show(long key, FragmentManager fragmentManager, String accid, String source,
            long targetId, long liveRecordId, long voiceRoomId, OnReportListener listener) {
        ReportDialog dialog = new ReportDialog();
        Bundle args = new Bundle();
        args.putLong("key", key);
        args.putString("accid", accid);
        args.putString("source", source);
        args.putLong("target_id", targetId);
        args.putLong("live_record_id", liveRecordId);
        args.putLong("voice_room_id", voiceRoomId);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.showNow(fragmentManager, TAG);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment installs itself as its dialog's dismiss listener, so a plain Dialog would
        // drop that when a showReportDialog caller sets its own listener.
        Dialog dialog = new ChainedDismissDialog(requireContext());
        dialog.setContentView(R.layout.dialog_report);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout reasons = dialog.findViewById(R.id.ll_report_reasons);
        for (String reason : getResources().getStringArray(R.array.report_reasons)) {
            TextView item = new TextView(requireContext());
            item.setText(reason);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setPadding(0, 32, 0, 32);
            // Each row's lambda captures its own reason, so the tapped row's text is what gets
            // reported.
            item.setOnClickListener(v -> submit(reason));
            reasons.addView(item);
        }
        // dismissAllowingStateLoss does not throw if the activity's state is already saved.
        dialog.findViewById(R.id.tv_report_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }

    private void submit(String reason) {
        Bundle args = requireArguments();
        ReportBody body = new ReportBody(args.getString("accid"), false);
        body.reason = reason;
        body.source = args.getString("source");
        // getLong gives 0 for an absent key, the same value the single-user form stores.
        body.target_id = args.getLong("target_id");
        body.live_record_id = args.getLong("live_record_id");
        body.voice_room_id = args.getLong("voice_room_id");
        // Taken now, while the fragment is attached, because the callback may run after the
        // dismiss below, when requireContext would throw.
        Context context = requireContext().getApplicationContext();
        OnReportListener reportListener = listener;
        ReportManager.getInstance().confirm(args.getLong("key"), body, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(context, context.getString(R.string.report_done));
                if (reportListener != null) {
                    reportListener.onReported();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(context, e.getMessage());
            }
        });
        // Closes right after sending; a failed report shows only as a toast, and the user must
        // open the dialog again to retry.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Heard on every close: cancel, back, an outside tap, or after a reason was sent.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /** A Dialog whose dismiss listeners add up, so a caller's listener does not replace the fragment's own. */
    static class ChainedDismissDialog extends Dialog {
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        ChainedDismissDialog(Context context) {
            super(context);
        }

        @Override
        public void setOnDismissListener(OnDismissListener listener) {
            if (listener != null) {
                dismissListeners.add(listener);
            }
            super.setOnDismissListener(d -> {
                // Iterates a copy so a listener that registers another during dismissal does not
                // disturb the loop.
                for (OnDismissListener l : new ArrayList<>(dismissListeners)) {
                    l.onDismiss(d);
                }
            });
        }
    }
}
