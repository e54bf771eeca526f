/*
 * Fills one chat row for a file notice. The list's adapter picks the provider by its view type
 * number, puts the msg_file content inside the centred item_message_center row, and calls convert
 * to fill the text.
 */
package app.lib.im.ui.provider.tip;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A file (custom type 31): "[文件]" and its text, centred. View type 28. */
public class ReceiveFileProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 28;
    }

    @Override
    public int layout() {
        return R.layout.item_message_center;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_file;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        // The text from text(data) follows the "[文件] " prefix in a SpannableStringBuilder, so any
        // spans it carries are kept.
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[文件] ").append(text(data)));
    }
}
