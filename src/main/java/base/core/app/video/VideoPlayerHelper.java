package base.core.app.video;

import android.media.MediaPlayer;
import android.net.Uri;

import cn.lannenia.maybe.view.ExoPlayerGLSurfaceView;

/** Plays a video in an ExoPlayerGLSurfaceView: prepare with the URL (looping or not), start, stop, release. */
public class VideoPlayerHelper {
    public static void prepare(ExoPlayerGLSurfaceView view, String url, boolean loop, MediaPlayer.OnCompletionListener onCompletion) {
        view.setLooping(loop);
        view.setOnCompletionListener(onCompletion);
        view.setVideoURI(Uri.parse(url));
    }

    public static void start(ExoPlayerGLSurfaceView view) {
        view.start();
    }

    public static void stop(ExoPlayerGLSurfaceView view) {
        view.stopPlayback();
    }

    public static void release(ExoPlayerGLSurfaceView view) {
        view.setOnCompletionListener(null);
        view.suspend();
    }
}
