/*
 * Builds a horizontal strip of tappable keys, one per name in EmojiSpanHelper.NAMES with that
 * emoticon's drawable on its left, then a delete key at the end. Every key reads the listener
 * field only when tapped, so setListener may come before or after construction; until a listener
 * is set, taps do nothing.
 */
package cn.lannenia.im.utils.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lib.im.ui.emoji.EmojiSpanHelper;
import app.lib.im.ui.emoji.EmoticonSelectedListener;

/** A row of the app's emoticons and a delete key; a tap tells the listener. */
public class EmoticonPickerView extends LinearLayout {
    private EmoticonSelectedListener listener;

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Keys are appended in NAMES order because key() adds each view as it makes it, so the
        // delete key made afterwards always sits last.
        for (String name : EmojiSpanHelper.NAMES) {
            TextView key = key(name);
            key.setCompoundDrawables(EmojiSpanHelper.getDrawable(context, name), null, null, null);
            key.setOnClickListener(v -> {
                if (listener != null) listener.onEmoticonSelected(name);
            });
        }
        key("删除").setOnClickListener(v -> {
            if (listener != null) listener.onDelete();
        });
    }

    private TextView key(String text) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setPadding(16, 16, 16, 16);
        addView(key);
        return key;
    }

    public void setListener(EmoticonSelectedListener listener) {
        this.listener = listener;
    }
}
