package app.lib.im.ui.provider.image;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.common.image.NetImageView;

/** A whispered image this user sent (custom type 17): its image (the message text is its URL), on the right. View type 13. */
public class SendWhisperImageProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 13;
    }

    @Override
    public int layout() {
        return R.layout.item_message_send;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_whisper_image;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        Object obj = data.getPackageObj();
        String url = obj instanceof IMMessage ? ((IMMessage) obj).getContent() : null;
        NetImageView image = helper.getView(R.id.iv_image);
        image.loadImage(url, R.drawable.chat_image_placeholder);
    }
}
