package core.lib.chat.ui.provider.layout;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.common.image.NetImageView;
import core.module.im.bean.ChatMessageWrapper;

/**
 * A voice-room chat row kind: its row is the voice room's frame (time label, the writer's avatar and nick, the message
 * frame) and its layout goes inside the message frame (the list adds it there): by default a bubble with the
 * message's text, or a custom message's description.
 */
public abstract class VoiceRoomLayoutProvider extends LayoutItemProvider {
    public int getLayoutId() {
        return R.layout.item_voice_room_msg_text;
    }

    @Override
    public int getContainerLayoutId() {
        return getLayoutId();
    }

    @Override
    public int layout() {
        return R.layout.item_voice_room_message;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        if (data instanceof ChatMessageWrapper && helper.getView(R.id.tv_msg_nick) != null) {
            ChatMessageWrapper wrapper = (ChatMessageWrapper) data;
            helper.setText(R.id.tv_msg_nick, wrapper.getNickName());
            ((NetImageView) helper.getView(R.id.iv_msg_avatar)).loadImage(wrapper.getAvatar(),
                    R.drawable.icon_avatar_default);
            helper.addOnClickListener(R.id.ll_item_top);
        }
        if (helper.getView(R.id.tv_msg_content) != null) {
            helper.setText(R.id.tv_msg_content, text(data));
        }
    }
}
