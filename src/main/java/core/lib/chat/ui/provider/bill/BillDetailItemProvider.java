package core.lib.chat.ui.provider.bill;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a centred notice of custom type 26, centred. View type 23. */
public class BillDetailItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 23;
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
