package cn.lannenia.maybe.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import cn.honey.chat.R;
import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.toast.ToastUtils;

/**
 * Report a user or a piece of content: lists the report reasons; a tap posts "/report" with the target id, its type
 * and the reason, then closes. showReportDialog(ts, fm, id, type, listener) shows it and returns it, so the caller
 * can set a dismiss listener.
 */
public class ReportDialog extends DialogFragment {
    public static final String[] REASONS = {"色情低俗", "政治敏感", "广告骚扰", "欺诈骗钱", "侮辱谩骂", "其他"};

    /** Told when a report has been accepted, and when the dialog goes away. */
    public interface OnReportListener {
        void onDismiss();

        void onReported();
    }

    private OnReportListener listener;
    private android.content.DialogInterface.OnDismissListener onDismissListener;

    public static ReportDialog showReportDialog(long timestamp, FragmentManager fragmentManager, String id, String type,
                                                OnReportListener listener) {
        ReportDialog dialog = new ReportDialog();
        Bundle args = new Bundle();
        args.putLong("ts", timestamp);
        args.putString("id", id);
        args.putString("type", type);
        dialog.setArguments(args);
        dialog.listener = listener;
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, "report_" + timestamp);
        }
        return dialog;
    }

    public void setOnDismissListener(android.content.DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.no_background_dialog);
        View content = getLayoutInflater().inflate(R.layout.dialog_report, null);
        LinearLayout reasons = content.findViewById(R.id.ll_reasons);
        for (String reason : REASONS) {
            TextView row = new TextView(requireContext());
            row.setText(reason);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> report(reason));
            reasons.addView(row);
        }
        content.findViewById(R.id.tv_report_cancel).setOnClickListener(v -> dismiss());
        dialog.setContentView(content);
        return dialog;
    }

    private void report(String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", requireArguments().getString("id"));
        params.put("type", requireArguments().getString("type"));
        params.put("reason", reason);
        android.content.Context appContext = requireContext().getApplicationContext();
        OnReportListener reportListener = listener;
        HttpClient.getInstance().request("/report", params, Object.class, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(appContext, "举报成功，我们会尽快处理");
                if (reportListener != null) reportListener.onReported();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(appContext, e.getMessage() == null || e.getMessage().isEmpty() ? "举报失败，请重试" : e.getMessage());
            }
        });
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismiss();
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }
}
