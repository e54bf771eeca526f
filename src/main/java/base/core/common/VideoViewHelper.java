package base.core.common;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Rounds a view's corners (used for the video boxes): radius in pixels, the colour shown behind the content. */
public class VideoViewHelper {
    public static void setRoundCorners(View view, int radiusPx, int color) {
        if (view == null) return;
        view.setBackgroundColor(color);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radiusPx);
            }
        });
        view.setClipToOutline(true);
    }
}
