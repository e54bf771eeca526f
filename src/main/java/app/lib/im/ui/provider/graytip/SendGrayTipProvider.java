package app.lib.im.ui.provider.graytip;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** A gray tip line (custom type 21): its text, centred. View type 20. */
public class SendGrayTipProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 20;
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
