package core.lib.chat.ui.provider.share;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 19 from the peer, on the left. View type 16. */
public class LinkItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 16;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
