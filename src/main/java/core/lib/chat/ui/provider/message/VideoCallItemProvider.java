/*
 * Binds a call-record row for the peer's side. It keeps the inherited layout(), puts msg_text
 * inside it as the container, and fills tv_content from the message's decoded attachment.
 */
package core.lib.chat.ui.provider.message;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.CallRecordAttachment;

/** Shows a call record (CallRecordAttachment, custom type 17) of a call the peer made, on the left. View type 12. */
public class VideoCallItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }

    /**
     * The attachment is decoded again on every bind, so a recycled holder always shows the current
     * message.
     */
    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        // A null or non-call attachment fails the instanceof test, so the row falls back to the
        // inherited text(data) and still shows something.
        helper.setText(R.id.tv_content, bean instanceof CallRecordAttachment
                ? ((CallRecordAttachment) bean).getRecordText() : text(data));
    }
}
