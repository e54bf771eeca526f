package cn.lannenia.maybe.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.lib.im.model.ChatMessageItem;
import cn.lannenia.im.custom.ChatConstant;
import core.module.app.account.FeatureFlags;

/**
 * One text of a stranger chat as the server keeps it (writer uid from, create_time in ms). As a chat row it stands
 * for the IM text message it is (made once, so its uuid and time label stay); this user's own texts are sent ones.
 */
public class StrangerHistory extends ChatMessageItem {
    public String avatar;
    public String nickname;
    public String content;
    public long from;
    public long create_time;
    private transient IMMessage message;

    @Override
    public Object getPackageObj() {
        if (message == null) {
            message = new IMMessage(String.valueOf(from), SessionTypeEnum.P2P, content, null, create_time);
            message.setDirect(getDirect() == 0 ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        }
        return message;
    }

    @Override
    public long getMessageTime() {
        return create_time;
    }

    @Override
    public int getMessageType() {
        return ChatConstant.MESSAGE_TYPE_TEXT;
    }

    @Override
    public int getDirect() {
        return from == FeatureFlags.getUid() ? 0 : 1;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }
}
