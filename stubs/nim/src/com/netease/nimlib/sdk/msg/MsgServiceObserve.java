package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.FileReader;
import java.io.Reader;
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
 * Messages sent and received are kept as their session's history (queryMessageListEx), which starts with the
 * messages of the file that the system property nim.history names (default stubs/nim/history.json: for each peer
 * account, messages with ago_min, direct In/Out and one of text, tip or attach, a custom message's JSON that the
 * registered attachment parser reads).
 */
public class MsgServiceObserve implements MsgService {
    public static final MsgServiceObserve INSTANCE = new MsgServiceObserve();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Observer<List<IMMessage>>> receivers = new ArrayList<>();
    private final Map<String, List<Observer<List<IMMessage>>>> peers = new HashMap<>();
    private final List<IMMessage> history = new ArrayList<>();
    private MsgAttachmentParser parser;
    private boolean seeded;

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            if (!receivers.contains(observer)) receivers.add(observer);
        } else {
            receivers.remove(observer);
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Pending<Void> pending = new Pending<>();
        handler.post(() -> {
            if (message.getSessionId() == null || message.getSessionId().isEmpty()) {
                if (pending.callback != null) pending.callback.onFailed(414);
                return;
            }
            history.add(message);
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
            history.add(message);
            for (Observer<List<IMMessage>> o : new ArrayList<>(receivers)) {
                o.onEvent(Collections.singletonList(message));
            }
        });
        return message;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
            int limit, boolean asc) {
        Pending<List<IMMessage>> pending = new Pending<>();
        handler.post(() -> {
            seed();
            List<IMMessage> found = new ArrayList<>();
            for (IMMessage m : history) {
                boolean side = direction == QueryDirectionEnum.QUERY_OLD ? m.getTime() < anchor.getTime()
                        : m.getTime() > anchor.getTime();
                if (side && m.getSessionId().equals(anchor.getSessionId())) found.add(m);
            }
            found.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
            if (found.size() > limit) {
                found = direction == QueryDirectionEnum.QUERY_OLD ? found.subList(found.size() - limit, found.size())
                        : found.subList(0, limit);
            }
            List<IMMessage> result = new ArrayList<>(found);
            if (!asc) Collections.reverse(result);
            if (pending.callback != null) pending.callback.onSuccess(result);
        });
        return pending;
    }

    /** Puts the seed file's messages into the history, once. */
    private void seed() {
        if (seeded) return;
        seeded = true;
        long now = System.currentTimeMillis();
        try (Reader reader = new FileReader(System.getProperty("nim.history", "stubs/nim/history.json"))) {
            JsonObject all = JsonParser.parseReader(reader).getAsJsonObject();
            for (String account : all.keySet()) {
                for (JsonElement e : all.getAsJsonArray(account)) {
                    JsonObject o = e.getAsJsonObject();
                    long time = now - o.get("ago_min").getAsLong() * 60000L;
                    IMMessage m;
                    if (o.has("attach")) {
                        if (parser == null) continue;
                        m = new IMMessage(account, SessionTypeEnum.P2P, null, parser.parse(o.get("attach").toString()),
                                time);
                    } else {
                        m = new IMMessage(account, SessionTypeEnum.P2P, null, null, time);
                        if (o.has("tip")) m.setMsgType(com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.tip);
                        m.setContent(o.has("tip") ? o.get("tip").getAsString() : o.get("text").getAsString());
                    }
                    boolean in = "In".equals(o.get("direct").getAsString());
                    m.setDirect(in ? MsgDirectionEnum.In : MsgDirectionEnum.Out);
                    m.setFromAccount(in ? account : null);
                    history.add(m);
                }
            }
        } catch (java.io.IOException e) {
            // no seed file: the history starts empty
        }
    }

    /** A sent message's result; the callback set right after sendMessage hears it. */
    private static class Pending<T> implements InvocationFuture<T> {
        RequestCallback<T> callback;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
        }
    }
}
