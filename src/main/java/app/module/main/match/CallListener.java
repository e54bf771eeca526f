package app.module.main.match;

import app.module.im.message.ProgressListener;
import app.snapshot.SnapShotListener;
import cn.lannenia.maybe.bean.MatchLiveInfo;

/**
 * What the call overlay (AVChatProcessHelper) asks of the call screen. onProgress gives the blur during the idle
 * sweep and onAmbiguityChanged the blur of a call.
 */
public interface CallListener extends ProgressListener {

    /**
     * Takes a snapshot of the local (local true) or the partner's video under timestamp and tracks it in
     * SnapShotManager (upload, content check for targetUid); the listener hears SnapShotManager's FILE_* codes.
     */
    void captureScreenshot(boolean local, long timestamp, boolean needUpload, boolean needCheck, long targetUid,
            SnapShotListener listener);

    /** The add-friend label or avatar animation started or ended. */
    void onIntimateAnimationChanged();

    void onMatchInfoLoaded(MatchLiveInfo info);

    void onAmbiguityChanged(float ambiguity);
}
