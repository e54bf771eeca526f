package app.lib.im.ui.provider.base;

import app.lib.im.model.ChatMessageItem;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/**
 * A chat-row provider whose row is a time label over a container (item_message_receive: on the left; providers of
 * sent or centred rows give another layout) into which MessageListAdapter inflates getContainerLayoutId.
 */
public abstract class LayoutItemProvider extends ClickableItemProvider {
    public abstract int getContainerLayoutId();

    @Override
    public int layout() {
        return R.layout.item_message_receive;
    }

    /** Shows the message's text in the container's tv_content; a row that shows more overrides it. */
    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, text(data));
    }
}
