package core.lib.chat.ui.provider.sign;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 47 from the peer, on the left. View type 35. */
public class SignInItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 35;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
