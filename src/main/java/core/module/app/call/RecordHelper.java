package core.module.app.call;

import com.netease.nimlib.sdk.avchat.AVChatManager;

/** Hands the camera from the match preview to the video recorder once the recorder has started. */
public class RecordHelper {
    public void onStarted() {
        AVChatManager.getInstance().stopVideoPreview();
    }
}
