package core.lib.chat.ui.provider.share;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 56 from this user, on the right. View type 42. */
public class ProductCardItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 42;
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
