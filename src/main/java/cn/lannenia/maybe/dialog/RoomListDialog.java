package cn.lannenia.maybe.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.RoomChildFragment;
import cn.honey.chat.R;

/** The base of the voice room's list sheets (online users, seat applications, heart rates): a title and rows. */
public abstract class RoomListDialog extends RoomChildFragment {
    protected LinearLayout rows;

    protected abstract String title();

    protected abstract void fillRows();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_room_list);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.tv_list_title)).setText(title());
        rows = dialog.findViewById(R.id.ll_list_rows);
        fillRows();
        return dialog;
    }

    /** Adds a row; a tap runs action (when given) and closes the sheet. */
    protected void addRow(String text, Runnable action) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        row.setTextSize(15);
        row.setPadding(48, 28, 48, 28);
        if (action != null) {
            row.setOnClickListener(v -> {
                action.run();
                dismissPage();
            });
        }
        rows.addView(row);
    }
}
