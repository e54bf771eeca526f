package core.lib.chat.ui.provider.message;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 54 from this user, on the right. View type 39. */
public class ContactItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 39;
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
