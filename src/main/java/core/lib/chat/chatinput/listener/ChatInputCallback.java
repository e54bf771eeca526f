/*
 * Declares the events and objects that a ChatFragment host supplies. The fragment calls
 * onInputExpand when the input gains focus, onInputCollapse when back clears that focus, and
 * onMessage for each incoming message from the peer.
 */
package core.lib.chat.chatinput.listener;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.lib.im.model.ChatMessage;
import cn.lannenia.im.custom.IAttachmentBean;
import core.lib.chat.model.ChatInputLayout;
import core.lib.chat.model.EmojiInfo;
import core.lib.chat.session.event.ChatEvent;
import core.lib.chat.topic.TopicEvent;

/** The host of a ChatFragment: hears what happens in the chat's input and list (ChatFragment.setChatInputCallback). */
public interface ChatInputCallback {
    void onAttachmentClick(ChatMessage chatMessage, IAttachmentBean attachmentBean);

    void onDraftChanged(String draft);

    void onInputCollapse();

    void onInputExpand();

    ChatInputLayout getChatInputLayout();

    TopicEvent getTopicEvent();

    ChatEvent getChatEvent();

    void onShowMoreAction();

    void onMessage(IMMessage message);

    boolean checkTag(String tag);

    void onStateChanged(int state);

    /**
     * When this returns true, ChatFragment's send drops out early, so the typed text stays in the
     * field unsent.
     */
    boolean isInputDisabled();

    void onEmojiSelected(String targetId, EmojiInfo emojiInfo);

    void onOpenRedPackage(EmojiInfo emojiInfo);

    void onReceiveFilterMsg(ChatMessage chatMessage);

    void onShowSendGiftDialog(EmojiInfo emojiInfo);
}
