package core.lib.chat.ui.provider.member;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a centred notice of custom type 59, centred. View type 43. */
public class LeaveItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 43;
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
