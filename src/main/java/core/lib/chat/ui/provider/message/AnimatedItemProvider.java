package core.lib.chat.ui.provider.message;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a centred notice of custom type 39, centred. View type 29. */
public class AnimatedItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 29;
    }

    @Override
    public int layout() {
        return R.layout.item_message_center;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_gray_tip;
    }
}
