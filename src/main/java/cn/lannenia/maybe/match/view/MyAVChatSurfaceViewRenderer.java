/*
 * Renderer view that saves a still of the current video frame: saveSnapshot asks the parent's
 * snapshot for a bitmap and hands it, with the given id, to SnapshotManager.
 */
package cn.lannenia.maybe.match.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

import app.lib.main.call.snapshot.SnapshotManager;

public class MyAVChatSurfaceViewRenderer extends AVChatSurfaceViewRenderer {

    public MyAVChatSurfaceViewRenderer(Context context) {
        super(context);
    }

    public MyAVChatSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAVChatSurfaceViewRenderer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The id is final so the callback, which may run later, saves under the id passed here.
     */
    public void saveSnapshot(final long snapshotId) {
        snapshot((success, bitmap) -> {
            SnapshotManager.getInstance().saveSnapshot(getContext(), snapshotId, bitmap);
        });
    }
}
