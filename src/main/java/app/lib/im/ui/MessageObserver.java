package app.lib.im.ui;

import app.lib.im.model.ChatMessage;

/** Hears each IM message that reaches this user (ImObserverHelper registers it). */
public interface MessageObserver {
    void onMessage(ChatMessage message);
}
