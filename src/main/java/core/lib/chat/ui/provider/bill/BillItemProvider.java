package core.lib.chat.ui.provider.bill;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.graytip.SendGrayTipProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatDiamondRefundAttachment;
import core.module.app.account.FeatureFlags;

/**
 * Shows a diamond (or coin) refund (ChatDiamondRefundAttachment, custom type 21), centred: SendGrayTipProvider's row
 * with the refund text. View type 20.
 */
public class BillItemProvider extends SendGrayTipProvider {
    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        if (!(bean instanceof ChatDiamondRefundAttachment)) {
            helper.setText(R.id.tv_content, text(data));
            return;
        }
        // Each side of the chat reads its own refund text: the female user's or the male user's.
        ChatDiamondRefundAttachment refund = (ChatDiamondRefundAttachment) bean;
        helper.setText(R.id.tv_content, FeatureFlags.getGender() == 2 ? refund.getFemale_text() : refund.getMale_text());
    }
}
