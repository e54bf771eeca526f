/*
 * Binds a received gift row. It decodes the message's attachment and, when that is a
 * GiftAttachment, writes the name and count into tv_gift_name and loads the icon into iv_gift.
 * GiftDetailItemProvider extends this class and reuses the binding with the sending layout.
 */
package core.lib.chat.ui.provider.share;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftAttachment;

/** Shows a gift (GiftAttachment, custom type 25 or 28) the peer sent, on the left. View type 21. */
public class GiftItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 21;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.chat_msg_gift;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        // Any other attachment, or none, returns before touching the views, so they keep whatever
        // they held before.
        if (!(bean instanceof GiftAttachment)) return;
        GiftAttachment gift = (GiftAttachment) bean;
        // For example, gift_name "Rose" with gift_count 3 shows "Rose x3".
        helper.setText(R.id.tv_gift_name, gift.gift_name + " x" + gift.gift_count);
        ((NetImageView) helper.getView(R.id.iv_gift)).loadImage(gift.gift_icon, R.drawable.img_loading_placeholder);
    }
}
