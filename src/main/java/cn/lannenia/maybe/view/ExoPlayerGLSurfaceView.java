package cn.lannenia.maybe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The app's video surface for danmaku and reply videos: a plain VideoView (Android's MediaPlayer plays the video);
 * VideoPlayerHelper drives it. looping: start again from the beginning when the video ends.
 */
public class ExoPlayerGLSurfaceView extends VideoView {
    private boolean looping;

    public ExoPlayerGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public ExoPlayerGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnPreparedListener(mp -> mp.setLooping(looping));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }
}
