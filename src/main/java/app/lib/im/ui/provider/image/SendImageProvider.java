package app.lib.im.ui.provider.image;

import app.lib.im.ui.provider.receive.ReceiveImageProvider;
import cn.honey.chat.R;

/** An image this user sent: its image (the message text is its URL), on the right. View type 6. */
public class SendImageProvider extends ReceiveImageProvider {
    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_message_send;
    }
}
