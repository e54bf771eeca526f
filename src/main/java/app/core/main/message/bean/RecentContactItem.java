package app.core.main.message.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import app.lib.im.model.ChatMessageItem;
import cn.lannenia.im.custom.ChatConstant;

/**
 * One recent chat of the user: with a person (uid) or a group (group_id), its name and avatar, and the last text
 * and its time (ms). Its item type tells the two apart for RecentContactAdapter.
 */
public class RecentContactItem extends ChatMessageItem {
    public static final int TYPE_CONTACT = 1;
    public static final int TYPE_GROUP = 2;

    public long uid;
    public long group_id;
    public String name;
    public String avatar;
    public String content;
    public long time;

    @Override
    public int getItemType() {
        return group_id != 0 ? TYPE_GROUP : TYPE_CONTACT;
    }

    /** No IM message stands behind the row. */
    @Override
    public Object getPackageObj() {
        return null;
    }

    @Override
    public long getMessageTime() {
        return time;
    }

    @Override
    public int getMessageType() {
        return ChatConstant.MESSAGE_TYPE_TEXT;
    }

    @Override
    public int getDirect() {
        return 1;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }
}
