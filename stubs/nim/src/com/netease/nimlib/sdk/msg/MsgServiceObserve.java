package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK's message service and its observers (the SDK is not served and needs NetEase's
 * servers). A message to a non-empty session id is sent at once: the sender's callback hears success and the
 * message is delivered, in process, to the observers registered with observeReceiveMessage (the receiving side) and
 * to those that observePeerMessage registered for the peer's account (the other end, in process). A message with no
 * session id fails with code 414. receiveFromPeer delivers to this user what a peer wrote, as the IM server would.
 */
public class MsgServiceObserve implements MsgService {
    public static final MsgServiceObserve INSTANCE = new MsgServiceObserve();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Observer<List<IMMessage>>> receivers = new ArrayList<>();
    private final Map<String, List<Observer<List<IMMessage>>>> peers = new HashMap<>();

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
            List<Observer<List<IMMessage>>> peer = peers.get(message.getSessionId());
            for (Observer<List<IMMessage>> o : peer == null ? new ArrayList<Observer<List<IMMessage>>>()
                    : new ArrayList<>(peer)) {
                o.onEvent(Collections.singletonList(message));
            }
        });
        return pending;
    }

    /** The other end of a chat, in process: observer hears what this user sends to account. */
    public void observePeerMessage(String account, Observer<List<IMMessage>> observer, boolean register) {
        List<Observer<List<IMMessage>>> list = peers.computeIfAbsent(account, k -> new ArrayList<>());
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    /**
     * The peer fromAccount wrote text to this user: the message (session fromAccount, direction In) is delivered to
     * the observers registered with observeReceiveMessage. Returns it.
     */
    public IMMessage receiveFromPeer(String fromAccount, String text) {
        IMMessage message = MessageBuilder.createTextMessage(fromAccount, SessionTypeEnum.P2P, text);
        message.setDirect(MsgDirectionEnum.In);
        message.setFromAccount(fromAccount);
        handler.post(() -> {
            for (Observer<List<IMMessage>> o : new ArrayList<>(receivers)) {
                o.onEvent(Collections.singletonList(message));
            }
        });
        return message;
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
