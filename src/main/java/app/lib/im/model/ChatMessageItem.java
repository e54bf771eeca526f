package app.lib.im.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * One row of a chat list: the message it stands for (getPackageObj, an IMMessage when it has one), its time, its
 * kind (a cn.lannenia.im.custom.ChatConstant type), its direction (0 this user wrote it, 1 the peer did) and its
 * attachment.
 */
public abstract class ChatMessageItem {
    public abstract Object getPackageObj();

    public abstract long getMessageTime();

    public abstract int getMessageType();

    public abstract int getDirect();

    public abstract MsgAttachment getAttachment();

    /** The row's view type in a list that mixes kinds of rows (the recent contacts); its message kind by default. */
    public int getItemType() {
        return getMessageType();
    }
}
