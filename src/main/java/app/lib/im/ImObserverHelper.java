/*
 * Keeps a static map from each app observer to the SDK observer made for it. register adds exactly
 * one SDK subscription per observer, and unregister can find and remove that same subscription.
 */
package app.lib.im;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lib.im.model.ChatMessage;
import app.lib.im.ui.MessageObserver;

/** Registers MessageObservers with the IM SDK's incoming messages; each message reaches them as a ChatMessage. */
public class ImObserverHelper {
    /**
     * Keyed by the observer itself, so registering it twice is ignored. Unregistering is what
     * releases it from the map.
     */
    private static final Map<MessageObserver, Observer<List<IMMessage>>> REGISTERED = new HashMap<>();

    public static void register(Context context, MessageObserver observer) {
        if (observer == null || REGISTERED.containsKey(observer)) return;
        // Each batch from the SDK is unpacked, and every message is wrapped in a new ChatMessage
        // before the observer sees it.
        Observer<List<IMMessage>> imObserver = messages -> {
            for (IMMessage m : messages) observer.onMessage(new ChatMessage(m));
        };
        REGISTERED.put(observer, imObserver);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imObserver, true);
    }

    public static void unregister(Context context, MessageObserver observer) {
        // Unregistering an observer that was never registered finds nothing and does nothing.
        Observer<List<IMMessage>> imObserver = REGISTERED.remove(observer);
        if (imObserver != null) NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imObserver, false);
    }
}
