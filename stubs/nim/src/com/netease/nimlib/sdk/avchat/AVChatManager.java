package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Stand-in for the NetEase AV SDK's call manager (the SDK is not served and needs NetEase's servers). There is no
 * camera, microphone or media here: it keeps the calls' state and reports to the registered observers the states the
 * app waits for. A dialled peer answers after PEER_ANSWER_MS unless it is already in a call with someone else (then
 * the ack is a rejection); an accepted call is established at once; hanging up ends the call for both sides.
 */
public class AVChatManager {
    public static final long PEER_ANSWER_MS = 1000L;

    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AVChatStateObserver> observers = new ArrayList<>();
    private final Map<Long, AVChatData> calls = new HashMap<>();
    private long nextChatId = 1;
    private boolean microphoneMute;
    private final Map<String, Boolean> remoteAudioMuted = new HashMap<>();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public boolean isMicrophoneMute() {
        return microphoneMute;
    }

    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public void muteRemoteAudio(String account, boolean mute) {
        remoteAudioMuted.put(account, mute);
    }

    /** There is no camera here: the preview shows nothing. */
    public void startVideoPreview() {
    }

    public void stopVideoPreview() {
    }

    /** Dials account; the callback gets the new call's data, then the observers hear the peer's answer. */
    public void call2(String account, String extra, AVChatCallback<AVChatData> callback) {
        if (account == null || account.isEmpty()) {
            handler.post(() -> callback.onFailed(404));
            return;
        }
        boolean peerBusy = false;
        for (AVChatData c : calls.values()) peerBusy |= account.equals(c.getAccount());
        AVChatData data = new AVChatData(nextChatId++, account, extra);
        final boolean accepted = !peerBusy;
        if (accepted) calls.put(data.getChatId(), data);
        handler.post(() -> callback.onSuccess(data));
        handler.postDelayed(() -> {
            if (accepted && !calls.containsKey(data.getChatId())) return;
            for (AVChatStateObserver o : new ArrayList<>(observers)) o.onCalleeAck(data.getChatId(), accepted);
            if (accepted) {
                for (AVChatStateObserver o : new ArrayList<>(observers)) o.onCallEstablished(account);
            }
        }, PEER_ANSWER_MS);
    }

    /** Answers the incoming call with chatId; the call is established at once. */
    public void accept2(long chatId, AVChatCallback<Void> callback) {
        AVChatData data = calls.get(chatId);
        if (data == null) {
            handler.post(() -> callback.onFailed(404));
            return;
        }
        handler.post(() -> {
            callback.onSuccess(null);
            for (AVChatStateObserver o : new ArrayList<>(observers)) o.onCallEstablished(data.getAccount());
        });
    }

    /** Ends the call with chatId for this side and the peer. */
    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        calls.remove(chatId);
        remoteAudioMuted.clear();
        if (callback != null) handler.post(() -> callback.onSuccess(null));
    }
}
