package app.lib.im.ui.provider.receive;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** A text the peer wrote: its text, on the left. View type 1. */
public class ReceiveTextProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
