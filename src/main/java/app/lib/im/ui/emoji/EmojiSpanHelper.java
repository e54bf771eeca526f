package app.lib.im.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

/**
 * The app's emoticons: each is written in text as its name ("[微笑]") and drawn as a small image over that name.
 */
public class EmojiSpanHelper {
    /** The emoticon names, in picker order, and their colours. */
    public static final String[] NAMES = {"[微笑]", "[爱心]", "[大哭]"};
    private static final int[] COLORS = {0xFFFFC107, 0xFFE91E63, 0xFF2196F3};

    /** The image of the emoticon called name, size sp 20, or null when there is none. */
    public static Drawable getDrawable(Context context, String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(COLORS[i]);
                int size = (int) (20 * context.getResources().getDisplayMetrics().scaledDensity);
                drawable.setBounds(0, 0, size, size);
                return drawable;
            }
        }
        return null;
    }

    /** Draws as images the emoticon names that lie within text[start, start + count). */
    public static void replaceEmoticons(Context context, Spannable text, int start, int count) {
        int end = Math.min(text.length(), start + count);
        for (int i = Math.max(0, start); i < end; i++) {
            if (text.charAt(i) != '[') continue;
            int close = text.toString().indexOf(']', i);
            if (close < 0 || close >= end) break;
            Drawable drawable = getDrawable(context, text.subSequence(i, close + 1).toString());
            if (drawable != null) {
                text.setSpan(new ImageSpan(drawable), i, close + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = close;
            }
        }
    }
}
