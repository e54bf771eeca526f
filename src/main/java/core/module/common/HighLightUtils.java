package core.module.common;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import cn.lannenia.common.bean.HighLightTextBean;

/** Builds a text whose named parts are shown in the highlight colour, and parses colour strings. */
public class HighLightUtils {
    /** bean.text in colorRes, with each of bean.hl_parts found in it in bean.hl_color (when that parses). */
    public static CharSequence buildHighLightText(Context context, HighLightTextBean bean, int colorRes) {
        String text = bean.text == null ? "" : bean.text;
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int hl = parseColor(bean.hl_color);
        if (hl != 0 && bean.hl_parts != null) {
            for (String part : bean.hl_parts) {
                int at = part == null || part.isEmpty() ? -1 : text.indexOf(part);
                if (at >= 0) {
                    s.setSpan(new ForegroundColorSpan(hl), at, at + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return s;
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
