package core.lib.chat.ui.provider.notice;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows the system notice that a video broke the rules (VideoBanAttachment, custom type 74), centred. View type 49. */
public class SystemNoticeItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 49;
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
