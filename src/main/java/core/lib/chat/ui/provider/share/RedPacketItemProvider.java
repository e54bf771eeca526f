package core.lib.chat.ui.provider.share;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 29 from the peer, on the left. View type 24. */
public class RedPacketItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 24;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
