package com.netease.nimlib.sdk.avchat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase AV SDK's call manager (the SDK is not served and needs NetEase's servers). There is no
 * media here: it keeps which remote accounts' audio is muted.
 */
public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Map<String, Boolean> remoteAudioMuted = new HashMap<>();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void muteRemoteAudio(String account, boolean mute) {
        remoteAudioMuted.put(account, mute);
    }
}
