package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the NetEase IM SDK's message service and its observers (the SDK is not served and needs NetEase's
 * servers). A message to a non-empty session id is sent at once: the sender's callback hears success and the
 * message is delivered, in process, to the observers registered with observeReceiveMessage (the receiving side).
 * A message with no session id fails with code 414.
 */
public class MsgServiceObserve implements MsgService {
    public static final MsgServiceObserve INSTANCE = new MsgServiceObserve();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Observer<List<IMMessage>>> receivers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            if (!receivers.contains(observer)) receivers.add(observer);
        } else {
            receivers.remove(observer);
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Pending pending = new Pending();
        handler.post(() -> {
            if (message.getSessionId() == null || message.getSessionId().isEmpty()) {
                if (pending.callback != null) pending.callback.onFailed(414);
                return;
            }
            if (pending.callback != null) pending.callback.onSuccess(null);
            for (Observer<List<IMMessage>> o : new ArrayList<>(receivers)) {
                o.onEvent(Collections.singletonList(message));
            }
        });
        return pending;
    }

    /** A sent message's result; the callback set right after sendMessage hears it. */
    private static class Pending implements InvocationFuture<Void> {
        RequestCallback<Void> callback;

        @Override
        public void setCallback(RequestCallback<Void> callback) {
            this.callback = callback;
        }
    }
}
