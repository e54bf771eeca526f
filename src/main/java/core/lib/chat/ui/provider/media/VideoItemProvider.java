package core.lib.chat.ui.provider.media;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** Shows a custom message of type 18 from the peer, on the left. View type 14. */
public class VideoItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 14;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }
}
