package core.lib.chat.ui.provider.snap;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a snap (custom type 14 or 43) of this user, on the right. View type 10. */
public class SnapBackItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 10;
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
