/*
 * Renders an auto-reply row in the centred message layout, putting the label "[自动回复] " before the
 * text from ClickableItemProvider.text. viewType 11 is the key this provider is registered under.
 */
package app.lib.im.ui.provider;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** An automatic reply (custom type 16): "[自动回复]" and its text, centred. View type 11. */
public class AutoReplyProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 11;
    }

    @Override
    public int layout() {
        return R.layout.item_message_center;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_auto_reply;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        // Appending to a SpannableStringBuilder keeps any emoticon image spans that text produced.
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[自动回复] ").append(text(data)));
    }
}
