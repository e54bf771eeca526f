package core.module.common;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Shapes video views. */
public class VideoViewHelper {
    /** Clips the view to a rounded rectangle of the given corner radius in pixels, over the given background colour. */
    public static void setCornerRadius(View view, final int radius, int color) {
        view.setBackgroundColor(color);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /** text without its leading and trailing whitespace, its spans kept. */
    public static CharSequence trim(CharSequence text) {
        int start = 0, end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) start++;
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(start, end);
    }
}
