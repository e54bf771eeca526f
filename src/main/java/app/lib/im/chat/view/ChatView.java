package app.lib.im.chat.view;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import app.lib.im.model.ChatMessage;
import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.callback.ChatCallback;
import cn.lannenia.im.bean.keep.SingleChatInfo;

/** A chat screen as its host drives it: loaded history, incoming messages, back presses. */
public interface ChatView {
    long getLastMessageTime();

    void onChatInfo(SingleChatInfo singleChatInfo);

    void onMessageReceived(ChatMessage message);

    void onMessagesLoaded(List<ChatMessageItem> list, boolean hasMore);

    void onMessageUpdated(IMMessage message);

    void setChatCallback(ChatCallback chatCallback);

    boolean handleBackPressed();
}
