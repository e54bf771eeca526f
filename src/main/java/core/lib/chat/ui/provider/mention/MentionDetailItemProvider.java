package core.lib.chat.ui.provider.mention;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 30 from this user, on the right. View type 27. */
public class MentionDetailItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 27;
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
