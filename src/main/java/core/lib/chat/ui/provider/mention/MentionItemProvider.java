package core.lib.chat.ui.provider.mention;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 30 from the peer, on the left. View type 26. */
public class MentionItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 26;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
