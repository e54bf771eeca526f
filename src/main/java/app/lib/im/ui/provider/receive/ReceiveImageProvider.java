/*
 * Loads an image row's picture from the wrapped message when the row is bound. The send and
 * whisper image providers extend this class and change only the view type and layouts, so they
 * reuse this convert.
 */
package app.lib.im.ui.provider.receive;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.common.image.NetImageView;

/** An image the peer sent: its image (the message text is its URL), on the left. View type 5. */
public class ReceiveImageProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_image;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        Object message = data.getPackageObj();
        // When the wrapped object is not an IMMessage, including null since instanceof is then
        // false, url is null. The image view is still asked to load it, with the placeholder
        // drawable.
        String url = message instanceof IMMessage ? ((IMMessage) message).getContent() : null;
        NetImageView image = helper.getView(R.id.iv_image);
        image.loadImage(url, R.drawable.chat_image_placeholder);
    }
}
