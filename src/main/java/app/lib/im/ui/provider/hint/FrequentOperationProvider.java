package app.lib.im.ui.provider.hint;

import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;

/** The "too frequent" notice (custom type 13): its text, centred. View type 8. */
public class FrequentOperationProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.item_message_center;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_frequent;
    }
}
