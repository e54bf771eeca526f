package core.module.common;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.List;

import cn.lannenia.common.bean.HighLightTextBean;

/** Colours the named parts of a text: every occurrence of each part is drawn in the highlight colour. */
public class HighLightUtils {
    /** The bean's text with its hl_parts in its hl_color, or in the colour resource when it has none. */
    public static CharSequence buildHighLightText(Context context, HighLightTextBean bean, int colorRes) {
        if (bean == null || bean.text == null) return "";
        int color = ContextCompat.getColor(context, colorRes);
        if (bean.hl_color != null) {
            try {
                color = Color.parseColor(bean.hl_color);
            } catch (IllegalArgumentException ignored) {
                // keeps the default colour
            }
        }
        return color(bean.text, bean.hl_parts, color);
    }

    /** The text with each of the parts in the colour resource. */
    public static CharSequence highlight(Context context, String text, List<String> parts, int colorRes) {
        return color(text, parts, ContextCompat.getColor(context, colorRes));
    }

    private static CharSequence color(String text, List<String> parts, int color) {
        SpannableString spannable = new SpannableString(text);
        if (parts == null) return spannable;
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + part.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** The colour of a "#RRGGBB"-like string, 0 when it is empty or does not parse. */
    public static int parseColor(String color) {
        try {
            return color == null || color.isEmpty() ? 0 : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
