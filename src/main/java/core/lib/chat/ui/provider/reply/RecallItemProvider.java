package core.lib.chat.ui.provider.reply;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a centred notice of custom type 16, centred. View type 11. */
public class RecallItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 11;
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
