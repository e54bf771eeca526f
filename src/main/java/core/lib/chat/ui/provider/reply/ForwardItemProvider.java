package core.lib.chat.ui.provider.reply;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 60 from this user, on the right. View type 45. */
public class ForwardItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 45;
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
