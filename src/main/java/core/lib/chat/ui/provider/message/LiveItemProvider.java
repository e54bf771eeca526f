package core.lib.chat.ui.provider.message;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a centred notice of custom type 61, centred. View type 46. */
public class LiveItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 46;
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
