package app.lib.im.ui.callback;

import app.lib.im.listener.ChatItemClickListener;

/** What a chat view asks of its host, e.g. onAction("load_message_server") to load the history from the server. */
public interface ChatCallback extends ChatItemClickListener {
    void onAction(String action);
}
