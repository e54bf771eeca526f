package core.lib.chat.ui.provider.share;

import cn.honey.chat.R;

/** A gift (GiftAttachment, custom type 25 or 28) this user sent: GiftItemProvider's row, on the right. View type 22. */
public class GiftDetailItemProvider extends GiftItemProvider {
    @Override
    public int viewType() {
        return 22;
    }

    @Override
    public int layout() {
        return R.layout.item_message_send;
    }
}
