package core.module.common;

import android.content.Context;
import android.content.res.Resources;

/** Converts density-independent sizes to pixels and reads screen sizes. */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The top padding that keeps a screen's content below a status bar of the given height. */
    public static int getTopPadding(int statusBarHeight) {
        return statusBarHeight;
    }

    /** dp to pixels by the system's display density, for callers with no context at hand. */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
