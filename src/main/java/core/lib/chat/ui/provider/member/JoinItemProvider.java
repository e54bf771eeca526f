package core.lib.chat.ui.provider.member;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows the notice that the two became friends (BecomeFriendAttachment, custom type 41), centred. View type 30. */
public class JoinItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 30;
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
