package app.lib.im.ui.provider.base;

import cn.honey.chat.R;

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
}
