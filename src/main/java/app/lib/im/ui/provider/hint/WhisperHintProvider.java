package app.lib.im.ui.provider.hint;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** A tip line (tip messages and custom type 12): its text, centred. View type 7. */
public class WhisperHintProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_message_center;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_hint;
    }
}
