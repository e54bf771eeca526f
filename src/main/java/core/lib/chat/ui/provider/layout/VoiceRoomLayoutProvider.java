package core.lib.chat.ui.provider.layout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.lib.im.model.ChatMessage;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;

/**
 * A voice-room chat row kind whose layout goes inside the row's message frame (the list adds it there): by default
 * a bubble with the message's text, or a custom message's description.
 */
public abstract class VoiceRoomLayoutProvider extends BaseItemProvider<ChatMessage, DefaultViewHolder> {
    public int getLayoutId() {
        return R.layout.item_voice_room_msg_text;
    }

    @Override
    public int layout() {
        return getLayoutId();
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessage data, int position) {
        helper.setText(R.id.tv_msg_content, text(data));
    }

    /** The text shown for message. */
    protected CharSequence text(ChatMessage message) {
        IAttachmentBean command = CommandAttachmentUtil.getCommand(message);
        if (command != null) {
            return command.getDesc(false);
        }
        return ((IMMessage) message.getPackageObj()).getContent();
    }
}
