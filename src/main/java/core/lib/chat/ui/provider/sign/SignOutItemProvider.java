package core.lib.chat.ui.provider.sign;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 47 from this user, on the right. View type 36. */
public class SignOutItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 36;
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
