package cn.lannenia.maybe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.honey.chat.R;

/**
 * An action sheet at the bottom of the screen: rows of actions, then a cancel row. Tapping a row runs its listener
 * and closes the sheet.
 */
public class BottomDialog extends Dialog {
    private final LinearLayout items;
    private final LinearLayout cancelItems;

    public BottomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bottom);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        items = findViewById(R.id.ll_bottom_items);
        cancelItems = findViewById(R.id.ll_bottom_cancel);
    }

    /** Adds an action row; emphasized (null means no) draws it bold. */
    public BottomDialog addItem(String text, Boolean emphasized, View.OnClickListener listener) {
        items.addView(row(text, Boolean.TRUE.equals(emphasized), listener));
        return this;
    }

    /** Adds the cancel row below the actions, set apart by a gap when separated. */
    public BottomDialog addCancelItem(String text, boolean separated, View.OnClickListener listener) {
        ((LinearLayout.LayoutParams) cancelItems.getLayoutParams()).topMargin = separated ? 16 : 0;
        cancelItems.addView(row(text, false, listener));
        return this;
    }

    private TextView row(String text, boolean bold, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setPadding(0, 36, 0, 36);
        if (bold) {
            row.setTypeface(Typeface.DEFAULT_BOLD);
        }
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return row;
    }
}
