package app.lib.im.ui.provider.send;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** A text this user wrote: its text, on the right. View type 2. */
public class SendTextProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_message_send;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
