package core.module.common;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Shapes video views. */
public class VideoViewHelper {
    /** Clips the view to a rounded rectangle of the given corner radius in pixels, the outline inset by inset px. */
    public static void setCornerRadius(View view, final int radius, final int inset) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(inset, inset, v.getWidth() - inset, v.getHeight() - inset, radius);
            }
        });
        view.setClipToOutline(true);
    }
}
