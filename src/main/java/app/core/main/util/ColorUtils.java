package app.core.main.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.lannenia.maybe.MainApplication;

/** Colours given by the server as strings, with a colour resource to fall back on; and a default for a missing int. */
public class ColorUtils {
    /** The colour a string such as "#FF3543" names, or the colour resource when it is empty or not a colour. */
    public static int colorOf(String color, int colorRes) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
                // not a colour: fall back
            }
        }
        return ContextCompat.getColor(MainApplication.getContext(), colorRes);
    }

    public static int orDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }
}
