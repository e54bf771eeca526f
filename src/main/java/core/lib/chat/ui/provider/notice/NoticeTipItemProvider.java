/*
 * A centred grey-tip row: item_message_center is the outer layout and msg_gray_tip sits inside it.
 * Because convert is not overridden, it binds through LayoutItemProvider's inherited code.
 */
package core.lib.chat.ui.provider.notice;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a notice tip (custom type 13), centred. View type 8. */
public class NoticeTipItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 8;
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
