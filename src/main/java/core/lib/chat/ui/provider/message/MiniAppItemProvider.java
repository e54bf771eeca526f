package core.lib.chat.ui.provider.message;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 56 from the peer, on the left. View type 41. */
public class MiniAppItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 41;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
