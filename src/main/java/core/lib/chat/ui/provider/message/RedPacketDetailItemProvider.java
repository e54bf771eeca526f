package core.lib.chat.ui.provider.message;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 29 from this user, on the right. View type 25. */
public class RedPacketDetailItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 25;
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
