/*
 * Builds its content in onCreate from the values the setters stored, so titles, texts and flags
 * set before the first show take effect. onStart applies the confirm button's enabled and bold
 * state each time the dialog starts. A press dismisses the dialog, then reports to the
 * GroupActionListener and to the DialogCallback; either or both may be set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.honey.chat.R;

/**
 * A confirm dialog: optional title, content, a cancel button (shown when it has a text) and a confirm button. Each
 * button closes the dialog and tells the listener which one was pressed (onConfirm(true) for confirm, false for
 * cancel).
 */
public class ConfirmDialog extends Dialog {
    /**
     * Read only in onCreate, so a text changed after the dialog was first created does not reach
     * the views.
     */
    private CharSequence title;
    private String content;
    private String cancelText;
    private String confirmText;
    private boolean backCancelable = true;
    private GroupActionListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        showText(R.id.tv_title, title);
        showText(R.id.tv_content, content);
        showText(R.id.tv_cancel, cancelText);
        showText(R.id.tv_confirm, confirmText);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> press(false));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> press(true));
    }

    /**
     * A null or empty text hides the view, so a missing title, content, cancel or even confirm
     * text removes that view.
     */
    private void showText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void press(boolean confirmed) {
        // The dialog is dismissed first. Confirm then maps to onConfirm(true) and onConfirm(), and
        // cancel to onConfirm(false) and onCancel(true).
        dismiss();
        if (listener != null) {
            listener.onConfirm(confirmed);
        }
        if (callback != null) {
            if (confirmed) {
                callback.onConfirm();
            } else {
                callback.onCancel(true);
            }
        }
    }

    /**
     * Keeps the text for tv_title instead of setting the window's own title.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /** Whether the back key closes the dialog. */
    public void setBackCancelable(boolean cancelable) {
        backCancelable = cancelable;
    }

    /** Whether a touch outside closes the dialog. */
    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setActionListener(GroupActionListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onBackPressed() {
        // When this is false the back key does nothing, because the press never reaches Dialog's
        // own handling.
        if (backCancelable) {
            super.onBackPressed();
        }
    }

    /**
     * Null unless the two-argument constructor was used.
     */
    private DialogCallback callback;

    /** A confirm dialog that tells callback which button was pressed. */
    public ConfirmDialog(Context context, DialogCallback callback) {
        super(context);
        this.callback = callback;
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setContentText(String content) {
        setContent(content);
    }

    /** Whether the confirm button can be pressed. */
    public void setConfirmEnable(boolean enable) {
        // Stored and applied in onStart, so it takes effect at the dialog's next start.
        confirmEnable = enable;
    }

    private boolean confirmEnable = true;

    public void setConfirmBold(boolean bold) {
        confirmBold = bold;
    }

    private boolean confirmBold;

    public void setCancelOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has installed the layout, so the button exists here.
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setEnabled(confirmEnable);
        if (confirmBold) {
            confirm.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        }
    }
}
