package core.lib.chat.ui.provider.tip;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 55 from the peer, on the left. View type 47. */
public class TipDetailItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 47;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
