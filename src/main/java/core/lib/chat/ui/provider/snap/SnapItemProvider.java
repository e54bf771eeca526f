package core.lib.chat.ui.provider.snap;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a snap (custom type 14 or 43) of the peer, on the left. View type 9. */
public class SnapItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
