package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer, served only from JitPack): a plain View that
 * keeps the animation's URL, its loop count and whether it is playing; it draws nothing.
 */
public class SVGAImageView extends View {
    private String url;
    private int loops;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    /** Plays the animation at url (the stand-in only records it). */
    public void startAnimation(String url) {
        this.url = url;
        animating = true;
    }

    public void stopAnimation() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }

    public String getUrl() {
        return url;
    }
}
