package app.module.im.message;

/** Hears a progress value as it changes (the call overlay: the video blur). */
public interface ProgressListener {
    void onProgress(float progress);
}
